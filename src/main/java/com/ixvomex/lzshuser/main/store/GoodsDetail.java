/*
 * Shows one product's detail page: it reads the goods and shop ids from the launching intent, then
 * starts two independent requests, one loading the goods info and one asking whether the current
 * user has collected the goods. The loaded GoodsBean is kept in a field and later feeds the
 * spec-chooser fragment, so spec clicks do nothing until that request succeeds. The collected
 * state lives both in isCollect and in the iv_collect background, and the status query, collect
 * and disCollect callbacks each set the two together. The activity registers with EventBus in
 * onCreate and unregisters in onDestroy so it can receive SelectSpecEvent while alive.
 */
package com.ixvomex.lzshuser.main.store;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiShop;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.event.SelectSpecEvent;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.store.bean.GoodsBean;
import com.ixvomex.lzshuser.main.store.fragment.ChooseSpecFrag;
import com.ixvomex.lzshuser.utils.ImageUtils;
import com.ixvomex.lzshuser.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import qiu.niorgai.StatusBarCompat;

import retrofit2.Call;
import retrofit2.Response;

public class GoodsDetail extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.ll_choose_spec)
    LinearLayout llChooseSpec;
    @BindView(R.id.tv_buy)
    TextView tvBuy;
    @BindView(R.id.tv_add_shop_cart)
    TextView tvAddShopCart;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    /**
     * Taken from the intent extra, defaulting to 0 when absent; it is sent as "goodsId", "goodId"
     * or "goods" depending on the request.
     */
    private int goodsId;
    private int shopId;
    /**
     * Null until getGoodsInfo succeeds; from then on its spec list is non-null and holds at least
     * one entry, because getGoodsInfo adds a single entry when the server sends none.
     */
    private GoodsBean goodsBean;
    /**
     * Kept in step with the iv_collect background; the iv_collect click reads it to pick between
     * collect and disCollect.
     */
    private boolean isCollect;
    /**
     * Only disCollect uses this instance; the other requests each create their own ApiShop.
     */
    private ApiShop apiShop;
    private int num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_goods_detail);
        // Binding has to come before the requests below, since their callbacks write into the
        // bound views.
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this, true);
        EventBus.getDefault().register(this);
        goodsId = getIntent().getIntExtra(Constants.KEY_GOODS_ID, 0);
        shopId = getIntent().getIntExtra(Constants.KEY_SHOP_ID, 0);
        initData();
        // The two requests run concurrently, and either may finish first.
        getGoodsInfo();
        isGoodsCollect();
    }

    private void initData() {
        apiShop = new ApiShop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Login-gated actions return before doing anything when UserUtil.isLogin reports false.
     */
    @OnClick({R.id.iv_back, R.id.tv_collect, R.id.tv_buy, R.id.ll_choose_spec, R.id.tv_add_shop_cart,R.id.iv_collect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // This path always calls collect, even when the goods is already collected; only
            // iv_collect toggles.
            case R.id.tv_collect:
                if (!UserUtil.isLogin(this, true)) return;
                collect();
                break;
            case R.id.iv_collect:
                if (!UserUtil.isLogin(this, true)) return;
                if (isCollect){
                    disCollect();
                }else {
                    collect();
                }
                break;
            case R.id.tv_buy:
                break;
            case R.id.ll_choose_spec:
                chooseSpec();
                break;
            // Adding to the cart needs a login but otherwise opens the same spec chooser as
            // ll_choose_spec.
            case R.id.tv_add_shop_cart:
                if (!UserUtil.isLogin(this, true)) return;
                chooseSpec();
                break;
        }
    }

    /**
     * The request uses the keys "uid", "shop" and "goods", while collect and the status query use
     * "shopId" and "goodId"; the shop value is always "0".
     */
    private void disCollect() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(UserUtil.getUserInfo().getId()));
        map.put("shop", "0");
        map.put("goods", String.valueOf(goodsId));
        apiShop.deleteCollectItem(map, new CommonCallBack<BaseResponse>(){

            @Override
            public void onSuccessful(Call<BaseResponse> call, Response<BaseResponse> response) {
                ivCollect.setBackgroundResource(R.drawable.ic_collect);
                isCollect =false;
            }

            // On failure the icon and isCollect are left untouched.
            @Override
            public void onFail(Call<BaseResponse> call, Throwable e, Response<BaseResponse> response) {

            }
        });
    }

    private void chooseSpec() {
        // Nothing to choose from until the goods detail has loaded.
        if (goodsBean == null) return;
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        ChooseSpecFrag chooseSpecFrag = new ChooseSpecFrag();
        Bundle bundle = new Bundle();
        // Flag 0 marks a missing or empty spec list and 1 a non-empty one; for a bean set by
        // getGoodsInfo the list always holds an entry, so the flag is 1 there.
        if (goodsBean.getSpecData() == null || goodsBean.getSpecData().size() == 0) {
            bundle.putInt(Constants.KEY_FLAG, 0);
        } else {
            bundle.putInt(Constants.KEY_FLAG, 1);
        }
        // The cast to ArrayList is checked at runtime and throws ClassCastException if the bean
        // holds another List type.
        bundle.putParcelableArrayList("spec", (ArrayList<? extends Parcelable>) goodsBean.getSpecData());
        chooseSpecFrag.setArguments(bundle);
        // The fragment is stacked over rl_container and pushed on the back stack, so Back removes
        // it; each click adds a new instance.
        fragmentTransaction.add(R.id.rl_container, chooseSpecFrag).addToBackStack("0").commit();
    }

    private void getGoodsInfo() {
        ApiShop apiStore = new ApiShop();
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", String.valueOf(goodsId));
        map.put("shopId", String.valueOf(shopId));
        apiStore.goodsInfo(map, new CommonCallBack<BaseResponse<GoodsBean>>(false) {
            @Override
            public void onSuccessful(Call<BaseResponse<GoodsBean>> call, Response<BaseResponse<GoodsBean>> response) {
                // Stops the callback from touching views once the activity is finishing.
                if (isFinishing()) return;
                BaseResponse<GoodsBean> baseResponse = response.body();
                if (baseResponse != null && baseResponse.getData() != null) {
                    goodsBean = baseResponse.getData();
                    // With no specs, a single spec is built from the goods detail itself: price
                    // "12.50" becomes 12.5f, return_credit becomes the score and fraction the
                    // store value. parseFloat throws on a null or non-numeric string, which aborts
                    // the callback before initView.
                    if (goodsBean.getSpecData() == null || goodsBean.getSpecData().size() <= 0) {
                        GoodsBean.SpecDataBean specDataBean = new GoodsBean.SpecDataBean();
                        specDataBean.setName(goodsBean.getGoodsDetail().getName());
                        specDataBean.setPrice(Float.parseFloat(goodsBean.getGoodsDetail().getPrice()));
                        specDataBean.setScore(Float.parseFloat(goodsBean.getGoodsDetail().getReturn_credit()));
                        specDataBean.setId(goodsBean.getGoodsDetail().getId());
                        specDataBean.setStore(goodsBean.getGoodsDetail().getFraction());
                        if (goodsBean.getSpecData() == null) {
                            goodsBean.setSpecData(new ArrayList<GoodsBean.SpecDataBean>());
                        }
                        goodsBean.getSpecData().add(specDataBean);
                    }
                    // Same object as goodsBean, so the view shows the bean including any added
                    // spec.
                    initView(baseResponse.getData());
                }
            }

            @Override
            public void onFail(Call<BaseResponse<GoodsBean>> call, Throwable e, Response<BaseResponse<GoodsBean>> response) {

            }
        });
    }

    /**
     * Sends uid, goodId and shopId "0"; it runs in onCreate whatever the login state.
     */
    private void isGoodsCollect() {
        ApiShop apiStore = new ApiShop();
        Map<String, String> map = new HashMap<>();
        map.put("shopId", "0");
        map.put("goodId", String.valueOf(goodsId));
        map.put("uid", String.valueOf(UserUtil.getUserInfo().getId()));
        apiStore.isShopCollect(map, new CommonCallBack<BaseResponse<Integer>>(false,false) {
            @Override
            public void onSuccessful(Call<BaseResponse<Integer>> call, Response<BaseResponse<Integer>> response) {
                if (isFinishing()) return;
                BaseResponse<Integer> baseResponse = response.body();
                // A null body leaves the state as it was; data equal to 1 means collected, and any
                // other value, null included, means not collected.
                if (baseResponse != null) {
                    if (baseResponse.getData() != null && baseResponse.getData()==1){
                        ivCollect.setBackgroundResource(R.drawable.ic_collect_pre);
                        isCollect =true;
                    }else {
                        ivCollect.setBackgroundResource(R.drawable.ic_collect);
                        isCollect =false;
                    }
                }
            }

            @Override
            public void onFail(Call<BaseResponse<Integer>> call, Throwable e, Response<BaseResponse<Integer>> response) {

            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void selectSpecEvent(SelectSpecEvent event) {
        event.getBundle();
    }

    /**
     * Writes name, price and points through format strings, loads the cover into ivGoods, then
     * appends one new ImageView to llContainer for each non-empty detail image, in the order img1
     * to img4. Views are appended, not replaced, so a second call would duplicate them.
     */
    private void initView(GoodsBean goodsBean) {
        tvName.setText(goodsBean.getGoodsDetail().getName());
        tvPrice.setText(getResources().getString(R.string.str_price_str, goodsBean.getGoodsDetail().getPrice()));
        tvPoint.setText(getResources().getString(R.string.str_point_str, goodsBean.getGoodsDetail().getReturn_credit()));
        List<String> imgList = new ArrayList<>();
        if (!TextUtils.isEmpty(goodsBean.getGoodsDetail().getDetail_img1())){
            imgList.add(goodsBean.getGoodsDetail().getDetail_img1());
        }
        if (!TextUtils.isEmpty(goodsBean.getGoodsDetail().getDetail_img2())){
            imgList.add(goodsBean.getGoodsDetail().getDetail_img2());
        }
        if (!TextUtils.isEmpty(goodsBean.getGoodsDetail().getDetail_img3())){
            imgList.add(goodsBean.getGoodsDetail().getDetail_img3());
        }
        if (!TextUtils.isEmpty(goodsBean.getGoodsDetail().getDetail_img4())){
            imgList.add(goodsBean.getGoodsDetail().getDetail_img4());
        }
        ImageUtils.loadOriginalImg(this,goodsBean.getGoodsDetail().getCover(),ivGoods,0);
        for (String s : imgList){
            ImageView imageView = new ImageView(this);
            ImageUtils.loadOriginalImg(this,s,imageView,0);
            llContainer.addView(imageView);
        }
    }

    /**
     * On success the icon switches to the collected drawable and isCollect becomes true; failure
     * changes nothing.
     */
    private void collect() {
        ApiShop apiStore = new ApiShop();
        Map<String, String> map = new HashMap<>();
        map.put("shopId", "0");
        map.put("uid", String.valueOf(UserUtil.getUserInfo().getId()));
        map.put("goodId", String.valueOf(goodsId));
        apiStore.collect(map, new CommonCallBack<BaseResponse>() {
            @Override
            public void onSuccessful(Call<BaseResponse> call, Response<BaseResponse> response) {
                ivCollect.setBackgroundResource(R.drawable.ic_collect_pre);
                isCollect = true;
            }

            @Override
            public void onFail(Call<BaseResponse> call, Throwable e, Response<BaseResponse> response) {

            }
        });
    }
}
