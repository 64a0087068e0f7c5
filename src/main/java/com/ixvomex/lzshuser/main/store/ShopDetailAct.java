/*
 * Shows one shop's page. onCreate reads the shop id from the intent, and if it is nonzero it
 * fetches the shop data. The success callback fills the header views, builds the
 * goods/introduction pager, and stores the shop name and a converted coordinate that the guide
 * button later passes to AMap navigation. Creating the menu looks up the collect item and queries
 * the collected state; after that the item toggles between collect and uncollect requests, which
 * update the icon and isCollect. A nested listener turns AppBarLayout offsets into states so the
 * title shows only while the header is collapsed.
 */
package com.ixvomex.lzshuser.main.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiShop;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.common.CommonPagerAdapter;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.listener.OnButtonClickListener;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.base.MyApplication;
import com.ixvomex.lzshuser.main.store.bean.ShopDetailGoodsBean;
import com.ixvomex.lzshuser.main.store.fragment.ChooseSpecFrag;
import com.ixvomex.lzshuser.main.system.ShoppingCart;
import com.ixvomex.lzshuser.utils.ImageUtils;
import com.ixvomex.lzshuser.utils.UserUtil;
import com.ixvomex.lzshuser.utils.Utils;
import com.ixvomex.lzshuser.widght.DialogShopClose;
import com.ixvomex.lzshuser.widght.FlexibleRatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import qiu.niorgai.StatusBarCompat;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 商店详情
 */
public class ShopDetailAct extends BaseActivity implements INaviInfoCallback {

    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.ll_rating)
    LinearLayout llRating;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.iv_shopping_cart)
    ImageView ivShoppingCart;
    @BindView(R.id.rating)
    FlexibleRatingBar rating;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.iv_deliver_status)
    ImageView ivDeliverStatus;
    @BindView(R.id.tv_deliver_status)
    TextView tvDeliverStatus;
    @BindView(R.id.ll_deliver)
    LinearLayout llDeliver;

    //店铺id
    private int shopId;
    /**
     * Used by the collect, collect-state and uncollect requests.
     */
    private ApiShop apiShop;
    /**
     * Assigned in onCreateOptionsMenu; the three collect callbacks write its icon.
     */
    private MenuItem collectMenu;
    //是否已经收藏
    private boolean isCollect;
    //商家位置
    private LatLng desLatLng;
    //商家名称
    private String shopName;

    /**
     * ButterKnife.bind must run before the toolbar is touched, and setSupportActionBar makes the
     * toolbar host the menu built in onCreateOptionsMenu.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_shop_detail);
        ButterKnife.bind(this);
        toolbar.setTitle("");
        toolbar.setNavigationIcon(R.drawable.ic_back_gray);
        setSupportActionBar(toolbar);
        StatusBarCompat.translucentStatusBar(this, true);
        // A missing extra yields the default 0, which is treated below as a failed lookup.
        shopId = getIntent().getIntExtra(Constants.KEY_SHOP_ID, 0);
        apiShop = new ApiShop();
        // With id 0 no request is sent, so the views stay empty and desLatLng stays null; the
        // guide button then shows its own failure toast.
        if (shopId == 0) {
            Toast.makeText(this, "获取店铺信息失败", Toast.LENGTH_SHORT).show();
        } else {
            getShopDetail();
        }

    }

    /**
     * 获取店铺详细信息
     */
    private void getShopDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("shopId", String.valueOf(shopId));
        new ApiShop().getShopDetailGoods(map, new CommonCallBack<BaseResponse<ShopDetailGoodsBean>>(false) {
            @Override
            public void onSuccessful(Call<BaseResponse<ShopDetailGoodsBean>> call, Response<BaseResponse<ShopDetailGoodsBean>> response) {
                BaseResponse<ShopDetailGoodsBean> baseResponse = response.body();
                // If any of the three levels is null, nothing is filled and no pager is built; the
                // failure is silent.
                if (baseResponse != null && baseResponse.getData() != null && baseResponse.getData().getShopBaseInfo() != null) {
                    initView(baseResponse.getData().getShopBaseInfo());
                    initPager();
                    shopName = baseResponse.getData().getShopBaseInfo().getName();
                    //商家位置信息
                    try {
                        // Any exception while building or converting the coordinate leaves
                        // desLatLng null, so the guide button reports a missing location instead
                        // of navigating.
                        LatLng latLng = new LatLng(
                                baseResponse.getData().getShopBaseInfo().getLat(),
                                baseResponse.getData().getShopBaseInfo().getLng());
                        //经纬度需要按百度坐标系转高德
                        CoordinateConverter converter = new CoordinateConverter(ShopDetailAct.this);
                        converter.from(CoordinateConverter.CoordType.BAIDU);
                        converter.coord(latLng);
                        desLatLng = converter.convert();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFail(Call<BaseResponse<ShopDetailGoodsBean>> call, Throwable t, Response<BaseResponse<ShopDetailGoodsBean>> response) {

            }
        });
    }

    /**
     * 显示店铺详细信息
     *
     * @param shopBaseInfo
     */
    private void initView(ShopDetailGoodsBean.ShopBaseInfoBean shopBaseInfo) {
        tvTitle.setText(shopBaseInfo.getName());
        // The closed dialog appears if the status string is exactly "0" or if
        // Utils.checkOpenStatus rejects the business hours. Either way, the rest of the page still
        // loads behind it.
        if ("0".equals(shopBaseInfo.getOpen_status()) || !Utils.checkOpenStatus(shopBaseInfo.getBusiness_start(), shopBaseInfo.getBusiness_end())) {
            DialogShopClose dialogShopClose = new DialogShopClose(this, R.style.MyMiddleDialogStyle);
            dialogShopClose.show();
        }
        //配送状态，0普通店铺无配送功能，1-无法配送，2可配送
        switch (shopBaseInfo.isCanDeliver()) {
            // A value that matches none of these cases leaves the delivery row as the layout
            // defines it.
            case 0:
                llDeliver.setVisibility(View.GONE);
                break;
            case 1:
                llDeliver.setVisibility(View.VISIBLE);
                ivDeliverStatus.setBackgroundResource(R.drawable.ic_deliver_off);
                tvDeliverStatus.setText("暂不配送");
                break;
            case 2:
                llDeliver.setVisibility(View.VISIBLE);
                ivDeliverStatus.setBackgroundResource(R.drawable.ic_deliver_on);
                tvDeliverStatus.setText("配送到家");
                break;
        }
        //AppBarLayout折叠监听
        appBarLayout.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            // The title shows only when the header is fully collapsed. Both fully expanded and
            // part-way (IDLE) hide it, because the header's own name view covers those states.
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == AppBarStateChangeListener.State.EXPANDED) {
                    tvTitle.setVisibility(View.GONE);
                } else if (state == AppBarStateChangeListener.State.COLLAPSED) {
                    tvTitle.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setVisibility(View.GONE);
                }
            }
        });
        //背景图
        ImageUtils.loadOriginalImg(this, shopBaseInfo.getCover(), ivStore, R.drawable.img_place_holder_shop);
        // The name goes both into the header view and into the collapsed-toolbar title set above.
        tvName.setText(shopBaseInfo.getName());
        //地址
        tvAddress.setText(shopBaseInfo.getAddr());
        //评分点赞数未对接
        rating.setRating(5);
        // The consumer value is formatted into the str_sale string resource.
        tvSale.setText(getResources().getString(R.string.str_sale, shopBaseInfo.getConsumer()));
    }

    /**
     * Builds two pages that share one Bundle holding the shop id under KEY_DATA. The goods page
     * gets a listener that opens the spec chooser.
     */
    private void initPager() {
        List<Fragment> list = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        ShopDetailGoodsFrag shopGoodsFragment = new ShopDetailGoodsFrag();
        Bundle bundle = new Bundle();
        bundle.putInt(Constants.KEY_DATA, shopId);
        shopGoodsFragment.setArguments(bundle);
        // The listener's shopId and goodsId are passed on for the spec chooser.
        shopGoodsFragment.setListener(new OnButtonClickListener() {
            // The shopId here is the listener's parameter and shadows the activity field. The
            // chooser is laid over the coordinator layout and put on the back stack, so Back
            // removes it before leaving the activity.
            @Override
            public void onClick(int shopId, int goodsId, View targetView) {
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                ChooseSpecFrag chooseSpecFrag = new ChooseSpecFrag();
                Bundle bundle = new Bundle();
                // KEY_DATA holds a boolean true here, unlike the int shop id it carries in the
                // pager bundle.
                bundle.putBoolean(Constants.KEY_DATA, true);
                bundle.putInt(Constants.KEY_SHOP_ID, shopId);
                bundle.putInt(Constants.KEY_GOODS_ID, goodsId);
                chooseSpecFrag.setArguments(bundle);
                fragmentTransaction.add(R.id.coordinator_layout, chooseSpecFrag)
                        .addToBackStack("0")
                        .commit();
            }
        });
        ShopDetailIntroduceFrag shopDetailInfoFragment = new ShopDetailIntroduceFrag();
        // Reuses the goods page's bundle, so both fragments read the same shop id.
        shopDetailInfoFragment.setArguments(bundle);
        list.add(shopGoodsFragment);
        list.add(shopDetailInfoFragment);
        titles.add("商品");
        titles.add("详情");
        // setupWithViewPager below links tab selection and paging; the support TabLayout also
        // rebuilds its tabs from the adapter, which receives the same titles.
        for (int i = 0; i < titles.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(titles.get(i)));
        }
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // A limit of 2 covers both pages, so neither fragment is torn down when the other tab is
        // shown.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), list, titles));
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * 收藏店铺
     */
    private void collect() {
        // Sends shopId, the user id and a fixed goodId of "0". UserUtil.getUserInfo() is reached
        // only after onOptionsItemSelected has checked the login.
        Map<String, String> map = new HashMap<>();
        map.put("shopId", String.valueOf(shopId));
        map.put("uid", String.valueOf(UserUtil.getUserInfo().getId()));
        map.put("goodId", "0");
        apiShop.collect(map, new CommonCallBack<BaseResponse>() {
            @Override
            public void onSuccessful(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Success flips the icon and the flag without reading the response body.
                collectMenu.setIcon(R.drawable.ic_collect_pre);
                isCollect = true;
            }

            @Override
            public void onFail(Call<BaseResponse> call, Throwable t, Response<BaseResponse> response) {

            }
        });
    }

    /**
     * 店铺收藏状态
     */
    private void isShopCollect() {
        Map<String, String> map = new HashMap<>();
        map.put("shopId", String.valueOf(shopId));
        map.put("goodId", "0");
        map.put("uid", String.valueOf(UserUtil.getUserInfo().getId()));
        apiShop.isShopCollect(map, new CommonCallBack<BaseResponse<Integer>>(false, false) {
            @Override
            public void onSuccessful(Call<BaseResponse<Integer>> call, Response<BaseResponse<Integer>> response) {
                // Skips updating the menu if the activity is already finishing when the response
                // arrives.
                if (isFinishing()) {
                    return;
                }
                BaseResponse<Integer> baseResponse = response.body();
                if (baseResponse != null) {
                    // Only data equal to 1 counts as collected; null data or any other number
                    // shows the uncollected icon. A null body leaves both the icon and the flag
                    // unchanged.
                    if (baseResponse.getData() != null && baseResponse.getData() == 1) {
                        collectMenu.setIcon(R.drawable.ic_collect_pre);
                        isCollect = true;
                    } else {
                        collectMenu.setIcon(R.drawable.ic_collect);
                        isCollect = false;
                    }
                }
            }

            @Override
            public void onFail(Call<BaseResponse<Integer>> call, Throwable t, Response<BaseResponse<Integer>> response) {

            }
        });
    }

    /**
     * 取消收藏
     */
    private void disCollect() {
        // This request uses the keys "shop" and "goods", not "shopId" and "goodId" as the collect
        // requests do.
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(UserUtil.getUserInfo().getId()));
        map.put("shop", String.valueOf(shopId));
        map.put("goods", "0");
        apiShop.deleteCollectItem(map, new CommonCallBack<BaseResponse>() {
            @Override
            public void onSuccessful(Call<BaseResponse> call, Response<BaseResponse> response) {
                collectMenu.setIcon(R.drawable.ic_collect);
                isCollect = false;
            }

            @Override
            public void onFail(Call<BaseResponse> call, Throwable t, Response<BaseResponse> response) {

            }
        });
    }

    /**
     * The cart opens only when UserUtil.isLogin passes. The guide needs desLatLng, which is set
     * only after a successful detail fetch and conversion.
     */
    @OnClick({R.id.iv_shopping_cart, R.id.iv_guide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_shopping_cart:
                if (UserUtil.isLogin(this, true)) {
                    startActivity(new Intent(this, ShoppingCart.class));
                }
                break;
            case R.id.iv_guide:
                if (desLatLng != null) {
                    // This loading dialog is closed in onResume when the activity comes back into
                    // view.
                    showLoading("初始化导航...");
                    Poi poi = new Poi(shopName, desLatLng, "");
                    // Passes the application context, a destination-only parameter set for
                    // driving, and this activity as the INaviInfoCallback.
                    AmapNaviPage.getInstance().showRouteActivity(MyApplication.getInstance(),
                            new AmapNaviParams(null, null, poi, AmapNaviType.DRIVER), ShopDetailAct.this);
                } else {
                    Toast.makeText(this, "获取商家位置信息失败", Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }

    /**
     * dismissDialog closes the "初始化导航..." loading dialog after the navigation page hands control
     * back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        dismissDialog();
    }

    /**
     * Maps raw offsets to three states and reports only changes. For example, with a total scroll
     * range of 300: offset 0 gives EXPANDED, -300 gives COLLAPSED, and -150 gives IDLE.
     */
    public static abstract class AppBarStateChangeListener implements AppBarLayout.OnOffsetChangedListener {

        public enum State {
            EXPANDED,
            COLLAPSED,
            IDLE
        }

        /**
         * Starting at IDLE means the first part-way offset reports nothing, while the first full
         * expand or collapse does report.
         */
        private State mCurrentState = State.IDLE;

        /**
         * Declared final, so subclasses react only through onStateChanged. Repeated offsets within
         * one state fire no callback.
         */
        @Override
        public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            if (verticalOffset == 0) {
                if (mCurrentState != State.EXPANDED) {
                    onStateChanged(appBarLayout, State.EXPANDED);
                }
                mCurrentState = State.EXPANDED;
            } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                if (mCurrentState != State.COLLAPSED) {
                    onStateChanged(appBarLayout, State.COLLAPSED);
                }
                mCurrentState = State.COLLAPSED;
            } else {
                if (mCurrentState != State.IDLE) {
                    onStateChanged(appBarLayout, State.IDLE);
                }
                mCurrentState = State.IDLE;
            }
        }

        public abstract void onStateChanged(AppBarLayout appBarLayout, State state);
    }

    /**
     * The item with id menu_search acts as the collect toggle. isShopCollect is called only after
     * collectMenu is assigned, because its callback writes that item's icon.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.tool_bar, menu);
        collectMenu = menu.findItem(R.id.menu_search);
        isShopCollect();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home closes the page. The collect item requires a login and then chooses uncollect or
        // collect from isCollect, so its icon changes only when the request succeeds.
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            case R.id.menu_search:
                if (UserUtil.isLogin(this, true)) {
                    if (isCollect) {
                        disCollect();
                    } else {
                        collect();
                    }
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    //导航回调方法
    @Override
    public void onInitNaviFailure() {

    }

    /**
     * This callback and the navigation callbacks after it have empty bodies, so route events
     * change nothing on this page.
     */
    @Override
    public void onGetNavigationText(String text) {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onArriveDestination(boolean isEmulatorNavi) {

    }

    @Override
    public void onStartNavi(int type) {

    }

    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {

    }

    @Override
    public void onCalculateRouteFailure(int errorCode) {

    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void onReCalculateRoute(int type) {

    }

    @Override
    public void onExitPage(int type) {

    }

    @Override
    public void onStrategyChanged(int strategy) {

    }

    /**
     * Returning null supplies no custom navigation view; the bottom-view method below does the
     * same.
     */
    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public View getCustomNaviBottomView() {
        return null;
    }

    @Override
    public void onArrivedWayPoint(int index) {

    }
}
