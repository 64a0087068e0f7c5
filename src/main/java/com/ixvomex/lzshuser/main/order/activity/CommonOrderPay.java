/*
 * Lets the user pay for an existing store order by WeChat or Alipay, taking part of the amount
 * from the account balance (the ticket) and at most one coupon. The total arrives in a
 * SimpleShopInfo extra; the shop detail request then fills the header and, for a logged-in user,
 * starts balance setup and the coupon list request, whose filtered list feeds filterCoupon. Every
 * change to payTicket or coupon ends in updatePrice, which shows price minus both, floored at
 * zero. Paying first re-reads the order detail, then confirmOrder chooses the result screen,
 * WeChat or Alipay. Both SDK results come back on the main thread (EventBus for WeChat, mHandler
 * for Alipay) and end in showPayResult.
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
import com.ixvomex.lzshuser.main.order.bean.StoreMenuOrderDetailOrderBean;
import com.ixvomex.lzshuser.main.store.bean.ShopDetailGoodsBean;
import com.ixvomex.lzshuser.main.store.bean.SimpleShopInfo;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class CommonOrderPay extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.iv_we_chat)
    ImageView ivWeChat;
    @BindView(R.id.iv_ali)
    ImageView ivAli;
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.et_ticket)
    EditTextMoney etTicket;
    @BindView(R.id.ll_ticket)
    LinearLayout llTicket;
    /**
     * Created and registered in initBaseInfo during onCreate, before any network callback can
     * reach weChatPay.
     */
    private IWXAPI api;
    /**
     * WE_CHAT and ALI are sent to the server as the payType string; WeChat is the default until
     * the user taps the Alipay row.
     */
    private final int WE_CHAT = 23;
    private final int ALI = 24;
    private SimpleShopInfo simpleShopInfo;
    /**
     * Order total; set from the intent and overwritten with the fresh server amount in
     * refreshTableId just before paying.
     */
    private float price;
    private PayReq req;
    /**
     * Discount of the one chosen coupon, zero when none is chosen; couponId is zero in the same
     * cases.
     */
    private float coupon;
    private int payType = WE_CHAT;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.tv_auto_use)
    TextView tvAutoUse;

    /**
     * Comma-separated category ids of the shop, set from the shop detail; containClassifyId and
     * the coupon picker use it.
     */
    private String classifyId = "";
    /**
     * Balance amount the user chose to apply, never above limit once the text watcher has run.
     */
    private float payTicket;
    private boolean autoUseTicket;
    /**
     * Account balance read from the user info in initData; zero when that string is empty.
     */
    private float restTicket;
    private String orderId = "";
    /**
     * Cap on payTicket: the smaller of price and restTicket.
     */
    private float limit;
    /**
     * Coupons of the user that apply to this shop, filled once by getCouponList.
     */
    private List<MyCouponBean.CouponInfoBean> couponList = new ArrayList<>();
    /**
     * Holds at most one coupon, since each add follows a clear; serialised by Gson into the
     * coupons array of the confirm request.
     */
    private List<SimpleCouponBean> coupons = new ArrayList<>();
    private int couponId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_common_order_pay);
        // Guarded registration so a second registration is not attempted; onDestroy unregisters
        // the same way.
        ButterKnife.bind(this);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The extra must be present: its fields are read on the following lines without a null
        // check.
        simpleShopInfo = getIntent().getParcelableExtra(Constants.KEY_DATA);
        price = simpleShopInfo.getTotalPrice();
        tvPrice.setText(String.valueOf(simpleShopInfo.getTotalPrice()));
        btnPay.setText(getResources().getString(R.string.str_pay, simpleShopInfo.getTotalPrice()));
        // The shop request starts before initBaseInfo, but its callback cannot run until onCreate
        // returns, so api and req exist by then.
        getShopDetail();
        initBaseInfo();
    }

    private void initBaseInfo() {
        tvTitle.setText("支付");
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        req = new PayReq();
        api.registerApp("YOUR_WECHAT_APP_ID");
    }

    private void getShopDetail() {
        showLoading("加载中...");
        ApiShop apiShop = new ApiShop();
        Map<String, String> params = new HashMap<>();
        params.put("shopId", simpleShopInfo.getShopId());
        apiShop.getShopDetailGoods(params, new CommonCallBack<BaseResponse<ShopDetailGoodsBean>>(false) {

            @Override
            public void onSuccessful(Call<BaseResponse<ShopDetailGoodsBean>> call, Response<BaseResponse<ShopDetailGoodsBean>> response) {
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                BaseResponse<ShopDetailGoodsBean> bb = response.body();
                if (bb != null && bb.getData() != null) {
                    if (bb.getData().getShopBaseInfo() == null || bb.getData().getShopBaseInfo() == null) {
                        Toast.makeText(CommonOrderPay.this, bb.getMsg(), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    classifyId = bb.getData().getShopBaseInfo().getCategory_ids();
                    tvName.setText(bb.getData().getShopBaseInfo().getName());
                    tvAddress.setText(bb.getData().getShopBaseInfo().getAddr());
                    ImageUtils.loadThumbCornerImg(CommonOrderPay.this, bb.getData().getShopBaseInfo().getCover(), ivImg, 0);
                    // The balance and coupon rows are only shown and set up for a logged-in user,
                    // because initData and getCouponList read the user info.
                    if (UserUtil.isLogin()) {
                        llCoupon.setVisibility(View.VISIBLE);
                        llTicket.setVisibility(View.VISIBLE);
                        initData();
                        getCouponList();
                    } else {
                        llCoupon.setVisibility(View.GONE);
                        llTicket.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFail(Call<BaseResponse<ShopDetailGoodsBean>> call, Throwable t, Response<BaseResponse<ShopDetailGoodsBean>> response) {
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                if (response != null) {
                    BaseResponse<ShopDetailGoodsBean> bb = response.body();
                    // Only a failed response carrying data and server code 210 shows the dialog,
                    // and both its buttons close the activity; other failures only dismiss the
                    // loading dialog.
                    if (bb != null && bb.getData() != null && bb.getCode() == 210) {
                        CommonShowDialog dialog = new CommonShowDialog(CommonOrderPay.this, "该店铺已被禁用", "提示", "", "确认", "");
                        dialog.setListener(new OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(Object object, int flag) {
                                finish();
                            }

                            @Override
                            public void onNegativeClick(Object object, int flag) {
                                finish();
                            }
                        });
                        dialog.show();
                    }
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * WeChat results reach this method as a PayResultEvent on the main thread; only ERR_OK leads
     * to the result screen, a user cancel and every other code show a toast and keep the page
     * open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPayResult(PayResultEvent event) {
        switch (event.code) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "您取消了支付！", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_OK:
                showPayResult();
                break;
            default:
                Toast.makeText(this, "支付失败！", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * 优惠券列表
     */
    private void getCouponList() {
        // Loads the user's coupons without a loading dialog; any failure or empty body just hides
        // the coupon row.
        ApiMyWallet api = new ApiMyWallet();
        Map<String, String> params = new HashMap<>();
        params.put("userId", String.valueOf(UserUtil.getUserInfo().getId()));
        api.couponList(params, new CommonCallBack<BaseResponse<MyCouponBean>>(false, false) {
            @Override
            public void onSuccessful(Call<BaseResponse<MyCouponBean>> call, Response<BaseResponse<MyCouponBean>> response) {
                if (isFinishing()) {
                    return;
                }
                BaseResponse<MyCouponBean> myCouponBeanBaseResponse = response.body();
                if (myCouponBeanBaseResponse != null && myCouponBeanBaseResponse.getData() != null) {
                    List<MyCouponBean.CouponInfoBean> data = myCouponBeanBaseResponse.getData().getCouponInfo();
                    if (data.size() == 0) {
                        llCoupon.setVisibility(View.GONE);
                    } else {
                        for (MyCouponBean.CouponInfoBean bean : data) {
                            // A coupon applies when its industry limit is 0 or matches one of the
                            // shop's category ids, e.g. limit 12 with classifyId "3,12".
                            if (bean.getLimitIndustryId() == 0 || containClassifyId(String.valueOf(bean.getLimitIndustryId()))) {
                                couponList.add(bean);
                            }
                        }
                        tvCouponPrice.setText(getResources().getString(R.string.str_coupon_can_use, couponList.size()));
                        // initData chose from the still-empty list, so auto-use chooses again now.
                        float temp = CalculateUtil.sub(price, payTicket);
                        if (autoUseTicket && temp > 0) {
                            filterCoupon(temp);
                        }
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
     * 选择合适的优惠券
     */
    private void filterCoupon(float money) {
        // Rebuilds the single selection from scratch for the amount left after the ticket, so a
        // coupon that no longer qualifies is dropped.
        coupons.clear();
        List<MyCouponBean.CouponInfoBean> temp = new ArrayList<>();
        SimpleCouponBean simpleCouponBean = new SimpleCouponBean();
        for (int i = 0; i < couponList.size(); i++) {
            // A coupon qualifies when its spending threshold is at or below money; e.g. with money
            // 50, a threshold of 40 passes and 60 does not.
            if (couponList.get(i).getConsumeLimit() <= money) {
                temp.add(couponList.get(i));
            }
        }
        // No qualifying coupon clears the selection and shows a count of zero usable coupons.
        if (temp.size() == 0) {
            tvCouponPrice.setText(getResources().getString(R.string.str_coupon_can_use, temp.size()));
            couponId = 0;
            coupon = 0;
            updatePrice();
            return;
        }
        // Sorts by coupon_price ascending and, for equal prices, by priority descending; the first
        // entry is taken, e.g. prices 5 (priority 1), 5 (priority 3), 8 give the 5 with priority
        // 3.
        Collections.sort(temp, (a, b) -> {
            if (a.getCoupon_price() > b.getCoupon_price()) {
                return 1;
            } else if (a.getCoupon_price() < b.getCoupon_price()) {
                return -1;
            } else if (a.getCoupon_price() == b.getCoupon_price()) {
                return Integer.compare(b.getPriority(), a.getPriority());
            } else {
                return 0;
            }
        });
        simpleCouponBean.setCoupon_price(temp.get(0).getCoupon_price());
        simpleCouponBean.setId(temp.get(0).getId());
        coupons.add(simpleCouponBean);
        coupon = temp.get(0).getCoupon_price();
        couponId = temp.get(0).getId();
        tvCouponPrice.setText(getResources().getString(R.string.str_coupon_price, (temp.get(0).getCoupon_price())));
        updatePrice();
    }

    /**
     * Exact string match against each comma-separated part; an empty classifyId splits to one
     * empty part and matches no numeric id.
     */
    private boolean containClassifyId(String id) {
        String[] classifyIds = classifyId.split(",");
        for (String temp : classifyIds) {
            if (id.equals(temp)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Runs once per shop load for a logged-in user; the balance string is normalised by
     * Utils.getFormatNum before parsing.
     */
    private void initData() {
        if (!TextUtils.isEmpty(UserUtil.getUserInfo().getMoney())) {
            restTicket = Float.parseFloat(Utils.getFormatNum(UserUtil.getUserInfo().getMoney()));
        } else {
            restTicket = 0;
        }
        // limit = min(price, restTicket); e.g. price 80 and balance 50 give 50, price 30 and
        // balance 50 give 30.
        limit = price >= restTicket ? restTicket : price;
        etTicket.setHint(String.valueOf(restTicket));
        // The auto-use preference defaults to true when it has never been saved.
        autoUseTicket = (boolean) SharePreferenceUtil.get(true, Constants.KEY_AUTO_USE_TICKET, Constants.SP_SETTING);
        cbCheck.setChecked(autoUseTicket);
        tvAutoUse.setVisibility(autoUseTicket ? View.VISIBLE : View.GONE);
        // The text watcher must be attached before setAutoUseTicket, because its setText on
        // etTicket is what runs the watcher's coupon and price logic.
        initListener();
        if (autoUseTicket) {
            setAutoUseTicket();
        }
    }

    /**
     * Applies the full limit as the ticket; at this point couponList is usually still empty, so
     * the coupon is chosen again in getCouponList's callback.
     */
    private void setAutoUseTicket() {
        try {
            if (autoUseTicket) {
                payTicket = limit;
                // This setText already triggers the text watcher, which sets payTicket and picks a
                // coupon; the lines below repeat that work for the same value.
                etTicket.setText(String.valueOf(limit));
                float temp = CalculateUtil.sub(price, payTicket);
                if (temp > 0) {
                    filterCoupon(temp);
                }
                // Same floor-at-zero total as updatePrice; e.g. price 100, ticket 30 and coupon 5
                // show 65.
                float result = price - payTicket - coupon;
                if (result < 0) {
                    result = 0;
                }
                btnPay.setText(getResources().getString(R.string.str_pay, result));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows price minus ticket minus coupon, floored at zero; e.g. price 20, ticket 18 and coupon
     * 5 would give -3, shown as 0.
     */
    private void updatePrice() {
        float result = price - payTicket - coupon;
        if (result < 0) {
            result = 0;
        }
        btnPay.setText(getResources().getString(R.string.str_pay, result));
    }

    /**
     * The button stays disabled until a callback or onPause re-enables it, so a second tap cannot
     * start a second request.
     */
    private void pay() {
        btnPay.setEnabled(false);
        refreshTableId();
    }

    /**
     * 支付
     */
    private void payOnLine() {
        // Fields go into a JSON body; uid is only added for a logged-in user, and amounts and
        // payType are sent as strings.
        JSONObject params = new JSONObject();
        try {
            if (UserUtil.isLogin()) {
                params.put("uid", UserUtil.getUserId());
            }
            params.put("ticket", String.valueOf(payTicket));
            params.put("payType", String.valueOf(payType));
            params.put("orderId", simpleShopInfo.getOrderId());
            params.put("dataSrc", "1");
            params.put("shopId", simpleShopInfo.getShopId());
            params.put("ramadhin", simpleShopInfo.getTableName());
            params.put("coupons", new JSONArray(new Gson().toJson(coupons)));
        } catch (JSONException e) {
            e.printStackTrace();
            dismissDialog();
            Toast.makeText(this, "参数错误", Toast.LENGTH_SHORT).show();
            return;
        }
        ApiOrder api = new ApiOrder();
        api.confirmOrder(params.toString(), new CommonCallBack<BaseResponse<PayBean>>(false) {
            @Override
            public void onSuccessful(Call<BaseResponse<PayBean>> call, Response<BaseResponse<PayBean>> response) {
                if (isFinishing()) {
                    return;
                }
                BaseResponse<PayBean> bb = response.body();
                if (bb != null && bb.getData() != null) {
                    orderId = bb.getData().getOrderNo();
                    // A skipPay of "No" goes straight to the result screen without starting a
                    // payment SDK; any other value uses responseStr to pick the SDK.
                    if ("No".equals(bb.getData().getSkipPay())) {
                        showPayResult();
                    } else {
                        btnPay.setEnabled(true);
                        dismissDialog();
                        // An empty responseStr means the WeChat fields of PayBean are used;
                        // otherwise the string is handed to Alipay as is.
                        if (TextUtils.isEmpty(bb.getData().getResponseStr())) {
                            weChatPay(bb.getData());
                        } else {
                            aliPay(bb.getData().getResponseStr());
                        }
                    }
                } else {
                    btnPay.setEnabled(true);
                    dismissDialog();
                    Toast.makeText(CommonOrderPay.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(Call<BaseResponse<PayBean>> call, Throwable t, Response<BaseResponse<PayBean>> response) {
                if (isFinishing()) {
                    return;
                }
                btnPay.setEnabled(true);
                dismissDialog();
            }
        });

    }

    /**
     * 刷新桌台号
     */
    private void refreshTableId() {
        // Re-reads the order before paying so the table name, table id and amount sent to
        // confirmOrder match the server; the new price is shown before payOnLine is called.
        showLoading("支付中...");
        ApiOrder api = new ApiOrder();
        Map<String, String> params = new HashMap<>();
        params.put("order_no", simpleShopInfo.getOrderId());
        api.storeMenuOrderDetail(params, new CommonCallBack<BaseResponse<StoreMenuOrderDetailOrderBean>>(false, true) {
            @Override
            public void onSuccessful(Call<BaseResponse<StoreMenuOrderDetailOrderBean>> call, Response<BaseResponse<StoreMenuOrderDetailOrderBean>> response) {
                if (isFinishing()) {
                    return;
                }
                BaseResponse<StoreMenuOrderDetailOrderBean> bb = response.body();
                // A body without data re-enables the button; a missing body leaves the loading
                // dialog up until onPause.
                if (bb != null && bb.getData() != null) {
                    simpleShopInfo.setTableName(bb.getData().getRamadhin_as());
                    simpleShopInfo.setTableId(bb.getData().getRamadhin_id());
                    simpleShopInfo.setTotalPrice(bb.getData().getMoney());
                    tvPrice.setText(String.valueOf(simpleShopInfo.getTotalPrice()));
                    price = simpleShopInfo.getTotalPrice();
                    updatePrice();
                    payOnLine();
                } else if (bb != null) {
                    btnPay.setEnabled(true);
                    dismissDialog();
                }
            }

            @Override
            public void onFail(Call<BaseResponse<StoreMenuOrderDetailOrderBean>> call, Throwable t, Response<BaseResponse<StoreMenuOrderDetailOrderBean>> response) {
                if (isFinishing()) {
                    return;
                }
                btnPay.setEnabled(true);
                dismissDialog();
            }
        });
    }

    /**
     * Opening a payment app pauses this activity, so the button and loading dialog are reset here.
     */
    @Override
    protected void onPause() {
        super.onPause();
        btnPay.setEnabled(true);
        dismissDialog();
    }

    /**
     * Copies the signed fields returned by the server into the reused PayReq and hands it to the
     * WeChat app; the result returns through getPayResult.
     */
    private void weChatPay(PayBean data) {
        req.appId = data.getAppid();
        req.partnerId = data.getPartnerid();
        req.prepayId = data.getPrepayid();
        req.packageValue = data.getPackageX();
        req.nonceStr = data.getNoncestr();
        req.timeStamp = data.getTimestamp();
        req.sign = data.getSign();
        api.sendReq(req);
    }

    /**
     * Built on the main thread as an activity field, so handleMessage runs on the main thread and
     * can show UI.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AliPayResultBean aliPayResultBean = new AliPayResultBean((Map<String, String>) msg.obj);
            String resultInfo = aliPayResultBean.getResult();
            String resultStatus = aliPayResultBean.getResultStatus();
            // Only result status "9000" opens the result screen; any other status shows the memo
            // in a failure toast.
            if (TextUtils.equals(resultStatus, "9000")) {
                showPayResult();
            } else {
                Toast.makeText(CommonOrderPay.this, "支付失败," + aliPayResultBean.getMemo(), Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 支付宝支付
     */
    private void aliPay(String info) {
        // payV2 waits for the Alipay flow to finish, so it runs on a new thread and posts its
        // result map to mHandler.
        Runnable payRunnable = () -> {
            PayTask alipay = new PayTask(CommonOrderPay.this);
            Map<String, String> result = alipay.payV2(info, true);
            Log.i("msp", result.toString());
            Message msg = new Message();
            msg.obj = result;
            mHandler.sendMessage(msg);
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * ButterKnife routes all listed views here; the two payment rows swap their check icons and
     * set payType.
     */
    @OnClick({R.id.btn_pay, R.id.iv_back, R.id.ll_we_chat, R.id.ll_ali_pay, R.id.ll_main, R.id.ll_coupon, R.id.tv_coupon_intro})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_pay:
                pay();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_we_chat:
                ivWeChat.setBackgroundResource(R.drawable.ic_check_pre);
                ivAli.setBackgroundResource(R.drawable.ic_check);
                payType = WE_CHAT;
                break;
            case R.id.ll_ali_pay:
                ivAli.setBackgroundResource(R.drawable.ic_check_pre);
                ivWeChat.setBackgroundResource(R.drawable.ic_check);
                payType = ALI;
                break;
            case R.id.ll_main:
                hideKeyboard();
                break;
            case R.id.ll_coupon:
                Intent intentCoupon = new Intent(this, MyCoupon.class);
                // When the ticket already covers the whole price, the coupon page opens only for
                // viewing (flag 0) and no result is read.
                float temp = CalculateUtil.sub(price, payTicket);
                if (temp <= 0) {
                    intentCoupon.putExtra(Constants.KEY_FLAG, 0);
                    startActivity(intentCoupon);
                } else {
                    // Otherwise the page opens for picking (flag 1) with the shop categories, the
                    // total price and the current couponId, and answers with request code 1.
                    intentCoupon.putExtra(Constants.KEY_FLAG, 1);
                    intentCoupon.putExtra(Constants.KEY_TYPE, classifyId);
                    intentCoupon.putExtra(Constants.KEY_DATA, price);
                    intentCoupon.putExtra(Constants.KEY_ID, couponId);
                    startActivityForResult(intentCoupon, 1);
                }
                break;
            case R.id.tv_coupon_intro:
                Intent intentDesc = new Intent(this, CommonWeb.class);
                intentDesc.putExtra(Constants.KEY_TITLE, "使用须知");
                intentDesc.putExtra(Constants.KEY_URL, "https://www.shop-app.example/couponDesc.html");
                startActivity(intentDesc);
                break;
            default:
                break;
        }
    }

    /**
     * Any non-OK result, e.g. back pressed on the coupon page, leaves the current selection
     * unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 1 && data != null) {
            SimpleCouponBean cb = data.getParcelableExtra(Constants.KEY_COUPON);
            if (cb != null) {
                coupon = cb.getCoupon_price();
                couponId = cb.getId();
                coupons.clear();
                coupons.add(cb);
                tvCouponPrice.setText(getResources().getString(R.string.str_coupon_price, coupon));
            } else {
                coupons.clear();
                coupon = 0;
                couponId = 0;
                tvCouponPrice.setText(getResources().getString(R.string.str_coupon_can_use, couponList.size()));
            }
            updatePrice();
        }
    }

    /**
     * orderId comes from the confirmOrder response and is stored before any SDK starts; the user
     * info is refreshed so the new balance is loaded, and this page closes.
     */
    private void showPayResult() {
        Intent intent = new Intent(this, PayResultAct.class);
        intent.putExtra(Constants.KEY_DATA, orderId);
        startActivity(intent);
        UserUtil.refreshUserInfo();
        finish();
    }

    /**
     * Attached once from initData; the watcher drives ticket, coupon and total together, and the
     * checkbox only stores the preference.
     */
    private void initListener() {
        etTicket.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    try {
                        payTicket = Float.parseFloat(s.toString());
                        // Setting the text to limit runs this watcher again with a value that
                        // passes, and the cursor is moved to the end.
                        if (payTicket > limit) {
                            etTicket.setText(String.valueOf(limit));
                            payTicket = limit;
                            etTicket.setSelection(String.valueOf(payTicket).length());
                        }
                        float temp = CalculateUtil.sub(price, payTicket);
                        // When the ticket covers the whole price, the coupon is dropped.
                        if (temp > 0) {
                            filterCoupon(temp);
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
                        etTicket.setText("");
                    }
                }
                // Empty or invalid input resets ticket and coupon to zero, and no coupon is
                // re-chosen for the full price.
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
        // Toggling the checkbox saves the preference and the hint visibility but does not change
        // the current ticket amount.
        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                autoUseTicket = isChecked;
                tvAutoUse.setVisibility(isChecked ? View.VISIBLE : View.GONE);
                SharePreferenceUtil.save(isChecked, Constants.KEY_AUTO_USE_TICKET, Constants.SP_SETTING);
            }
        });
    }
}
