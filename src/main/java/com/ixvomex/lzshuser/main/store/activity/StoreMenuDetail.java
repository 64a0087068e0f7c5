/*
 * Shows a shop's menu for one table. It reads the shop and table from the intent, loads the menu
 * from the server, fills the header and places a goods list fragment in the content area. Tapping
 * a goods opens a spec chooser, and the cart bar opens a cart panel; both are stacked over the
 * main layout with back-stack entries. Cart totals are recomputed from the shared goods list
 * whenever an update event arrives. Confirming rebuilds a flat cart list from the same goods and
 * opens the order confirmation page. Unless started in add-order mode, it also checks the table's
 * status after loading.
 */
package com.ixvomex.lzshuser.main.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiShop;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.common.CommonShowDialog;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.event.UpdateShoppingCartEvent;
import com.ixvomex.lzshuser.listener.OnDialogClickListener;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.order.activity.StoreMenuOrderDetail;
import com.ixvomex.lzshuser.main.store.bean.ShopMenuDetailBean;
import com.ixvomex.lzshuser.main.store.bean.SimpleShopInfo;
import com.ixvomex.lzshuser.main.store.bean.StoreMenuCartBean;
import com.ixvomex.lzshuser.main.store.fragment.StoreMenuChooseSpecFrag;
import com.ixvomex.lzshuser.main.store.fragment.StoreMenuGoodsFrag;
import com.ixvomex.lzshuser.main.store.fragment.StoreMenuShoppingCartFrag;
import com.ixvomex.lzshuser.main.user.activity.LoginByCode;
import com.ixvomex.lzshuser.utils.ImageUtils;
import com.ixvomex.lzshuser.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

import retrofit2.Call;
import retrofit2.Response;

//带下拉效果的滚动布局
public class StoreMenuDetail extends BaseActivity {

    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_table_id)
    TextView tvTableId;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_table_id_sub)
    TextView tvTableIdSub;
    @BindView(R.id.tv_sale)
    TextView tvSale;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.fl_container)
    FrameLayout flContainer;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.ll_shopping_cart)
    LinearLayout llShoppingCart;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;
    /**
     * Shop and table passed in the intent. Loading starts only if it has both a shop id and a
     * table id. initView later copies the server's name, cover and classify id into it, so the
     * pages opened from here receive them.
     */
    private SimpleShopInfo shopInfo;
    /**
     * Menu goods from the last successful load, and null until then. Their add-to-cart flags and
     * counts are the single source for both the totals and the confirm list.
     */
    private ArrayList<ShopMenuDetailBean.ShopGoodsBean> goodsList;
    /**
     * Flat cart rows built by simplifyData. It is created in initView, so null means the menu
     * never loaded.
     */
    private ArrayList<StoreMenuCartBean> shoppingList;
    @BindView(R.id.iv_login_notice1)
    ImageView ivLoginNotice1;
    @BindView(R.id.iv_login_notice2)
    ImageView ivLoginNotice2;
    /**
     * Read from KEY_FLAG with a default of false. When true, the table status check after loading
     * is skipped.
     */
    private boolean isAddOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarCompat.setStatusBarColor(this, getResources().getColor(R.color.white));
        setContentView(R.layout.act_store_menu_detail);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        shopInfo = getIntent().getParcelableExtra(Constants.KEY_DATA);
        isAddOrder = getIntent().getBooleanExtra(Constants.KEY_FLAG, false);
        // Missing shop info or an empty id shows a toast and returns without finishing, so the
        // page stays open with nothing requested.
        if (null == shopInfo || TextUtils.isEmpty(shopInfo.getShopId()) || TextUtils.isEmpty(shopInfo.getTableId())) {
            Toast.makeText(this, "获取店铺信息失败", Toast.LENGTH_SHORT).show();
            return;
        }
        tvTableId.setText(getResources().getString(R.string.str_table_title_str, shopInfo.getTableName()));
        // Everything else on the page depends on this request's success callback.
        getShopDetail();

    }

    /**
     * Asks the server about this table in this shop. Only when the returned order status is
     * exactly "0" does it store the returned order id on shopInfo and open the order detail page.
     * Any other status, an empty body or a failure leaves the menu showing.
     */
    private void checkTableStatus() {
        ApiShop apiShop = new ApiShop();
        Map<String, String> map = new HashMap<>();
        map.put("ramadhin_id", shopInfo.getTableId());
        map.put("shopId", shopInfo.getShopId());

        apiShop.checkTableStatus(map, new CommonCallBack<BaseResponse<SimpleShopInfo>>(false, false) {
            @Override
            public void onSuccessful(Call<BaseResponse<SimpleShopInfo>> call, Response<BaseResponse<SimpleShopInfo>> response) {
                // Prevents a new page from being started by a closing activity.
                if (isFinishing()) {
                    return;
                }
                if (null != response.body()) {
                    SimpleShopInfo data = response.body().getData();
                    if (null != data && !TextUtils.isEmpty(data.getOrderStatus()) && "0".equals(data.getOrderStatus())) {
                        shopInfo.setOrderId(data.getOrderId());
                        Intent intent = new Intent(StoreMenuDetail.this, StoreMenuOrderDetail.class);
                        intent.putExtra(Constants.KEY_DATA, shopInfo);
                        startActivity(intent);
                    }
                }
            }

            @Override
            public void onFail(Call<BaseResponse<SimpleShopInfo>> call, Throwable t, Response<BaseResponse<SimpleShopInfo>> response) {

            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the bus from delivering cart events to the destroyed activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread because the handler writes to text views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCart(UpdateShoppingCartEvent event) {
        updateShoppingCart();
    }

    /**
     * Sums price times count over goodsList. Goods with no specs count only when flagged as added.
     * Goods with specs count each flagged spec, and the goods' own flag is not read. Example: a
     * plain item at 12.5 with num 2 plus one added spec at 8 with num 1 gives a price of 33.0 and
     * a count of 3.
     */
    private void updateShoppingCart() {
        float totalPrice = 0;
        int totalCount = 0;
        for (ShopMenuDetailBean.ShopGoodsBean goodsBean : goodsList) {
            if (goodsBean.getSpeData().size() == 0) {
                if (goodsBean.isAddCart()) {
                    totalPrice += goodsBean.getPrice() * goodsBean.getNum();
                    totalCount += goodsBean.getNum();
                }
            } else {
                for (ShopMenuDetailBean.ShopGoodsBean.SpeData speData : goodsBean.getSpeData()) {
                    if (speData.isAddCart()) {
                        totalPrice += speData.getPrice() * speData.getNum();
                        totalCount += speData.getNum();
                    }
                }
            }
        }
        tvTotalPrice.setText(getResources().getString(R.string.str_total_price_str,totalPrice));
        tvTotalCount.setText(getResources().getString(R.string.str_total_count_str,totalCount));
    }

    private void getShopDetail() {
        showLoading("加载中...");
        ApiShop apiShop = new ApiShop();
        Map<String, String> map = new HashMap<>();
        map.put("shopId", shopInfo.getShopId());
        apiShop.getShopMenuDetail(map, new CommonCallBack<BaseResponse<ShopMenuDetailBean>>(false) {
            @Override
            public void onSuccessful(Call<BaseResponse<ShopMenuDetailBean>> call, Response<BaseResponse<ShopMenuDetailBean>> response) {
                // Leaves the UI alone if the activity is closing; the loading dialog is not
                // dismissed in that case.
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                BaseResponse<ShopMenuDetailBean> basicData = response.body();
                // With no body, data or base info, the method just returns, so goodsList stays
                // null and no fragment is added.
                if (null == basicData || null == basicData.getData() || null == basicData.getData().getShopBaseInfo()) {
                    return;
                }
                // Must be set before initGoods, because the fragment arguments and its click
                // listener both read this field.
                goodsList = basicData.getData().getShopGoods();
                initView(basicData.getData().getShopBaseInfo());
                initGoods(basicData.getData());
                if(!isAddOrder){
                    checkTableStatus();
                }
            }

            @Override
            public void onFail(Call<BaseResponse<ShopMenuDetailBean>> call, Throwable t, Response<BaseResponse<ShopMenuDetailBean>> response) {
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                // A dialog appears only for a failure that has a parsed body with data and code
                // 210; either button closes the page. Any other failure only hides the loading
                // dialog.
                if (response != null) {
                    BaseResponse<ShopMenuDetailBean> basicData = response.body();
                    if(null != basicData && null != basicData.getData()){
                        if(basicData.getCode() == 210){
                            CommonShowDialog commonShowDialog = new CommonShowDialog(StoreMenuDetail.this,"该店铺已被禁用","提示","","确认","");
                            commonShowDialog.setListener(new OnDialogClickListener() {
                                @Override
                                public void onPositiveClick(Object object, int position) {
                                    finish();
                                }

                                @Override
                                public void onNegativeClick(Object object, int position) {
                                    finish();
                                }
                            });
                            commonShowDialog.show();
                        }
                    }
                }

            }
        });
    }

    /**
     * The parameter shadows the field. this.shopInfo is the intent's object, updated here from the
     * server's base info. This method also creates the empty cart list that simplifyData relies
     * on.
     */
    private void initView(ShopMenuDetailBean.ShopBaseInfoBean shopInfo) {
        this.shopInfo.setShopName(shopInfo.getName());
        this.shopInfo.setCover(shopInfo.getCover());
        this.shopInfo.setClassifyId(shopInfo.getCategory_ids());
        shoppingList = new ArrayList<>();
        ImageUtils.loadOriginalImg(this, shopInfo.getCover(), ivStore,R.drawable.img_place_holder_shop);
        tvName.setText(shopInfo.getName());
        tvStoreName.setText(shopInfo.getName());
        // The table name comes from the intent data, not from the server response.
        tvTableIdSub.setText(getResources().getString(R.string.str_table_id_str,this.shopInfo.getTableName()));
        tvSale.setText(getResources().getString(R.string.str_sale,shopInfo.getConsumer()));
        // The login prompt images are shown only to logged-out users; tapping either one opens
        // code login.
        if (UserUtil.isLogin()) {
            ivLoginNotice1.setVisibility(View.GONE);
            ivLoginNotice2.setVisibility(View.GONE);
        } else {
            ivLoginNotice1.setVisibility(View.VISIBLE);
            ivLoginNotice2.setVisibility(View.VISIBLE);
        }
    }

    private void initGoods(ShopMenuDetailBean shopInfo) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        StoreMenuGoodsFrag fragment = new StoreMenuGoodsFrag();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(Constants.KEY_DATA, goodsList);
        bundle.putParcelableArrayList("classify", shopInfo.getShopCategory());
        fragment.setArguments(bundle);
        ft.add(R.id.fl_container, fragment).commit();
        // The reported position is used as an index into goodsList, the same list passed in the
        // fragment's arguments.
        fragment.setListener((type, position, view) -> showChooseSpec(goodsList.get(position)));
    }

    @OnClick({R.id.iv_back, R.id.btn_confirm, R.id.ll_shopping_cart,R.id.iv_login_notice1,R.id.iv_login_notice2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_shopping_cart:
                showShoppingCart();
                break;
            case R.id.btn_confirm:
                // Rebuilds the cart rows from the current flags before the emptiness check. A null
                // list (menu never loaded) and an empty list both give the toast.
                simplifyData();
                if (null == shoppingList || shoppingList.size() == 0) {
                    Toast.makeText(StoreMenuDetail.this, "请选择商品", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, ConfirmMenuOrderAct.class);
                    intent.putParcelableArrayListExtra(Constants.KEY_DATA, shoppingList);
                    // The shop info travels under KEY_TITLE, and the rows under KEY_DATA.
                    intent.putExtra(Constants.KEY_TITLE, shopInfo);
                    startActivity(intent);
                }
                break;
            case R.id.iv_login_notice1:
                startActivity(new Intent(this, LoginByCode.class));
                break;
            case R.id.iv_login_notice2:
                startActivity(new Intent(this, LoginByCode.class));
                break;
        }
    }

    /**
     * Clears and refills shoppingList, so repeated confirm taps never duplicate rows. A goods
     * flagged as added becomes one row with its own price and num. Otherwise, each added spec
     * becomes its own row with the goods' name, id and cover and the spec's name, id, price and
     * num. Example: an unflagged goods with two added specs yields two rows sharing the goods id.
     */
    private void simplifyData() {
        // the cart list only exists once the shop detail has loaded
        if (null == shoppingList) {
            return;
        }
        shoppingList.clear();
        for (ShopMenuDetailBean.ShopGoodsBean goodsBean : goodsList) {
            if (goodsBean.isAddCart()) {
                shoppingList.add(addGoodsBean(goodsBean));
            } else {
                for (ShopMenuDetailBean.ShopGoodsBean.SpeData speData : goodsBean.getSpeData()) {
                    if (speData.isAddCart()) {
                        StoreMenuCartBean storeMenuCartBean = addGoodsBean(goodsBean);
                        storeMenuCartBean.setGoodsSpec(speData.getName());
                        storeMenuCartBean.setSpecId(speData.getId());
                        storeMenuCartBean.setPrice(speData.getPrice());
                        storeMenuCartBean.setNum(speData.getNum());
                        shoppingList.add(storeMenuCartBean);
                    }
                }
            }
        }
    }

    /**
     * Builds a new row that copies the goods' name, num, price, id and cover. Spec fields are left
     * for the caller to set.
     */
    private StoreMenuCartBean addGoodsBean(ShopMenuDetailBean.ShopGoodsBean goodsBean) {
        StoreMenuCartBean storeMenuCartBean = new StoreMenuCartBean();
        storeMenuCartBean.setGoodsName(goodsBean.getName());
        storeMenuCartBean.setNum(goodsBean.getNum());
        storeMenuCartBean.setPrice(goodsBean.getPrice());
        storeMenuCartBean.setId(goodsBean.getId());
        storeMenuCartBean.setCover(goodsBean.getCover());
        return storeMenuCartBean;
    }


    /**
     * The chooser is added over rl_main with back-stack entry "0", so pressing back removes the
     * panel instead of leaving the page.
     */
    private void showChooseSpec(ShopMenuDetailBean.ShopGoodsBean goodBean) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        StoreMenuChooseSpecFrag fragment = new StoreMenuChooseSpecFrag();
        Bundle bundle = new Bundle();
        bundle.putParcelable(Constants.KEY_DATA, goodBean);
        fragment.setArguments(bundle);
        ft.add(R.id.rl_main, fragment).addToBackStack("0").commit();

    }

    /**
     * Opens the cart panel over rl_main with the goods list and shop info, also on the back stack,
     * so back closes only the panel.
     */
    private void showShoppingCart() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        StoreMenuShoppingCartFrag fragment = new StoreMenuShoppingCartFrag();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(Constants.KEY_DATA, goodsList);
        bundle.putParcelable(Constants.KEY_SHOP, shopInfo);
        fragment.setArguments(bundle);
        ft.add(R.id.rl_main, fragment).addToBackStack("0").commit();
    }
}
