/*
 * Fills one category's nested grid with sub-category names. Tapping a name opens NearbyActNew with
 * that sub-category's id under KEY_DATA and its name under KEY_TYPE, both read at click time via
 * getAdapterPosition.
 */
package com.ixvomex.lzshuser.main.store.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.store.activity.NearbyActNew;
import com.ixvomex.lzshuser.main.store.bean.ClassifyBean;

import java.util.List;

/**
 * 分类 item
 */

public class ClassifyItemAdapter extends RecyclerView.Adapter<ClassifyItemAdapter.ViewHolder> {

    private Context context;
    /**
     * The list passed in by the constructor is kept as is, not copied; its size alone drives
     * getItemCount.
     */
    private List<ClassifyBean.SubDataBean> names;
    private LayoutInflater inflater;

    public ClassifyItemAdapter(Context context, List<ClassifyBean.SubDataBean> names) {
        this.context = context;
        this.names = names;
        inflater = LayoutInflater.from(context);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_classify_sub, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.tvClassifySub.setText(names.get(position).getName());
        // Only the name view is made clickable here; itemView gets no listener.
        holder.tvClassifySub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, NearbyActNew.class);
                // The id and name are looked up from the holder's current position, so a shifted
                // list still sends the tapped sub-category.
                intent.putExtra(Constants.KEY_DATA, names.get(holder.getAdapterPosition()).getId());
                intent.putExtra(Constants.KEY_TYPE, names.get(holder.getAdapterPosition()).getName());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    /**
     * Keeps the single text view of each cell, found once at inflate time.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvClassifySub;

        ViewHolder(View itemView) {
            super(itemView);
            tvClassifySub = itemView.findViewById(R.id.tv_classify_sub);
        }
    }
}
