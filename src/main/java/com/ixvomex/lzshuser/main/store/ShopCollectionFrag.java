/*
 * Lists the current user's collected shops. onCreateView inflates the layout, attaches a
 * ShopCollectionAdapter, and then requests the collection from ApiShop with the user's id. The
 * callback switches the MultipleStatusView between error, empty and content, and passes a
 * non-empty list to the adapter. Both callbacks return early once the host activity is gone or
 * finishing, because the reply can come back after the user has left.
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

import com.classic.common.MultipleStatusView;
import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiShop;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.main.base.BaseFragment;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.store.adapter.ShopCollectionAdapter;
import com.ixvomex.lzshuser.main.store.bean.ShopCollectBean;
import com.ixvomex.lzshuser.utils.UserUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 店铺收藏
 */
public class ShopCollectionFrag extends BaseFragment {

    /**
     * Switches between the loading, error, empty and content states. It is assigned in
     * onCreateView, before the request that later uses it is sent.
     */
    private MultipleStatusView multipleStatusView;
    private ShopCollectionAdapter adapter;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_collection, container, false);
        multipleStatusView = view.findViewById(R.id.multiple_status_view);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        adapter = new ShopCollectionAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Called after the adapter is attached, so a fast reply still has an adapter to fill.
        // Because it runs on every onCreateView, recreating this view fetches the list again.
        getShopCollect();
        return view;
    }

    private void getShopCollect() {
        ApiShop apiShop = new ApiShop();
        Map<String, String> params = new HashMap<>();
        // The only request parameter is uid, taken from the stored user info and sent as a string.
        params.put("uid", String.valueOf(UserUtil.getUserInfo().getId()));
        apiShop.shopCollectList(params, new CommonCallBack<BaseResponse<List<ShopCollectBean>>>(false) {
            @Override
            public void onSuccessful(Call<BaseResponse<List<ShopCollectBean>>> call, Response<BaseResponse<List<ShopCollectBean>>> response) {
                // Skips all view work when the reply arrives after the activity is null or
                // finishing.
                if (getActivity() == null || getActivity().isFinishing()) return;
                List<ShopCollectBean> data = response.body().getData();
                // Null data counts as an error and an empty list as the empty state. For example,
                // zero collected shops shows the empty view and leaves the adapter's previous data
                // untouched.
                if (data == null) {
                    multipleStatusView.showError();
                } else if (data.size() == 0) {
                    multipleStatusView.showEmpty();
                } else {
                    multipleStatusView.showContent();
                    adapter.setData(data);
                }
            }

            @Override
            public void onFail(Call<BaseResponse<List<ShopCollectBean>>> call, Throwable t, Response<BaseResponse<List<ShopCollectBean>>> response) {
                if (getActivity() == null || getActivity().isFinishing()) return;
                // Network or server failure shows the error state. Nothing is retried here.
                multipleStatusView.showError();
            }
        });
    }
}
