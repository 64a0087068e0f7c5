/*
 * Shows a list of coupons in one of three modes set by setData, and in the choosing mode keeps at
 * most one usable coupon picked. setData stores the list, mode and preselect id, and turns the id
 * into currentPos. onBindViewHolder styles each row from the coupon's usable state and the mode,
 * and its click listener moves currentPos between rows. getCoupon then reads currentPos to give
 * the caller the chosen coupon's price and id, or null when none is chosen.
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

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.main.user.bean.MyCouponBean;
import com.ixvomex.lzshuser.main.user.bean.SimpleCouponBean;
import com.ixvomex.lzshuser.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class MyCouponAdapter extends RecyclerView.Adapter<MyCouponAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<MyCouponBean.CouponInfoBean> data;
    private int flag = 1; // 0 查看详情  1 选择优惠券  2正常显示
    private Context context;
    /**
     * Row chosen just before the latest click. It is only used to rebind that row so its check
     * mark clears.
     */
    private int lastPos = -1;
    /**
     * Index into data of the chosen coupon, or -1 for none. setData, row clicks and getCoupon all
     * go through it, so it counts rows of the list last passed to setData.
     */
    private int currentPos = -1;
    /**
     * Coupon id to preselect; setData turns it into currentPos.
     */
    private int id = -1;

    public MyCouponAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        data = new ArrayList<>();
    }

    /**
     * Holds the caller's list itself, not a copy, chooses the row of the preselect id, whether or
     * not it is ever bound, and rebinds every row so the new mode and choice take effect.
     */
    public void setData(List<MyCouponBean.CouponInfoBean> data,int flag,int id){
        this.data = data;
        this.flag = flag;
        this.id = id;
        // Scans the whole list, so with duplicate ids the last match wins: ids 3, 5, 3 with id 3
        // give currentPos 2.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getId() == id) {
                currentPos = i;
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Builds a new bean from the chosen row's price and id, read at call time from the held list.
     */
    public SimpleCouponBean getCoupon(){
        // 没有选择优惠券
        if(currentPos==-1){
            return null;
        }
        SimpleCouponBean simpleCouponBean =new SimpleCouponBean();
        simpleCouponBean.setCoupon_price(data.get(currentPos).getCoupon_price());
        simpleCouponBean.setId(data.get(currentPos).getId());
        return simpleCouponBean;
    }

    @NonNull
    @Override
    public MyCouponAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_my_coupon, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyCouponAdapter.ViewHolder holder, int position) {
        // Usable state sets the base look first; the mode switch below may then override the icon
        // and the background.
        if (data.get(position).isCanUse()) {
            holder.ivSelect.setVisibility(View.VISIBLE);
            holder.llMain.setBackgroundResource(R.drawable.corner_white_radius_20);
        } else {
            holder.ivSelect.setVisibility(View.GONE);
            holder.llMain.setBackgroundResource(R.drawable.corner_gray_radius_20);
        }
        switch (flag) {
            // 0 查看详情  1 选择优惠券  2正常显示
            case 0:
                holder.ivSelect.setVisibility(View.GONE);
                break;
            // Mode 2 paints every row white, so unusable coupons look the same as usable ones
            // here.
            case 2:
                holder.llMain.setBackgroundResource(R.drawable.corner_white_radius_20);
                holder.ivSelect.setVisibility(View.GONE);
                break;
            case 1:
                // In mode 1 the icon shows on unusable rows too, while clicks on those rows return
                // early below.
                holder.ivSelect.setVisibility(View.VISIBLE);
                // Binds follow currentPos alone, so a manual choice is not overridden.
                if (position == currentPos) {
                    holder.ivSelect.setBackgroundResource(R.drawable.ic_check_pre);
                } else {
                    holder.ivSelect.setBackgroundResource(R.drawable.ic_check);
                }
                break;
            default:
                break;
        }
        holder.tvDiscount.setText(context.getResources().getString(R.string.str_price, data.get(position).getCoupon_price()));

        // A limit of 0 leaves the text blank, which also clears text left over from a recycled
        // row.
        if (data.get(position).getConsumeLimit() != 0) {
            holder.tvLimit.setText(context.getResources().getString(R.string.str_coupon_limit, data.get(position).getConsumeLimit()));
        } else {
            holder.tvLimit.setText("");
        }
        if (TextUtils.isEmpty(data.get(position).getIndustry())) {
            holder.tvTitle.setText(data.get(position).getTitle());
        } else {
            // The placeholder word in the title is swapped for the industry name: title "行业
            // coupon" with industry "Food" reads "Food coupon".
            holder.tvTitle.setText(data.get(position).getTitle().replace("行业", data.get(position).getIndustry()));
        }
        holder.tvNum.setText(context.getResources().getString(R.string.str_coupon_num, data.get(position).getKindNum()));
        holder.tvEndTime.setText(context.getResources().getString(R.string.str_coupon_end_time, Utils.getFormatDate(data.get(position).getVaildDate_end(),"yyyy/MM/dd")));

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 不可用的优惠券不能选
                if (!data.get(holder.getAdapterPosition()).isCanUse()) {
                    return;
                }
                if (flag == 1) {
                    // Position is read at click time through getAdapterPosition rather than the
                    // bound position, so the listener stays right after rows shift.
                    if (currentPos == holder.getAdapterPosition()) {
                        // 取消当前选择
                        currentPos = -1;
                        lastPos = -1;
                        // Clearing rebinds all rows, and with no row chosen every check mark turns
                        // off.
                        notifyDataSetChanged();
                    } else {
                        lastPos = currentPos;
                        currentPos = holder.getAdapterPosition();
                        // Rebinding only the old and new rows moves the check mark without
                        // redrawing the rest.
                        notifyItemChanged(lastPos);
                        notifyItemChanged(currentPos);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvDiscount;
        private TextView tvLimit;
        private TextView tvEndTime;
        private ImageView ivSelect;
        private LinearLayout llMain;
        private TextView tvTitle;
        private TextView tvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ivSelect = itemView.findViewById(R.id.iv_select);
            tvDiscount = itemView.findViewById(R.id.tv_discount);
            tvLimit = itemView.findViewById(R.id.tv_limit);
            tvEndTime = itemView.findViewById(R.id.tv_end_time);
            tvTitle = itemView.findViewById(R.id.tv_title);
            llMain = itemView.findViewById(R.id.ll_main);
            tvNum = itemView.findViewById(R.id.tv_num);
        }
    }
}
