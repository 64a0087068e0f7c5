/*
 * Displays one group's shopping-cart items, one row per item, showing name, spec, cover, quantity,
 * and the points and price for that quantity. The plus and minus buttons change the quantity on
 * the item objects in place, within bounds. The delete button asks the server to remove the item
 * and drops the row only once the server answers. The adapter keeps the list it was handed rather
 * than a copy, so every change here is seen by whoever owns that list. After each change the
 * optional listener gets this group's index: onChange while items remain, onNotify once the group
 * becomes empty.
 */
package com.ixvomex.lzshuser.main.system.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiShop;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.listener.OnNotificationListener;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.system.bean.ShoppingCartBean;
import com.ixvomex.lzshuser.utils.ImageUtils;
import com.ixvomex.lzshuser.utils.UserUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class ShoppingCartGoodsAdapter extends RecyclerView.Adapter<ShoppingCartGoodsAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Shared with the caller; quantity clicks mutate its elements and successful deletes remove
     * from it.
     */
    private List<ShoppingCartBean.GoodsDataBean> list;
    private OnNotificationListener listener;
    /**
     * Index of this group in the outer list; it is only passed back to the listener, never used
     * for lookup here.
     */
    private int groupPos;

    /**
     * Optional; if it is never set, quantity changes and deletes still happen but nobody is told.
     */
    public void setListener(OnNotificationListener listener) {
        this.listener = listener;
    }

    public ShoppingCartGoodsAdapter(Context context, List<ShoppingCartBean.GoodsDataBean> list, int groupPos) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.list = list;
        this.groupPos = groupPos;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_shopping_cart_child, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        holder.tvName.setText(list.get(position).getName());
        holder.tvNum.setText(String.valueOf(list.get(position).getNum()));
        // Points scale with quantity, e.g. a credit of 2 and a quantity of 3 give 6, formatted
        // through str_point.
        holder.tvPoint.setText(context.getResources().getString(R.string.str_point, list.get(position).getReturn_credit() * list.get(position).getNum()));
        // Unit price plus the spec's extra price, times quantity, e.g. 2 × (10 + 1.5) = 23,
        // formatted through str_price.
        holder.tvPrice.setText(context.getResources().getString(R.string.str_price, list.get(position).getNum() * (list.get(position).getPrice() + list.get(position).getExtPrice())));
        holder.tvSpec.setText(list.get(position).getSpecName());

        ImageUtils.loadThumbCornerImg(context, list.get(position).getCover(), holder.ivImg, 0);

        // The bottom strip is shown only under the group's final row.
        if (position == list.size() - 1) {
            holder.llBottom.setVisibility(View.VISIBLE);
        } else {
            holder.llBottom.setVisibility(View.GONE);
        }

        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time rather than taken from the bind argument,
                // because rows shift after a removal. A row already removed has none.
                if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                delete(String.valueOf(list.get(holder.getAdapterPosition()).getTroId()), list.get(holder.getAdapterPosition()));
            }
        });

        holder.ivIncrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quantity is capped at the spec's stock, e.g. with stock 5 and quantity 5 the
                // click does nothing.
                if (list.get(holder.getAdapterPosition()).getNum() >= list.get(holder.getAdapterPosition()).getSpecStore()) {
                    return;
                }
                list.get(holder.getAdapterPosition()).setNum(list.get(holder.getAdapterPosition()).getNum() + 1);
                // The count text is set at once, and the row is rebound so that price and points
                // follow the new quantity.
                holder.tvNum.setText(String.valueOf(list.get(holder.getAdapterPosition()).getNum()));
                notifyItemChanged(holder.getAdapterPosition());
                if (listener != null) {
                    // The owner learns which group changed, since totals across groups are not
                    // kept here.
                    listener.onChange(groupPos);
                }
            }
        });

        holder.ivDecrease.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The quantity never goes below 1; removing an item is only possible through the
                // delete button.
                if (list.get(holder.getAdapterPosition()).getNum() <= 1) {
                    return;
                }
                list.get(holder.getAdapterPosition()).setNum(list.get(holder.getAdapterPosition()).getNum() - 1);
                holder.tvNum.setText(String.valueOf(list.get(holder.getAdapterPosition()).getNum()));
                notifyItemChanged(holder.getAdapterPosition());
                if (listener != null) {
                    listener.onChange(groupPos);
                }
            }
        });
    }


    /**
     * Sends the current user's id and the item's troId to the server; the list is touched only in
     * onSuccessful. The goods object is kept so that its row can be found by identity when the
     * reply arrives.
     */
    private void delete(String troId, final ShoppingCartBean.GoodsDataBean goods) {
        ApiShop shop = new ApiShop();
        Map<String, String> map = new HashMap<>();
        map.put("userId", String.valueOf(UserUtil.getUserInfo().getId()));
        map.put("troId", troId);
        shop.deleteShopCartGoods(map, new CommonCallBack<BaseResponse>() {
            @Override
            public void onSuccessful(Call<BaseResponse> call, Response<BaseResponse> response) {
                // Found again on reply, as another delete may have shifted it meanwhile.
                int pos = list.indexOf(goods);
                list.remove(pos);
                notifyItemRemoved(pos);
                if (listener != null) {
                    // Emptying the group calls onNotify instead of onChange, so the owner can
                    // treat a vanished group differently from a changed one.
                    if (list.size() == 0) {
                        listener.onNotify(groupPos);
                    } else {
                        listener.onChange(groupPos);
                    }
                }
            }

            @Override
            public void onFail(Call<BaseResponse> call, Throwable e, Response<BaseResponse> response) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up every child view once per inflated row, so binding only sets values.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivImg, ivDecrease, ivIncrease, ivDelete;
        private TextView tvName, tvSpec, tvPrice, tvPoint, tvNum;
        private LinearLayout llBottom;

        public ViewHolder(View view) {
            super(view);
            ivImg = view.findViewById(R.id.iv_img);
            ivDecrease = view.findViewById(R.id.iv_decrease);
            ivIncrease = view.findViewById(R.id.iv_increase);

            tvName = view.findViewById(R.id.tv_title);
            tvSpec = view.findViewById(R.id.tv_spec);
            tvPrice = view.findViewById(R.id.tv_price);
            tvPoint = view.findViewById(R.id.tv_point);
            tvNum = view.findViewById(R.id.tv_num);
            ivDelete = view.findViewById(R.id.iv_delete);

            llBottom = view.findViewById(R.id.ll_bottom);
        }
    }
}
