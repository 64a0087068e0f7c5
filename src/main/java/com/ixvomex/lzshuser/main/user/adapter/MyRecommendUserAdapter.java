/*
 * Lists recommended users, with each row showing a user name and a circular avatar thumbnail.
 * setData keeps the caller's list itself and rebinds all rows. onBindViewHolder reads from that
 * list at each position, and getItemCount reports its size.
 */
package com.ixvomex.lzshuser.main.user.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.main.user.bean.MyRecommendUserBean;
import com.ixvomex.lzshuser.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class MyRecommendUserAdapter extends RecyclerView.Adapter<MyRecommendUserAdapter.ViewHolder> {
    private Context context;
    /**
     * Starts empty so the adapter can be attached before any data arrives; setData replaces it
     * whole.
     */
    private List<MyRecommendUserBean> list;
    public MyRecommendUserAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    /**
     * Replaces rather than appends, so each call shows exactly the passed list.
     */
    public void setData(List<MyRecommendUserBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public MyRecommendUserAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent without attaching, leaving the RecyclerView to add the row.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_recommend_user, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyRecommendUserAdapter.ViewHolder holder, int position) {
        // The name is set on every bind, so a recycled row never keeps an old name.
        holder.tvName.setText(list.get(position).getUsername());
        // Avatars come as relative paths, so the host prefix is added before loading. Rows with an
        // empty avatar skip the load and clear what a recycled row still shows.
        if (!TextUtils.isEmpty(list.get(position).getAvatar())) {
            ImageUtils.loadThumbCircleImg(context, "https://www.shop.example/" + list.get(position).getAvatar(), holder.ivImg, 0);
        } else {
            Glide.with(context).clear(holder.ivImg);
        }
    }

    @Override
    public int getItemCount() {
        // Size of the list last given to setData, or 0 before the first call.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llItem;
        private TextView tvName;
        private ImageView ivImg;

        ViewHolder(View itemView) {
            super(itemView);
            llItem = itemView.findViewById(R.id.ll_item);
            tvName = itemView.findViewById(R.id.tv_name);
            ivImg = itemView.findViewById(R.id.iv_img);
        }
    }
}
