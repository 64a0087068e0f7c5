/*
 * Shows a pay screen for one shop, keeps the amount due in step with the typed price and voucher
 * amount, and sends the payment request. onCreate reads a flag from the intent and loads the order
 * data; initView wires the views and two text watchers. Each edit runs changePayPrice, which
 * refreshes the pay button. The pay button posts the order as JSON through ApiOrder, and the reply
 * either ends the payment at once or hands signed fields to the WeChat SDK. Outcomes reach
 * getPayResult as PayResultEvent over EventBus, and success opens PayResultAct.
 */
package com.ixvomex.lzshuser.main.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiOrder;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.common.CommonGoodsBean;
import com.ixvomex.lzshuser.common.CommonOrderBean;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.event.PayResultEvent;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.order.bean.OrderPayBean;
import com.ixvomex.lzshuser.main.order.bean.PayBean;
import com.ixvomex.lzshuser.main.user.bean.SimpleCouponBean;
import com.ixvomex.lzshuser.utils.ImageUtils;
import com.ixvomex.lzshuser.utils.SharePreferenceUtil;
import com.ixvomex.lzshuser.utils.UserUtil;
import com.ixvomex.lzshuser.utils.Utils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 确认订单界面
 */
public class PayAct extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_img)
    ImageView ivImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.et_ticket)
    EditText etTicket;
    @BindView(R.id.cb_check)
    CheckBox cbCheck;
    @BindView(R.id.et_price)
    EditText etPrice;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    /**
     * Order read from the intent under flag 0. confirmOrder serializes it whole, and getPrice sums
     * its first shop's goods.
     */
    private CommonOrderBean bean;
    /**
     * Amount shown on the pay button: price minus coupon minus ticket, floored at 0 by
     * changePayPrice.
     */
    private float payPrice;
    /**
     * Order total. Under flag 2 it is parsed from etPrice by the price watcher, and it is 0 while
     * that field is empty.
     */
    private float price;
    /**
     * Subtracted in changePayPrice along with ticket. onActivityResult sets it to 0 when no
     * coupons come back.
     */
    private int coupon;
    //剩余优惠券
    private float restTicket;
    //优惠券使用
    private float ticket;
    //优惠券限制比较值
    private float limit;
    /**
     * Both api and req are created in initView, so weChatPay works only after initView has run.
     * req is reused for every payment.
     */
    private IWXAPI api;
    private PayReq req;
    /**
     * Order source taken from the intent extra. It stays -1 when the extra is absent, and only 2
     * gets past onCreate's guard.
     */
    private int flag = -1;
    private OrderPayBean orderPayBean;
    /**
     * Starts from the stored setting (true when unset). The checkbox listener updates only this
     * field, and the price watcher reads it to decide whether to fill etTicket.
     */
    private boolean defaultCheck = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_scan_code_pay);
        // Registration comes before the flag check, so onDestroy's unregister has a matching
        // register even when the screen closes right away.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        flag = getIntent().getIntExtra(Constants.KEY_FLAG, -1);
        // Any flag other than 2 closes the screen with a toast and returns, so initView never runs
        // for it.
        if (flag != 2) {
            finish();
            Toast.makeText(this, "敬请期待", Toast.LENGTH_SHORT).show();
            return;
        }
        // Voucher balance available to spend, read from the cached user's money after formatting.
        // It caps both watchers.
        restTicket = Float.parseFloat(Utils.getFormatNum(UserUtil.getUserInfo().getMoney()));
        switch (flag) {
            case 0:
                bean = getIntent().getParcelableExtra(Constants.KEY_DATA);
                price = getPrice();
                orderPayBean = new OrderPayBean();
                orderPayBean.setPayType(23);
                orderPayBean.setPrice(price);
                orderPayBean.setCoupon(bean.getTicket());
                orderPayBean.setShopName(bean.getShops().get(0).getName());
                orderPayBean.setLogo(bean.getShops().get(0).getCover());
                break;
            case 1:
                orderPayBean = getIntent().getParcelableExtra(Constants.KEY_TYPE);
                price = orderPayBean.getPrice();
                break;
            case 2:
                orderPayBean = getIntent().getParcelableExtra(Constants.KEY_TYPE);
                // Under flag 2 the total is typed by the user, so the fixed price label gives way
                // to the editable field.
                tvPrice.setVisibility(View.GONE);
                etPrice.setVisibility(View.VISIBLE);
                break;
            default:
                finish();
                Toast.makeText(this, "创建订单失败", Toast.LENGTH_SHORT).show();
                break;
        }
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    private void initView() {
        // Creates the SDK handle and registers the app id before any payment can be sent through
        // weChatPay.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        req = new PayReq();
        api.registerApp("YOUR_WECHAT_APP_ID");
        tvTitle.setText("支付");
        // Runs before any input, so under flag 2 the button first shows a pay amount of 0, because
        // price is still 0.
        changePayPrice();
        defaultCheck = (boolean) SharePreferenceUtil.get(true, Constants.KEY_DEFAULT_USE_TICKET, Constants.SP_SETTING);
        // The checkbox listener is attached only after this call, so setting the initial state
        // here does not fire it.
        cbCheck.setChecked(defaultCheck);
        etTicket.setHint(getResources().getString(R.string.str_rest, "" + restTicket));
        switch (flag) {
            case 0:
                tvPrice.setText(getResources().getString(R.string.str_price, price));
                tvName.setText(bean.getShops().get(0).getName());
                ImageUtils.loadThumbCornerImg(this, bean.getShops().get(0).getCover(), ivImg, 0);
                break;
            case 1:
                tvPrice.setText(getResources().getString(R.string.str_price, price));
                tvName.setText(orderPayBean.getShopName());
                ImageUtils.loadThumbCornerImg(this, orderPayBean.getLogo(), ivImg, 0);
                break;
            case 2:
                tvName.setText(orderPayBean.getShopName());
                ImageUtils.loadThumbCornerImg(this, orderPayBean.getLogo(), ivImg, 0);
                break;
        }
        // Type 1 watches the price and type 0 watches the voucher amount. The price watcher writes
        // into etTicket, which in turn runs the voucher watcher.
        etPrice.addTextChangedListener(new MyTextWatcher(etPrice, 1));
        etTicket.addTextChangedListener(new MyTextWatcher(etTicket, 0));
        cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                defaultCheck = isChecked;
            }
        });
    }

    /**
     * Delivered on the main thread, so the toasts and startActivity here run on the UI thread.
     * This class also posts ERR_OK itself when the server reports that no payment step is needed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getPayResult(PayResultEvent event) {
        switch (event.code) {
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(this, "您取消了支付！", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_COMM:
                Toast.makeText(this, "支付失败！", Toast.LENGTH_SHORT).show();
                break;
            case BaseResp.ErrCode.ERR_OK:
                // PayResultAct receives orderPayBean with the price, coupon and pay type set just
                // before the request. The user info is then refreshed so the voucher balance
                // changes, and this screen closes.
                Intent intent = new Intent(this, PayResultAct.class);
                intent.putExtra(Constants.KEY_DATA, orderPayBean);
                startActivity(intent);
                UserUtil.refreshUserInfo();
                finish();
                break;
            default:
                Toast.makeText(this, "支付失败！", Toast.LENGTH_SHORT).show();
                break;
        }
    }


    /**
     * Pays an existing order. The voucher field goes into orderPayBean for the result screen and
     * into a PayLocalBean, as text, for the server.
     */
    private void orderPay() {
        String ticketText = etTicket.getText().toString();
        if (TextUtils.isEmpty(ticketText)) {
            // An empty voucher field is sent as "0", so Float.parseFloat never sees an empty
            // string.
            ticketText = "0";
        }
        orderPayBean.setCoupon(Float.parseFloat(ticketText));
        PayLocalBean bean = new PayLocalBean();
        bean.setClientType(23);
        bean.setOrderPrice(String.valueOf(price));
        bean.setCoupon(ticketText);
        bean.setUserId(UserUtil.getUserInfo().getId());
        bean.setShopId(orderPayBean.getShopId());
        bean.setCoupons(orderPayBean.getCoupons());
        bean.setGoodsName(orderPayBean.getGoodsName());
        bean.setOrderId(orderPayBean.getOrderId());
        bean.setOldOrderNo(orderPayBean.getOrder_no());
        // The false passed to CommonCallBack is its own setting. Only onSuccessful acts on the
        // reply.
        new ApiOrder().orderPay(new Gson().toJson(bean), new CommonCallBack<BaseResponse<PayBean>>(false) {
            @Override
            public void onSuccessful(Call<BaseResponse<PayBean>> call, Response<BaseResponse<PayBean>> response) {
                BaseResponse<PayBean> body = response.body();
                if (body != null && body.getData() != null) {
                    // A skipPay of "No" means the server settled the payment itself, so success is
                    // posted straight to getPayResult. Any other value, including null, goes
                    // through WeChat with the returned fields.
                    if ("No".equals(body.getData().getSkipPay())) {
                        Toast.makeText(PayAct.this, "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new PayResultEvent(BaseResp.ErrCode.ERR_OK));
                    } else {
                        weChatPay(body.getData());
                    }
                } else {
                    Toast.makeText(PayAct.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(Call<BaseResponse<PayBean>> call, Throwable t, Response<BaseResponse<PayBean>> response) {

            }
        });
    }


    /**
     * Sends a typed amount for the shop. orderPrice and ticketText are the raw field strings that
     * onViewClicked has already checked. As in orderPay, the reply either finishes the payment or
     * starts WeChat.
     */
    private void payOffline(final String orderPrice, String ticketText) {
        PayLocalBean bean = new PayLocalBean();
        bean.setClientType(23);
        bean.setOrderPrice(orderPrice);
        bean.setCoupon(ticketText);
        bean.setUserId(UserUtil.getUserInfo().getId());
        bean.setShopId(orderPayBean.getShopId());
        bean.setCoupons(orderPayBean.getCoupons());
        new ApiOrder().payOffline(new Gson().toJson(bean), new CommonCallBack<BaseResponse<PayBean>>(false) {
            @Override
            public void onSuccessful(Call<BaseResponse<PayBean>> call, Response<BaseResponse<PayBean>> response) {
                BaseResponse<PayBean> body = response.body();
                if (body != null && body.getData() != null) {
                    if ("No".equals(body.getData().getSkipPay())) {
                        EventBus.getDefault().post(new PayResultEvent(BaseResp.ErrCode.ERR_OK));
                        Toast.makeText(PayAct.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        weChatPay(body.getData());
                    }
                } else {
                    Toast.makeText(PayAct.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(Call<BaseResponse<PayBean>> call, Throwable t, Response<BaseResponse<PayBean>> response) {

            }
        });
    }

    /**
     * Sums (price + extraPrice) × num over the first shop's goods. For example, goods (10 + 2) × 3
     * and (5 + 0) × 1 give 36 + 5 = 41. An empty goods list gives 0.
     */
    private float getPrice() {
        float p = 0;
        for (CommonGoodsBean good : bean.getShops().get(0).getGoods()) {
            p += (good.getPrice() + good.getExtraPrice()) * good.getNum();
        }
        return p;
    }

    /**
     * Every watcher edit and every coupon result calls this. For example, price 50, coupon 0 and
     * ticket 30 give 20. A ticket above the price would go negative and is clamped to 0.
     */
    private void changePayPrice() {
        payPrice = price - coupon - ticket;
        if (payPrice < 0) {
            payPrice = 0;
        }
        btnPay.setText(getResources().getString(R.string.str_pay, payPrice));
    }

    /**
     * Posts the whole order bean with the ticket and pay type that onViewClicked set just before
     * this call, and handles the reply the same way as orderPay.
     */
    private void confirmOrder() {
        new ApiOrder().confirmOrder(new Gson().toJson(bean), new CommonCallBack<BaseResponse<PayBean>>(false) {
            @Override
            public void onSuccessful(Call<BaseResponse<PayBean>> call, Response<BaseResponse<PayBean>> response) {
                BaseResponse<PayBean> body = response.body();
                if (body != null && body.getData() != null) {
                    if ("No".equals(body.getData().getSkipPay())) {
                        EventBus.getDefault().post(new PayResultEvent(BaseResp.ErrCode.ERR_OK));
                        Toast.makeText(PayAct.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        weChatPay(body.getData());
                    }
                } else {
                    Toast.makeText(PayAct.this, "支付失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(Call<BaseResponse<PayBean>> call, Throwable t, Response<BaseResponse<PayBean>> response) {

            }
        });
    }

    /**
     * Copies the server's signed fields into the shared PayReq and hands it to the SDK. The result
     * does not come back through this method.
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
     * ll_main is the root layout, so tapping outside the inputs hides the keyboard.
     */
    @OnClick({R.id.ll_main, R.id.iv_back, R.id.btn_pay, R.id.tv_sub})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_main:
                hideKeyboard();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_pay:
                switch (flag) {
                    // An empty voucher field sets the ticket to 0 and leaves orderPayBean's coupon
                    // at the value set in onCreate.
                    case 0:
                        if (TextUtils.isEmpty(etTicket.getText().toString())) {
                            bean.setTicket(0);
                        } else {
                            bean.setTicket(Float.parseFloat(etTicket.getText().toString()));
                            orderPayBean.setCoupon(Float.parseFloat(etTicket.getText().toString()));
                        }
                        bean.setPayType(23);
                        confirmOrder();
                        break;
                    case 1:
                        orderPayBean.setPayType(23);
                        orderPay();
                        break;
                    case 2:
                        // orderPrice holds the typed pay amount, not a coupon. When it is empty a
                        // toast is shown and no request is sent.
                        String orderPrice = etPrice.getText().toString();
                        // The voucher text falls back to "0" before the price check, so both
                        // values are parseable when the request is built.
                        String ticketText = etTicket.getText().toString();
                        if (TextUtils.isEmpty(ticketText)) {
                            ticketText = "0";
                        }
                        if (TextUtils.isEmpty(orderPrice)) {
                            Toast.makeText(this, "请输入价格", Toast.LENGTH_SHORT).show();
                        } else {
                            // orderPayBean is updated before the request so the result screen can
                            // show the amount and coupon that were actually sent.
                            orderPayBean.setCoupon(Float.parseFloat(ticketText));
                            orderPayBean.setPrice(Float.parseFloat(orderPrice));
                            orderPayBean.setPayType(23);
                            payOffline(orderPrice, ticketText);
                        }
                        break;
                }

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful return from request code 1 is handled. The coupon list is stored on
        // whichever bean the current flag sends to the server.
        if (resultCode == RESULT_OK && requestCode == 1) {
            List<SimpleCouponBean> coupons = data.getParcelableArrayListExtra(Constants.KEY_COUPON);
            switch (flag) {
                case 0:
                    bean.setCoupons(coupons);
                    break;
                case 1:
                    orderPayBean.setCoupons(coupons);
                    break;
                case 2:
                    orderPayBean.setCoupons(coupons);
                    if (TextUtils.isEmpty(etPrice.getText().toString())) {
                        Toast.makeText(this, "请输入支付金额", Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
            // A null or empty list zeroes coupon and hides the label. Otherwise the label shows
            // the current coupon value.
            if (coupons != null && coupons.size() > 0) {
                tvCouponPrice.setText(getResources().getString(R.string.str_coupon_price, coupon));
                tvCouponPrice.setVisibility(View.VISIBLE);
            } else {
                coupon = 0;
                tvCouponPrice.setVisibility(View.GONE);
            }
            // Copies the final coupon value into the result data before the pay amount is
            // recomputed.
            orderPayBean.setCouponPrice(coupon);
            changePayPrice();
        }
    }

    /**
     * Request body for orderPay and payOffline. Gson writes these private fields under their own
     * names, so renaming a field changes the JSON keys the server receives. By Gson's default,
     * fields left null are omitted.
     */
    private class PayLocalBean {
        private String orderId;
        private int userId;
        private int clientType;
        private String orderPrice;
        private String coupon;
        private int shopId;

        public String getOldOrderNo() {
            return oldOrderNo;
        }

        public void setOldOrderNo(String oldOrderNo) {
            this.oldOrderNo = oldOrderNo;
        }

        private String oldOrderNo;
        /**
         * Starts as an empty list, so it serializes as [] unless setCoupons replaces it.
         */
        private List<SimpleCouponBean> coupons = new ArrayList<>();
        private String goodsName;

        public String getOrderId() {
            return orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public int getClientType() {
            return clientType;
        }

        public void setClientType(int clientType) {
            this.clientType = clientType;
        }

        public String getOrderPrice() {
            return orderPrice;
        }

        public void setOrderPrice(String orderPrice) {
            this.orderPrice = orderPrice;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public List<SimpleCouponBean> getCoupons() {
            return coupons;
        }

        public void setCoupons(List<SimpleCouponBean> coupons) {
            this.coupons = coupons;
        }
    }

    /**
     * Normalizes numeric input in one EditText and updates price or ticket according to type. Its
     * setText calls on its own field re-enter onTextChanged, and each pass repeats the cleanup on
     * the new text.
     */
    class MyTextWatcher implements TextWatcher {
        private EditText editText;
        //0 --- 代金券 ,1---实际支付
        private int type;

        public MyTextWatcher(EditText editText, int type) {
            this.editText = editText;
            this.type = type;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            //小数点后最多保留两位
            if (s.toString().contains(".") && s.length() - 1 - s.toString().indexOf(".") > 2) {
                // Cuts the text to two digits after the point. For example, "1.234" has its point
                // at index 1 and three digits after it, so it becomes "1.23".
                s = s.toString().subSequence(0, s.toString().indexOf(".") + 2 + 1);
                editText.setText(s);
                editText.setSelection(s.length());
            }
            //如果第一个字符为 . 第一位补零
            if (s.toString().trim().startsWith(".")) {
                // For example, ".5" becomes "0.5", and the cursor moves to the end.
                s = "0" + s;
                editText.setText(s);
                editText.setSelection(s.length());
            }
            //如果是0开头，后面字符串不为.时，去掉
            if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                // A leading zero followed by anything but a point is cut to the zero alone. For
                // example, "05" becomes "0", while "0.5" is kept.
                if (!s.toString().substring(1, 2).equals(".")) {
                    s = s.subSequence(0, 1);
                    editText.setText(s);
                    editText.setSelection(1);
                }
            }
            switch (type) {
                case 0:
                    Log.d("etTicket", "onTextChanged: " + s.toString());
                    if (!TextUtils.isEmpty(s.toString())) {
                        try {
                            // Caps the voucher amount at the smaller of balance and price. With a
                            // balance of 30, a price of 20 and 25 typed, the limit is 20, the
                            // field becomes "20.0" and ticket becomes 20.
                            ticket = Float.parseFloat(s.toString());
                            limit = restTicket > price ? price : restTicket;
                            if (ticket > limit) {
                                editText.setText(String.valueOf(limit));
                                ticket = limit;
                                editText.setSelection(etTicket.getText().length());
                            }
                        } catch (Exception e) {
                            // Text that cannot be parsed as a number is replaced with "0". That
                            // setText runs this watcher again with valid text.
                            e.printStackTrace();
                            editText.setText("0");
                        }
                    } else {
                        // An empty voucher field removes the deduction.
                        limit = 0;
                        ticket = 0;
                    }

                    break;
                case 1:
                    Log.d("etTicket", "onTextChanged: " + s.toString());
                    if (!TextUtils.isEmpty(editText.getText().toString())) {
                        // Reads the field itself rather than s, so it sees any cleanup made above.
                        price = Float.parseFloat(editText.getText().toString());
                        if (defaultCheck) {
                            // With the checkbox on, the largest voucher amount allowed is filled
                            // in. For example, a price of 50 and a balance of 30 write "30.0" into
                            // etTicket, which runs the voucher watcher. With the checkbox off,
                            // etTicket is cleared.
                            ticket = restTicket > price ? price : restTicket;
                            etTicket.setText(String.valueOf(ticket));
                        } else {
                            etTicket.setText("");
                        }
                    } else {
                        // An empty price clears the voucher field as well, so no deduction
                        // outlives the amount it was taken from.
                        price = 0;
                        etTicket.setText("");
                        ticket = 0;
                    }
                    break;
            }
            // Runs after every edit of either field, so the button always reflects the latest
            // price and ticket.
            changePayPrice();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }

}
