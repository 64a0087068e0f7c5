/*
 * Binds a shop's reviews into a list, with each row showing the reviewer's round avatar, the
 * review text, a score and a display name. The name falls back from the user name to a masked
 * mobile number. The list starts empty and is swapped wholesale by setData.
 */
package com.ixvomex.lzshuser.main.store.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.main.store.bean.ShopCommentBean;
import com.ixvomex.lzshuser.utils.ImageUtils;
import com.ixvomex.lzshuser.widght.FlexibleRatingBar;

import java.util.ArrayList;
import java.util.List;

public class ShopDetailCommentAdapter extends RecyclerView.Adapter<ShopDetailCommentAdapter.ViewHolder> {

    private Context context;
    private List<ShopCommentBean> list;
    private LayoutInflater inflater;

    public ShopDetailCommentAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Keeps the caller's list object and rebinds every row. It must be non-null, since
     * getItemCount calls size on it.
     */
    public void setData(List<ShopCommentBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_shop_detail_comment, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ImageUtils.loadThumbCircleImg(context, list.get(position).getAvatar(), holder.ivImg, 0);
        holder.tvComment.setText(list.get(position).getContent());
        holder.rating.setRating(list.get(position).getFraction());
        // TextUtils.isEmpty treats both null and "" as missing, so an empty user name also takes
        // the mobile branch.
        if (!TextUtils.isEmpty(list.get(position).getUsername())) {
            holder.tvName.setText(list.get(position).getUsername());
        } else {
            // Without a user name, show the mobile number with its middle digits masked
            String mobile = list.get(position).getMobile();
            // Each run of three, four and four digits has its middle four replaced, so
            // "12345678901" becomes "123****8901". Text with no such run is shown unchanged, and a
            // null mobile clears the text.
            holder.tvName.setText(mobile == null ? null : mobile.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivImg;
        private TextView tvName;
        private TextView tvComment;
        private FlexibleRatingBar rating;

        public ViewHolder(View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvComment = itemView.findViewById(R.id.tv_comment);
            rating = itemView.findViewById(R.id.rating);
        }
    }
}
