/*
 * Shows a shop's goods as a list beside a category menu. onCreateView reads the shop id, wires
 * both adapters and fetches the shop detail once. The response is kept in bean and its base info
 * is posted on the EventBus as a ShopDetailIntroduceEvent, with null when it is absent. Goods and
 * categories then fill the two lists, and the first category is selected. Tapping a menu entry
 * filters bean's goods into list by category. Tapping a goods row either opens GoodsDetail or
 * hands the shop and goods ids to the listener set by the host.
 */
package com.ixvomex.lzshuser.main.store;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiShop;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.event.ShopDetailIntroduceEvent;
import com.ixvomex.lzshuser.listener.OnButtonClickListener;
import com.ixvomex.lzshuser.main.base.BaseFragment;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.store.adapter.ShopDetailGoodsAdapter;
import com.ixvomex.lzshuser.main.store.adapter.ShopDetailGoodsMenuAdapter;
import com.ixvomex.lzshuser.main.store.bean.ShopDetailGoodsBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

public class ShopDetailGoodsFrag extends BaseFragment{

    @BindView(R.id.recycler_view_menu)
    RecyclerView recyclerViewMenu;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    Unbinder unbinder;
    private int shopId;
    private ShopDetailGoodsAdapter shopDetailGoodsAdapter;
    private ShopDetailGoodsMenuAdapter shopDetailMenuAdapter;
    /**
     * Holds the last successful detail response; null until that request succeeds.
     */
    private ShopDetailGoodsBean bean;
    /**
     * Goods of the selected category. When empty, row positions are looked up in bean's full goods
     * list instead.
     */
    private List<ShopDetailGoodsBean.ShopGoodsBean> list;
    /**
     * Set by the host and may be null. Action 1 calls it with (shopId, goodsId, null).
     */
    private OnButtonClickListener listener;
    public void setListener(OnButtonClickListener listener){
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_about_store_goods,container,false);
        unbinder = ButterKnife.bind(this,view);
        if (getArguments() != null){
            shopId = getArguments().getInt(Constants.KEY_DATA);
        }else {
            // shopId then stays 0, and the detail request below is still sent with it.
            Toast.makeText(getContext(),"获取店铺信息失败",Toast.LENGTH_SHORT).show();
        }
        initView();
        getShopDetail();
        return view;

    }


    private void initView(){

        // Created here because both adapter listeners below read list, and getSelectType clears
        // it.
        list = new ArrayList<>();
        shopDetailGoodsAdapter = new ShopDetailGoodsAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(shopDetailGoodsAdapter);

        shopDetailMenuAdapter = new ShopDetailGoodsMenuAdapter(getContext());
        recyclerViewMenu.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerViewMenu.setAdapter(shopDetailMenuAdapter);
        shopDetailMenuAdapter.setListener(new OnButtonClickListener() {
            @Override
            public void onClick(int categoryId, int position, View view) {
                // The menu reports a category id, and getSelectType filters the goods by it.
                getSelectType(categoryId);
            }
        });

        shopDetailGoodsAdapter.setListener(new OnButtonClickListener() {
            @Override
            public void onClick(int action, int position, View view) {
                // The goods adapter reports action 0 to open the goods detail and action 1 for the
                // host's button action.
                switch (action){
                    // 商品详情界面
                    case 0:
                        Intent intent = new Intent(getContext(), GoodsDetail.class);
                        // An empty filter list means the position belongs to bean's full goods
                        // list. Otherwise the position indexes the filtered list.
                        if (list.size() == 0){
                            intent.putExtra(Constants.KEY_GOODS_ID,bean.getShopGoods().get(position).getId());
                        }else {
                            intent.putExtra(Constants.KEY_GOODS_ID,list.get(position).getId());
                        }
                        intent.putExtra(Constants.KEY_SHOP_ID,shopId);
                        startActivity(intent);

                        break;
                    case 1:
                        // Without a host listener, action 1 does nothing.
                        if (listener != null){

                            if (list.size() == 0){
                                listener.onClick(shopId,bean.getShopGoods().get(position).getId(),null);
                            }else {
                                listener.onClick(shopId,list.get(position).getId(),null);
                            }

                        }
                        break;

                }
            }
        });

    }

    /**
     * 获取选择的上架商品类型
     */
    private void getSelectType(int categoryId){
        // Keeps only goods whose category equals the given id. bean must already be loaded, or the
        // loop fails. A shop without a goods list leaves the filtered list empty.
        list.clear();
        // list is cleared before this return, so a shop without goods ends with an empty filter
        // list. Nothing is passed to the adapter in that case.
        if (bean.getShopGoods() == null) return;
        for (ShopDetailGoodsBean.ShopGoodsBean shopGoodsBean : bean.getShopGoods()) {
            // Example: categoryId 3 keeps only the goods whose getGoods_shop_category() returns 3.
            if (categoryId == shopGoodsBean.getGoods_shop_category()){
                list.add(shopGoodsBean);
            }
        }
        // The adapter gets the same list object that the next selection clears and refills.
        shopDetailGoodsAdapter.setData(list);

    }
    /**
     * 获取商家信息
     */
    private void getShopDetail(){
        Map<String,String> map = new HashMap<>();
        map.put("shopId",String.valueOf(shopId));
        new ApiShop().getShopDetailGoods(map, new CommonCallBack<BaseResponse<ShopDetailGoodsBean>>(false) {
            @Override
            public void onSuccessful(Call<BaseResponse<ShopDetailGoodsBean>> call, Response<BaseResponse<ShopDetailGoodsBean>> response) {
                BaseResponse<ShopDetailGoodsBean> baseResponse = response.body();
                if (baseResponse != null && baseResponse.getData() != null){
                    // Stored before getSelectType runs below and before any row tap, because both
                    // read bean.
                    bean = baseResponse.getData();

                    if (baseResponse.getData().getShopBaseInfo() != null){
                        EventBus.getDefault().post(new ShopDetailIntroduceEvent(baseResponse.getData().getShopBaseInfo()));
                    }else {
                        // A null bean in the event makes ShopDetailIntroduceFrag fetch the detail
                        // itself.
                        EventBus.getDefault().post(new ShopDetailIntroduceEvent(null));
                    }
                    if (baseResponse.getData().getShopGoods() != null){
                        // 设置商品数据
                        shopDetailGoodsAdapter.setData(baseResponse.getData().getShopGoods());
                    }

                      // 设置上架商品菜单数据
                    if (baseResponse.getData().getShopCategory() != null){
                        shopDetailMenuAdapter.setData(baseResponse.getData().getShopCategory());
                    }

                    if (baseResponse.getData().getShopGoods() != null){
                        // Requires goods and at least one category. The full goods list set above
                        // is then replaced by the first category's goods.
                        if (baseResponse.getData().getShopCategory() != null && baseResponse.getData().getShopCategory().size() > 0){
                            // 获取第一条上架商品类型商品
                            getSelectType(baseResponse.getData().getShopCategory().get(0).getId());
                        }
                    }
                }
            }
            // Failure leaves both lists empty and posts no event, so ShopDetailIntroduceFrag gets
            // nothing from this request.
            @Override
            public void onFail(Call<BaseResponse<ShopDetailGoodsBean>> call, Throwable t, Response<BaseResponse<ShopDetailGoodsBean>> response) {

            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

}
