/*
 * Shows a menu as two lists, categories in one RecyclerView and all goods in the other, both built
 * in onCreateView from the fragment arguments. Tapping a category scrolls the goods list to the
 * first goods in that category. The fragment registers with the default EventBus when its view is
 * created and unregisters when the view is destroyed. While registered, each
 * UpdateShoppingCartEvent makes every goods row rebind its quantity.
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

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.event.UpdateShoppingCartEvent;
import com.ixvomex.lzshuser.listener.OnButtonClickListener;
import com.ixvomex.lzshuser.main.base.BaseFragment;
import com.ixvomex.lzshuser.main.store.adapter.StoreMenuClassifyAdapter;
import com.ixvomex.lzshuser.main.store.adapter.StoreMenuGoodsAdapter;
import com.ixvomex.lzshuser.main.store.bean.ShopMenuDetailBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店内点餐菜单：左侧分类，右侧全部菜品
 */
public class StoreMenuGoodsFrag extends BaseFragment {

    /**
     * Must be set before onCreateView, because it is passed to the goods adapter only there; a
     * later setListener call never reaches the adapter.
     */
    private OnButtonClickListener listener;
    private StoreMenuGoodsAdapter goodsAdapter;

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_about_store_goods, container, false);
        // The arguments must carry both lists under KEY_DATA and "classify".
        ArrayList<ShopMenuDetailBean.ShopGoodsBean> goodsList = getArguments().getParcelableArrayList(Constants.KEY_DATA);
        ArrayList<ShopMenuDetailBean.ShopCategoryBean> classifyList = getArguments().getParcelableArrayList("classify");
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        RecyclerView recyclerViewMenu = view.findViewById(R.id.recycler_view_menu);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(manager);
        goodsAdapter = new StoreMenuGoodsAdapter(getContext(), goodsList);
        goodsAdapter.setListener(listener);
        recyclerView.setAdapter(goodsAdapter);
        StoreMenuClassifyAdapter classifyAdapter = new StoreMenuClassifyAdapter(getContext(), classifyList);
        // Finds the first goods whose category equals the tapped id. For categories [3,3,5,5] and
        // id 5, it scrolls index 2 to the top with offset 0. When nothing matches, the list stays
        // where it is.
        classifyAdapter.setListener((id, position, v) -> {
            for (int i = 0; i < goodsList.size(); i++) {
                if (goodsList.get(i).getGoods_shop_category() == id) {
                    manager.scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        });
        recyclerViewMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewMenu.setAdapter(classifyAdapter);
        // Pairs with the unregister call in onDestroyView, so the subscription lasts only as long
        // as the view.
        EventBus.getDefault().register(this);
        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateCart(UpdateShoppingCartEvent event) {
        // Passes the payload "num" for every row, so an adapter that handles payloads can treat
        // this as a change to quantities only.
        goodsAdapter.notifyItemRangeChanged(0, goodsAdapter.getItemCount(), "num");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
