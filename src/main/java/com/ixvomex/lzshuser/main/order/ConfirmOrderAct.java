/*
 * Order confirmation screen (确认订单) built around one CommonOrderBean that carries the shops, their
 * goods, the delivery mode and the chosen address id. initView inflates a block per shop and a row
 * per good, getTotalPrice sums the same per-row prices, and getAddressList or the address picker
 * result fills the address card and stores the address id in the bean. The two delivery options
 * write distribution code 2 or 3 into the bean and restyle the toggles. Paying first requires an
 * address for mode 2, then copies each shop's remark into the bean and hands the whole bean to
 * PayAct.
 */
package com.ixvomex.lzshuser.main.order;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiSetting;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.common.CommonGoodsBean;
import com.ixvomex.lzshuser.common.CommonOrderBean;
import com.ixvomex.lzshuser.common.CommonShopBean;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.system.AddressManageAct;
import com.ixvomex.lzshuser.main.system.bean.AddressBean;
import com.ixvomex.lzshuser.utils.ImageUtils;
import com.ixvomex.lzshuser.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Description：确认订单
 */
public class ConfirmOrderAct extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.ll_container)
    LinearLayout llContainer;
    @BindView(R.id.ll_pay)
    LinearLayout llPay;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_notice)
    TextView tvNotice;
    @BindView(R.id.iv_business_deliver)
    ImageView ivBusinessDeliver;
    @BindView(R.id.tv_business_deliver)
    TextView tvBusinessDeliver;
    @BindView(R.id.ll_business_deliver)
    LinearLayout llBusinessDeliver;
    @BindView(R.id.iv_self_taking)
    ImageView ivSelfTaking;
    @BindView(R.id.tv_self_taking)
    TextView tvSelfTaking;
    @BindView(R.id.ll_self_taking)
    LinearLayout llSelfTaking;
    @BindView(R.id.tv_total_price)
    TextView tvTotalPrice;

    /**
     * Shared order state: initView and getTotalPrice read its shops, while address loading, the
     * delivery toggles and addRemark write into it before it is sent to PayAct.
     */
    private CommonOrderBean bean;
    /**
     * One remark EditText per shop, each tagged with its shop id; filled by initView and read back
     * by addRemark.
     */
    private List<EditText> remarkList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_confirm_order);
        ButterKnife.bind(this);

        // finish() only marks the activity to close, so the toast on the next line is still shown.
        finish();
        Toast.makeText(this,"敬请期待",Toast.LENGTH_SHORT).show();
    }

    /**
     * Needs bean to be set, since it walks bean.getShops() and each shop's goods; views are
     * appended, so calling it twice would duplicate every block.
     */
    private void initView() {
        remarkList = new ArrayList<>();
        tvTitle.setText("确认订单");
        for (CommonShopBean item : bean.getShops()) {
            View viewShop = LayoutInflater.from(this).inflate(R.layout.item_confirm_order, null);
            TextView tvShopName = viewShop.findViewById(R.id.tv_shop_name);
            EditText etRemark = viewShop.findViewById(R.id.et_remark);
            LinearLayout llShopContainer = viewShop.findViewById(R.id.ll_container);
            tvShopName.setText(item.getName());
            // The shop id tag is what addRemark matches against to find which shop a typed remark
            // belongs to.
            etRemark.setTag(item.getId());
            remarkList.add(etRemark);

            for (CommonGoodsBean subItem : item.getGoods()) {
                View viewGoods = LayoutInflater.from(this).inflate(R.layout.item_confirm_order_goods, null);
                ImageView ivGoods = viewGoods.findViewById(R.id.iv_goods);
                TextView tvGoodsName = viewGoods.findViewById(R.id.tv_goods_name);
                TextView tvSpec = viewGoods.findViewById(R.id.tv_spec);
                // This local view shadows the activity's total price field and holds only this
                // row's price.
                TextView tvTotalPrice = viewGoods.findViewById(R.id.tv_total_price);
                TextView tvExtraPrice = viewGoods.findViewById(R.id.tv_extra_price);
                ImageUtils.loadThumbCornerImg(this, subItem.getCover(), ivGoods, 0);
                tvGoodsName.setText(subItem.getName());
                // Unit price plus extra price, times quantity: price 10, extra 2, num 3 gives (10
                // + 2) * 3 = 36.
                float totalPrice = (subItem.getPrice() + subItem.getExtraPrice()) * subItem.getNum();
                tvTotalPrice.setText(getResources().getString(R.string.str_price, totalPrice));

                // The extra-price line is set only for a nonzero extra price; otherwise the view
                // keeps whatever text the layout gives it.
                if (subItem.getExtraPrice() != 0) {
                    tvExtraPrice.setText(getResources()
                            .getString(R.string.str_extra_price_order, subItem.getExtraName(), subItem.getExtraPrice() * subItem.getNum()));
                }
                // An empty or null property name picks the template with spec and quantity only;
                // otherwise the property name is inserted too.
                if (TextUtils.isEmpty(subItem.getPropertyName())) {
                    tvSpec.setText(getResources()
                            .getString(R.string.str_spec_without_property, subItem.getSpecName(), subItem.getNum()));
                } else {
                    tvSpec.setText(getResources()
                            .getString(R.string.str_spec_with_property, subItem.getSpecName(), subItem.getPropertyName(), subItem.getNum()));
                }
                llShopContainer.addView(viewGoods);
            }
            llContainer.addView(viewShop);
        }
    }

    /**
     * 获取地址列表
     */
    private void getAddressList() {
        // Loads the user's addresses and shows one of them; dismissDialog runs on both success and
        // failure.
        ApiSetting apiSetting = new ApiSetting();
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(UserUtil.getUserInfo().getId()));
        apiSetting.addressList(map, new CommonCallBack<BaseResponse<List<AddressBean>>>(false) {
            @Override
            public void onSuccessful(Call<BaseResponse<List<AddressBean>>> call, Response<BaseResponse<List<AddressBean>>> response) {
                dismissDialog();
                BaseResponse<List<AddressBean>> body = response.body();
                // A null body or null data leaves the address views unchanged; an empty list hides
                // the card and shows the notice that prompts adding an address.
                if (null != body && null != body.getData()) {
                    if (body.getData().size() > 0) {
                        llAddress.setVisibility(View.VISIBLE);
                        tvNotice.setVisibility(View.GONE);
                        AddressBean defaultBean = null;
                        // The first address whose getDefaultt() is 1 wins; with no such entry the
                        // first address is used, e.g. flags [0, 1, 1] pick the second entry, flags
                        // [0, 0] pick the first.
                        for (AddressBean item : body.getData()) {
                            if (item.getDefaultt() == 1) {
                                defaultBean = item;
                                break;
                            }
                        }
                        if (null == defaultBean) {
                            defaultBean = body.getData().get(0);
                        }

                        // Sex 1 appends 先生 and sex 2 appends 女士 to the consignee name; any other
                        // value shows the bare name.
                        switch (defaultBean.getSex()) {
                            case 1:
                                tvName.setText(defaultBean.getConsignee() + "先生");
                                break;
                            case 2:
                                tvName.setText(defaultBean.getConsignee() + "女士");
                                break;
                            default:
                                tvName.setText(defaultBean.getConsignee());
                        }
                        tvTel.setText(defaultBean.getMobile());
                        tvAddress.setText(defaultBean.getProvinces() + "\n" + defaultBean.getAddr());
                        // Storing the id here is what lets the pay check accept business delivery.
                        bean.setAddressId(defaultBean.getId());
                    } else {
                        llAddress.setVisibility(View.GONE);
                        tvNotice.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFail(Call<BaseResponse<List<AddressBean>>> call, Throwable t, Response<BaseResponse<List<AddressBean>>> response) {
                dismissDialog();
            }
        });
    }

    /**
     * 获取商品总价
     */
    private void getTotalPrice() {
        // Same per-row formula as initView, summed over every good of every shop: rows of 36 and 5
        // give 41, held as a float.
        float totalPrice = 0f;
        for (CommonShopBean item : bean.getShops()) {
            for (CommonGoodsBean subItem : item.getGoods()) {
                float price = (subItem.getPrice() + subItem.getExtraPrice()) * subItem.getNum();
                totalPrice += price;
            }
        }
        tvTotalPrice.setText(getResources().getString(R.string.str_price, totalPrice));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the one used when opening AddressManageAct from the address card or
        // notice; data must then carry the picked AddressBean under KEY_DATA.
        if (resultCode == RESULT_OK && requestCode == 1) {
            llAddress.setVisibility(View.VISIBLE);
            tvNotice.setVisibility(View.GONE);
            AddressBean bean = data.getParcelableExtra(Constants.KEY_DATA);
            switch (bean.getSex()) {
                case 1:
                    tvName.setText(bean.getConsignee() + "先生");
                    break;
                case 2:
                    tvName.setText(bean.getConsignee() + "女士");
                    break;
                default:
                    tvName.setText(bean.getConsignee());
            }
            tvTel.setText(bean.getMobile());
            tvAddress.setText(bean.getProvinces() + "\n" + bean.getAddr());
            // The local AddressBean shadows the field, so this.bean is needed to reach the order.
            this.bean.setAddressId(bean.getId());
        }
    }

    /**
     * 添加备注信息
     */
    private void addRemark() {
        // For each remark box, scans the shops for the one whose id equals the box's tag and
        // overwrites that shop's remark with the current text, stopping at the first match.
        for (EditText item : remarkList) {
            for (CommonShopBean subItem : bean.getShops()) {
                // The tag was set from the shop id, so the cast unboxes it back to an int for
                // comparison.
                if (subItem.getId() == (int) item.getTag()) {
                    subItem.setRemark(item.getText().toString());
                    break;
                }
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_address, R.id.ll_business_deliver, R.id.ll_self_taking, R.id.tv_notice, R.id.ll_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_address:
            // Both the address card and the empty-address notice open the address manager with
            // KEY_DATA true and wait for a result under request code 1.
            case R.id.tv_notice:{
                Intent intent = new Intent(this, AddressManageAct.class);
                intent.putExtra(Constants.KEY_DATA, true);
                startActivityForResult(intent, 1);
                break;
            }
            case R.id.ll_business_deliver:
                // Code 2 is business delivery and code 3 is self pickup; the bean stores the code
                // and the toggle styling follows it.
                bean.setDistribution(2);
                changeDeliverStatus(2);
                break;
            case R.id.ll_self_taking:
                bean.setDistribution(3);
                changeDeliverStatus(3);
                break;
            case R.id.ll_pay: {
                // 商家配送必须有收货地址
                if (bean.getDistribution() == 2 && bean.getAddressId() == 0) {
                    Toast.makeText(this, "请添加收货地址", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Remarks must be copied into the bean before it is put into the Intent, or PayAct
                // would not see them.
                addRemark();
                Intent intent = new Intent(this, PayAct.class);
                intent.putExtra(Constants.KEY_DATA, bean);
                intent.putExtra(Constants.KEY_FLAG, 0);
                startActivity(intent);
                break;
            }
            default:
        }
    }

    /**
     * Styles the chosen option with the red border, checked icon and dark text and the other with
     * gray; codes other than 2 and 3 change nothing.
     */
    private void changeDeliverStatus(int type) {
        switch (type) {
            case 2:
                llBusinessDeliver.setBackgroundResource(R.drawable.stroke_corner_red);
                llSelfTaking.setBackgroundResource(R.drawable.stroke_corner_gray_b3);
                ivBusinessDeliver.setBackgroundResource(R.drawable.ic_check_pre);
                ivSelfTaking.setBackgroundResource(R.drawable.ic_check);
                tvBusinessDeliver.setTextColor(getResources().getColor(R.color.black_33));
                tvSelfTaking.setTextColor(getResources().getColor(R.color.gray_b3));
                break;
            case 3:
                llBusinessDeliver.setBackgroundResource(R.drawable.stroke_corner_gray_b3);
                llSelfTaking.setBackgroundResource(R.drawable.stroke_corner_red);
                ivBusinessDeliver.setBackgroundResource(R.drawable.ic_check);
                ivSelfTaking.setBackgroundResource(R.drawable.ic_check_pre);
                tvBusinessDeliver.setTextColor(getResources().getColor(R.color.gray_b3));
                tvSelfTaking.setTextColor(getResources().getColor(R.color.black_33));
                break;
            default:

        }
    }
}
