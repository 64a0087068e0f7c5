/*
 * Lists the user's coupons and, in selection mode, lets the user pick one and hands it back to the
 * calling screen. onCreate reads the mode from the KEY_FLAG extra, wires the RecyclerView adapter
 * and the back and confirm buttons, then calls getCouponList. That method requests the coupons by
 * user id. In selection mode it then narrows each coupon's canUse using the KEY_TYPE and KEY_DATA
 * extras. Finally it passes the list to the adapter and switches the status view to empty, content
 * or error.
 */
package com.ixvomex.lzshuser.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.classic.common.MultipleStatusView;
import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiMyWallet;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.user.adapter.MyCouponAdapter;
import com.ixvomex.lzshuser.main.user.bean.MyCouponBean;
import com.ixvomex.lzshuser.utils.UserUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 我的优惠券，flag 1 时选择优惠券并返回
 */
public class MyCoupon extends BaseActivity {

    private MultipleStatusView multipleStatusView;
    private MyCouponAdapter adapter;
    /**
     * 1 means selection mode; any other value, including the default 2 used when the extra is
     * missing, shows the plain list with no confirm button.
     */
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_my_coupon);
        flag = getIntent().getIntExtra(Constants.KEY_FLAG, 2);
        ((TextView) findViewById(R.id.tv_title)).setText(flag == 1 ? "选择优惠券" : "我的优惠券");
        multipleStatusView = findViewById(R.id.multiple_status_view);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MyCouponAdapter(this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        View btnConfirm = findViewById(R.id.btn_confirm);
        // Only selection mode can return a coupon, so the confirm button is hidden otherwise and
        // its result path can never run.
        btnConfirm.setVisibility(flag == 1 ? View.VISIBLE : View.GONE);
        btnConfirm.setOnClickListener(v -> {
            // Whatever the adapter currently reports as chosen goes back under KEY_COUPON, and the
            // screen closes.
            setResult(RESULT_OK, new Intent().putExtra(Constants.KEY_COUPON, adapter.getCoupon()));
            finish();
        });
        getCouponList();
    }

    private void getCouponList() {
        multipleStatusView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserUtil.getUserId());
        new ApiMyWallet().couponList(map, new CommonCallBack<BaseResponse<MyCouponBean>>() {
            @Override
            public void onSuccessful(Call<BaseResponse<MyCouponBean>> call, Response<BaseResponse<MyCouponBean>> response) {
                List<MyCouponBean.CouponInfoBean> data = response.body().getData().getCouponInfo();
                if (flag == 1) {
                    // 可用：未过期、满足使用门槛、通用或属于店铺的类别
                    String classify = "," + getIntent().getStringExtra(Constants.KEY_TYPE) + ",";
                    // Defaults to 0 when absent, so any coupon with a positive consumeLimit then
                    // fails the threshold test.
                    float price = getIntent().getFloatExtra(Constants.KEY_DATA, 0);
                    for (MyCouponBean.CouponInfoBean bean : data) {
                        // The new value is ANDed with the server's canUse, so this step can only
                        // turn coupons off, never on. For example, a coupon with consumeLimit 100
                        // is disabled for a price of 99.5 even if the server marked it usable.
                        bean.setCanUse(bean.isCanUse() && bean.getConsumeLimit() <= price
                                && (bean.getLimitIndustryId() == 0 || classify.contains("," + bean.getLimitIndustryId() + ",")));
                    }
                }
                // The adapter also gets the mode and the KEY_ID extra, or -1 when that extra is
                // absent.
                adapter.setData(data, flag, getIntent().getIntExtra(Constants.KEY_ID, -1));
                if (data.isEmpty()) {
                    multipleStatusView.showEmpty();
                } else {
                    multipleStatusView.showContent();
                }
            }

            @Override
            public void onFail(Call<BaseResponse<MyCouponBean>> call, Throwable t, Response<BaseResponse<MyCouponBean>> response) {
                // Any failure leaves the list untouched and shows only the error state.
                multipleStatusView.showError();
            }
        });
    }
}
