/*
 * Shows the user's collected goods as rounded cards with a cover, name, sales, price and return
 * credit. Tapping a card opens GoodsDetail with the goods and shop ids. Tapping the delete icon
 * asks for confirmation and then calls delete, which asks the server to drop the goods from the
 * collection. On success it removes the row locally and rebinds the rest, so the corners follow
 * the new first and last rows. The list given to setData must be mutable, because delete removes
 * from it.
 */
package com.ixvomex.lzshuser.main.store.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiShop;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.store.GoodsDetail;
import com.ixvomex.lzshuser.main.store.bean.GoodsCollectBean;
import com.ixvomex.lzshuser.utils.ImageUtils;
import com.ixvomex.lzshuser.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 商品收藏
 */

public class GoodsCollectionAdapter extends RecyclerView.Adapter<GoodsCollectionAdapter.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Starts empty. After setData it is the caller's list itself, so removals in delete also
     * shrink the caller's list.
     */
    private List<GoodsCollectBean> list;
    private Context context;

    public GoodsCollectionAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.list = new ArrayList<>();
        this.context = context;
    }

    public void setData(List<GoodsCollectBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_goods_collection, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // One row is rounded all round; otherwise row 0 gets the top corners, the last row the
        // bottom corners, and plain white goes between. After deleting from a list of 2, the
        // survivor becomes a single row and needs the all-round background, which is why delete
        // rebinds every row.
        if (list.size() == 1) {
            holder.rlItem.setBackgroundResource(R.drawable.corner_white_radius_20);
        } else {
            if (position == 0) {
                holder.rlItem.setBackgroundResource(R.drawable.corner_white_top);
            } else if (position == list.size() - 1) {
                holder.rlItem.setBackgroundResource(R.drawable.corner_white_bottom);
            } else {
                holder.rlItem.setBackgroundColor(Color.WHITE);
            }
        }
        holder.tvTitle.setText(list.get(position).getNAME());
        // Each string resource is a format with one argument: the sales count, price and return
        // credit in turn.
        holder.tvSale.setText(context.getResources().getString(R.string.str_sale, list.get(position).getSales()));
        ImageUtils.loadThumbCornerImg(context, list.get(position).getCover(), holder.ivImg, 0);
        holder.tvPrice.setText(context.getResources().getString(R.string.str_price, list.get(position).getPrice()));
        holder.tvPoint.setText(context.getResources().getString(R.string.str_point, list.get(position).getReturn_credit()));
        // The dialog calls delete only on confirm; the cancel button just dismisses it.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new AlertDialog.Builder(context)
                        .setMessage("是否删除?")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                // The id and position are read from the holder when confirm is
                                // pressed, so rows removed while the dialog was open do not
                                // misdirect the request.
                                delete(list.get(holder.getAdapterPosition()).getId(), holder.getAdapterPosition());
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {

                            }
                        })
                        .create().show();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsDetail.class);
                // Both ids go into the intent, so the detail screen gets the goods and its shop.
                intent.putExtra(Constants.KEY_GOODS_ID, list.get(holder.getAdapterPosition()).getId());
                intent.putExtra(Constants.KEY_SHOP_ID, list.get(holder.getAdapterPosition()).getShop_id());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Sends the current user's uid, shop "0" and, as goods, the id of the item at pos. On success
     * the row is removed locally from the place it holds then (earlier replies may have shifted it)
     * and notifyItemRemoved shifts later rows up by one, which is why click handlers read
     * getAdapterPosition. On failure the list stays unchanged.
     */
    private void delete(int collectId, final int pos) {
        ApiShop apiShop = new ApiShop();
        Map<String, String> map = new HashMap<>();
        // The bean is captured before the request, so the reply can find it with indexOf even if
        // its index has changed in the meantime.
        final GoodsCollectBean goods = list.get(pos);
        map.put("uid", String.valueOf(UserUtil.getUserInfo().getId()));
        map.put("shop", "0");
        map.put("goods", String.valueOf(goods.getId()));
        apiShop.deleteCollectItem(map, new CommonCallBack<BaseResponse>() {
            @Override
            public void onSuccessful(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Removing at the index indexOf finds and notifying that same index keeps the list
                // and the adapter in step.
                int index = list.indexOf(goods);
                list.remove(index);
                notifyItemRemoved(index);
                // the new first or last row takes the card's rounded corners
                notifyItemRangeChanged(0, list.size());
            }

            @Override
            public void onFail(Call<BaseResponse> call, Throwable t, Response<BaseResponse> response) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Child views are found once at inflate time and reused on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlItem;
        private ImageView ivImg;
        private ImageView ivDelete;
        private TextView tvTitle;
        private TextView tvPrice;
        private TextView tvSale;
        private TextView tvPoint;

        public ViewHolder(View itemView) {
            super(itemView);
            rlItem = itemView.findViewById(R.id.rl_item);
            ivImg = itemView.findViewById(R.id.iv_img);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvPrice = itemView.findViewById(R.id.tv_price);
            tvSale = itemView.findViewById(R.id.tv_sale);
            tvPoint = itemView.findViewById(R.id.tv_point);
        }
    }
}
