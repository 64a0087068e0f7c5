/*
 * Shows a row of text tags with at most one selected, drawn white on red, and the others gray on a
 * gray outline. currentPos holds the selection, -1 for none, and is read during binding, so
 * setDefault only takes effect when rows are bound again. Taps move the selection and report the
 * new position to the listener; re-tapping the selected tag clears it and reports -1, but only
 * after setCanCancel(true).
 */
package com.ixvomex.lzshuser.main.store.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.listener.OnButtonClickListener;

import java.util.ArrayList;
import java.util.List;

public class TagAdapter extends RecyclerView.Adapter<TagAdapter.ViewHolder> {

    private Context context;
    private List<String> tags;
    /**
     * lastPos is written only by the click handler, just before the old row is re-bound.
     */
    private int currentPos = -1, lastPos;
    private OnButtonClickListener listener;
    /**
     * False by default, so a second tap on the selected tag does nothing.
     */
    private boolean canCancel;// 是否可以取消

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public TagAdapter(Context context) {
        this.context = context;
        tags = new ArrayList<>();
    }

    public void setData(List<String> tags) {
        this.tags = tags;
        notifyDataSetChanged();
        // After every non-empty data load the listener is told position 0, whatever currentPos
        // holds.
        if (listener != null && tags.size() > 0) {
            listener.onClick(0, 0, null);
        }
    }

    public void setCanCancel(boolean canCancel) {
        this.canCancel = canCancel;
    }

    public void setDefault(boolean selectFirst) {
        if (selectFirst) {
            currentPos = 0;
        } else {
            currentPos = -1;
        }

    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_tag_goods,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (position == currentPos) {
            holder.tvTag.setTextColor(context.getResources().getColor(R.color.white));
            holder.tvTag.setBackgroundResource(R.drawable.corner_red);
        } else {
            holder.tvTag.setTextColor(context.getResources().getColor(R.color.gray_b3));
            holder.tvTag.setBackgroundResource(R.drawable.stroke_corner_gray_b3);
        }
        holder.tvTag.setText(tags.get(position));
        holder.tvTag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: with tag 1 selected, tapping tag 4 re-binds rows 1 and 4 and reports
                // position 4.
                if (holder.getAdapterPosition() != currentPos) { //选择的不是当前
                    lastPos = currentPos;
                    notifyItemChanged(lastPos);
                    currentPos = holder.getAdapterPosition();
                    notifyItemChanged(currentPos);
                    if (listener != null) {
                        listener.onClick(0, holder.getAdapterPosition(), null);
                    }
                } else {
                    // Clearing re-binds only the tapped row, since no other row was selected.
                    if (canCancel) {
                        currentPos = -1;
                        notifyItemChanged(holder.getAdapterPosition());
                        if (listener != null) {
                            listener.onClick(0, -1, null);
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTag;

        public ViewHolder(View view) {
            super(view);
            tvTag = view.findViewById(R.id.tv_tag);
        }
    }
}
