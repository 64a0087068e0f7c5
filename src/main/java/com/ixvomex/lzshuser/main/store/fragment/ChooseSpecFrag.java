/*
 * Lets the user pick one in-stock spec of a goods item and a quantity, and shows stock, total
 * price, the extra-price line and points for that pair. Specs come from one of two sources: when
 * the boolean under KEY_DATA is true, a goods-info request supplies them; otherwise they are
 * passed in the arguments. Both sources go through clearInvalidData, which drops zero-stock specs
 * and then calls initView. initView selects the first spec, fills the tag list and attaches the
 * quantity watcher. After that, tag clicks, the decrease button and typed quantities change
 * choosedSpec or num and call initData, which recomputes the values and redraws through
 * updatePrice.
 */
package com.ixvomex.lzshuser.main.store.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiShop;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.listener.OnButtonClickListener;
import com.ixvomex.lzshuser.main.base.BaseFragment;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.store.adapter.TagAdapter;
import com.ixvomex.lzshuser.main.store.bean.GoodsBean;
import com.ixvomex.lzshuser.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ChooseSpecFrag extends BaseFragment {


    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.tv_num_notice)
    TextView tvNumNotice;
    @BindView(R.id.iv_decrease)
    ImageView ivDecrease;
    @BindView(R.id.tv_num)
    EditText tvNum;
    @BindView(R.id.iv_increase)
    ImageView ivIncrease;
    @BindView(R.id.ll_num)
    LinearLayout llNum;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.tv_stock)
    TextView tvStock;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_point)
    TextView tvPoint;
    @BindView(R.id.tv_extra_price)
    TextView tvExtraPrice;
    @BindView(R.id.recycler_tag_spec)
    RecyclerView recyclerTagSpec;
    Unbinder unbinder;

    /**
     * Quantity for the chosen spec. The decrease button stops at 1 and a typed leading zero
     * becomes "1", so num stays between 1 and 999,999,999.
     */
    private int num = 1;
    private int stock = 0;
    private float point;
    /**
     * Price plus extra price of the chosen spec, times num, as computed by initData.
     */
    private float totalPrice = 0;
    private int flag = 0;
    /**
     * Extra price and its label, taken from the last spec whose extra price was nonzero. Both are
     * shown multiplied by num.
     */
    private float extraPrice;
    private String extraName;

    /**
     * Specs shown as tags. Their names go to the tag adapter in this order, so a tag's position is
     * also its index here.
     */
    private List<GoodsBean.SpecDataBean> specs;
    /**
     * The spec that the stock, price and points lines describe. It is the first spec until a tag
     * is clicked.
     */
    private GoodsBean.SpecDataBean choosedSpec;

    private int shopId;
    private int goodsId;
    private boolean isAddShopCart;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_choose_spec, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Starts empty so that, on the request path, clearInvalidData's size comparison sees any
        // kept spec as a change.
        specs = new ArrayList<>();
        if (getArguments() != null) {
            // KEY_DATA picks the source. True loads the goods by shop and goods id over the
            // network; false reads a spec list passed under "spec".
            isAddShopCart = getArguments().getBoolean(Constants.KEY_DATA);
            if (isAddShopCart) {
                shopId = getArguments().getInt(Constants.KEY_SHOP_ID);
                goodsId = getArguments().getInt(Constants.KEY_GOODS_ID);
                getGoodsInfo();
            } else {
                flag = getArguments().getInt(Constants.KEY_FLAG);
                specs = getArguments().getParcelableArrayList("spec");
                if (specs == null) {
                    Toast.makeText(getContext(), "获取规格失败", Toast.LENGTH_SHORT).show();
                } else {
                    // Here list and specs are the same object, so clearInvalidData filters this
                    // list in place.
                    clearInvalidData(specs);
                }
            }
        } else {
            Toast.makeText(getContext(), "获取规格失败", Toast.LENGTH_SHORT).show();
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }


    @OnClick({R.id.iv_decrease, R.id.iv_increase, R.id.btn_confirm, R.id.btn_cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.iv_decrease:
                // Keeps num at 1 or above. initData then recomputes the totals for the current
                // spec and rewrites the shown quantity.
                if (num > 1) {
                    num--;
                    initData(choosedSpec);
                }
                break;
        }
    }

    private void updatePrice() {
        // The extra line and points scale with num; for example, an extra price of 2 with num 3
        // shows 6.
        tvExtraPrice.setText(getResources().getString(R.string.str_extra_price, extraName, extraPrice * num));
        tvPrice.setText(getResources().getString(R.string.str_price, totalPrice));
        // A typed quantity already shows; setting it again would move the cursor
        if (!String.valueOf(num).equals(tvNum.getText().toString())) {
            // When a button changed num, this setText fires the quantity watcher, which parses the
            // same number and calls initData again. On that second pass the text already matches,
            // so the check ends the cycle.
            tvNum.setText(String.valueOf(num));
        }
        tvPoint.setText(getResources().getString(R.string.str_point_spec, point * num));
    }

    /**
     * Copies stock, points and extra-price values from spec and computes the total, so it must run
     * again whenever num or the chosen spec changes.
     */
    private void initData(GoodsBean.SpecDataBean spec) {
        stock = spec.getStore();
        tvStock.setText(getResources().getString(R.string.str_stock, spec.getStore()));
        point = spec.getScore();
        // A zero extra price hides the extra line and leaves extraName and extraPrice unchanged.
        if (spec.getExt_price() == 0) {
            tvExtraPrice.setVisibility(View.GONE);
        } else {
            tvExtraPrice.setVisibility(View.VISIBLE);
            extraName = spec.getExt_desc();
            extraPrice = spec.getExt_price();
        }
        // The extra price counts per unit: price 10, extra 2 and num 3 give (10 + 2) * 3 = 36.
        totalPrice = (spec.getPrice() + spec.getExt_price()) * num;
        updatePrice();
    }

    private void initView() {
        // An empty list means no spec has stock. The toast reports the item as sold out, and no
        // tags or watcher are set up.
        if (specs.size() <= 0) {
            Toast.makeText(getContext(), "该商品售完", Toast.LENGTH_SHORT).show();
            return;
        }
        choosedSpec = specs.get(0);
        initData(choosedSpec);
        TagAdapter adapter = new TagAdapter(getContext());
        adapter.setDefault(true);
        FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());
        manager.setFlexWrap(FlexWrap.WRAP);
        recyclerTagSpec.setLayoutManager(manager);
        recyclerTagSpec.setAdapter(adapter);
        adapter.setData(getSpecName());
        adapter.setListener(new OnButtonClickListener() {
            @Override
            public void onClick(int groupIndex, int childIndex, View itemView) {
                // childIndex indexes specs directly because getSpecName listed the names in the
                // same order.
                choosedSpec = specs.get(childIndex);
                initData(choosedSpec);
            }
        });
        // The watcher is added after the first initData, so the quantity text set there does not
        // reach it.
        tvNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A leading zero is replaced by "1". setText fires this watcher again, but "1"
                // does not start with "0", so it stops there. Any other quantity of up to nine digits
                // is taken as num.
                if (s.toString().startsWith("0")) {
                    tvNum.setText("1");
                } else if (s.length() > 0 && s.length() < 10) {
                    num = Integer.parseInt(s.toString());
                    initData(choosedSpec);
                }
            }
        });
    }

    private List<String> getSpecName() {
        List<String> list = new ArrayList<>();
        for (GoodsBean.SpecDataBean spec : specs) {
            list.add(spec.getName());
        }
        return list;
    }

    private void getGoodsInfo() {
        ApiShop api = new ApiShop();
        Map<String, String> map = new HashMap<>();
        map.put("goodsId", String.valueOf(goodsId));
        map.put("shopId", String.valueOf(shopId));
        api.goodsInfo(map, new CommonCallBack<BaseResponse<GoodsBean>>(false) {
            @Override
            public void onSuccessful(Call<BaseResponse<GoodsBean>> call, Response<BaseResponse<GoodsBean>> response) {
                BaseResponse<GoodsBean> entity = response.body();
                if (entity != null && entity.getData() != null) {
                    List<GoodsBean.SpecDataBean> specData = entity.getData().getSpecData();
                    if (specData == null || specData.size() <= 0) {
                        if (specData == null) {
                            specData = new ArrayList<>();
                        }
                        // Goods without specs are offered as a single spec built from the goods details
                        GoodsBean.SpecDataBean spec = new GoodsBean.SpecDataBean();
                        spec.setName(entity.getData().getGoodsDetail().getName());
                        // Price and returned credit arrive as strings and are parsed to floats.
                        // Fraction becomes the stock, so a zero there makes clearInvalidData drop
                        // the spec and the item shows as sold out.
                        spec.setPrice(Float.parseFloat(entity.getData().getGoodsDetail().getPrice()));
                        spec.setScore(Float.parseFloat(entity.getData().getGoodsDetail().getReturn_credit()));
                        spec.setId(entity.getData().getGoodsDetail().getId());
                        spec.setStore(entity.getData().getGoodsDetail().getFraction());
                        specData.add(spec);
                    }
                    // Runs for any body with data, so initView also runs for the single spec built
                    // above.
                    clearInvalidData(specData);
                }
            }

            @Override
            public void onFail(Call<BaseResponse<GoodsBean>> call, Throwable t, Response<BaseResponse<GoodsBean>> response) {

            }
        });
    }

    private void addShopCart() {
        ApiShop api = new ApiShop();
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserUtil.getUserId());
        map.put("shopId", String.valueOf(shopId));
        map.put("goodId", String.valueOf(goodsId));
        map.put("num", String.valueOf(num));
        map.put("category_id", String.valueOf(choosedSpec.getId()));
        map.put("tag_id", "0");
        api.addShopCart(map, new CommonCallBack<BaseResponse>() {
            @Override
            public void onSuccessful(Call<BaseResponse> call, Response<BaseResponse> response) {
            }

            @Override
            public void onFail(Call<BaseResponse> call, Throwable t, Response<BaseResponse> response) {

            }
        });
    }

    // Keeps only specs that are still in stock
    private void clearInvalidData(List<GoodsBean.SpecDataBean> list) {
        // The kept specs are collected first because, on the arguments path, list and specs are
        // one object and clear would empty both.
        List<GoodsBean.SpecDataBean> temp = new ArrayList<>();
        for (GoodsBean.SpecDataBean spec : list) {
            if (spec.getStore() > 0) {
                temp.add(spec);
            }
        }
        if (specs.size() != temp.size()) {
            specs.clear();
            specs.addAll(temp);
        }
        // initView runs whether or not anything was removed; if nothing was kept, it shows the
        // sold-out toast.
        initView();
    }
}
