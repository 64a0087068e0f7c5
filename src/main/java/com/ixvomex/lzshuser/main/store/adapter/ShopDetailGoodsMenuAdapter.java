/*
 * Shows a shop's goods categories as a tappable menu in which one entry is highlighted red and the
 * rest dark grey. A tap moves the highlight, updates the beans' click flags, tells the listener
 * which category id was chosen, and rebinds just the old and new rows. index holds the highlighted
 * position and lastIndex the previous one, so the two rows to refresh are known without scanning
 * the list.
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
import com.ixvomex.lzshuser.main.store.bean.ShopDetailGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailGoodsMenuAdapter extends RecyclerView.Adapter<ShopDetailGoodsMenuAdapter.ViewHolder> {

    private Context context;
    /**
     * Both start at 0, and setData puts them back to 0, so the first category is highlighted before
     * any tap and counts as the previous selection.
     */
    private int index;
    private int lastIndex;

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Taps change the selection only while this is set; with no listener, the highlight never
     * moves.
     */
    private OnButtonClickListener listener;
    private List<ShopDetailGoodsBean.ShopCategoryBean> list;

    public ShopDetailGoodsMenuAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Replacing the categories resets the highlight to the first row.
     */
    public void setData(List<ShopDetailGoodsBean.ShopCategoryBean> list) {
        this.list = list;
        index = 0;
        lastIndex = 0;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_shop_detail_goods_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.tvTitle.setText(list.get(position).getName());
        // Colour follows index alone, so rebinding a row is enough to repaint it after index
        // changes.
        if (index == holder.getAdapterPosition()) {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.red));
        } else {
            holder.tvTitle.setTextColor(context.getResources().getColor(R.color.black_33));
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Tapping row 2 while row 0 is selected: index becomes 2, row 2's flag is set
                    // and row 0's cleared, and the listener gets row 2's category id and position
                    // 2. Rows 0 and 2 are then rebound, and lastIndex becomes 2 for the next tap.
                    index = holder.getAdapterPosition();
                    list.get(index).setClick(true);
                    list.get(lastIndex).setClick(false);
                    // Here the first argument is the category id rather than a tap kind.
                    listener.onClick(list.get(holder.getAdapterPosition()).getId(), holder.getAdapterPosition(), null);
                    notifyItemChanged(lastIndex);
                    notifyItemChanged(index);
                    // Must come after notifyItemChanged(lastIndex), which needs the old value to
                    // repaint the previously highlighted row.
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

        public ViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_title);
        }
    }
}
