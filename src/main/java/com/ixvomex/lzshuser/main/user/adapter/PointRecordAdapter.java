/*
 * Shows point records as one rounded white card made of rows: the first row has rounded top
 * corners, the last has rounded bottom corners, and the rest are plain white. Each row shows a
 * title, the score and the creation time formatted as year.month.day. setData appends to the held
 * list, so successive calls grow it.
 */
package com.ixvomex.lzshuser.main.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.main.user.bean.PointRecordBean;
import com.ixvomex.lzshuser.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PointRecordAdapter extends RecyclerView.Adapter<PointRecordAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<PointRecordBean> list;

    public PointRecordAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
    }

    public void setData(List<PointRecordBean> data) {
        // Copies the given items onto the end. Nothing in this adapter clears the list, so passing
        // the same items twice shows them twice.
        this.list.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public PointRecordAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_user_wallet_record, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PointRecordAdapter.ViewHolder holder, int position) {
        // The first check wins, so a one-row list gets only the top corners. With three rows,
        // positions 0, 1 and 2 get top, plain and bottom.
        if (position == 0) {
            holder.rlItem.setBackgroundResource(R.drawable.corner_white_top);
        } else if (position == list.size() - 1) {
            holder.rlItem.setBackgroundResource(R.drawable.corner_white_bottom);
        } else {
            // Setting plain white resets a recycled row that last showed a corner drawable.
            holder.rlItem.setBackgroundColor(Color.WHITE);
        }
        holder.tvTitle.setText(list.get(position).getTitle());
        holder.tvMoney.setText(list.get(position).getScore());
        holder.tvTime.setText(Utils.getFormatDate(list.get(position).getCreateTime(), "yyyy.MM.dd"));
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
