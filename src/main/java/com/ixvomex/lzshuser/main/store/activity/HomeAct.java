/*
 * Home screen that loads a paged shop feed for a city, with pull-to-refresh, load-more on scroll,
 * and a title bar that fades in as the list scrolls. The city code starts from saved settings, may
 * be replaced after a location fix, and is sent with the current page by getHomeData. That one
 * method serves the first load, refreshes and later pages, and the flags isRefresh, isLoading and
 * isNoMore tell these apart. Location and camera permission requests go through the parent
 * MainActivity, which this screen must be hosted in.
 */
package com.ixvomex.lzshuser.main.store.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiShop;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.listener.OnLocateListener;
import com.ixvomex.lzshuser.listener.OnPermissionGrantedListener;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.base.MainActivity;
import com.ixvomex.lzshuser.main.store.adapter.HomeAdapter;
import com.ixvomex.lzshuser.main.store.bean.HomeBean;
import com.ixvomex.lzshuser.main.system.ShoppingCart;
import com.ixvomex.lzshuser.qrcode.QrCodeActivity;
import com.ixvomex.lzshuser.utils.SharePreferenceUtil;
import com.ixvomex.lzshuser.utils.UIUtils;
import com.ixvomex.lzshuser.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

import pub.devrel.easypermissions.EasyPermissions;

import retrofit2.Call;
import retrofit2.Response;

public class HomeAct extends BaseActivity {

    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.ll_search)
    LinearLayout llSearch;
    @BindView(R.id.iv_shopping_cart)
    ImageView ivShoppingCart;
    @BindView(R.id.view_title)
    View viewTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.sw_refresh)
    SwipeRefreshLayout swRefresh;

    private HomeAdapter adapter;

    private LinearLayoutManager manager;
    /**
     * Position of the last visible row, updated on every scroll and compared with the item count
     * to detect the end of the list.
     */
    private int lastVisibleItem;

    private boolean isLoading;
    private boolean isRefresh;
    private boolean isNoMore;
    /**
     * Total vertical scroll in pixels since the last clearData, used only for the title fade.
     */
    private float scrollY = 0;

    /**
     * Next page to request; it starts at 1 and grows by one after each page that returned shops.
     */
    private int pageIndex = 1;

    private String cityId = "430600";

    private static final int RC_LOCATION_PERM = 124;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frag_home);

        ButterKnife.bind(this);
        initView();
        initLocation();   //定位初始化
        //请求定位权限
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            startLocation();
        } else {
            // This activity must be embedded in a MainActivity, and the result of the permission
            // request comes back through the listener set below.
            MainActivity mainActivity = (MainActivity) getParent();
            mainActivity.requestLocationPerm();
            mainActivity.setOnPermissionGrantedListener(new OnPermissionGrantedListener() {
                @Override
                public void onPermissionGranted(int requestCode, boolean isGranted) {
                    // Only request code 124 is handled here; a refusal still loads the feed with
                    // the stored city code.
                    if (requestCode == RC_LOCATION_PERM) {
                        if (isGranted) {
                            startLocation();
                        } else {
                            getHomeData();
                        }
                    }
                }
            });
        }
    }

    private void initView() {
        // The first getHomeData response, success or failure, dismisses this loading dialog.
        showLoading("加载中。。。");
        // The stored city code replaces the field's initial value, and that same code is passed to
        // the helper as its first argument.
        cityId = (String) SharePreferenceUtil.get("430600", Constants.KEY_CITY_CODE, Constants.SP_SETTING);
        UIUtils.setSwipeRefresh(swRefresh);
        swRefresh.setOnRefreshListener(refreshListener);

        adapter = new HomeAdapter(this);
        manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setAdapter(adapter);
        viewTitle.setAlpha(0);

        // Every location callback triggers a feed load, even with a null location, so the first
        // page does not depend on a successful fix.
        setLocationListener(new OnLocateListener() {
            @Override
            public void location(AMapLocation location) {
                if (location != null) {
                    tvCity.setText(location.getCity());
                    // When the reported city name contains the checked text, cityId switches to
                    // 440300; other cities keep the stored code.
                    if (location.getCity().contains("深圳")) {
                        cityId = "440300";
                    }
                }
                getHomeData();
            }
        });
    }

    /**
     * Resets paging and scroll state to the first page; the success path of a refresh calls it,
     * not onRefresh itself.
     */
    private void clearData() {
        pageIndex = 1;
        lastVisibleItem = 0;
        isLoading = false;
        isNoMore = false;
        scrollY = 0;

        adapter.clearData();
    }

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
            // Old rows stay on screen until the response arrives, and this flag makes the success
            // callback clear them before adding the new page.
            isRefresh = true;
            // a refresh always reloads from the first page
            pageIndex = 1;
            getHomeData();
        }
    };

    private RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // More is loaded only when scrolling stops with the last item visible (for example 20
            // items and last visible position 19), no request is running, and the end was not
            // reached.
            if (newState == RecyclerView.SCROLL_STATE_IDLE &&
                    lastVisibleItem + 1 == adapter.getItemCount() &&
                    !isLoading && !isNoMore) {
                isLoading = true;
                getHomeData();
            }
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            lastVisibleItem = manager.findLastVisibleItemPosition();
            scrollY = scrollY + dy;
            // Alpha equals scrollY / 1000: 500 px gives 0.5 and 1000 px gives 1.0. Past 1000 the
            // alpha is no longer updated, so it keeps its last value.
            if (scrollY <= 1000) {
                float scale = scrollY / 10;
                setTitleColor(scale / 100);
            }
        }
    };

    private void setTitleColor(float alpha) {
        viewTitle.setAlpha(alpha);
    }

    /**
     * 首页数据
     */
    private void getHomeData() {
        ApiShop api = new ApiShop();
        Map<String, String> map = new HashMap<>();
        map.put("cityId", cityId);
        map.put("currentPage", pageIndex + "");
        api.home(map, new CommonCallBack<BaseResponse<HomeBean>>(false) {

            @Override
            public void onSuccessful(Call<BaseResponse<HomeBean>> call, Response<BaseResponse<HomeBean>> response) {
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                // On refresh, clearData sets pageIndex back to 1, so after this page is added it
                // becomes 2.
                if (isRefresh) {
                    swRefresh.setRefreshing(false);
                    isRefresh = false;
                    clearData();
                }
                isLoading = false;
                BaseResponse<HomeBean> data = response.body();
                if (data != null && data.getData() != null) {
                    // An empty shop list marks the end whether or not the adapter has rows, so no
                    // more scroll loads happen until a refresh clears the flag.
                    if (data.getData().getShopListData().size() == 0 && adapter.getItemCount() == 0) {
                        isNoMore = true;
                    } else if (data.getData().getShopListData().size() == 0) {
                        isNoMore = true;
                    } else {
                        // Once shops are shown, later pages pass only the shop list to
                        // setShopData; before that the whole HomeBean goes to setData.
                        if (adapter.getShopCount() > 0) {
                            adapter.setShopData(data.getData().getShopListData());
                        } else {
                            adapter.setData(data.getData());
                        }
                        pageIndex++;
                    }
                }
            }

            @Override
            public void onFail(Call<BaseResponse<HomeBean>> call, Throwable error, Response<BaseResponse<HomeBean>> response) {
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                // A failed refresh only stops the spinner; existing rows are not cleared.
                if (isRefresh) {
                    swRefresh.setRefreshing(false);
                    isRefresh = false;
                }
                // Clearing isLoading lets the next scroll to the end request the same page again,
                // since pageIndex only advances on success.
                isLoading = false;
            }
        });
    }

    @OnClick({R.id.tv_city, R.id.ll_search, R.id.iv_scan, R.id.iv_shopping_cart})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan://扫一扫点餐
                // Without camera permission the parent is asked to request it, and the scanner
                // does not open on this tap.
                if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
                    startActivity(new Intent(this, QrCodeActivity.class));
                } else {
                    MainActivity mainActivity = (MainActivity) getParent();
                    mainActivity.requestCameraPerm();
                }
                break;
            case R.id.ll_search://搜索门店
                startActivity(new Intent(this, ShopSearchAct.class));
                break;
            case R.id.iv_shopping_cart://购物车
                if (UserUtil.isLogin(this, true)) {
                    startActivity(new Intent(this, ShoppingCart.class));
                }
                break;
        }
    }

}
