/*
 * Lists the goods on a shop's detail page, with each row showing a rounded thumbnail, name, price
 * and the credit returned. Taps are forwarded to a single OnButtonClickListener. The listener's
 * first argument tells the two kinds of tap apart: 0 for the row itself and 1 for the add-to-cart
 * icon, with the row's current adapter position as the second. The owner decides what each tap
 * does; the adapter itself only displays the list given to setData.
 */
package com.ixvomex.lzshuser.main.store.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.listener.OnButtonClickListener;
import com.ixvomex.lzshuser.main.store.bean.ShopDetailGoodsBean;
import com.ixvomex.lzshuser.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailGoodsAdapter extends RecyclerView.Adapter<ShopDetailGoodsAdapter.ViewHolder> {

    /**
     * Optional; while it is null, taps are ignored.
     */
    private OnButtonClickListener listener;

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    private Context context;
    private List<ShopDetailGoodsBean.ShopGoodsBean> list;
    private LayoutInflater inflater;

    public ShopDetailGoodsAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list object and rebinds all rows. The list must be non-null because
     * getItemCount reads its size.
     */
    public void setData(List<ShopDetailGoodsBean.ShopGoodsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_shop_detail_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Positions are read when tapped, not captured at bind time, so the listener gets the
        // row's place in the adapter at that moment.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(0, holder.getAdapterPosition(), null);
                }
            }
        });
        // The icon and the row share one listener and differ only in the first argument, so the
        // receiver must branch on it.
        holder.ivAddShopCart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(1, holder.getAdapterPosition(), null);
                }
            }
        });
        ImageUtils.loadThumbCornerImg(context, list.get(position).getCover(), holder.ivImg, 0);
        holder.tvTitle.setText(list.get(position).getName());
        // Price and returned credit go through format strings from resources, so their wording
        // lives in the string resources, not here.
        holder.tvPrice.setText(context.getResources().getString(R.string.str_price_str, list.get(position).getPrice()));
        holder.tvPoint.setText(context.getResources().getString(R.string.str_point_str, list.get(position).getReturn_credit()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvDes;
        private TextView tvSales;
        private TextView tvPrice;
        private TextView tvPoint;
        private ImageView ivAddShopCart;
        private ImageView ivImg;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDes = itemView.findViewById(R.id.tv_des);
            tvSales = itemView.findViewById(R.id.tv_sale);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvPoint = itemView.findViewById(R.id.tv_point);
            ivAddShopCart = itemView.findViewById(R.id.iv_add_shop_card);
            ivImg = itemView.findViewById(R.id.iv_img);
        }
    }
}
