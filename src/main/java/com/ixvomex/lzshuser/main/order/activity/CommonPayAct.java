/*
 * Runs a scan-to-pay screen where the user enters an amount to pay a shop, can offset it with
 * account balance and one coupon, then pays through WeChat or Alipay. Startup loads the shop by
 * id, then fills the view, fetches the user's coupons and only then attaches the input watchers.
 * The price and balance watchers share price, payTicket, limit, coupon and couponId, and each edit
 * ends in updatePrice, which shows the amount due. Paying posts an order to the server, and the
 * reply picks WeChat, Alipay or no payment SDK. WeChat results come back through EventBus and
 * Alipay results through mHandler, and every success path ends in showPayResult.
 */
package com.ixvomex.lzshuser.main.order.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiMyWallet;
import com.ixvomex.lzshuser.api.ApiOrder;
import com.ixvomex.lzshuser.api.ApiShop;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.common.CommonShowDialog;
import com.ixvomex.lzshuser.common.CommonWeb;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.event.PayResultEvent;
import com.ixvomex.lzshuser.listener.OnDialogClickListener;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.order.PayResultAct;
import com.ixvomex.lzshuser.main.order.bean.AliPayResultBean;
import com.ixvomex.lzshuser.main.order.bean.PayBean;
import com.ixvomex.lzshuser.main.order.bean.PayOfflineBean;
import com.ixvomex.lzshuser.main.store.bean.ShopDetailGoodsBean;
import com.ixvomex.lzshuser.main.user.MyCoupon;
import com.ixvomex.lzshuser.main.user.bean.MyCouponBean;
import com.ixvomex.lzshuser.main.user.bean.SimpleCouponBean;
import com.ixvomex.lzshuser.utils.CalculateUtil;
import com.ixvomex.lzshuser.utils.ImageUtils;
import com.ixvomex.lzshuser.utils.SharePreferenceUtil;
import com.ixvomex.lzshuser.utils.UserUtil;
import com.ixvomex.lzshuser.utils.Utils;
import com.ixvomex.lzshuser.widght.EditTextMoney;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class CommonPayAct extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.et_price)
    EditTextMoney etPrice;
    @BindView(R.id.et_ticket)
    EditTextMoney etTicket;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.iv_ali)
    ImageView ivAli;
    @BindView(R.id.iv_we_chat)
    ImageView ivWeChat;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_auto_use)
    TextView tvAutoUse;
    private String shopId;
    private ShopDetailGoodsBean.ShopBaseInfoBean shopInfo;
    private IWXAPI api;
    private PayReq req;
    /**
     * Balance applied to this payment; both watchers cap it at limit, and it is sent to the server
     * as the order's coupon field.
     */
    private float payTicket;
    private float restTicket;//当前剩余余额
    /**
     * autoUseTicket mirrors the saved setting and makes the price watcher fill in the balance and
     * pick a coupon automatically; textListenerDisabled is raised by the price watcher and lowered
     * by updatePrice, so the balance watcher ignores text set on etTicket in between.
     */
    private boolean autoUseTicket, textListenerDisabled;
    /**
     * price is the entered amount, limit the most balance usable (the smaller of price and
     * restTicket), and coupon the selected coupon's value.
     */
    private float coupon, limit, payPrice, price;
    /**
     * A couponId of 0 means no coupon is selected.
     */
    private int couponId;
    private int flag;
    /**
     * WE_CHAT and ALI are the values sent as clientType; payType starts as WE_CHAT and changes
     * only when a payment row is tapped.
     */
    private final int WE_CHAT = 23;
    private final int ALI = 24;
    private int payType = WE_CHAT;
    /**
     * Filled from the order reply and handed to the result screen.
     */
    private String order_no = "";
    /**
     * couponList holds the user's coupons usable at this shop, filled after the shop loads;
     * coupons holds at most one entry, the coupon sent with the order.
     */
    private List<MyCouponBean.CouponInfoBean> couponList = new ArrayList<>();
    private List<SimpleCouponBean> coupons = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            @SuppressWarnings("unchecked")
            AliPayResultBean payResult = new AliPayResultBean((Map<String, String>) msg.obj);
            payResult.getResult();
            String resultStatus = payResult.getResultStatus();
            // 判断resultStatus 为9000则代表支付成功
            if (TextUtils.equals(resultStatus, "9000")) {
                showPayResult();
            } else {
                Toast.makeText(CommonPayAct.this, "支付失败," + payResult.getMemo(),
                        Toast.LENGTH_SHORT).show();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_common_pay);
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        flag = getIntent().getIntExtra(Constants.KEY_FLAG, 0);
        shopId = getIntent().getStringExtra(Constants.KEY_SHOP_ID);
        // An empty id closes the screen with a message.
        if (TextUtils.isEmpty(shopId)) {
            finish();
            Toast.makeText(this, "获取店铺信息失败", Toast.LENGTH_SHORT).show();
        }
        // Everything else on the screen waits for this request; see its success branch.
        getShopDetail();
    }


    /**
     * 获取商店详情信息
     */
    private void getShopDetail() {
        // The loading dialog is dismissed in both callbacks.
        showLoading("加载中...");
        Map<String, String> map = new HashMap<>();
        map.put("shopId", shopId);
        ApiShop api = new ApiShop();
        api.getShopDetailGoods(map, new CommonCallBack<BaseResponse<ShopDetailGoodsBean>>(false) {
            @Override
            public void onSuccessful(Call<BaseResponse<ShopDetailGoodsBean>> call, Response<BaseResponse<ShopDetailGoodsBean>> response) {
                // The activity may have closed while the request ran; view updates are skipped
                // then.
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                BaseResponse<ShopDetailGoodsBean> body = response.body();
                if (body != null && body.getData() != null) {
                    if (body.getData().getShopBaseInfo() != null && body.getData().getShopBaseInfo() != null) {
                        shopInfo = body.getData().getShopBaseInfo();
                        // Order matters: initData reads the balance and the auto-use setting that
                        // initView shows, and initListener runs last so the setChecked call in
                        // initData does not reach the checkbox listener and save the setting
                        // again.
                        initData();
                        initView();
                        getCouponList();
                        initListener();

                    } else {
                        Toast.makeText(CommonPayAct.this, body.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFail(Call<BaseResponse<ShopDetailGoodsBean>> call, Throwable t, Response<BaseResponse<ShopDetailGoodsBean>> response) {
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                if (null != response) {
                    BaseResponse<ShopDetailGoodsBean> body = response.body();
                    // Only code 210 is handled, and only when the failed response still carries
                    // data; other failures just dismiss the loading dialog.
                    if (null != body && null != body.getData()) {
                        switch (body.getCode()) {
                            case 210://店铺被禁用
                                CommonShowDialog dialog = new CommonShowDialog(CommonPayAct.this, "该店铺已被禁用", "提示", "", "确认", "");
                                // Either button closes the screen, so the user cannot stay on a
                                // disabled shop's pay page.
                                dialog.setListener(new OnDialogClickListener() {
                                    @Override
                                    public void onNegativeClick(Object o, int type) {
                                        finish();
                                    }

                                    @Override
                                    public void onPositiveClick(Object o, int type) {
                                        finish();
                                    }
                                });
                                dialog.show();
                                break;
                        }
                    }
                }

            }


        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so getPayResult stops receiving events once the
        // screen is gone.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 微信支付结果处理
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPayResult(final PayResultEvent event) {
        // event.code carries a WeChat BaseResp error code; any code other than the three listed is
        // treated as a failure.
        switch (event.code) {
            case BaseResp.ErrCode.ERR_OK://支付成功
                showPayResult();
                break;
            case BaseResp.ErrCode.ERR_COMM://支付失败
                Toast.makeText(this, "支付失败！", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL://取消支付
                Toast.makeText(this, "您取消了支付！", Toast.LENGTH_SHORT).show();
                break;
            default:
                Toast.makeText(this, "支付失败！", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * 获取优惠券列表
     */
    private void getCouponList() {
        ApiMyWallet api = new ApiMyWallet();
        Map<String, String> map = new HashMap<>();
        // The logged-in user's info must already be available here, since its id is read directly.
        map.put("userId", String.valueOf(UserUtil.getUserInfo().getId()));
        api.couponList(map, new CommonCallBack<BaseResponse<MyCouponBean>>(false, false) {
            @Override
            public void onSuccessful(Call<BaseResponse<MyCouponBean>> call, Response<BaseResponse<MyCouponBean>> response) {
                if (isFinishing()) {
                    return;
                }
                BaseResponse<MyCouponBean> body = response.body();
                if (body != null && body.getData() != null) {
                    List<MyCouponBean.CouponInfoBean> data = body.getData().getCouponInfo();//所有可用的优惠券
                    // An empty list hides the coupon row; a missing body or data does the same
                    // below, as does a failed request.
                    if (data.size() == 0) {
                        llCoupon.setVisibility(View.GONE);
                    } else {
                        for (MyCouponBean.CouponInfoBean bean : data) {
                            //优惠券适用范围，0通用，用户判断店铺的类型是否满足
                            if (bean.getLimitIndustryId() == 0 || containClassifyId(String.valueOf(bean.getLimitIndustryId()))) {
                                couponList.add(bean);
                            }
                        }
                        // The count covers every coupon kept for this shop regardless of spending
                        // limits; filterCoupon narrows it once a price is known.
                        tvCouponPrice.setText(getResources().getString(R.string.str_coupon_can_use, couponList.size()));
                    }
                } else {
                    llCoupon.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFail(Call<BaseResponse<MyCouponBean>> call, Throwable t, Response<BaseResponse<MyCouponBean>> response) {
                llCoupon.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 展示符合条件的优惠券
     */
    private void filterCoupon(float price) {
        // The parameter is the amount left after balance, not the entered price, so a coupon
        // qualifies when its consumeLimit is no more than that. Example: price 100 with 30 balance
        // gives 70, so a coupon with limit 80 is left out while one with limit 50 is kept.
        coupons.clear();
        List<MyCouponBean.CouponInfoBean> data = new ArrayList<>();
        SimpleCouponBean bean = new SimpleCouponBean();
        for (int i = 0; i < couponList.size(); i++) {
            if (couponList.get(i).getConsumeLimit() <= price) {
                data.add(couponList.get(i));
            }
        }

        // No coupon fits: the selection is dropped and the text shows 0 rather than the size of
        // couponList.
        if (data.size() == 0) {
            tvCouponPrice.setText(getResources().getString(R.string.str_coupon_can_use, data.size()));
            couponId = 0;
            coupon = 0;
            updatePrice();
            return;
        }
        //排序
        Collections.sort(data, (o1, o2) -> {
            if (o1.getCoupon_price() > o2.getCoupon_price()) {
                return 1;
            } else if (o1.getCoupon_price() < o2.getCoupon_price()) {
                return -1;
            } else {
                if (o1.getCoupon_price() == o2.getCoupon_price()) {
                    return Integer.compare(o2.getPriority(), o1.getPriority());
                }
            }
            return 0;
        });
        // Only the id and value are copied into the SimpleCouponBean sent with the order.
        bean.setCoupon_price(data.get(0).getCoupon_price());
        bean.setId(data.get(0).getId());
        coupons.add(bean);

        //默认选用第一个
        coupon = data.get(0).getCoupon_price();
        couponId = data.get(0).getId();
        tvCouponPrice.setText(getResources().getString(R.string.str_coupon_price, data.get(0).getCoupon_price()));
        updatePrice();

    }

    /**
     * 判断优惠券类别是否属于店铺支持
     */
    private boolean containClassifyId(String id) {
        // Category ids are stored as one comma-separated string, and a part must equal the whole
        // id: with "1,12", id 1 matches the first part while id 2 matches nothing.
        String[] data = shopInfo.getCategory_ids().split(",");
        for (String s : data) {
            if (id.equals(s)) {
                return true;
            }
        }
        return false;
    }

    private void initData() {
        // An empty money string counts as no balance; otherwise the formatted value is parsed into
        // restTicket, which bounds limit.
        if (!TextUtils.isEmpty(UserUtil.getUserInfo().getMoney())) {
            restTicket = Float.parseFloat(Utils.getFormatNum(UserUtil.getUserInfo().getMoney()));
        } else {
            restTicket = 0;
        }
        // The hint shows the available balance while the field is empty.
        etTicket.setHint(String.valueOf(restTicket));
        // Read from the same setting that the checkbox listener writes.
        autoUseTicket = (Boolean) SharePreferenceUtil.get(true, Constants.KEY_AUTO_USE_TICKET, Constants.SP_SETTING);
        cbCheck.setChecked(autoUseTicket);
        tvName.setText(shopInfo.getName());
        tvAddress.setText(shopInfo.getAddr());
        ImageUtils.loadThumbCornerImg(this, shopInfo.getCover(), ivImg, 0);
        // The same app id string creates the WeChat API and registers it; req is reused for every
        // WeChat payment.
        api = WXAPIFactory.createWXAPI(this, "WECHAT_APP_ID");
        req = new PayReq();
        api.registerApp("WECHAT_APP_ID");

    }

    /**
     * 初始化布局
     */
    private void initView() {
        tvTitle.setText("扫码支付");
        cbCheck.setChecked(autoUseTicket);
        // tvAutoUse is shown only while auto-use is on, the same rule the checkbox listener
        // applies.
        tvAutoUse.setVisibility(autoUseTicket ? View.VISIBLE : View.GONE);
    }


    /**
     * 更新已输入的总价格
     */
    private void updatePrice() {
        //需要支付的金额
        float allMoney = price - payTicket - coupon;
        //如果计算结果不合法则置为0
        if (allMoney < 0) {
            allMoney = 0;
        }
        // Example: price 100, balance 30 and coupon 10 give 60; when balance and coupon exceed the
        // price, the button shows 0 instead of a negative amount.
        btnPay.setText(getResources().getString(R.string.str_pay, allMoney));
        // Lowering the flag here ends the price watcher's suppression of the balance watcher,
        // because every path through that watcher ends in this call.
        textListenerDisabled = false;
    }

    /**
     * 支付
     */
    private void pay() {
        // Only the entered price is checked; an amount due of 0 after balance and coupon still
        // goes to the server.
        if (price == 0) {
            Toast.makeText(this, "请输入价格", Toast.LENGTH_SHORT).show();
            return;
        }
        // The button stays disabled until the request fails, the reply leads to a payment SDK, or
        // the activity pauses.
        btnPay.setEnabled(false);
        payOffline();
    }


    /**
     * 支付
     */
    private void payOffline() {
        showLoading("支付中...");
        PayOfflineBean payOfflineBean = new PayOfflineBean();
        payOfflineBean.setClientType(payType);
        // orderPrice is the full entered price; the balance part goes as coupon and the chosen
        // coupon through coupons, not the amount shown on the button.
        payOfflineBean.setOrderPrice(String.valueOf(price));
        payOfflineBean.setCoupon(String.valueOf(payTicket));
        payOfflineBean.setUserId(UserUtil.getUserInfo().getId());
        payOfflineBean.setShopId(shopId);
        payOfflineBean.setCoupons(coupons);
        ApiOrder api = new ApiOrder();
        // The order is sent as a JSON string.
        api.payOffline(new Gson().toJson(payOfflineBean), new CommonCallBack<BaseResponse<PayBean>>(false) {
            @Override
            public void onSuccessful(Call<BaseResponse<PayBean>> call, Response<BaseResponse<PayBean>> response) {
                BaseResponse<PayBean> body = response.body();
                if (body != null && body.getData() != null) {
                    order_no = body.getData().getOrderNo();

                    // A skipPay of exactly "No" goes straight to the result screen without any
                    // payment SDK; any other value, including null, leads to a payment SDK.
                    if ("No".equals(body.getData().getSkipPay())) {
                        showPayResult();

                    } else {
                        btnPay.setEnabled(true);
                        dismissDialog();
                        // The reply, not payType, picks the SDK: an empty responseStr sends the
                        // reply's WeChat fields, otherwise responseStr goes to Alipay as the order
                        // string.
                        if (TextUtils.isEmpty(body.getData().getResponseStr())) {
                            weChatPay(body.getData());
                        } else {
                            aliPay(body.getData().getResponseStr());
                        }
                    }
                } else {
                    btnPay.setEnabled(true);
                    dismissDialog();
                    Toast.makeText(CommonPayAct.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(Call<BaseResponse<PayBean>> call, Throwable t, Response<BaseResponse<PayBean>> response) {
                // No message is shown on failure; only the button and dialog are restored.
                btnPay.setEnabled(true);
                dismissDialog();
            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Opening the WeChat or Alipay app pauses this screen, so the button and loading dialog
        // are restored here as well as in the callbacks.
        btnPay.setEnabled(true);
        dismissDialog();
    }


    /**
     * 微信支付
     */
    private void weChatPay(PayBean bean) {
        // Every PayReq field comes straight from the server reply, including the signature;
        // nothing is computed here.
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageX();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        // No result is returned here; getPayResult handles the outcome when a PayResultEvent is
        // posted.
        api.sendReq(req);
    }


    /**
     * 支付宝支付
     *
     */
    private void aliPay(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // payV2 blocks until the Alipay flow ends, which is why it runs on a separate
                // thread rather than the main one.
                PayTask alipay = new PayTask(CommonPayAct.this);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.obj = result;
                // The result map goes to mHandler so the status check and navigation run on the
                // main thread.
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中发起支付，结果通过mHandler返回
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @OnClick({R.id.ll_coupon, R.id.iv_back, R.id.btn_pay, R.id.tv_coupon_intro, R.id.ll_ali_pay, R.id.ll_we_chat, R.id.ll_main})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_coupon:
                // When balance already covers the price the coupon list opens for viewing only
                // (flag 0, no result); otherwise it opens for choosing with the shop's categories,
                // the full price and the current coupon id, returning under request code 1.
                Intent intent = new Intent(CommonPayAct.this, MyCoupon.class);
                float newData = CalculateUtil.sub(price, payTicket);
                if (newData <= 0) {
                    intent.putExtra(Constants.KEY_FLAG, 0);
                    startActivity(intent);
                } else {
                    intent.putExtra(Constants.KEY_FLAG, 1);
                    intent.putExtra(Constants.KEY_TYPE, shopInfo.getCategory_ids());
                    intent.putExtra(Constants.KEY_DATA, price);
                    intent.putExtra(Constants.KEY_ID, couponId);
                    startActivityForResult(intent, 1);
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_pay:
                pay();
                break;
            case R.id.tv_coupon_intro:
                Intent couponIntro = new Intent(CommonPayAct.this, CommonWeb.class);
                couponIntro.putExtra(Constants.KEY_TITLE, "使用须知");
                couponIntro.putExtra(Constants.KEY_URL, "https://shop.example/couponDesc.html");
                startActivity(couponIntro);
                break;
            case R.id.ll_ali_pay:
                // Only the check icons and payType change; amounts are not recalculated.
                ivAli.setBackgroundResource(R.drawable.ic_check_pre);
                ivWeChat.setBackgroundResource(R.drawable.ic_check);
                payType = ALI;
                break;
            case R.id.ll_we_chat:
                ivWeChat.setBackgroundResource(R.drawable.ic_check_pre);
                ivAli.setBackgroundResource(R.drawable.ic_check);
                payType = WE_CHAT;
                break;
            case R.id.ll_main:
                hideKeyboard();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Request code 1 is the coupon picker opened from the coupon row.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data == null) {
                return;
            }
            // A null coupon in an OK result means none was chosen, so the selection is cleared and
            // the full count is shown again.
            SimpleCouponBean result = data.getParcelableExtra(Constants.KEY_COUPON);
            if (result != null) {
                coupon = result.getCoupon_price();
                couponId = result.getId();
                coupons.clear();
                coupons.add(result);
                tvCouponPrice.setText(getResources().getString(R.string.str_coupon_price, coupon));
            } else {
                coupons.clear();
                coupon = 0;
                couponId = 0;
                tvCouponPrice.setText(getResources().getString(R.string.str_coupon_can_use, couponList.size()));
            }
            // A coupon chosen here replaces any automatic choice until the next price or balance
            // edit calls filterCoupon again.
            updatePrice();
        }
    }

    /**
     * 展示支付结果
     */
    private void showPayResult() {
        // Reached from the WeChat event, the Alipay handler and the reply that skips payment SDKs.
        Intent intent = new Intent(this, PayResultAct.class);
        intent.putExtra(Constants.KEY_DATA, order_no);
        startActivity(intent);
        // User info is refreshed so the balance reflects the payment; this screen then closes, so
        // going back from the result screen does not return here.
        UserUtil.refreshUserInfo();
        finish();
    }

    /**
     * 清楚所有输入值
     */
    private void resetData() {
        // The coupon text is restored only when there are coupons; otherwise the row was hidden or
        // already showed zero.
        if (couponList.size() > 0) {
            coupons.clear();
            tvCouponPrice.setText(getResources().getString(R.string.str_coupon_can_use, couponList.size()));
        }
        // The balance watcher ignores this change, because resetData is only called from the price
        // watcher while textListenerDisabled is true.
        etTicket.setText("");
        coupon = 0;
        couponId = 0;
        price = 0;
        payTicket = 0;
        limit = 0;
    }

    /**
     * 设置监听
     */
    private void initListener() {
        etPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Raised before any change to etTicket so the balance watcher skips the text this
                // watcher sets; updatePrice at the end of every path lowers it.
                textListenerDisabled = true;
                try {
                    // An empty or malformed entry, such as a field with every digit deleted,
                    // throws here and resets all amounts to zero.
                    Float.parseFloat(s.toString());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    resetData();
                    updatePrice();
                    return;
                }
                // A zero price is handled like an empty field and falls through to the reset
                // below.
                if (!TextUtils.isEmpty(s.toString().trim()) && Float.parseFloat(s.toString()) != 0) {
                    try {
                        price = Float.parseFloat(s.toString().trim());
                        // Example: balance 30 with price 100 gives limit 30; price 20 gives limit
                        // 20.
                        limit = price >= restTicket ? restTicket : price;
                        // Without auto-use, an entered balance above the new limit is capped, and
                        // a chosen coupon is checked again against what is left to pay.
                        if (autoUseTicket || payTicket > limit) {
                            // With auto-use on, the balance field always follows the limit: price
                            // 100 with balance 30 puts 30.0 there, and changing the price to 20
                            // puts 20.0.
                            payTicket = limit;
                            etTicket.setText(String.valueOf(limit));
                        }
                        float newData = CalculateUtil.sub(price, payTicket);
                        // When balance covers everything no coupon applies, e.g. price 20 with
                        // balance 30 leaves 0.
                        if (newData <= 0) {
                            coupons.clear();
                            coupon = 0;
                            couponId = 0;
                            tvCouponPrice.setText(getResources().getString(R.string.str_coupon_can_use, couponList.size()));
                        } else if (autoUseTicket || couponId != 0) {
                            filterCoupon(newData);
                        }
                        updatePrice();
                        return;
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
                resetData();
                updatePrice();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etTicket.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Set while the price watcher is changing etTicket; those changes are handled
                // there.
                if (textListenerDisabled) {
                    return;
                }
                if (!TextUtils.isEmpty(s.toString())) {
                    try {
                        payTicket = Float.parseFloat(s.toString());
                        // setText re-enters this watcher with the capped value, which passes the
                        // check and updates coupon and price; this call then repeats those steps.
                        // Example: limit 30 and input 50 leave 30.0 in the field with the cursor
                        // at its end.
                        if (payTicket > limit) {
                            etTicket.setText(String.valueOf(limit));
                            payTicket = limit;
                            etTicket.setSelection(String.valueOf(payTicket).length());
                        }
                        // Coupons are reselected against the amount left after balance. If balance
                        // covers the whole price, the coupon is dropped.
                        float newData = CalculateUtil.sub(price, payTicket);
                        if (newData > 0) {
                            filterCoupon(newData);
                        } else {
                            coupons.clear();
                            coupon = 0;
                            couponId = 0;
                            tvCouponPrice.setText(getResources().getString(R.string.str_coupon_can_use, couponList.size()));
                        }
                        updatePrice();
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Clearing the text re-enters this watcher with an empty string, which
                        // clears the balance and coupon below.
                        etTicket.setText("");
                    }
                }
                // An empty or invalid balance drops the coupon as well, even one chosen by hand.
                tvCouponPrice.setText(getResources().getString(R.string.str_coupon_can_use, couponList.size()));
                coupons.clear();
                coupon = 0;
                couponId = 0;
                payTicket = 0;
                updatePrice();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the flag, the hint and the saved setting change; amounts follow the new
                // flag on the next price edit.
                autoUseTicket = isChecked;
                tvAutoUse.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                SharePreferenceUtil.save(isChecked, Constants.KEY_AUTO_USE_TICKET, Constants.SP_SETTING);
            }
        });

    }
}
