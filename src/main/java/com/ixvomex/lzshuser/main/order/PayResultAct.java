/*
 * Shows the result of a payment on the act_pay_result layout. onCreate reads the KEY_DATA extra.
 * An OrderPayBean fills the shop name and amount at once. A String is taken as an order number and
 * passed to getPayInfo, which asks ApiOrder.orderPayInfo for the details and, when the callback
 * succeeds, fills shop, amount, payment method, points, order number and time. The back icon and
 * the confirm button both just finish the activity.
 */
package com.ixvomex.lzshuser.main.order;

import android.os.Bundle;
import android.widget.TextView;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiOrder;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.order.bean.OrderPayBean;
import com.ixvomex.lzshuser.main.order.bean.PayResultBean1;
import com.ixvomex.lzshuser.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 支付结果
 */
public class PayResultAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pay_result);
        ((TextView) findViewById(R.id.tv_title)).setText("支付结果");
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_confirm).setOnClickListener(v -> finish());
        // CommonOrderPay、CommonPayAct 传订单号，PayAct 传 OrderPayBean
        Object data = getIntent().getExtras() == null ? null : getIntent().getExtras().get(Constants.KEY_DATA);
        // When there are no extras or the extra is of some other type, neither branch runs and
        // only the title and the two buttons are set up.
        if (data instanceof OrderPayBean) {
            ((TextView) findViewById(R.id.tv_shop_name)).setText(((OrderPayBean) data).getShopName());
            ((TextView) findViewById(R.id.tv_money)).setText(getString(R.string.str_price, Utils.getFormatFloatNum(((OrderPayBean) data).getPrice())));
        } else if (data instanceof String) {
            getPayInfo((String) data);
        }
    }

    /**
     * Sends the order number under the key order_no; the views are filled later, in the callback,
     * not when this method returns.
     */
    private void getPayInfo(String orderNo) {
        Map<String, String> map = new HashMap<>();
        map.put("order_no", orderNo);
        new ApiOrder().orderPayInfo(map, new CommonCallBack<BaseResponse<PayResultBean1>>() {
            @Override
            public void onSuccessful(Call<BaseResponse<PayResultBean1>> call, Response<BaseResponse<PayResultBean1>> response) {
                // payType 23 shows 微信, 24 shows 支付宝 and any other value 余额. Score is cast to int,
                // so 12.9 shows as 12. created_time is a long multiplied by 1000 before
                // formatting, so it is read as seconds, e.g. 1500000000 becomes 1500000000000 ms
                // without overflow.
                PayResultBean1 bean = response.body().getData();
                ((TextView) findViewById(R.id.tv_shop_name)).setText(bean.getShop_name());
                ((TextView) findViewById(R.id.tv_money)).setText(getString(R.string.str_price, Utils.getFormatFloatNum(bean.getMoney())));
                ((TextView) findViewById(R.id.tv_pay_type)).setText("支付方式：" + (bean.getPayType() == 23 ? "微信" : bean.getPayType() == 24 ? "支付宝" : "余额"));
                ((TextView) findViewById(R.id.tv_score)).setText("获得积分：" + (int) bean.getScore());
                ((TextView) findViewById(R.id.tv_order_no)).setText("订单号：" + bean.getOrder_no());
                ((TextView) findViewById(R.id.tv_time)).setText(Utils.getFormatDate(bean.getCreated_time() * 1000, "yyyy-MM-dd HH:mm"));
            }

            // On failure no view is touched, so the labels keep whatever text the layout gives
            // them.
            @Override
            public void onFail(Call<BaseResponse<PayResultBean1>> call, Throwable t, Response<BaseResponse<PayResultBean1>> response) {
            }
        });
    }
}
