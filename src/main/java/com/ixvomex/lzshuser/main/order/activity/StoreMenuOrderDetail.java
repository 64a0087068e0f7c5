/*
 * Shows an existing in-store menu order and lets the user pay for it or add more items. onCreate
 * reads a SimpleShopInfo from the launching intent and, if it carries an order id, asks ApiOrder
 * for the order detail by that order number. The callback passes the response data to initView.
 * initView fills the header, then renders the first goods batch into llContainer and every later
 * batch into its own inflated block in llContainerNew, using addGoodsView for each batch.
 * addGoodsView grows totalPrice for every item it renders, so initView writes the total to the pay
 * button and to shopInfo only after all batches are rendered.
 */
package com.ixvomex.lzshuser.main.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiOrder;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.order.bean.StoreMenuOrderDetailOrderBean;
import com.ixvomex.lzshuser.main.store.activity.StoreMenuDetail;
import com.ixvomex.lzshuser.main.store.bean.SimpleShopInfo;
import com.ixvomex.lzshuser.utils.CalculateUtil;
import com.ixvomex.lzshuser.utils.ImageUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class StoreMenuOrderDetail extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub)
    TextView tvSub;

    @BindView(R.id.view)
    View view;

    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_table_id)
    TextView tvTableId;

    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.ll_container_new)
    LinearLayout llContainerNew;
    @BindView(R.id.btn_add_order)
    Button btnAddOrder;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    @BindView(R.id.tv_remark)
    TextView tvRemark;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.rl_main)
    RelativeLayout rlMain;

    /**
     * Running total built up by addGoodsView while it renders items; it starts at 0 and is never
     * reset, so it equals the order total only because the detail is rendered once per activity
     * instance.
     */
    private float totalPrice = 0;

    /**
     * Comes from the launching intent, supplies the order number for the request, receives the
     * total in initView, and is handed on unchanged by both navigation buttons.
     */
    private SimpleShopInfo shopInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_store_menu_order_detail);
        ButterKnife.bind(this);

        shopInfo = getIntent().getParcelableExtra(Constants.KEY_DATA);
        // An empty order id ends the screen before any request is made, showing a short error
        // toast instead.
        if (TextUtils.isEmpty(shopInfo.getOrderId())) {
            Toast.makeText(this, "查询订单失败，请扫码重试", Toast.LENGTH_SHORT).show();
            finish();
            // Returning here keeps the title and the network call from running on an activity that
            // is already finishing.
            return;
        }
        tvTitle.setText("订单详情");
        getOrderDetail();
    }

    private void getOrderDetail() {
        showLoading("正在获取订单...");
        ApiOrder api = new ApiOrder();
        Map<String, String> params = new HashMap<>();
        params.put("order_no", shopInfo.getOrderId());
        api.storeMenuOrderDetail(params, new CommonCallBack<BaseResponse<StoreMenuOrderDetailOrderBean>>(false, true) {
            @Override
            public void onSuccessful(Call<BaseResponse<StoreMenuOrderDetailOrderBean>> call, Response<BaseResponse<StoreMenuOrderDetailOrderBean>> response) {
                // The response can arrive after the user has left; skipping it avoids touching
                // dialogs and views of a closing activity.
                if (isFinishing()) return;
                dismissDialog();
                BaseResponse<StoreMenuOrderDetailOrderBean> body = response.body();
                // A null body leaves the loading dialog dismissed and the screen unfilled.
                if (body != null)
                    initView(body.getData());
            }

            @Override
            public void onFail(Call<BaseResponse<StoreMenuOrderDetailOrderBean>> call, Throwable t, Response<BaseResponse<StoreMenuOrderDetailOrderBean>> response) {
                if (isFinishing()) return;
                // Failure only dismisses the loading dialog; no message or retry is shown from
                // here.
                dismissDialog();
            }
        });
    }

    private void initView(StoreMenuOrderDetailOrderBean data) {
        tvShopName.setText(data.getName());
        tvTableId.setText(getResources().getString(R.string.str_table_id_str, String.valueOf(data.getRamadhin_as())));
        // The top remark line always shows the remark of batch 0; later batches show theirs inside
        // their own blocks.
        tvRemark.setText(getResources().getString(R.string.str_remark, data.getGoodsOrderList().get(0).getRemark()));
        // Only status 0 shows the ll section; any other status hides it.
        if (data.getOrder_status() == 0) {
            ll.setVisibility(View.VISIBLE);
        } else {
            ll.setVisibility(View.GONE);
        }
        // With three batches, batch 0 goes into the static llContainer and batches 1 and 2 each
        // get a fresh item_confirm_menu_order_add block, appended to llContainerNew in list order.
        for (int i = 0; i < data.getGoodsOrderList().size(); i++) {
            if (i == 0) {
                addGoodsView(data.getGoodsOrderList().get(0).getGoodsOrderInfoList(), llContainer);
            } else {
                // These locals shadow the bound fields of the same names, so the remark and
                // container here belong to the inflated block, not the activity layout.
                View view = getLayoutInflater().inflate(R.layout.item_confirm_menu_order_add, null);
                TextView tvRemark = view.findViewById(R.id.tv_remark);
                LinearLayout llContainer = view.findViewById(R.id.ll_container);
                addGoodsView(data.getGoodsOrderList().get(i).getGoodsOrderInfoList(), llContainer);
                tvRemark.setText(getResources().getString(R.string.str_remark, data.getGoodsOrderList().get(i).getRemark()));
                llContainerNew.addView(view);
            }
        }

        // Runs after the loop so the button and shopInfo get the total across every batch, not
        // just the first.
        btnConfirm.setText(getResources().getString(R.string.str_pay, totalPrice));
        shopInfo.setTotalPrice(totalPrice);
    }

    private void addGoodsView(List<StoreMenuOrderDetailOrderBean.GoodsOrderListBean.GoodsOrderInfoListBean> data, LinearLayout llContainer) {
        for (StoreMenuOrderDetailOrderBean.GoodsOrderListBean.GoodsOrderInfoListBean goods : data) {
            View goodsView = getLayoutInflater().inflate(R.layout.item_confirm_menu_order_goods, null);
            ImageView ivGoods = goodsView.findViewById(R.id.iv_goods);
            TextView tvGoodsName = goodsView.findViewById(R.id.tv_goods_name);
            TextView tvPrice = goodsView.findViewById(R.id.tv_price);
            TextView tvSpec = goodsView.findViewById(R.id.tv_spec);
            TextView tvNum = goodsView.findViewById(R.id.tv_num);


            // The total is updated through CalculateUtil from this item's price and number before
            // the row is shown.
            totalPrice = CalculateUtil.add(totalPrice, CalculateUtil.mul(goods.getPrice(), goods.getNumber()));
            ImageUtils.loadThumbCornerImg(this, goods.getCover(), ivGoods, R.drawable.img_place_holder_goods2);
            tvGoodsName.setText(goods.getGoods_name());
            tvPrice.setText(getResources().getString(R.string.str_price, goods.getPrice()));
            // An empty spec name leaves the layout's own text in tvSpec untouched.
            if (!TextUtils.isEmpty(goods.getSpec_name())) {
                tvSpec.setText(goods.getSpec_name());
            }
            tvNum.setText(getResources().getString(R.string.str_num_plus, goods.getNumber()));
            llContainer.addView(goodsView);
        }
    }

    @OnClick({R.id.btn_confirm, R.id.btn_add_order, R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // If tapped before the detail arrives, shopInfo still holds whatever total it was
                // launched with, because setTotalPrice runs only in initView.
                Intent intent = new Intent(this, CommonOrderPay.class);
                intent.putExtra(Constants.KEY_DATA, shopInfo);
                startActivity(intent);
                break;
            case R.id.btn_add_order:
                intent = new Intent(this, StoreMenuDetail.class);
                // CLEAR_TOP removes the activities stacked above an existing StoreMenuDetail,
                // including this one, so the user returns to the menu rather than piling up a new
                // copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra(Constants.KEY_DATA, shopInfo);
                intent.putExtra(Constants.KEY_FLAG, true);
                startActivity(intent);
                break;
            // Being the last case, no break is needed.
            case R.id.iv_back:
                finish();
        }
    }
}
