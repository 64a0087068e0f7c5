/*
 * Shows the user's collected shops as a card-styled list. Each row opens the shop's detail screen,
 * and a delete icon asks for confirmation before the collection entry is removed on the server.
 * One backing list is replaced by setData, shrunk by removeItem and read by delete. After a
 * successful server call the row is removed and every remaining row is rebound so its corners are
 * reapplied. The background depends on list size and position, so any change to the list must be
 * followed by a rebind of the neighbouring rows.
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
import com.ixvomex.lzshuser.listener.OnButtonClickListener;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.store.ShopDetailAct;
import com.ixvomex.lzshuser.main.store.bean.ShopCollectBean;
import com.ixvomex.lzshuser.utils.ImageUtils;
import com.ixvomex.lzshuser.utils.UserUtil;
import com.ixvomex.lzshuser.widght.FlexibleRatingBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ShopCollectionAdapter extends RecyclerView.Adapter<ShopCollectionAdapter.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Starts empty, so getItemCount is 0 before setData. setData keeps the caller's list object
     * itself, so removals made here also change that caller's list.
     */
    private List<ShopCollectBean> list;
    private Context context;
    private OnButtonClickListener listener;

    public ShopCollectionAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        list = new ArrayList<>();
        this.context = context;
    }

    /**
     * Replaces the whole list and rebinds every row. The list passed in must not be null, because
     * getItemCount and onBindViewHolder call into it.
     */
    public void setData(List<ShopCollectBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Removes by index and animates just that row. Neighbours are not rebound here, which is why
     * the delete callback follows it with a range change.
     */
    public void removeItem(int position) {
        list.remove(position);
        notifyItemRemoved(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_shop_collection, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // A lone row gets corners on all sides. Otherwise the first row rounds its top, the last
        // its bottom, and the rest are plain white, so with three rows positions 0, 1 and 2 get
        // top, white and bottom.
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
        holder.tvTitle.setText(list.get(position).getName());
        holder.tvAddress.setText(list.get(position).getAddr());
        holder.tvSale.setText(context.getResources().getString(R.string.str_sale, list.get(position).getConsumer()));
        holder.rating.setRating(list.get(position).getShop_score());
        ImageUtils.loadThumbCornerImg(context, list.get(position).getCover(), holder.ivImg, 0);
        // Handlers read holder.getAdapterPosition() at tap time rather than the bound position,
        // because removing rows above shifts this holder's place without rebinding it.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(context).setMessage("是否删除?").setPositiveButton("确认", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The row is looked up again when the user confirms, so the shop sent
                        // belongs to whatever the holder shows at that moment.
                        delete(list.get(holder.getAdapterPosition()).getId(), holder.getAdapterPosition());
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).create().show();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The shop id travels to the detail screen under Constants.KEY_SHOP_ID.
                Intent intent = new Intent(context, ShopDetailAct.class);
                intent.putExtra(Constants.KEY_SHOP_ID, list.get(holder.getAdapterPosition()).getId());
                context.startActivity(intent);
            }
        });
    }

    /**
     * Sends uid, the shop id at position and goods "0". The row is dropped locally only after the
     * call reports success, at the place it holds then, since earlier replies may have shifted it;
     * on failure the list stays as it was.
     */
    private void delete(int id, final int position) {
        ApiShop apiShop = new ApiShop();
        Map<String, String> params = new HashMap<>();
        // Read before the request is sent, so the position must still be valid here; it comes from
        // the holder at confirm time.
        final ShopCollectBean shop = list.get(position);
        params.put("uid", String.valueOf(UserUtil.getUserInfo().getId()));
        params.put("shop", String.valueOf(shop.getId()));
        params.put("goods", "0");
        apiShop.deleteCollectItem(params, new CommonCallBack<BaseResponse>() {
            @Override
            public void onSuccessful(Call<BaseResponse> call, Response<BaseResponse> response) {
                removeItem(list.indexOf(shop));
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
     * Caches the row's child views once at creation, so binding does not search the layout again
     * on every scroll.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlItem;
        private ImageView ivDelete;
        private ImageView ivImg;
        private TextView tvTitle;
        private TextView tvAddress;
        private TextView tvSale;
        private FlexibleRatingBar rating;


        public ViewHolder(View itemView) {
            super(itemView);
            rlItem = itemView.findViewById(R.id.rl_item);
            ivImg = itemView.findViewById(R.id.iv_img);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvSale = itemView.findViewById(R.id.tv_sale);
            rating = itemView.findViewById(R.id.rating);
        }
    }
}
