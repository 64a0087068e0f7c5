/*
 * Lists the user's delivery addresses and lets the user delete them, add new ones or, in pick
 * mode, return one to the caller. The list is fetched in onResume, so it loads when the screen
 * first shows and reloads after AddAddressAct closes. The adapter reports type 0 for delete and
 * any other type for choosing a row. A choice returns a result only when the boolean KEY_DATA
 * extra was true. A toggle in the title bar switches the adapter between normal and manage mode.
 */
package com.ixvomex.lzshuser.main.system;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.classic.common.MultipleStatusView;
import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiSetting;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.system.adapter.AddressManageAdapter;
import com.ixvomex.lzshuser.main.system.bean.AddressBean;
import com.ixvomex.lzshuser.utils.UserUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 地址管理，KEY_DATA 为 true 时选择地址并返回
 */
public class AddressManageAct extends BaseActivity {

    private MultipleStatusView multipleStatusView;
    private AddressManageAdapter adapter;
    /**
     * Replaced by the server's list on each load. Delete and pick index it by the adapter
     * position, so it must match what the adapter shows.
     */
    private List<AddressBean> list;
    /**
     * Starts false; each tap on tvSub flips it, switches the text between 管理 and 完成, and passes
     * the new mode to the adapter.
     */
    private boolean isManage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_address_manage);
        boolean pick = getIntent().getBooleanExtra(Constants.KEY_DATA, false);
        ((TextView) findViewById(R.id.tv_title)).setText(pick ? "选择收货地址" : "收货地址");
        multipleStatusView = findViewById(R.id.multiple_status_view);
        // Loading stays visible until the first response chooses the content, empty or error
        // state.
        multipleStatusView.showLoading();
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddressManageAdapter(this);
        // In pick mode, the chosen AddressBean goes back with RESULT_OK under KEY_DATA and the
        // screen closes.
        adapter.setListener((type, position, view) -> {
            if (type == 0) {
                deleteAddress(position);
            } else if (pick) {
                setResult(RESULT_OK, new Intent().putExtra(Constants.KEY_DATA, list.get(position)));
                finish();
            }
        });
        recyclerView.setAdapter(adapter);
        TextView tvSub = findViewById(R.id.tv_sub);
        tvSub.setOnClickListener(v -> {
            isManage = !isManage;
            tvSub.setText(isManage ? "完成" : "管理");
            adapter.manageAddress(isManage);
        });
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_add).setOnClickListener(v -> startActivity(new Intent(this, AddAddressAct.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        getAddressList();
    }

    private void getAddressList() {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserUtil.getUserId());
        new ApiSetting().addressList(map, new CommonCallBack<BaseResponse<List<AddressBean>>>() {
            @Override
            public void onSuccessful(Call<BaseResponse<List<AddressBean>>> call, Response<BaseResponse<List<AddressBean>>> response) {
                // An empty list shows the empty state; any other list shows the content.
                list = response.body().getData();
                adapter.setData(list);
                if (list.isEmpty()) {
                    multipleStatusView.showEmpty();
                } else {
                    multipleStatusView.showContent();
                }
            }

            @Override
            public void onFail(Call<BaseResponse<List<AddressBean>>> call, Throwable t, Response<BaseResponse<List<AddressBean>>> response) {
                // Any failure shows the error state, even when a list is already displayed.
                multipleStatusView.showError();
            }
        });
    }

    /**
     * Sends the id of the row at this position. On success it reloads the whole list instead of
     * removing the row locally, so the list and adapter match the server again.
     */
    private void deleteAddress(int position) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", UserUtil.getUserId());
        map.put("id", String.valueOf(list.get(position).getId()));
        new ApiSetting().deleteAddress(map, new CommonCallBack<BaseResponse>(true) {
            @Override
            public void onSuccessful(Call<BaseResponse> call, Response<BaseResponse> response) {
                getAddressList();
            }

            @Override
            public void onFail(Call<BaseResponse> call, Throwable t, Response<BaseResponse> response) {
            }
        });
    }
}
