/*
 * Shows a shop's comments in a list that requests the next page when the user scrolls to the
 * bottom. onCreateView reads the shop id from the arguments, sets up the RecyclerView and requests
 * page 1. The scroll listener records the last visible position on every scroll. Once scrolling
 * stops with the last row showing, it requests the next page, unless a request is in flight or the
 * server has run out. Each response clears isLoading, hands a non-empty page to the adapter and
 * advances pageIndex, while an empty page sets isNoMore so no further pages are requested.
 * MultipleStatusView shows empty, error or content depending on whether rows are already present.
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
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.base.BaseFragment;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.store.adapter.ShopDetailCommentAdapter;
import com.ixvomex.lzshuser.main.store.bean.ShopCommentBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ShopDetailCommentFrag extends BaseFragment {


    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;

    Unbinder unbinder;
    private  ShopDetailCommentAdapter adapter;
    private LinearLayoutManager manager;
    /**
     * Written by onScrolled and read when scrolling stops, to tell whether the bottom row is on
     * screen.
     */
    private int lastVisibleItem;
    // 是否在加载数据
    private boolean isLoading;
    // 是否加载全部数据完成
    private boolean isNoMore;
    /**
     * Sent as currentPage and starts at 1. It advances only after a page with rows, so a failed or
     * empty response leaves the next request on the same page.
     */
    private int pageIndex = 1;
    /**
     * Stays 0 when the fragment has no arguments, and is sent as such.
     */
    private int shopId;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_shop_detail_comment,container,false);
        unbinder = ButterKnife.bind(this,view);
        if (getArguments() != null){
            shopId = getArguments().getInt(Constants.KEY_DATA);
        }
        // initView must run before getComment, because the response handlers use adapter and
        // multipleStatusView.
        initView();
        getComment();
        return view;
    }

    private void initView(){

        manager = new LinearLayoutManager(getContext());
        adapter = new ShopDetailCommentAdapter(getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Loads more only on the idle state, so a fling that passes the bottom row sends one request,
     * not one per scroll frame.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = manager.findLastVisibleItemPosition();
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Example: with 20 rows the last index is 19, and 19 + 1 == 20 triggers a load. With
            // lastVisibleItem at 18 nothing happens.
            if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == adapter.getItemCount()) {
                if (!isLoading && !isNoMore) {
                    // Set before the call so that repeated idle events at the bottom send no
                    // second request until a callback clears the flag.
                    isLoading = true;
                    getComment();
                }
            }
        }
    };

    /**
     * 获取商家评论
     */
    private void getComment(){
        ApiShop apiShop = new ApiShop();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("shopId", String.valueOf(shopId));
        paramsMap.put("currentPage", String.valueOf(pageIndex));
        apiShop.getShopDetailComment(paramsMap, new CommonCallBack<BaseResponse<List<ShopCommentBean>>>(false) {
            @Override
            public void onSuccessful(Call<BaseResponse<List<ShopCommentBean>>> call, Response<BaseResponse<List<ShopCommentBean>>> response) {
                // Cleared before the lifecycle check, so a dropped response still lets later
                // scrolls load.
                isLoading = false;
                // The result is dropped once the hosting activity is gone or finishing or the view
                // is destroyed, and the views are left untouched.
                if (getActivity() == null || getActivity().isFinishing() || getView() == null) {
                    return;
                }
                BaseResponse<List<ShopCommentBean>> baseResponse = response.body();
                if (baseResponse != null && baseResponse.getData() != null) {
                    // An empty first page shows the empty view. An empty later page keeps the
                    // existing rows visible. Both stop further loading.
                    if (baseResponse.getData().size() ==0 && adapter.getItemCount() == 0) {
                        multipleStatusView.showEmpty();
                        isNoMore = true;
                    }else {
                        if (baseResponse.getData().size() == 0) {
                            multipleStatusView.showContent();
                            isNoMore = true;
                        } else {
                            multipleStatusView.showContent();
                            adapter.setData(baseResponse.getData());
                            pageIndex++;
                        }
                    }
                } else {
                    // With no body or no data, rows already shown stay visible. The error view
                    // appears only while the list is empty.
                    if (adapter.getItemCount() != 0) {
                        multipleStatusView.showContent();
                    } else {
                        multipleStatusView.showError();
                    }
                }

            }

            @Override
            public void onFail(Call<BaseResponse<List<ShopCommentBean>>> call, Throwable t, Response<BaseResponse<List<ShopCommentBean>>> response) {
                // Failure keeps isNoMore unchanged, so the next idle scroll at the bottom retries
                // the same page.
                isLoading = false;
                if (getActivity() == null || getActivity().isFinishing() || getView() == null) {
                    return;
                }
                if (adapter.getItemCount() == 0) {
                    multipleStatusView.showError();
                } else {
                    multipleStatusView.showContent();
                }
            }
        });
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the bound view fields are null. getView() is then null too, which is what
        // the callbacks check before touching views.
        unbinder.unbind();
    }

}
