/*
 * Shows the user's appointments as rounded white cards and lets them act on pending or confirmed
 * ones. setData swaps in the list and redraws every row. onBindViewHolder fills in the name,
 * address, party size, formatted time, cover and a status badge, then wires two listeners. Tapping
 * a row opens AppointmentDetail with the bean. Tapping the delete icon opens a dialog whose
 * confirm button either cancels a pending appointment through cancelAppointment or dials the shop
 * for a confirmed one. A successful cancel marks the bean as status "3" and rebinds that row,
 * which then hides the icon.
 */
package com.ixvomex.lzshuser.main.store.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiUser;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.store.AppointmentDetail;
import com.ixvomex.lzshuser.main.user.bean.AppointmentBean;
import com.ixvomex.lzshuser.utils.ImageUtils;
import com.ixvomex.lzshuser.utils.UserUtil;
import com.ixvomex.lzshuser.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 全部 预约
 */

public class AppointmentAllAdapter extends RecyclerView.Adapter<AppointmentAllAdapter.ViewHolder> {
    private LayoutInflater inflater;
    /**
     * Starts empty so getItemCount returns 0 before setData. Afterwards it is the caller's own
     * list, not a copy, so the status change made in cancelAppointment is seen through the
     * caller's list too.
     */
    private List<AppointmentBean> list;
    private Context context;

    public AppointmentAllAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.list = new ArrayList<>();
        this.context = context;
    }

    /**
     * Replaces the whole list and rebinds every row, with no per-item change notifications.
     */
    public void setData(List<AppointmentBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_appointment_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // Card corners depend on the row's place in the list. A single row gets all four corners
        // rounded; otherwise the first row gets the top corners, the last row the bottom ones, and
        // the rest a plain white fill. With 3 items, rows 0, 1 and 2 get top, plain and bottom.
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
        // str_person is a format string filled with the party size.
        holder.tvNum.setText(context.getResources().getString(R.string.str_person, list.get(position).getNum()));
        // The stored time is in seconds. Multiplying by 1000L turns it into milliseconds as a
        // long, so 90 seconds becomes 90000 ms, and the pattern prints year/month/day with 24-hour
        // time.
        holder.tvTime.setText(Utils.getFormatDate(list.get(position).getAppointment_time() * 1000L, "yyyy/MM/dd HH:mm"));
        ImageUtils.loadThumbCornerImg(context, list.get(position).getCover(), holder.ivImg, 0);
//        0 待确认 1 已确认 2 已失败 3 已取消
        switch (list.get(position).getStatus()) {
            case "0":
                holder.tvStatus.setBackgroundResource(R.drawable.stroke_corner_red);
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.red));
                holder.tvStatus.setText("预约等待");
                break;
            case "1":
                holder.tvStatus.setBackgroundResource(R.drawable.corner_red);
                holder.tvStatus.setTextColor(Color.WHITE);
                holder.tvStatus.setText("预约成功");
                break;
            case "2":
                holder.tvStatus.setBackgroundResource(R.drawable.corner_gray_b3);
                holder.tvStatus.setTextColor(Color.WHITE);
                holder.tvStatus.setText("预约失败");
                break;
            case "3":
                holder.tvStatus.setBackgroundResource(R.drawable.stroke_corner_gray_b3);
                holder.tvStatus.setTextColor(context.getResources().getColor(R.color.gray_b3));
                holder.tvStatus.setText("已取消");
                break;
        }
        // The icon shows for any status other than failed ("2") and cancelled ("3"), so pending
        // and confirmed appointments, or any unlisted value, can be acted on.
        if (!"2".equals(list.get(position).getStatus()) && !"3".equals(list.get(position).getStatus())) {
            holder.ivDelete.setVisibility(View.VISIBLE);
        } else {
            holder.ivDelete.setVisibility(View.GONE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AppointmentDetail.class);
                // Reads the position at click time rather than the bound position, so the right
                // item is sent after rows shift.
                intent.putExtra(Constants.KEY_DATA, list.get(holder.getAdapterPosition()));
                context.startActivity(intent);
            }
        });
        // Position and status are read when the icon is clicked, not taken from the bound
        // position, so the dialog matches the row's current item.
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = holder.getAdapterPosition();
                String content = "";
                // The message is chosen from the status: pending asks whether to cancel, and
                // confirmed tells the user to contact the shop.
                if ("0".equals(list.get(pos).getStatus())) {
                    content = "商家尚未确认，是否取消预约？";
                } else if ("1".equals(list.get(pos).getStatus())) {
                    content = "商家已经确认，请联系商家";
                }
                new AlertDialog.Builder(context)
                        .setMessage(content)
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {

                            }
                        })
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int i) {
                                // The status is read again on confirm, so the action follows the
                                // item's state at that moment rather than when the dialog opened.
                                if ("0".equals(list.get(holder.getAdapterPosition()).getStatus())) {
                                    cancelAppointment(list.get(holder.getAdapterPosition()).getId(), holder.getAdapterPosition());
                                } else if ("1".equals(list.get(holder.getAdapterPosition()).getStatus())) {
                                    // ACTION_DIAL only opens the dialer with the number filled in;
                                    // the user still places the call. The new-task flag lets the
                                    // activity start from a context that is not an Activity.
                                    Intent phone = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + list.get(holder.getAdapterPosition()).getMobile()));
                                    phone.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(phone);

                                }
                            }
                        })
                        .create().show();
            }
        });
    }

    /**
     * Sends the appointment id and the logged-in user's id. On success the bean at pos is set to
     * "3" and that row rebinds, showing the cancelled badge and hiding the delete icon. On failure
     * nothing changes.
     */
    private void cancelAppointment(int appId, final int pos) {
        ApiUser apiUser = new ApiUser();
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(appId));
        params.put("uid", String.valueOf(UserUtil.getUserInfo().getId()));
        apiUser.cancelAppointment(params, new CommonCallBack<BaseResponse>() {
            @Override
            public void onSuccessful(Call<BaseResponse> call, Response<BaseResponse> response) {
                list.get(pos).setStatus("3");
                notifyItemChanged(pos);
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
     * Looks up each child view once when the row is inflated, so binding does not search the view
     * tree again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private RelativeLayout rlItem;
        private ImageView ivDelete;
        private ImageView ivImg;
        private TextView tvTitle;
        private TextView tvAddress;
        private TextView tvNum;
        private TextView tvStatus;
        private TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            rlItem = itemView.findViewById(R.id.rl_item);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvTime = itemView.findViewById(R.id.tv_time);
            tvNum = itemView.findViewById(R.id.tv_num);
            tvStatus = itemView.findViewById(R.id.tv_status);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            ivImg = itemView.findViewById(R.id.iv_img);
        }
    }
}
