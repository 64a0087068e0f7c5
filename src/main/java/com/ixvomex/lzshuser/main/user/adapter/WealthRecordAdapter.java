/*
 * Shows wallet money records in the same rounded-card style as point records, with title, amount,
 * and creation date and time. setData appends to the held list. onBindViewHolder styles each row
 * by its place in the list and sets a click that opens PayDetailAct for that record's order
 * number.
 */
package com.ixvomex.lzshuser.main.user.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.order.activity.PayDetailAct;
import com.ixvomex.lzshuser.main.user.bean.WealthRecordBean;
import com.ixvomex.lzshuser.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class WealthRecordAdapter extends RecyclerView.Adapter<WealthRecordAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<WealthRecordBean> list;
    /**
     * Kept so that row clicks can start the detail screen.
     */
    private Context context;

    public WealthRecordAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
        this.context = context;
    }

    public void setData(List<WealthRecordBean> data) {
        // Appends to the rows already held. Earlier rows stay, and each later call only grows the
        // list.
        this.list.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WealthRecordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_user_wallet_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WealthRecordAdapter.ViewHolder holder, int position) {
        // Because setData calls notifyDataSetChanged, the row that was last before an append is
        // rebound and loses its bottom corners.
        if (position == 0) {
            holder.rlItem.setBackgroundResource(R.drawable.corner_white_top);
        } else if (position == list.size() - 1) {
            holder.rlItem.setBackgroundResource(R.drawable.corner_white_bottom);
        } else {
            holder.rlItem.setBackgroundColor(Color.WHITE);
        }
        holder.tvTitle.setText(list.get(position).getTitle());
        holder.tvMoney.setText(list.get(position).getDisMoney());
        // Formats both date and time with dots, with the hour in 24-hour form.
        holder.tvTime.setText(Utils.getFormatDate(list.get(position).getCreatedTime(), "yyyy.MM.dd HH.mm"));
        holder.itemView.setOnClickListener(view -> {
            // Starts PayDetailAct from the adapter's context; the order number travels under
            // Constants.KEY_DATA.
            Intent intent = new Intent(context, PayDetailAct.class);
            // Looks up the record at click time via getAdapterPosition, so the order number
            // matches the row even after the list changes.
            intent.putExtra(Constants.KEY_DATA, list.get(holder.getAdapterPosition()).getOrder_no());
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlItem;
        private TextView tvTitle;
        private TextView tvMoney;
        private TextView tvTime;

        ViewHolder(View itemView) {
            super(itemView);
            rlItem = itemView.findViewById(R.id.rl_item);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvMoney = itemView.findViewById(R.id.tv_money);
            tvTime = itemView.findViewById(R.id.tv_time);
        }
    }


}
