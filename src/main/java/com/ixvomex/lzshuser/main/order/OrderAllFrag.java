/*
 * Shows the current user's orders, requested with order_status "3", as a list inside a
 * pull-to-refresh layout, with a status view that switches between content, empty and error.
 * onCreateView binds the views, builds the adapter and refresh listener in initView, then fires
 * the first getOrder request. A pull gesture calls getOrder again. The isRefresh flag tells either
 * callback to stop the spinner. Both callbacks return early once the activity or view is gone.
 */
package com.ixvomex.lzshuser.main.order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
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
import com.ixvomex.lzshuser.api.ApiOrder;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.main.base.BaseFragment;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.order.adapter.OrderAdapter;
import com.ixvomex.lzshuser.main.order.bean.StoreMenuOrderListBean;
import com.ixvomex.lzshuser.utils.UIUtils;
import com.ixvomex.lzshuser.utils.UserUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class OrderAllFrag extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout swRefresh;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, so it only covers the
     * current view.
     */
    Unbinder unbinder;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    private OrderAdapter adapter;
    /**
     * True only from a pull gesture until the next callback; the first load leaves it false, so
     * callbacks don't touch the spinner then.
     */
    private boolean isRefresh;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_order_all, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initView must run before getOrder because the callbacks write to the adapter that
        // initView creates.
        initView();
        getOrder();
        return view;
    }


    /**
     * Each call builds a fresh ApiOrder and parameter map; the user id is read again every time,
     * so a pull always uses the current value.
     */
    private void getOrder() {
        ApiOrder apiOrder = new ApiOrder();
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserUtil.getUserId());
        map.put("order_status", "3");
        apiOrder.storeMenuOrderList(map, new CommonCallBack<BaseResponse<List<StoreMenuOrderListBean>>>(false, false) {
            @Override
            public void onSuccessful(Call<BaseResponse<List<StoreMenuOrderListBean>>> call, Response<BaseResponse<List<StoreMenuOrderListBean>>> response) {
                // The reply can arrive after the host activity or this fragment's view has gone,
                // so return before touching any view.
                if (getActivity() == null || getActivity().isFinishing() || getView() == null) {
                    return;
                }
                if (isRefresh) {
                    isRefresh = false;
                    swRefresh.setRefreshing(false);
                }
                // A missing body shows the error state. A body whose data is null matches no
                // branch, so the status view keeps whatever it last showed.
                if (response.body() != null) {
                    if (response.body().getData() != null) {
                        List<StoreMenuOrderListBean> bean = response.body().getData();
                        // A non-empty list replaces the adapter's data. An empty list only
                        // switches to the empty state.
                        if (bean != null && bean.size() != 0) {
                            multipleStatusView.showContent();
                            adapter.setData(bean);
                        } else {
                            multipleStatusView.showEmpty();
                        }
                    }
                } else {
                    multipleStatusView.showError();
                }
            }

            @Override
            public void onFail(Call<BaseResponse<List<StoreMenuOrderListBean>>> call, Throwable t, Response<BaseResponse<List<StoreMenuOrderListBean>>> response) {
                if (getActivity() == null || getActivity().isFinishing() || getView() == null) {
                    return;
                }
                if (isRefresh) {
                    isRefresh = false;
                    swRefresh.setRefreshing(false);
                }
                // Any failed request shows the error state, even if a list was on screen before.
                multipleStatusView.showError();
            }
        });
    }

    private void initView() {
        adapter = new OrderAdapter(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);


        UIUtils.setSwipeRefresh(swRefresh);
        // The spinner and flag are set before the request, so whichever callback answers can find
        // and clear them.
        swRefresh.setOnRefreshListener(() -> {
            swRefresh.setRefreshing(true);
            isRefresh = true;
            getOrder();
        });

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbinding, getView() returns null, which the callbacks' early-return check relies
        // on for late replies.
        unbinder.unbind();
    }
}
