/*
 * Shows search results as one flat list in which each matching shop is followed by rows for its
 * goods. setData rebuilds clearDataList, a flat index whose entries record the row type, the shop
 * position and, for goods rows, the goods position inside that shop's getData1 list. getItemCount,
 * getItemViewType and onBindViewHolder read that index, then fetch the shop or goods from data by
 * the stored positions. Any row, shop or goods, opens the detail screen of its shop.
 */
package com.ixvomex.lzshuser.main.store.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.base.MyApplication;
import com.ixvomex.lzshuser.main.store.ShopDetailAct;
import com.ixvomex.lzshuser.main.system.bean.ShopSearchBean;
import com.ixvomex.lzshuser.utils.ImageUtils;
import com.ixvomex.lzshuser.widght.FlexibleRatingBar;

import java.util.ArrayList;
import java.util.List;

public class ShopSearchAdapter extends RecyclerView.Adapter {

    /**
     * Null until setData, but never read before then, because clearDataList is empty and the count
     * is 0.
     */
    private List<ShopSearchBean> data;
    /**
     * These values double as the view types returned by getItemViewType and the types stored in
     * each ClearData.
     */
    private final int TYPE_GROUP = 0;
    private final int TYPE_CHILD = 1;
    private Activity activity;
    private List<ClearData> clearDataList;

    public ShopSearchAdapter(Activity activity) {
        this.activity = activity;
        clearDataList = new ArrayList<>();
    }

    /**
     * The flat index is cleared before rebuilding; otherwise entries from the previous search
     * would stay ahead of the new ones.
     */
    public void setData(List<ShopSearchBean> data) {
        this.data = data;
        clearDataList.clear();
        clearData();
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than TYPE_GROUP gets a goods row.
        if (viewType == TYPE_GROUP) {
            View view = View.inflate(parent.getContext(), R.layout.item_shop_search_group, null);
            return new GroupHolder(view);
        } else {
            View view = View.inflate(parent.getContext(), R.layout.item_shop_search_child, null);
            return new ChildHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holders, final int position) {
        // For shop rows, childId keeps its default of 0 and is not used.
        int parentId = clearDataList.get(position).getParentId();
        int childId = clearDataList.get(position).getChildId();
        if (holders instanceof GroupHolder) {
            GroupHolder holder = (GroupHolder) holders;
            holder.tvName.setText(data.get(parentId).getNAME());
            holder.tvAddress.setText(data.get(parentId).getAddr());
            holder.ratingBar.setRating(data.get(parentId).getShop_score());
            ImageUtils.loadThumbCornerImg(activity, data.get(parentId).getCover(), holder.ivImg, 0);
            holder.tvSales.setText(MyApplication.getInstance().getResources().getString(R.string.str_sale, data.get(parentId).getConsumer()));
            // 0 hides the delivery strip. 1 shows it with the off icon and text meaning "no
            // delivery for now". 2 shows the on icon and text meaning "delivered to your home".
            switch (data.get(parentId).isCanDeliver()) {
                case 0:
                    holder.llDeliver.setVisibility(View.GONE);
                    break;
                case 1:
                    holder.llDeliver.setVisibility(View.VISIBLE);
                    holder.ivDeliverStatus.setBackgroundResource(R.drawable.ic_deliver_off);
                    holder.tvDeliverStatus.setText("暂不配送");
                    break;
                case 2:
                    holder.llDeliver.setVisibility(View.VISIBLE);
                    holder.ivDeliverStatus.setBackgroundResource(R.drawable.ic_deliver_on);
                    holder.tvDeliverStatus.setText("配送到家");
                    break;
            }
        } else if (holders instanceof ChildHolder) {
            ChildHolder holder = (ChildHolder) holders;
            holder.tvName.setText(data.get(parentId).getData1().get(childId).getNAME());
            ImageUtils.loadThumbCornerImg(activity, data.get(parentId).getData1().get(childId).getCover(), holder.ivImg, 0);
            holder.tvPrice.setText(MyApplication.getInstance().getResources().getString(R.string.str_price, data.get(parentId).getData1().get(childId).getPrice()));
            holder.tvPoint.setText(MyApplication.getInstance().getResources().getString(R.string.str_point, data.get(parentId).getData1().get(childId).getReturn_credit()));
        }
        // Both row kinds open the parent shop's detail, so tapping a goods row leads to its shop
        // rather than to the goods.
        holders.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop is looked up again at tap time, using the position captured at bind
                // time.
                int parentId = clearDataList.get(position).getParentId();
                Intent intent = new Intent(activity, ShopDetailAct.class);
                intent.putExtra(Constants.KEY_SHOP_ID, data.get(parentId).getId());
                activity.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return clearDataList.size();
    }

    /**
     * Flattens in order. For shop A with goods a0 and a1 and shop B with none, the entries become
     * group A (id 0), child A/0 (1), child A/1 (2) and group B (3), giving four rows.
     */
    private void clearData() {
        int id = 0;
        for (int i = 0; i < this.data.size(); i++) {
            ClearData data = new ClearData();
            // id counts every entry added, so each entry's id equals its own position in
            // clearDataList, because setData empties the list first.
            data.setId(id);
            data.setType(TYPE_GROUP);
            data.setParentId(i);
            clearDataList.add(data);
            id++;
            for (int j = 0; j < this.data.get(i).getData1().size(); j++) {
                ClearData data1 = new ClearData();
                data1.setId(id);
                data1.setType(TYPE_CHILD);
                data1.setChildId(j);
                data1.setParentId(i);
                clearDataList.add(data1);
                id++;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        return clearDataList.get(position).getType();
    }

    /**
     * One flat-list row: parentId is the shop's index in data, and childId is the goods index
     * within that shop's getData1 list.
     */
    class ClearData {
        private int id;
        private int type;
        private int childId;
        private int parentId;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getParentId() {
            return parentId;
        }

        public void setParentId(int parentId) {
            this.parentId = parentId;
        }

        public int getChildId() {
            return childId;
        }

        public void setChildId(int childId) {
            this.childId = childId;
        }
    }

    /**
     * Goods row; its views are found once, when the holder is created.
     */
    class ChildHolder extends RecyclerView.ViewHolder {

        private ImageView ivImg;
        private TextView tvName;
        private TextView tvPrice;
        private TextView tvPoint;

        ChildHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_name);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvPoint = itemView.findViewById(R.id.tv_point);
        }
    }


    /**
     * Shop row; the shop name goes into tv_title in its layout.
     */
    class GroupHolder extends RecyclerView.ViewHolder {
        private ImageView ivImg;
        private TextView tvName;
        private TextView tvSales;
        private FlexibleRatingBar ratingBar;
        private TextView tvAddress;
        private LinearLayout llDeliver;
        private ImageView ivDeliverStatus;
        private TextView tvDeliverStatus;

        GroupHolder(@NonNull View itemView) {
            super(itemView);
            ivImg = itemView.findViewById(R.id.iv_img);
            tvName = itemView.findViewById(R.id.tv_title);
            tvSales = itemView.findViewById(R.id.tv_sale);
            ratingBar = itemView.findViewById(R.id.rating);
            tvAddress = itemView.findViewById(R.id.tv_address);
            llDeliver = itemView.findViewById(R.id.ll_deliver);
            ivDeliverStatus = itemView.findViewById(R.id.iv_deliver_status);
            tvDeliverStatus = itemView.findViewById(R.id.tv_deliver_status);
        }
    }
}
