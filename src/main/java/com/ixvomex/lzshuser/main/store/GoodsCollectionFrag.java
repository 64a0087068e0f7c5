/*
 * Shows the current user's collected goods in one list. onCreateView inflates the layout, binds
 * the views, sets up the adapter and sends one request keyed by the user's id. The reply chooses
 * the empty, content or error state. There is no paging, and the list is requested each time the
 * view is created. onDestroyView unbinds, which nulls the bound views, so the reply handlers check
 * the activity and the view before touching them.
 */
package com.ixvomex.lzshuser.main.store;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.classic.common.MultipleStatusView;
import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiShop;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.main.base.BaseFragment;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.store.adapter.GoodsCollectionAdapter;
import com.ixvomex.lzshuser.main.store.bean.GoodsCollectBean;
import com.ixvomex.lzshuser.utils.UserUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class GoodsCollectionFrag extends BaseFragment {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    Unbinder unbinder;

    private GoodsCollectionAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_collection, container, false);
        // The unbinder is kept so that onDestroyView can release the bound views.
        unbinder = ButterKnife.bind(this, view);
        // The adapter exists before the request is sent, because the reply handler writes into it.
        initView();
        getShopCollect();
        return view;
    }

    private void initView() {
        adapter = new GoodsCollectionAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    private void getShopCollect() {
        ApiShop apiShop = new ApiShop();
        Map<String, String> params = new HashMap<>();
        // The uid comes straight from the stored user info, so that info has to be present when
        // the view is created.
        params.put("uid", String.valueOf(UserUtil.getUserInfo().getId()));
        apiShop.goodsCollectList(params, new CommonCallBack<BaseResponse<List<GoodsCollectBean>>>(false) {
            @Override
            public void onSuccessful(Call<BaseResponse<List<GoodsCollectBean>>> call, Response<BaseResponse<List<GoodsCollectBean>>> response) {
                // Results are dropped when there is no activity, it is finishing or the view is
                // destroyed.
                if (getActivity() == null ||getActivity().isFinishing() || getView() == null)return;
                BaseResponse<List<GoodsCollectBean>> resp = response.body();
                if (resp != null && resp.getData() != null) {
                    // An empty list shows the empty state and leaves the adapter untouched.
                    if(resp.getData().size() == 0){
                        multipleStatusView.showEmpty();
                    }else {
                        multipleStatusView.showContent();
                        adapter.setData(resp.getData());
                    }

                } else {
                    // A missing body or data shows the same error state as a failed call.
                    multipleStatusView.showError();
                }
            }

            @Override
            public void onFail(Call<BaseResponse<List<GoodsCollectBean>>> call, Throwable t, Response<BaseResponse<List<GoodsCollectBean>>> response) {
                // Same guard as on success, since the failure can also arrive after the view is
                // gone.
                if (getActivity() == null ||getActivity().isFinishing() || getView() == null)return;
                multipleStatusView.showError();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls recyclerView and multipleStatusView, which is why the handlers return
        // when getView() is null.
        unbinder.unbind();
    }
}
