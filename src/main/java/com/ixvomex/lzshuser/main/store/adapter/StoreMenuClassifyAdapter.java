/*
 * Shows a list of shop menu categories as text rows and keeps one of them highlighted red, the
 * others dark gray. A row tap moves the highlight, flips the click flags on the category beans and
 * reports the tapped category's id and position to the listener, but only while a listener is set.
 * The selected and previous positions live in two fields shared between binding and the click
 * handler, so both rows get re-bound after each change.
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
import com.ixvomex.lzshuser.main.store.bean.ShopMenuDetailBean;

import java.util.List;

public class StoreMenuClassifyAdapter extends RecyclerView.Adapter<StoreMenuClassifyAdapter.ViewHolder> {

    private Context context;
    private List<ShopMenuDetailBean.ShopCategoryBean> list;
    /**
     * Starts at 0, so the first category is highlighted before any tap.
     */
    private int index;  //被选中的item index
    private int lastIndex; //上次选择的的index
    private OnButtonClickListener listener;

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public StoreMenuClassifyAdapter(Context context, List<ShopMenuDetailBean.ShopCategoryBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_detail_goods_menu, parent,
                false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.tvTitle.setText(list.get(position).getName());
        if (index == holder.getAdapterPosition()) {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.black_33));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Example: with lastIndex 0, tapping row 3 flags category 3, unflags category
                    // 0, re-binds rows 0 and 3 and then sets lastIndex to 3.
                    index = holder.getAdapterPosition();
                    list.get(index).setClick(true);
                    list.get(lastIndex).setClick(false);
                    listener.onClick(list.get(holder.getAdapterPosition()).getId()
                            , holder.getAdapterPosition(), null);
                    notifyItemChanged(lastIndex);
                    notifyItemChanged(index);
                    lastIndex = index;
                }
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
            tvTitle = view.findViewById(R.id.tv_title);
        }
    }
}
