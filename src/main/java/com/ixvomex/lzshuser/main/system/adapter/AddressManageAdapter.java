/*
 * Shows the user's saved delivery addresses in a RecyclerView and lets them pick the default one,
 * edit an address or ask to delete it. setData supplies the list and manageAddress switches
 * between the default-picking mode and the edit/delete mode, with each switch rebinding every row.
 * Delete and row taps go to the OnButtonClickListener with a code and the row's adapter position.
 * Edit opens AddAddressAct with the address bean. Picking a default calls the setDefaultAddress
 * API, and only on success rewrites every bean's defaultt flag so that the tapped address is the
 * only default.
 */
package com.ixvomex.lzshuser.main.system.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiSetting;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.listener.OnButtonClickListener;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.system.AddAddressAct;
import com.ixvomex.lzshuser.main.system.bean.AddressBean;
import com.ixvomex.lzshuser.utils.UserUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 地址管理adapter
 */
public class AddressManageAdapter extends RecyclerView.Adapter<AddressManageAdapter.ViewHolder> {

    private Context context;
    private boolean isManage;
    private List<AddressBean> list;
    /**
     * Adapter position of the row whose address is the default. It stays -1 until a bound row has
     * defaultt 1, and binding such a row overwrites it. The default checkbox compares against it
     * to skip a request for a row that is already the default.
     */
    private int selectPosition = -1;
    /**
     * Receives 0 for a delete tap and 1 for a tap on the whole row, with the row's adapter
     * position and a null third argument.
     */
    private OnButtonClickListener listener;

    public AddressManageAdapter(Context context) {
        this.context = context;
        list = new ArrayList<>();
    }

    public void setListener(OnButtonClickListener listener) {
        this.listener = listener;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so removeItem and setDefaultAddress
     * change that same list.
     */
    public void setData(List<AddressBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * In manage mode each row hides the default checkbox and shows the edit and delete icons.
     * Outside it the reverse holds.
     */
    public void manageAddress(boolean isManage) {
        this.isManage = isManage;
        notifyDataSetChanged();
    }

    /**
     * Drops the bean from the list but does not notify the adapter, so rows on screen only update
     * after a later notify call. If the removed row was the default, selectPosition falls back to
     * 0. Rebinding a row whose bean has defaultt 1 sets it again.
     */
    public void removeItem(int position) {
        if (position == selectPosition) {
            selectPosition = 0;
        }
        list.remove(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_address, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The single-row case is tested first so a lone row gets all corners rounded, not just the
        // top ones. The first row has rounded top corners and a 20 top margin. The last row has
        // rounded bottom corners and a 250 bottom margin. Middle rows are plain white. Each row
        // gets its own LayoutParams, so one row's margins never show on another.
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        if (list.size() == 1) {
            holder.rlItem.setBackgroundResource(R.drawable.corner_white_radius_20);
            params.setMargins(0, 20, 0, 0);
            holder.rlItem.setLayoutParams(params);
        } else if (position == 0) {
            holder.rlItem.setBackgroundResource(R.drawable.corner_white_top);
            params.setMargins(0, 20, 0, 0);
            holder.rlItem.setLayoutParams(params);
        } else if (position == (list.size() - 1)) {
            holder.rlItem.setBackgroundResource(R.drawable.corner_white_bottom);
            params.setMargins(0, 0, 0, 250);
            holder.rlItem.setLayoutParams(params);
        } else {
            params.setMargins(0, 0, 0, 0);
            holder.rlItem.setLayoutParams(params);
            holder.rlItem.setBackgroundColor(Color.WHITE);
        }
        if (isManage) {
            holder.ivDefault.setVisibility(View.GONE);
            holder.ivChange.setVisibility(View.VISIBLE);
            holder.ivDelete.setVisibility(View.VISIBLE);
        } else {
            holder.ivDefault.setVisibility(View.VISIBLE);
            holder.ivChange.setVisibility(View.GONE);
            holder.ivDelete.setVisibility(View.GONE);
        }
        holder.tvCity.setText(list.get(position).getProvinces());
        holder.tvAddress.setText(list.get(position).getAddr());
        holder.tvName.setText(list.get(position).getConsignee());
        // The honorific is appended after setText has replaced the name, so a recycled row never
        // collects two suffixes. Sex 1 adds 先生, 2 adds 女士, and any other value leaves the bare
        // name.
        if (list.get(position).getSex() == 1) {
            holder.tvName.append("先生");
        } else if (list.get(position).getSex() == 2) {
            holder.tvName.append("女士");
        }
        if (list.get(position).getDefaultt() == 1) {
            holder.ivDefault.setBackgroundResource(R.drawable.ic_check_pre);
            // Read from the holder so it matches the position the click handlers compare against.
            selectPosition = holder.getAdapterPosition();
        } else {
            holder.ivDefault.setBackgroundResource(R.drawable.ic_check);
        }
        holder.tvTel.setText(list.get(position).getMobile());
        holder.ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read when the tap happens, not captured at bind time, so it
                    // is still correct after rows above have been removed.
                    listener.onClick(0, holder.getAdapterPosition(), null);
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onClick(1, holder.getAdapterPosition(), null);
                }
            }
        });
        holder.ivChange.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, AddAddressAct.class);
                // Passes the bean at the row's current position under Constants.KEY_DATA for
                // AddAddressAct to read.
                intent.putExtra(Constants.KEY_DATA, list.get(holder.getAdapterPosition()));
                context.startActivity(intent);
            }
        });
        holder.ivDefault.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the checkbox of the address that is already the default sends no
                // request.
                if (selectPosition != holder.getAdapterPosition()) {
                    setDefaultAddress(holder.getAdapterPosition(), holder);
                }
            }
        });
    }

    /**
     * 设置默认地址
     *
     * @param position
     */
    private void setDefaultAddress(final int position, final ViewHolder holder) {
        // Sends the address id and the logged-in user's id. The local flags and selectPosition
        // change only in onSuccessful. A tap that gets no successful response leaves the list as
        // it was.
        ApiSetting apiSetting = new ApiSetting();
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", String.valueOf(list.get(position).getId()));
        paramsMap.put("uid", String.valueOf(UserUtil.getUserInfo().getId()));
        apiSetting.setDefaultAddress(paramsMap, new CommonCallBack<BaseResponse>() {

            @Override
            public void onSuccessful(Call<BaseResponse> call, Response<BaseResponse> response) {
                for (int i = 0; i < list.size(); i++) {
                    // Uses the position tapped, not the holder's current one, which changes when
                    // the row is rebound. Afterwards exactly one item has defaultt 1 and all
                    // others have 0.
                    if (i == position) {
                        list.get(i).setDefaultt(1);
                    } else {
                        list.get(i).setDefaultt(0);
                    }
                }
                // Stores the position captured at the tap. notifyDataSetChanged then rebinds every
                // row, so the new default's checkbox is drawn checked and all the others
                // unchecked.
                selectPosition = position;
                notifyDataSetChanged();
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

    class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlItem;
        private ImageView ivDefault;
        private ImageView ivDelete;
        private ImageView ivChange;
        private TextView tvCity;
        private TextView tvAddress;
        private TextView tvName;
        private TextView tvTel;

        public ViewHolder(View itemView) {
            super(itemView);
            rlItem = itemView.findViewById(R.id.rl_item);
            ivDefault = itemView.findViewById(R.id.iv_default);
            ivDelete = itemView.findViewById(R.id.iv_delete);
            ivChange = itemView.findViewById(R.id.iv_change);
            tvCity = itemView.findViewById(R.id.tv_city);
            tvAddress = itemView.findViewById(R.id.tv_address);
            tvName = itemView.findViewById(R.id.tv_name);
            tvTel = itemView.findViewById(R.id.tv_tel);
        }
    }
}
