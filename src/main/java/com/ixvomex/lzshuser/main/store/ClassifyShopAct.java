/*
 * Requests shops page by page for the current category and sort choice near a longitude,latitude
 * string, and shows the result as content, empty or error. onCreate sends no shop request itself:
 * the first one comes from the location callback, or from the permission callback when location
 * access is refused. Every request reads the shared fields pageIndex, classifyId, ratingId, saleId
 * and loc, and a reply is applied only if no newer request was sent after it. The flags isLoading,
 * isReload and isNoMore link the scroll listener, the dropdown picks and the reply handlers.
 */
package com.ixvomex.lzshuser.main.store;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.location.AMapLocation;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.classic.common.MultipleStatusView;
import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiClassify;
import com.ixvomex.lzshuser.api.ApiShop;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.listener.OnButtonClickListener;
import com.ixvomex.lzshuser.listener.OnLocateListener;
import com.ixvomex.lzshuser.listener.OnPermissionGrantedListener;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.base.MainActivity;
import com.ixvomex.lzshuser.main.store.activity.ShopSearchAct;
import com.ixvomex.lzshuser.main.store.adapter.DropDownMenuItemAdapter;
import com.ixvomex.lzshuser.main.store.adapter.NearbyStoreAdapter;
import com.ixvomex.lzshuser.main.store.bean.ClassifyBean;
import com.ixvomex.lzshuser.main.store.bean.ShopBean;
import com.ixvomex.lzshuser.utils.SystemUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Lists nearby shops for a category. The classify and sort dropdowns restart the list from page 0,
 * and scrolling to the last item loads the next page.
 */
public class ClassifyShopAct extends BaseActivity {

    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.ll_classify)
    LinearLayout llClassify;
    @BindView(R.id.tv_classify)
    TextView tvClassify;
    @BindView(R.id.tv_range)
    TextView tvRange;
    @BindView(R.id.ll_range)
    LinearLayout llRange;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;
    Unbinder unbinder;

    private ApiShop apiShop;

    private int classifyId;//分类id
    private int ratingId;//评价id
    /**
     * 1 when the sort dropdown chose sales, else 0; set together with ratingId so at most one of
     * them is 1.
     */
    private int saleId;
    private int type;//0:分类，1：排序
    /**
     * Next page to request: starts at 0, goes back to 0 on a dropdown pick, and goes up only when
     * a reply brings a non-empty page.
     */
    private int pageIndex = 0;
    /**
     * Counts shop requests, so that a reply to a request that a later one replaced is dropped.
     */
    private int requestSeq;
    private NearbyStoreAdapter storeAdapter;
    private DropDownMenuItemAdapter itemAdapter;
    private List<String> classifyList;
    private List<ClassifyBean> classifyBeans;
    private LinearLayoutManager manager;
    /**
     * Position of the last visible row, refreshed on every scroll and compared with the item count
     * to detect the end of the list.
     */
    private int lastVisibleItem;

    private Drawable upArrow;
    private Drawable downArrow;

    /**
     * Sort options; a position in this array selects the ratingId and saleId pair in the pick
     * listener.
     */
    private String[] ranges  = {"不限", "距离", "评价", "销量"};

    private boolean isLoading;//是否正在加载
    /**
     * When set, the next response replaces the list instead of appending to it.
     */
    private boolean isReload;
    /**
     * Set when a reply brings an empty page; blocks scroll paging until a dropdown pick clears it.
     */
    private boolean isNoMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_classify_store);
        ButterKnife.bind(this);
        // The category id defaults to 0 when the extra is missing, and 0 is also the value that
        // the "all" pick restores.
        classifyId = getIntent().getIntExtra(Constants.KEY_DATA, 0);
        String name = getIntent().getStringExtra(Constants.KEY_SHOP);
        // A given category name replaces the label and turns it red, the same way a picked filter
        // is shown.
        if (!TextUtils.isEmpty(name)) {
            tvClassify.setText(name);
            tvClassify.setTextColor(getResources().getColor(R.color.red));
        }
        // initView runs first because it creates apiShop, storeAdapter and classifyList, which the
        // location and category callbacks then use.
        initView();
        initLoc();
        getTypeList();
    }

    private void initView() {
        apiShop = new ApiShop();
        classifyList = new ArrayList<>();
        storeAdapter = new NearbyStoreAdapter(this);
        itemAdapter = new DropDownMenuItemAdapter(this);
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(storeAdapter);
        // Adds the paging listener defined below.
        recyclerView.addOnScrollListener(scrollListener);

        upArrow = getResources().getDrawable(R.drawable.ic_arrow_red_up);
        downArrow = getResources().getDrawable(R.drawable.ic_arrow_gray_down);


    }

    /**
     * Location sent with every request, as longitude first; the fixed default stays in use until a
     * location fix replaces it.
     */
    private String loc = "113.139831,29.363676";

    private void initLoc() {
        initLocation();
        setLocationListener(new OnLocateListener() {
            @Override
            public void location(AMapLocation location) {
                // A null location keeps the previous loc, but the shop request is still sent.
                if (location != null) {
                    BDLocation ll = new BDLocation();
                    ll.setLatitude(location.getLatitude());
                    ll.setLongitude(location.getLongitude());
                    // Converts the fix to bd09ll coordinates before the string is built.
                    BDLocation loc = LocationClient.getBDLocationInCoorType(ll, "bd09ll");
                    ClassifyShopAct.this.loc = loc.getLongitude() + "," + loc.getLatitude();
                }
                getNearbyShop();
            }
        });
        if (EasyPermissions.hasPermissions(ClassifyShopAct.this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            startLocation();
        } else {
            // Without permission, the parent activity asks for it and reports back through a
            // listener; results with request codes other than 124 are ignored here.
            MainActivity activity = (MainActivity) getParent();
            activity.requestLocationPerm();
            activity.setOnPermissionGrantedListener(new OnPermissionGrantedListener() {
                @Override
                public void onPermissionGranted(int requestCode, boolean allGranted) {
                    if (requestCode == 124) {
                        if (allGranted) {
                            startLocation();
                        } else {
                            // When refused, shops are requested with the default loc.
                            getNearbyShop();
                        }
                    }
                }
            });
        }
    }


    /**
     * Builds one page request from the current fields. Example: after two non-empty pages
     * pageIndex is 2, so the next scroll to the end asks for currentPage 2.
     */
    private void getNearbyShop() {
        Map<String, String> params = new HashMap<>();
        params.put("currentPage", String.valueOf(pageIndex));
        params.put("dafenleiId", String.valueOf(classifyId));
        params.put("consumer", String.valueOf(saleId));
        params.put("shopScore", String.valueOf(ratingId));
        params.put("location", loc);
        // Incrementing before the call makes any reply still in flight see a different requestSeq,
        // so a dropdown pick made while a page is loading drops that page's reply.
        final int seq = ++requestSeq;
        apiShop.nearbyShop(params, new CommonCallBack<BaseResponse<List<ShopBean>>>(false) {
            @Override
            public void onSuccessful(Call<BaseResponse<List<ShopBean>>> call, Response<BaseResponse<List<ShopBean>>> response) {
                // A stale reply returns before clearing isLoading; the newest request's reply
                // clears it.
                if (seq != requestSeq) return;
                isLoading = false;
                // isLoading is cleared before this check, so a finishing activity does not leave
                // the flag set.
                if (isFinishing()) return;
                BaseResponse<List<ShopBean>> resp = response.body();
                if (resp != null && resp.getData() != null) {
                    // An empty first page, or an empty first page of a new filter, shows the empty
                    // state. An empty later page keeps the shown items and only stops paging.
                    if (resp.getData().size() == 0 && (isReload || storeAdapter.getItemCount() == 0)) {
                        storeAdapter.clearData();
                        storeAdapter.notifyDataSetChanged();
                        multipleStatusView.showEmpty();
                        isNoMore = true;
                        isReload = false;
                    } else if (resp.getData().size() == 0) {
                        multipleStatusView.showContent();
                        isNoMore = true;
                    } else {
                        multipleStatusView.showContent();
                        // The old list is cleared only once the new filter's first page has
                        // arrived.
                        if (isReload) {
                            storeAdapter.clearData();
                        }
                        storeAdapter.setData(resp.getData());
                        // Only a non-empty page moves the index on, so after a failed reply the
                        // next scroll asks for the same page again.
                        pageIndex++;
                        isReload = false;
                    }
                } else {
                    // With no body or no data, items already shown stay visible, and the error
                    // state appears only when the list is empty.
                    if (storeAdapter.getItemCount() != 0) {
                        multipleStatusView.showContent();
                    } else {
                        multipleStatusView.showError();
                    }
                }
            }

            @Override
            public void onFail(Call<BaseResponse<List<ShopBean>>> call, Throwable t, Response<BaseResponse<List<ShopBean>>> response) {
                if (seq != requestSeq) return;
                // isReload is left set here, so after a failed filter change the next successful
                // page still replaces the old list.
                isLoading = false;
                if (isFinishing()) return;
                // The error state is shown only when nothing is listed; otherwise the items
                // already shown stay visible.
                if (storeAdapter.getItemCount() == 0) {
                    multipleStatusView.showError();
                } else {
                    multipleStatusView.showContent();
                }
            }
        });
    }


    /**
     * 显示下拉弹窗
     */
    private void showPopupWindow(final TextView tvSelect, View anchorView, final List<String> data) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_menu, null);
        RecyclerView popupRecyclerView = popupView.findViewById(R.id.recycler_view);
        popupRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        popupRecyclerView.setAdapter(itemAdapter);
        itemAdapter.setData(data);
        final PopupWindow window = new PopupWindow(popupView, llClassify.getWidth(), (int) (0.5 * SystemUtil.getScreen().heightPixels));
        window.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        window.setFocusable(true);
        //设置点击其它位置消失掉window,相当于dialog的 cancel响应
        window.setOutsideTouchable(true);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Closing the popup, by a pick or a touch outside it, resets the label to the gray
                // down arrow and black text.
                tvSelect.setCompoundDrawablesWithIntrinsicBounds(null, null, downArrow, null);
                tvSelect.setTextColor(getResources().getColor(R.color.black_33));
            }
        });
        window.update();
        window.showAsDropDown(anchorView, 0, 3);
        // While the popup is open, the label shows the red up arrow.
        tvSelect.setCompoundDrawablesWithIntrinsicBounds(null, null, upArrow, null);
        tvSelect.setTextColor(getResources().getColor(R.color.red));
        itemAdapter.setListener(new OnButtonClickListener() {
            @Override
            public void onClick(int group, int position, View childView) {
                // dismiss runs the dismiss listener, which sets the label black; the branches
                // below then set the final color, so a chosen filter stays red.
                window.dismiss();
                // Any pick restarts paging from page 0, and the next reply replaces the list.
                pageIndex = 0;
                isReload = true;
                isNoMore = false;
                //全部
                if (position == 0) {
                    // The tag holds the default label that onViewClicked set, so "all" restores
                    // it.
                    tvSelect.setText((String) tvSelect.getTag());
                    tvSelect.setTextColor(getResources().getColor(R.color.black_33));
                    // "All" clears only the filter that belongs to this dropdown: type 0 resets
                    // the category, and type 1 resets both sort flags.
                    switch (type) {
                        case 0:
                            classifyId = 0;
                            break;
                        case 1:
                            ratingId = 0;
                            saleId = 0;
                            break;
                    }
                } else {
                    tvSelect.setText(data.get(position));
                    tvSelect.setTextColor(getResources().getColor(R.color.red));
                    switch (type) {
                        case 0://分类，列表首项为"全部"
                            // Example: picking position 3 reads classifyBeans index 2.
                            classifyId = classifyBeans.get(position - 1).getId();
                            break;
                        case 1://排序
                            switch (position) {
                                // Distance sends both flags as 0, the same parameters as "all";
                                // only the label differs.
                                case 1://距离
                                    ratingId = 0;
                                    saleId = 0;
                                    break;
                                case 2://评价
                                    ratingId = 1;
                                    saleId = 0;
                                    break;
                                case 3://销量
                                    ratingId = 0;
                                    saleId = 1;
                                    break;
                            }
                            break;
                    }
                }
                getNearbyShop();
            }
        });
    }

    /**
     * 获取分类
     */
    private void getTypeList() {
        ApiClassify api = new ApiClassify();
        api.classify(null, new CommonCallBack<BaseResponse<List<ClassifyBean>>>(false) {
            @Override
            public void onSuccessful(Call<BaseResponse<List<ClassifyBean>>> call, Response<BaseResponse<List<ClassifyBean>>> response) {
                BaseResponse<List<ClassifyBean>> resp = response.body();
                if (resp != null && resp.getData() != null) {
                    // Filling classifyBeans is what lets the classify dropdown open; "all" goes
                    // first, so list positions run one ahead of bean indices.
                    classifyBeans = resp.getData();
                    classifyList.add("全部");
                    for (ClassifyBean classify : resp.getData()) {
                        classifyList.add(classify.getNAME());
                    }
                }
            }

            // On failure classifyBeans stays null, so the classify dropdown never opens.
            @Override
            public void onFail(Call<BaseResponse<List<ClassifyBean>>> call, Throwable t, Response<BaseResponse<List<ClassifyBean>>> response) {
            }
        });
    }


    /**
     * Starts the next page when scrolling stops with the last item visible, unless a load is
     * running or the last reply was empty. Example: with 10 items, lastVisibleItem 9 gives 9 + 1
     * == 10 and a request is sent.
     */
    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    lastVisibleItem + 1 == storeAdapter.getItemCount() &&
                    !isLoading && !isNoMore) {
                isLoading = true;
                getNearbyShop();
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The position is tracked here because the state-change callback does not supply it.
            lastVisibleItem = manager.findLastVisibleItemPosition();
        }
    };

    @OnClick({R.id.iv_back, R.id.ll_classify, R.id.ll_search, R.id.ll_range})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_classify:
                // The classify dropdown stays closed until the categories have loaded.
                if (classifyBeans == null || classifyBeans.size() <= 0) return;
                // type is set before the popup opens, because the pick listener reads it.
                type = 0;
                tvClassify.setTag("分类");
                showPopupWindow(tvClassify, llClassify, classifyList);
                break;
            case R.id.ll_search:
                startActivity(new Intent(this, ShopSearchAct.class));
                break;
            case R.id.ll_range:
                // The sort dropdown needs no loaded data, so it opens at any time.
                type = 1;
                tvRange.setTag("排序");
                showPopupWindow(tvRange, llRange, Arrays.asList(ranges));
                break;
        }
    }
}
