/*
 * Lists top-level categories, each row showing a name, an icon and a nested 3-column grid of its
 * sub-categories. Each bind builds a fresh ClassifyItemAdapter for that row's sub-list. All the
 * nested grids share one view pool, so sub-item views scrolled out of one row can be reused by
 * another.
 */
package com.ixvomex.lzshuser.main.store.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.main.store.bean.ClassifyBean;
import com.ixvomex.lzshuser.utils.ImageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类
 */

public class ClassifyAdapter extends RecyclerView.Adapter<ClassifyAdapter.ViewHolder> {

    private Context context;
    private List<ClassifyBean> list;
    private LayoutInflater inflater;
    /**
     * Created once per adapter and handed to every inner RecyclerView in onCreateViewHolder;
     * sharing it is what lets the nested grids trade sub-item views.
     */
    private RecyclerView.RecycledViewPool viewPool;

    public ClassifyAdapter(Context context) {
        this.context = context;
        this.list = new ArrayList<>();
        inflater = LayoutInflater.from(context);
        this.viewPool = new RecyclerView.RecycledViewPool();
    }

    /**
     * Keeps the caller's list as given, not a copy, and rebinds every row.
     */
    public void setData(List<ClassifyBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false sizes the row from the parent's layout params but
        // leaves adding it to the RecyclerView.
        View view = inflater.inflate(R.layout.item_classify, parent, false);
        ViewHolder holder = new ViewHolder(view);
        holder.recyclerView.setRecycledViewPool(viewPool);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The 3-column grid and a new inner adapter are built only when subData is present. A null
        // subData empties the grid, which may hold a recycled row's sub-categories.
        if (list.get(position).getSubData() != null) {
            holder.recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
            ClassifyItemAdapter adapter = new ClassifyItemAdapter(context, list.get(position).getSubData());
            holder.recyclerView.setAdapter(adapter);
        } else {
            holder.recyclerView.setAdapter(null);
        }
        holder.tvClassify.setText(list.get(position).getNAME());
        // The icon is loaded only for a non-empty URL; otherwise a recycled row's icon is cleared.
        if (!TextUtils.isEmpty(list.get(position).getIcon())){
            ImageUtils.loadOriginalImg(context,list.get(position).getIcon(),holder.ivImg,0);
        } else {
            Glide.with(context).clear(holder.ivImg);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Holds the nested grid, heading and icon, found once at inflate time. The grid view is reused
     * across binds while its adapter and layout manager are replaced.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private TextView tvClassify;
        private ImageView ivImg;
        public ViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recycler_view);
            tvClassify = itemView.findViewById(R.id.tv_classify);
            ivImg = itemView.findViewById(R.id.iv_img);
        }
    }
}
