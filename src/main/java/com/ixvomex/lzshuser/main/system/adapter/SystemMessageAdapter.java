/*
 * Shows a list of system messages, each row with a title, a date and an unread marker. Rows are
 * added through setData. Each row's background depends on its place in the list, so together the
 * rows form one rounded block. Tapping a row opens SystemMessageDetail with that message's id.
 */
package com.ixvomex.lzshuser.main.system.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.system.SystemMessageDetail;
import com.ixvomex.lzshuser.main.system.bean.SystemMessageBean;
import com.ixvomex.lzshuser.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class SystemMessageAdapter extends RecyclerView.Adapter<SystemMessageAdapter.ViewHolder> {
    private LayoutInflater inflater;
    private List<SystemMessageBean> list;
    private Context context;

    /**
     * Starts with an empty list, so the count is 0 until setData is called.
     */
    public SystemMessageAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
        this.context = context;
    }

    /**
     * Appends to the rows already held rather than replacing them, then redraws everything;
     * passing the same page twice shows it twice.
     */
    public void setData(List<SystemMessageBean> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_system_message, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The one-row case is checked first, so a single message gets all corners rounded. With
        // three rows the result is top corners, plain white, then bottom corners.
        if (list.size() == 1) {
            holder.rlItem.setBackgroundResource(R.drawable.corner_white);
        } else if (position == 0) {
            holder.rlItem.setBackgroundResource(R.drawable.corner_white_top);
        } else if (position == list.size() - 1) {
            holder.rlItem.setBackgroundResource(R.drawable.corner_white_bottom);
        } else {
            holder.rlItem.setBackgroundColor(Color.WHITE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, SystemMessageDetail.class);
                // The message id travels under Constants.KEY_DATA; the position is read at click
                // time, because the bound position can be stale.
                intent.putExtra(Constants.KEY_DATA, list.get(holder.getAdapterPosition()).getId());
                context.startActivity(intent);
            }
        });

        holder.tvTitle.setText(list.get(position).getTitle());
        // created_time is in seconds and is already a long when multiplied by 1000. This keeps
        // the milliseconds from overflowing int: 1500000000 s becomes 1500000000000 ms.
        holder.tvTime.setText(Utils.getFormatDate(list.get(position).getCreated_time() * 1000, "yyyy.MM.dd"));

        // An isRead of 0 shows the marker; any other value hides it with INVISIBLE, which keeps
        // its space so the row layout does not shift.
        if (list.get(position).getIsRead() == 0) {
            holder.ivRead.setVisibility(View.VISIBLE);
        } else {
            holder.ivRead.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlItem;
        private TextView tvTitle, tvTime;
        private ImageView ivRead;

        public ViewHolder(View view) {
            super(view);
            rlItem = view.findViewById(R.id.rl_item);
            tvTitle = view.findViewById(R.id.tv_title);
            tvTime = view.findViewById(R.id.tv_time);
            ivRead = view.findViewById(R.id.iv_read);
        }
    }
}
