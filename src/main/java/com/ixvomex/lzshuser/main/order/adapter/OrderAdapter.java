/*
 * Lists in-store orders in a RecyclerView and opens the order's detail screen on a tap. setData
 * replaces the whole list and redraws every row. onBindViewHolder fills shop name, table label,
 * total, status and time from each StoreMenuOrderListBean. A row click builds a SimpleShopInfo
 * from that order and passes it to StoreMenuOrderDetail under KEY_DATA.
 */
package com.ixvomex.lzshuser.main.order.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.order.activity.StoreMenuOrderDetail;
import com.ixvomex.lzshuser.main.order.bean.StoreMenuOrderListBean;
import com.ixvomex.lzshuser.main.store.bean.SimpleShopInfo;
import com.ixvomex.lzshuser.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * In-store orders; a row opens the order's detail.
 */
public class OrderAdapter extends RecyclerView.Adapter<OrderAdapter.ViewHolder> {
    private Activity activity;
    /**
     * Starts empty, so getItemCount is 0 before the first setData.
     */
    private List<StoreMenuOrderListBean> list = new ArrayList<>();

    public OrderAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list object itself, so later changes the caller makes to it show up only
     * after another notify call.
     */
    public void setData(List<StoreMenuOrderListBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_order, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        StoreMenuOrderListBean bean = list.get(position);
        holder.tvShopName.setText(bean.getName());
        holder.tvTableId.setText(activity.getString(R.string.str_table_id_str, bean.getRamadhin_as()));
        holder.tvTotalPrice.setText(activity.getString(R.string.str_price, bean.getMoney()));
        // Status 0 is an open order that can still be paid or added to.
        holder.tvStatus.setText(bean.getOrder_status() == 0 ? "进行中" : "已完成");
        // created_time is in seconds.
        holder.tvTime.setText(Utils.getFormatDate(bean.getCreated_time() * 1000, "yyyy-MM-dd HH:mm"));
        holder.itemView.setOnClickListener(v -> {
            // Reads the holder's position at click time rather than the position it was bound
            // with, so the row opens the order it shows now even after the list has changed.
            StoreMenuOrderListBean order = list.get(holder.getAdapterPosition());
            // The detail screen receives the shop id as text, ramadhin_id as the table id,
            // ramadhin_as as the table name and order_no as the order id.
            SimpleShopInfo shopInfo = new SimpleShopInfo();
            shopInfo.setShopId(String.valueOf(order.getShop_id()));
            shopInfo.setTableId(order.getRamadhin_id());
            shopInfo.setTableName(order.getRamadhin_as());
            shopInfo.setOrderId(order.getOrder_no());
            Intent intent = new Intent(activity, StoreMenuOrderDetail.class);
            intent.putExtra(Constants.KEY_DATA, shopInfo);
            activity.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Finds the five text views once per inflated row, so binding a row does not search its view
     * tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvShopName, tvTableId, tvTotalPrice, tvStatus, tvTime;

        public ViewHolder(View view) {
            super(view);
            tvShopName = view.findViewById(R.id.tv_shop_name);
            tvTableId = view.findViewById(R.id.tv_table_id);
            tvTotalPrice = view.findViewById(R.id.tv_total_price);
            tvStatus = view.findViewById(R.id.tv_status);
            tvTime = view.findViewById(R.id.tv_time);
        }
    }
}
