/*
 * Shows one row per string in dataBean using the item_home_discount_popular layout. It shapes the
 * first and last rows' backgrounds so the list reads as one rounded card, and passes row taps to
 * an optional OnButtonClickListener.
 */
package com.ixvomex.lzshuser.main.store.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.listener.OnButtonClickListener;

import java.util.ArrayList;
import java.util.List;

public class HomeDiscountAdapter extends RecyclerView.Adapter<HomeDiscountAdapter.ViewHolder> {


    private LayoutInflater inflater;
    private Context context;
    private OnButtonClickListener listener;

    /**
     * The row count comes only from this list, which starts empty.
     */
    private List<String> dataBean = new ArrayList<>();

    public HomeDiscountAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only asks the RecyclerView to redraw; it takes no data and leaves dataBean unchanged.
     */
    public void setData() {
        notifyDataSetChanged();
    }

    @Override
    public HomeDiscountAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_home_discount_popular, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // A tap reports 0 as the first argument, the current adapter position as the second and
        // null as the third; nothing is sent when no listener has been set.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(0, holder.getAdapterPosition(), null);
                }
            }
        });

        // The first row gets rounded top corners, the last row rounded bottom corners, and rows
        // between are plain white; the first test wins, so a single row gets the top shape.
        if (position == 0) {
            holder.llItem.setBackgroundResource(R.drawable.corner_white_top);
        } else if (position == dataBean.size() - 1) {
            holder.llItem.setBackgroundResource(R.drawable.corner_white_bottom);
        } else {
            holder.llItem.setBackgroundColor(Color.WHITE);
        }
    }


    @Override
    public int getItemCount() {
        // Both branches return dataBean.size(), so an empty list gives zero rows.
        if (dataBean.size() == 0) return 0;
        else return dataBean.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llItem;
        private final ImageView shopIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.ll_item);
            shopIcon = itemView.findViewById(R.id.iv_shop);
        }
    }
}
