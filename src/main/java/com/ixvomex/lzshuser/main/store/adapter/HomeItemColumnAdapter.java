/*
 * Shows the category entries handed over by HomeAdapter's header, with each entry's name and icon,
 * and opens NearbyActNew for the tapped category. The list is kept by reference, so the row count
 * and the tapped entry come from whatever that list holds at the time.
 */
package com.ixvomex.lzshuser.main.store.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.store.activity.NearbyActNew;
import com.ixvomex.lzshuser.main.store.bean.HomeBean;
import com.ixvomex.lzshuser.utils.ImageUtils;

import java.util.List;

/**
 * 首页栏目列表适配器
 */
public class HomeItemColumnAdapter extends RecyclerView.Adapter<HomeItemColumnAdapter.ViewHolder> {

    private Activity activity;
    private LayoutInflater inflater;
    private List<HomeBean.ManageCategoryDataBean> list;

    /**
     * Package-private; HomeAdapter builds a new instance with the bean's category list on every
     * header bind.
     */
    HomeItemColumnAdapter(Activity activity, List<HomeBean.ManageCategoryDataBean> list) {
        this.activity = activity;
        this.list = list;
        inflater = LayoutInflater.from(activity);
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivImg;
        private TextView tvItem;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvItem = itemView.findViewById(R.id.tv_item);
        }
    }

    @NonNull
    @Override
    public HomeItemColumnAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_home_column, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        holder.tvItem.setText(list.get(position).getName());
        ImageUtils.loadOriginalImg(activity, list.get(position).getIcon(), holder.ivImg, 0);

        // Reads the entry at the holder's position when tapped, not at bind time, and passes its
        // id under KEY_DATA and its name under KEY_TYPE to NearbyActNew.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, NearbyActNew.class);
                intent.putExtra(Constants.KEY_DATA, list.get(holder.getAdapterPosition()).getId());
                intent.putExtra(Constants.KEY_TYPE, list.get(holder.getAdapterPosition()).getName());
                activity.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        // The row count is the list's size; HomeAdapter shows the header, and so this grid, only
        // when that list is non-null and non-empty.
        return list.size();
    }

}
