/*
 * Shows the specs of one menu goods item as tags, lets the user pick a spec and step its quantity,
 * and on confirm records the choice in the goods object. The goods arrive as a parcel under
 * KEY_DATA. initView selects the first spec and builds the tags. Each tag click, minus or plus
 * then updates choseSpec and redraws through updateView. Quantities live on the spec objects
 * themselves, so switching tags shows each spec's own count.
 */
package com.ixvomex.lzshuser.main.store.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.event.UpdateShoppingCartEvent;
import com.ixvomex.lzshuser.main.base.BaseFragment;
import com.ixvomex.lzshuser.main.store.adapter.TagAdapter;
import com.ixvomex.lzshuser.main.store.bean.ShopMenuDetailBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择规格
 */
public class StoreMenuChooseSpecFrag extends BaseFragment {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_minus)
    ImageView ivMinus;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_plus)
    ImageView ivPlus;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    Unbinder unbinder;
    @BindView(R.id.recycler_tag_spec)
    RecyclerView recyclerTagSpec;
    @BindView(R.id.tv_spec)
    TextView tvSpec;

    /**
     * Passed in through the arguments. Its spec list must hold at least one element because
     * initView takes element 0.
     */
    private ShopMenuDetailBean.ShopGoodsBean goodsBean;
    /**
     * The spec whose count and price are shown. It stays null when the fragment had no arguments.
     */
    private ShopMenuDetailBean.ShopGoodsBean.SpeData choseSpec;
    /**
     * Index of choseSpec in the spec list, used on confirm. It starts at 0 to match the default
     * first spec.
     */
    private int chosedPos;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_store_menu_choose_spec, container, false);
        unbinder = ButterKnife.bind(this, view);
        if (getArguments() != null) {
            goodsBean = getArguments().getParcelable(Constants.KEY_DATA);
            // Without arguments, initView does not run; then minus, plus and confirm only show the
            // choose-spec toast.
            initView();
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

    @OnClick({R.id.iv_minus, R.id.iv_plus, R.id.btn_cancel, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_minus:
                if (choseSpec == null) {
                    Toast.makeText(getContext(), "请选择规格", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Keeps the count at 1 or above; plus has no matching check here.
                if (choseSpec.getNum() <= 1) {
                    return;
                }
                choseSpec.setNum(choseSpec.getNum() - 1);
                updateView();
                break;
            case R.id.iv_plus:
                if (choseSpec == null) {
                    Toast.makeText(getContext(), "请选择规格", Toast.LENGTH_SHORT).show();
                    return;
                }
                choseSpec.setNum(choseSpec.getNum() + 1);
                updateView();
                break;
            case R.id.btn_cancel:
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
            case R.id.btn_confirm:
                if (choseSpec == null) {
                    Toast.makeText(getContext(), "请选择规格", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Marks the spec at chosedPos for the cart with the shown count. The posted event
                // itself carries no goods data, only null and false.
                goodsBean.getSpeData().get(chosedPos).setAddCart(true);
                goodsBean.getSpeData().get(chosedPos).setNum(choseSpec.getNum());
                EventBus.getDefault().post(new UpdateShoppingCartEvent(null, false));
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;
        }
    }

    private void initView() {
        choseSpec = goodsBean.getSpeData().get(0);
        updateView();
        TagAdapter adapter = new TagAdapter(getContext());
        adapter.setDefault(true);
        FlexboxLayoutManager manager = new FlexboxLayoutManager(getContext());
        manager.setFlexWrap(FlexWrap.WRAP);
        recyclerTagSpec.setLayoutManager(manager);
        recyclerTagSpec.setAdapter(adapter);
        adapter.setData(getSpecName());
        // childIndex matches the index in the spec list because getSpecName lists the names in
        // that order.
        adapter.setListener((groupIndex, childIndex, view) -> {
            chosedPos = childIndex;
            choseSpec = goodsBean.getSpeData().get(childIndex);
            updateView();
        });
    }

    private List<String> getSpecName() {
        List<String> list = new ArrayList<>();
        for (ShopMenuDetailBean.ShopGoodsBean.SpeData spec : goodsBean.getSpeData()) {
            list.add(spec.getName());
        }
        return list;
    }

    private void updateView() {
        tvName.setText(goodsBean.getName());
        tvNum.setText(String.valueOf(choseSpec.getNum()));
        // The price shown comes from the spec's own getTotalPrice, not from a sum computed here.
        tvPrice.setText(getResources().getString(R.string.str_price, choseSpec.getTotalPrice()));
    }
}
