/*
 * Shows an in-store order summary built from a shop record and a cart list passed in the launching
 * Intent, totals it, and submits it as a JSON order. initView reads the extras, inflates one row
 * per cart entry into llContainer and accumulates totalPrice, which both the confirm button label
 * and getPlaceParams use later. Pressing confirm calls placeOrder, which posts the JSON; when the
 * server returns a non-empty order id, the id is stored on shopInfo and a dialog is shown whose
 * confirm action opens the order detail screen with that shopInfo and closes this one.
 */
package com.ixvomex.lzshuser.main.store.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.ixvomex.lzshuser.listener.OnDialogClickListener;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.order.activity.StoreMenuOrderDetail;
import com.ixvomex.lzshuser.main.store.bean.SimpleShopInfo;
import com.ixvomex.lzshuser.main.store.bean.StoreMenuCartBean;
import com.ixvomex.lzshuser.utils.ImageUtils;
import com.ixvomex.lzshuser.utils.UserUtil;
import com.ixvomex.lzshuser.utils.Utils;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ConfirmMenuOrderAct extends BaseActivity {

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
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private SimpleShopInfo shopInfo;
    private ArrayList<StoreMenuCartBean> goodsList;

    /**
     * Running sum of price times quantity over goodsList, filled only by initView; it starts at 0
     * for each new instance of this screen.
     */
    private float totalPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_confirm_menu_order);

        ButterKnife.bind(this);

        initView();
    }

    private void initView() {
        tvTitle.setText("确认订单");

        // Shop info travels under KEY_TITLE and the cart under KEY_DATA, and both must be
        // Parcelable extras.
        shopInfo = getIntent().getParcelableExtra(Constants.KEY_TITLE);
        goodsList = getIntent().getParcelableArrayListExtra(Constants.KEY_DATA);
        // On missing or empty input only a toast is shown; the screen stays open with no rows, and
        // totalPrice stays 0.
        if (shopInfo == null || goodsList == null || goodsList.size() == 0) {
            Toast.makeText(this, "获取数据失败，请重试", Toast.LENGTH_SHORT).show();
            return;
        }

        tvShopName.setText(shopInfo.getShopName());
        tvTableId.setText(getResources().getString(R.string.str_table_id_str, shopInfo.getTableName()));
        for (StoreMenuCartBean bean : goodsList) {
            // Inflating with a null parent drops the row root's XML layout params, so addView
            // gives it the container's default ones.
            View itemView = getLayoutInflater().inflate(R.layout.item_confirm_menu_order_goods, null);
            ImageView ivGoods = itemView.findViewById(R.id.iv_goods);//商品图片
            TextView tvGoodsName = itemView.findViewById(R.id.tv_goods_name);//商品名称
            TextView tvPrice = itemView.findViewById(R.id.tv_price);//价格
            TextView tvSpec = itemView.findViewById(R.id.tv_spec);//规格
            TextView tvNum = itemView.findViewById(R.id.tv_num);//购买数量

            // Example: rows priced 12.5 x 2 and 3.0 x 1 give a totalPrice of 28.0.
            totalPrice += bean.getPrice() * bean.getNum();

            ImageUtils.loadThumbCornerImg(this, bean.getCover(), ivGoods, R.drawable.img_place_holder_goods2);
            tvGoodsName.setText(bean.getGoodsName());
            tvPrice.setText(getResources().getString(R.string.str_price, bean.getPrice()));
            // A specId of 0 leaves tvSpec with whatever text the layout gives it.
            if (bean.getSpecId() != 0) {
                tvSpec.setText(bean.getGoodsSpec());
            }
            tvNum.setText(getResources().getString(R.string.str_num_plus, bean.getNum()));
            llContainer.addView(itemView);
        }
        btnConfirm.setText(getResources().getString(R.string.str_pay_order, totalPrice));
        // The total is copied onto shopInfo so the detail screen opened after ordering receives it
        // along with the rest of the shop record.
        shopInfo.setTotalPrice(totalPrice);
    }

    /**
     * 店内下单
     */
    private void placeOrder() {
        // getPlaceParams returns null when JSON building throws, which TextUtils.isEmpty catches
        // here; the payload is built again below for the actual request.
        if (shopInfo == null || goodsList == null || TextUtils.isEmpty(getPlaceParams())) {
            Toast.makeText(this, "下单失败", Toast.LENGTH_SHORT).show();
            return;
        }

        // Both callbacks dismiss this loading dialog, but only while the activity is not
        // finishing.
        showLoading("下单中...");
        ApiShop api = new ApiShop();
        api.placeStoreMenuOrder(getPlaceParams(), new CommonCallBack<BaseResponse<String>>(false, true) {

            @Override
            public void onSuccessful(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                // A body with an empty order id shows neither the dialog nor a toast; only a
                // missing body shows the failure toast.
                if (response.body() != null) {       //下单成功
                    if (!TextUtils.isEmpty(response.body().getData())) {
                        //订单id
                        shopInfo.setOrderId(response.body().getData());

                        //显示下单成功
                        showDialog();
                    }
                } else {
                    Toast.makeText(ConfirmMenuOrderAct.this, "下单失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(Call<BaseResponse<String>> call, Throwable error, Response<BaseResponse<String>> response) {
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
            }
        });
    }

    private void showDialog() {
        CommonShowDialog dialog = new CommonShowDialog(this, "您的订单已经下单完成\n请等待服务员与您核对", "下单成功", "", "确定", "");
        dialog.setListener(new OnDialogClickListener() {
            @Override
            public void onPositiveClick(Object o, int type) {
                //跳转店内点餐订单详情界面
                Intent intent = new Intent(ConfirmMenuOrderAct.this, StoreMenuOrderDetail.class);
                // By this point shopInfo carries the order id from the response and the total set
                // in initView.
                intent.putExtra(Constants.KEY_DATA, shopInfo);
                startActivity(intent);
                // finish removes this screen, so going back from the detail screen does not return
                // to the submitted order form.
                finish();
            }

            @Override
            public void onNegativeClick(Object o, int type) {

            }
        });
        // Touches outside the dialog do not close it.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private String getPlaceParams() {
        JSONObject object = new JSONObject();
        try {
            // The payload holds the table id, remark text, shop id, the total formatted by
            // Utils.getFormatFloatNum, and a type fixed to the string 0.
            object.put("ramadhin_id", shopInfo.getTableId());
            object.put("remark", etRemark.getText().toString());
            object.put("shop_id", shopInfo.getShopId());
            object.put("money", Utils.getFormatFloatNum(totalPrice));//总金额
            object.put("type", "0"); //下单类型
            // Guests send an empty uid rather than leaving the key out.
            if (UserUtil.isLogin()) {
                object.put("uid", UserUtil.getUserId());
            } else {
                object.put("uid", "");
            }

            JSONArray array = new JSONArray();
            for (StoreMenuCartBean bean : goodsList) {
                JSONObject goodObject = new JSONObject();
                goodObject.put("goods_id", bean.getId());      //商品id
                goodObject.put("spec_id", bean.getSpecId());    //规格id
                goodObject.put("number", bean.getNum());        //商品数量
                // The unit price is sent as the string of the formatted number, while goods_id,
                // spec_id and number keep their own types.
                goodObject.put("price", String.valueOf(Utils.getFormatFloatNum(bean.getPrice())));    //商品单价
                array.put(goodObject);
            }
            object.put("goods", array);

            return object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Reached only after a JSONException, and callers treat the null as an empty payload.
        return null;
    }

    @OnClick({R.id.iv_back, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_confirm:
                //下单
                placeOrder();
                break;
        }
    }
}
