/*
 * Shows the cart as one RecyclerView row per shop, each holding an inline list of that shop's
 * goods, a computed total and a buy button. onBindViewHolder rebuilds the goods views through
 * initGoodsView. The plus and minus buttons change the quantity on the goods bean and rebind the
 * shop row, which recalculates the total through getPrice. Delete calls the deleteShopCartGoods
 * API and, on success, drops the goods and any shop left empty. The buy button turns the shop's
 * goods into a one-shop CommonOrderBean and opens ConfirmOrderAct.
 */
package com.ixvomex.lzshuser.main.system.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiShop;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.common.CommonGoodsBean;
import com.ixvomex.lzshuser.common.CommonOrderBean;
import com.ixvomex.lzshuser.common.CommonShopBean;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.order.ConfirmOrderAct;
import com.ixvomex.lzshuser.main.system.bean.ShoppingCartBean;
import com.ixvomex.lzshuser.utils.ImageUtils;
import com.ixvomex.lzshuser.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ShoppingCartAdapter2 extends RecyclerView.Adapter<ShoppingCartAdapter2.ViewHolder> {

    private List<ShoppingCartBean> list;
    private LayoutInflater inflater;
    private Context context;

    public ShoppingCartAdapter2(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    /**
     * Keeps the caller's list itself. delete and the quantity buttons change these same beans and
     * this same list.
     */
    public void setData(List<ShoppingCartBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_shopping_cart, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // A recycled holder still holds the goods views of the shop it showed before, so they are
        // cleared before this shop's goods are added.
        holder.llContainer.removeAllViews();
        for (int i = 0; i < list.get(position).getGoodsData().size(); i++) {
            // The adapter position is captured here and later used by the goods' quantity buttons
            // to rebind this shop row.
            View view = initGoodsView(i, holder.getAdapterPosition(), list.get(position).getGoodsData().get(i));
            holder.llContainer.addView(view);
        }
        holder.tvName.setText(list.get(position).getName());
        // The total comes from getPrice, so it follows quantities that were changed locally with
        // the plus and minus buttons.
        holder.tvPrice.setText(context.getResources().getString(R.string.str_price, getPrice(position)));
        holder.btnBuy.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                formatOrder(holder.getAdapterPosition());
            }
        });
    }

    /**
     * 格式化订单对象
     */
    private void formatOrder(int groupPosition) {
        // Builds an order holding only this shop. Each goods line copies its current local
        // quantity, spec and extra charge, so quantity changes that were never sent to the server
        // still reach the order.
        CommonOrderBean bean = new CommonOrderBean();
        bean.setUid(UserUtil.getUserInfo().getId());
        List<CommonShopBean> shopBeanList = new ArrayList<>();
        List<CommonGoodsBean> goodsBeanList = new ArrayList<>();
        CommonShopBean commonShopBean = new CommonShopBean();
        commonShopBean.setId(list.get(groupPosition).getShop_id());
        commonShopBean.setName(list.get(groupPosition).getName());
        for (ShoppingCartBean.GoodsDataBean goodsDataBean : list.get(groupPosition).getGoodsData()) {
            CommonGoodsBean commonGoodsBean = new CommonGoodsBean();
            commonGoodsBean.setCover(goodsDataBean.getCover());
            commonGoodsBean.setId(goodsDataBean.getGood_id());
            commonGoodsBean.setName(goodsDataBean.getName());
            commonGoodsBean.setSpecId(goodsDataBean.getSpecId());
            commonGoodsBean.setSpecName(goodsDataBean.getSpecName());
            commonGoodsBean.setPrice(goodsDataBean.getPrice());
            commonGoodsBean.setPoint(goodsDataBean.getReturn_credit());
            commonGoodsBean.setNum(goodsDataBean.getNum());
            commonGoodsBean.setExtraPrice(goodsDataBean.getExtPrice());
            commonGoodsBean.setExtraName(goodsDataBean.getExtDesc());
            commonGoodsBean.setTroId(goodsDataBean.getTroId());
            goodsBeanList.add(commonGoodsBean);
        }
        commonShopBean.setGoods(goodsBeanList);
        shopBeanList.add(commonShopBean);
        bean.setShops(shopBeanList);
        Intent intent = new Intent(context, ConfirmOrderAct.class);
        intent.putExtra(Constants.KEY_DATA, bean);
        context.startActivity(intent);
    }

    /**
     * Adds num times (price plus extPrice) for each goods line. For example, 2 × (10 + 1.5) plus 1
     * × 5 gives 28.0. A shop with no goods totals 0.
     */
    private float getPrice(int groupPosition) {
        float price = 0;
        for (ShoppingCartBean.GoodsDataBean goodsDataBean : list.get(groupPosition).getGoodsData()) {
            price += goodsDataBean.getNum() * (goodsDataBean.getPrice() + goodsDataBean.getExtPrice());
        }
        return price;
    }

    /**
     * 初始化商品
     */
    private View initGoodsView(final int childPosition, final int groupPosition, final ShoppingCartBean.GoodsDataBean
            goods) {
        // Inflated without a parent. onBindViewHolder then adds it to the shop row's container.
        View view = inflater.inflate(R.layout.item_shopping_cart_child, null);
        ImageView ivImg = view.findViewById(R.id.iv_img);
        ImageView ivDecrease = view.findViewById(R.id.iv_decrease);
        ImageView ivIncrease = view.findViewById(R.id.iv_increase);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvSpec = view.findViewById(R.id.tv_spec);
        TextView tvPrice = view.findViewById(R.id.tv_price);
        TextView tvPoint = view.findViewById(R.id.tv_point);
        TextView tvNum = view.findViewById(R.id.tv_num);
        ImageView ivDelete = view.findViewById(R.id.iv_delete);
        final ShoppingCartBean shop = list.get(groupPosition);

        tvTitle.setText(goods.getName());
        tvNum.setText(String.valueOf(goods.getNum()));
        // Shows the points for the whole line, return_credit times the quantity.
        tvPoint.setText(context.getResources().getString(R.string.str_point, (goods.getReturn_credit() * goods.getNum
                ())));
        // The line price uses the same formula as getPrice, so the line prices add up to the shop
        // total.
        tvPrice.setText(context.getResources().getString(R.string.str_price, (goods.getNum() * (goods.getPrice() +
                goods.getExtPrice()))));
        tvSpec.setText(goods.getSpecName());
        ImageUtils.loadThumbCornerImg(context, goods.getCover(), ivImg, 0);
        ivDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The server identifies the cart line by troId. The shop and goods bound here say
                // which local entries to drop, as positions shift when other lines are removed.
                delete(String.valueOf(goods.getTroId()), shop, goods);
            }

        });
        ivIncrease.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The quantity never goes above the spec's stock. A tap at the limit does nothing.
                if (goods.getNum() >= goods.getSpecStore()) {
                    return;
                }
                // Changes only the local bean. notifyItemChanged rebinds the shop row, which
                // rebuilds its goods views and updates the total.
                goods.setNum(goods.getNum() + 1);
                notifyItemChanged(groupPosition);
            }
        });
        ivDecrease.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The quantity never drops below 1. Removing a line is left to the delete icon.
                if (goods.getNum() <= 1) {
                    return;
                }
                goods.setNum(goods.getNum() - 1);
                notifyItemChanged(groupPosition);
            }
        });
        return view;
    }

    private void delete(String troId, final ShoppingCartBean shop, final ShoppingCartBean.GoodsDataBean goods) {
        ApiShop apiShop = new ApiShop();
        Map<String, String> map = new HashMap<>();
        map.put("userId", UserUtil.getUserId());
        map.put("troId", troId);
        apiShop.deleteShopCartGoods(map, new CommonCallBack<BaseResponse>() {

            @Override
            public void onSuccessful(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Removes by object rather than by index, so it still works after earlier
                // deletions have shifted positions. A shop with no goods left is dropped from the
                // list, and the full refresh then rebinds every row.
                shop.getGoodsData().remove(goods);
                if (shop.getGoodsData().size() == 0) {
                    list.remove(shop);
                }
                notifyDataSetChanged();
            }

            @Override
            public void onFail(Call<BaseResponse> call, Throwable t, Response<BaseResponse> response) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvName;
        private TextView tvPrice;
        private Button btnBuy;
        private LinearLayout llContainer;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            btnBuy = itemView.findViewById(R.id.btn_buy);
            llContainer = itemView.findViewById(R.id.ll_container);
        }
    }
}
