/*
 * Builds a cart view from the menu goods in the fragment arguments and writes quantity changes
 * back into those goods objects. cartList, goodsOfCart and specOfCart are parallel lists: index i
 * in each holds the cart line, its source goods, and its spec, or null when the goods itself is in
 * the cart. Every change from the cart adapter updates the matching goods or spec and posts an
 * UpdateShoppingCartEvent, which the menu fragment uses to refresh its rows.
 */
package com.ixvomex.lzshuser.main.store.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.event.UpdateShoppingCartEvent;
import com.ixvomex.lzshuser.main.base.BaseFragment;
import com.ixvomex.lzshuser.main.store.adapter.StoreMenuShoppingCartAdapter;
import com.ixvomex.lzshuser.main.store.bean.ShopMenuDetailBean;
import com.ixvomex.lzshuser.main.store.bean.SimpleShopInfo;
import com.ixvomex.lzshuser.main.store.bean.StoreMenuCartBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 店内点餐购物车，数量改动写回菜单
 */
public class StoreMenuShoppingCartFrag extends BaseFragment {

    /**
     * The three lists must always grow and shrink together, because the listener indexes all of
     * them with the same position.
     */
    private ArrayList<StoreMenuCartBean> cartList = new ArrayList<>();
    private List<ShopMenuDetailBean.ShopGoodsBean> goodsOfCart = new ArrayList<>();
    private List<ShopMenuDetailBean.ShopGoodsBean.SpeData> specOfCart = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_store_menu_shopping_cart, container, false);
        ArrayList<ShopMenuDetailBean.ShopGoodsBean> goodsList = getArguments().getParcelableArrayList(Constants.KEY_DATA);
        SimpleShopInfo shopInfo = getArguments().getParcelable(Constants.KEY_SHOP);
        // A goods flagged as in the cart becomes one line without a spec. Otherwise each of its
        // flagged specs becomes its own line, so one goods with two chosen specs gives two lines.
        for (ShopMenuDetailBean.ShopGoodsBean goods : goodsList) {
            if (goods.isAddCart()) {
                addCart(goods, null);
            } else {
                for (ShopMenuDetailBean.ShopGoodsBean.SpeData spec : goods.getSpeData()) {
                    if (spec.isAddCart()) {
                        addCart(goods, spec);
                    }
                }
            }
        }
        TextView tvTitle = view.findViewById(R.id.tv_title);
        // shopInfo is read only when at least one line exists, because only that title uses the
        // table name.
        tvTitle.setText(cartList.size() == 0 ? "购物车是空的" : "已选商品（" + shopInfo.getTableName() + "号桌）");
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        StoreMenuShoppingCartAdapter adapter = new StoreMenuShoppingCartAdapter(getContext(), cartList);
        adapter.setListener((type, position, v) -> {
            int num = cartList.get(position).getNum();
            // A null spec marks a line for the goods itself. The line's num is copied back, and
            // addCart becomes num > 0, so a quantity of 0 clears the flag.
            if (specOfCart.get(position) == null) {
                goodsOfCart.get(position).setNum(num);
                goodsOfCart.get(position).setAddCart(num > 0);
            } else {
                specOfCart.get(position).setNum(num);
                specOfCart.get(position).setAddCart(num > 0);
            }
            // Type 1 removes the line, and all three lists drop the same index so they stay
            // aligned.
            if (type == 1) {
                cartList.remove(position);
                goodsOfCart.remove(position);
                specOfCart.remove(position);
            }
            EventBus.getDefault().post(new UpdateShoppingCartEvent(null, false));
        });
        recyclerView.setAdapter(adapter);
        // A tap on the root view goes back through the activity's back handling.
        view.setOnClickListener(v -> getActivity().onBackPressed());
        return view;
    }

    private void addCart(ShopMenuDetailBean.ShopGoodsBean goods, ShopMenuDetailBean.ShopGoodsBean.SpeData spec) {
        // Lines with a quantity of zero or less are skipped, even when their addCart flag is set.
        int num = spec == null ? goods.getNum() : spec.getNum();
        if (num <= 0) {
            return;
        }
        StoreMenuCartBean bean = new StoreMenuCartBean();
        bean.setId(goods.getId());
        bean.setGoodsName(goods.getName());
        bean.setCover(goods.getCover());
        // A line without a spec gets spec id 0, empty spec text and the goods price. A spec line
        // uses the spec's id, name and price.
        bean.setSpecId(spec == null ? 0 : spec.getId());
        bean.setGoodsSpec(spec == null ? "" : spec.getName());
        bean.setPrice(spec == null ? goods.getPrice() : spec.getPrice());
        bean.setNum(num);
        cartList.add(bean);
        goodsOfCart.add(goods);
        specOfCart.add(spec);
    }
}
