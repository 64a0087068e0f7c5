/*
 * Lists the goods of a shop menu with image, name, price and a count, and lets the user change the
 * count in place. Plus and minus taps edit the count on the goods bean, post an
 * UpdateShoppingCartEvent on the default EventBus, and request a partial re-bind with a "num"
 * payload. The payload overload catches that request and rewrites only the count text, leaving
 * image and listeners untouched. Goods that carry spec data replace the count controls with a
 * choose-spec button that hands the goods id and position to the listener.
 */
package com.ixvomex.lzshuser.main.store.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.event.UpdateShoppingCartEvent;
import com.ixvomex.lzshuser.listener.OnButtonClickListener;
import com.ixvomex.lzshuser.main.store.bean.ShopMenuDetailBean;
import com.ixvomex.lzshuser.utils.ImageUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class StoreMenuGoodsAdapter extends RecyclerView.Adapter<StoreMenuGoodsAdapter.ViewHolder> {

    private Context context;
    private List<ShopMenuDetailBean.ShopGoodsBean> list;
    private OnButtonClickListener listener;
    private LayoutInflater inflater;

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    public StoreMenuGoodsAdapter(Context context, List<ShopMenuDetailBean.ShopGoodsBean> list) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Swaps in a new goods list and re-binds every row; the constructor's list is no longer used
     * afterwards.
     */
    public void setData(List<ShopMenuDetailBean.ShopGoodsBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_store_menu_goods, parent,
                false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        // An empty payload list means a full bind; any payload, such as the "num" sent by the
        // click handlers, only refreshes the count.
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            Log.d("aaa", "onBindViewHolder: " + payloads.toString());
            // Only the count text changes here; name, price, image and button visibility keep
            // their earlier values.
            holder.tvNum.setText(String.valueOf(list.get(position).getNum()));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Example: a count of 2 becomes 3, the bean is marked as added to the cart, and the event
        // is posted before the row refresh.
        holder.ivPlus.setOnClickListener(v -> {
            list.get(position).setAddCart(true);
            list.get(position).setNum(list.get(position).getNum() + 1);
            EventBus.getDefault().post(new UpdateShoppingCartEvent(null, false));
            notifyItemChanged(position, "num");
        });
        holder.ivMinus.setOnClickListener(v -> {
            // At zero the count is not lowered further; the goods is only unmarked from the cart
            // and no event is posted.
            if (list.get(position).getNum() <= 0) {
                list.get(position).setAddCart(false);
                return;
            }
            list.get(position).setNum(list.get(position).getNum() - 1);
            EventBus.getDefault().post(new UpdateShoppingCartEvent(null, false));
            notifyItemChanged(position, "num");
        });
        holder.ivChooseSpec.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(list.get(holder.getAdapterPosition()).getId()
                        , holder.getAdapterPosition(), null);
            }
        });
        holder.tvTitle.setText(list.get(position).getName());
        holder.tvPrice.setText(context.getResources().getString(R.string.str_yuan,
                list.get(position).getPrice()));
        holder.tvNum.setText(String.valueOf(list.get(position).getNum()));
        // Null or empty spec data shows the plus/minus row; any spec entry shows the choose-spec
        // button instead.
        if (list.get(position).getSpeData() != null && list.get(position).getSpeData().size() != 0) {
            holder.llAdd.setVisibility(View.GONE);
            holder.ivChooseSpec.setVisibility(View.VISIBLE);
        } else {
            holder.llAdd.setVisibility(View.VISIBLE);
            holder.ivChooseSpec.setVisibility(View.GONE);
        }
        ImageUtils.loadThumbCornerImg(context, list.get(position).getCover(), holder.ivImg,
                R.drawable.img_place_holder_goods2);

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvTitle;
        private TextView tvNum;
        private ImageView ivChooseSpec;
        private TextView tvPrice;
        private ImageView ivPlus;
        private ImageView ivMinus;
        private LinearLayout llAdd;
        private ImageView ivImg;

        ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvNum = view.findViewById(R.id.tv_num);
            ivChooseSpec = view.findViewById(R.id.iv_choose_spec);
            tvPrice = view.findViewById(R.id.tv_price);
            ivPlus = view.findViewById(R.id.iv_plus);
            ivMinus = view.findViewById(R.id.iv_minus);
            llAdd = view.findViewById(R.id.ll_add);
            ivImg = view.findViewById(R.id.iv_img);
        }
    }
}
