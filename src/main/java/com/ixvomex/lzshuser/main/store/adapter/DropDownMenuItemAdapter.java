/*
 * Drives the rows of a drop-down filter list from a list of strings. setData swaps the whole list
 * and redraws it. Each row is the platform's one-line item, and a tap is reported to an optional
 * OnButtonClickListener with 0 as the first argument and the row's current adapter position as the
 * second.
 */
package com.ixvomex.lzshuser.main.store.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvomex.lzshuser.listener.OnButtonClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of a drop-down filter menu. A tap passes the row index as the listener's second argument.
 */
public class DropDownMenuItemAdapter extends RecyclerView.Adapter<DropDownMenuItemAdapter.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount is 0 before setData. Any list passed to setData must be
     * non-null, because getItemCount calls size on it.
     */
    private List<String> list = new ArrayList<>();
    private OnButtonClickListener listener;

    public DropDownMenuItemAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setData(List<String> list) {
        // Keeps the caller's own list object, so later edits to that list appear only after
        // another notify.
        this.list = list;
        notifyDataSetChanged();
    }

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates the platform simple_list_item_1 row, whose single TextView has the id text1
        // used by ViewHolder.
        return new ViewHolder(inflater.inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.tvTitle.setText(list.get(position));
        // A new click listener is set on every bind, replacing the one left by the row's previous
        // content.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The index is read when the row is tapped, so it reflects moves since binding. It
                // can be RecyclerView.NO_POSITION (-1) if the row was removed before the tap.
                listener.onClick(0, holder.getAdapterPosition(), v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;

        public ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(android.R.id.text1);
        }
    }
}
