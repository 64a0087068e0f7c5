/*
 * Shows the details of one payment record, reusing the payment result layout. onCreate hides the
 * status, points and confirm views, then sends the order number from the KEY_DATA string extra to
 * ApiOrder.payDetail. On success the callback fills shop name, amount, payment method, order
 * number and time. Only the back icon is left to close the screen.
 */
package com.ixvomex.lzshuser.main.order.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiOrder;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.order.bean.PayDetailBean;
import com.ixvomex.lzshuser.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 收付款记录详情
 */
public class PayDetailAct extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_pay_result);
        ((TextView) findViewById(R.id.tv_title)).setText("记录详情");
        // These three views are hidden because this page does not fill them; tv_score in
        // particular has nothing to show, since PayDetailBean carries no score.
        findViewById(R.id.tv_status).setVisibility(View.GONE);
        findViewById(R.id.tv_score).setVisibility(View.GONE);
        findViewById(R.id.btn_confirm).setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        Map<String, String> map = new HashMap<>();
        // getStringExtra returns null when the extra is missing, and that null is put into the map
        // as the order_no value.
        map.put("order_no", getIntent().getStringExtra(Constants.KEY_DATA));
        new ApiOrder().payDetail(map, new CommonCallBack<BaseResponse<PayDetailBean>>() {
            @Override
            public void onSuccessful(Call<BaseResponse<PayDetailBean>> call, Response<BaseResponse<PayDetailBean>> response) {
                // Uses the same mapping as the result page: payType 23 gives 微信, 24 gives 支付宝 and
                // any other value 余额. created_time is scaled by 1000, from seconds to
                // milliseconds, before formatting.
                PayDetailBean bean = response.body().getData();
                ((TextView) findViewById(R.id.tv_shop_name)).setText(bean.getShop_name());
                ((TextView) findViewById(R.id.tv_money)).setText(getString(R.string.str_price, Utils.getFormatFloatNum(bean.getMoney())));
                ((TextView) findViewById(R.id.tv_pay_type)).setText("支付方式：" + (bean.getPayType() == 23 ? "微信" : bean.getPayType() == 24 ? "支付宝" : "余额"));
                ((TextView) findViewById(R.id.tv_order_no)).setText("订单号：" + bean.getOrder_no());
                ((TextView) findViewById(R.id.tv_time)).setText(Utils.getFormatDate(bean.getCreated_time() * 1000, "yyyy-MM-dd HH:mm"));
            }

            @Override
            public void onFail(Call<BaseResponse<PayDetailBean>> call, Throwable t, Response<BaseResponse<PayDetailBean>> response) {
            }
        });
    }
}
