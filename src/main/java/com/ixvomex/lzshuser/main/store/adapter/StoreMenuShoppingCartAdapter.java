/*
 * Lists the shopping cart entries with goods name, spec, price and count, and lets the user raise
 * or lower each count. Both buttons act only while a listener is set: they change the count on the
 * cart bean, refresh the row and then call the listener with code 0 for a plain count change or 1
 * when the count reached zero. Count changes use a "num" payload, which the payload overload turns
 * into a count-only refresh.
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
import com.ixvomex.lzshuser.main.store.bean.StoreMenuCartBean;

import java.util.ArrayList;
import java.util.List;

public class StoreMenuShoppingCartAdapter extends RecyclerView.Adapter<StoreMenuShoppingCartAdapter.ViewHolder> {

    private Context context;
    /**
     * Shared with the caller; counts are edited on these beans directly.
     */
    private ArrayList<StoreMenuCartBean> list;
    private OnButtonClickListener listener;

    public StoreMenuShoppingCartAdapter(Context context, ArrayList<StoreMenuCartBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_store_menu_shopping_cart
                , parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        // Without a payload the whole row is bound; with one only the count text is rewritten.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            holder.tvNum.setText(String.valueOf(list.get(position).getNum()));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        viewHolder.tvGoodsName.setText(list.get(position).getGoodsName());
        viewHolder.tvSpecName.setText(list.get(position).getGoodsSpec());
        viewHolder.tvPrice.setText(context.getResources().getString(R.string.str_price, list.get(position).getPrice()));
        viewHolder.tvNum.setText(String.valueOf(list.get(position).getNum()));
        viewHolder.ivPlus.setOnClickListener(v -> {
            if (listener != null) {
                // Example: a count of 4 becomes 5, the row refreshes its count, and the listener
                // gets code 0 with the row's position.
                list.get(viewHolder.getAdapterPosition()).setNum(list.get(viewHolder.getAdapterPosition()).getNum() + 1);
                notifyItemChanged(viewHolder.getAdapterPosition(), "num");
                listener.onClick(0, viewHolder.getAdapterPosition(), null);
            }
        });
        viewHolder.ivMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The live adapter position is read once so every step below acts on the same row.
                int position = viewHolder.getAdapterPosition();
                if (listener != null) {
                    // A count of 1 or less drops to 0; the row is announced as removed and the
                    // listener gets code 1 instead of 0.
                    if (list.get(position).getNum() <= 1) {
                        notifyItemRemoved(position);
                        list.get(position).setNum(0);
                        listener.onClick(1, position, null);
                    } else {
                        // Example: a count of 3 becomes 2, only the count text is refreshed, and
                        // the listener gets code 0.
                        list.get(position).setNum(list.get(position).getNum() - 1);
                        notifyItemChanged(position, "num");
                        listener.onClick(0, position, null);
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvGoodsName, tvSpecName, tvPrice, tvNum;
        private ImageView ivPlus, ivMinus;

        public ViewHolder(@NonNull View view) {
            super(view);
            tvGoodsName = view.findViewById(R.id.tv_goods_name);
            tvSpecName = view.findViewById(R.id.tv_spec_name);
            tvPrice = view.findViewById(R.id.tv_price);
            tvNum = view.findViewById(R.id.tv_num);
            ivPlus = view.findViewById(R.id.iv_plus);
            ivMinus = view.findViewById(R.id.iv_minus);
        }
    }
}
