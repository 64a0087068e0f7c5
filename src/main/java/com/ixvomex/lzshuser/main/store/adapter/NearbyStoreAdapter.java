/*
 * Lists ShopBean entries as rounded-card rows with cover, title, address, sales count, distance,
 * rating and delivery status, and opens ShopDetailAct with the tapped shop's id. setData appends
 * to the held list instead of replacing it. So clearData followed by setData starts a fresh list,
 * while repeated setData calls make it longer. Each bind reads the row's ShopBean by position.
 */
package com.ixvomex.lzshuser.main.store.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.store.ShopDetailAct;
import com.ixvomex.lzshuser.main.store.bean.ShopBean;
import com.ixvomex.lzshuser.utils.ImageUtils;
import com.ixvomex.lzshuser.utils.Utils;
import com.ixvomex.lzshuser.widght.FlexibleRatingBar;

import java.util.ArrayList;
import java.util.List;

public class NearbyStoreAdapter extends RecyclerView.Adapter<NearbyStoreAdapter.ViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Owned by the adapter: created empty in the constructor and changed only through setData and
     * clearData, which copy callers' entries in with addAll.
     */
    private List<ShopBean> list;

    public NearbyStoreAdapter(Activity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        list = new ArrayList<>();
    }

    /**
     * Adds the given shops after the existing ones and redraws all rows, so the previous last row
     * has its background recomputed now that it is no longer last.
     */
    public void setData(List<ShopBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Empties the list without notifying; the rows on screen change at the next setData.
     */
    public void clearData() {
        this.list.clear();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlItem;
        private ImageView ivImg;
        private TextView tvTitle;
        private TextView tvDistance;
        private TextView tvAddress;
        private TextView tvSale;
        private FlexibleRatingBar ratingBar;
        private LinearLayout llDeliver;
        private ImageView ivDeliverStatus;
        private TextView tvDeliverStatus;

        ViewHolder(View itemView) {
            super(itemView);
            rlItem = itemView.findViewById(R.id.rl_item);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvDistance = itemView.findViewById(R.id.tv_distance);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvSale = itemView.findViewById(R.id.tv_sale);
            ratingBar = itemView.findViewById(R.id.rating);
            llDeliver = itemView.findViewById(R.id.ll_deliver);
            ivDeliverStatus = itemView.findViewById(R.id.iv_deliver_status);
            tvDeliverStatus = itemView.findViewById(R.id.tv_deliver_status);
        }
    }

    @NonNull
    @Override
    public NearbyStoreAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_nearby_store, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // A single row gets all corners rounded; otherwise the first row is rounded on top, the
        // last on the bottom, and the rest are plain white. For example, three rows come out as
        // top, white, bottom.
        if (list.size() == 1) {
            holder.rlItem.setBackgroundResource(R.drawable.corner_white_radius_20);
        } else if (position == 0) {
            holder.rlItem.setBackgroundResource(R.drawable.corner_white_top);
        } else if (position == list.size() - 1) {
            holder.rlItem.setBackgroundResource(R.drawable.corner_white_bottom);
        } else {
            holder.rlItem.setBackgroundColor(Color.WHITE);
        }

        // The shop id is looked up by the holder's adapter position when the tap happens, so the
        // shop opened matches the row tapped even after the list has changed.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, ShopDetailAct.class);
                intent.putExtra(Constants.KEY_SHOP_ID, list.get(holder.getAdapterPosition()).getShop_id());
                activity.startActivity(intent);
            }
        });

        ImageUtils.loadThumbCornerImg(activity, list.get(position).getCover(),
                holder.ivImg, R.drawable.img_place_holder_shop);
        holder.tvTitle.setText(list.get(position).getTitle());
        holder.tvAddress.setText(list.get(position).getAddress());
        // The sales text comes from the str_sale string resource, with the consumer count as its
        // format argument.
        holder.tvSale.setText(
                activity.getResources().getString(R.string.str_sale, list.get(position).getConsumer()));
        // Utils.getDistance turns the raw distance value into display text.
        holder.tvDistance.setText(Utils.getDistance(list.get(position).getDistance()));
        holder.ratingBar.setRating(list.get(position).getShop_score());

        // The same delivery codes as the home list: 0 hides the line, 1 shows the off icon with
        // text meaning not delivering for now, and 2 shows the on icon with text meaning delivery
        // to home; other values leave what a recycled row last showed.
        switch (list.get(position).isCanDeliver()) {
            case 0:
                holder.llDeliver.setVisibility(View.GONE);
                break;
            case 1:
                holder.llDeliver.setVisibility(View.VISIBLE);
                holder.ivDeliverStatus.setBackgroundResource(R.drawable.ic_deliver_off);
                holder.tvDeliverStatus.setText("暂不配送");
                break;
            case 2:
                holder.llDeliver.setVisibility(View.VISIBLE);
                holder.ivDeliverStatus.setBackgroundResource(R.drawable.ic_deliver_on);
                holder.tvDeliverStatus.setText("配送到家");
                break;
        }

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

}
