/*
 * Lists the logged-in user's appointments in a RecyclerView inside a MultipleStatusView that
 * switches among loading, empty, content and error states. The list is fetched again on every
 * onResume, so returning from another screen refreshes it. initView runs in onCreate because the
 * fetch callback writes to the adapter it creates.
 */
package com.ixvomex.lzshuser.main.store;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.classic.common.MultipleStatusView;
import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiUser;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.store.adapter.AppointmentAllAdapter;
import com.ixvomex.lzshuser.main.user.bean.AppointmentBean;
import com.ixvomex.lzshuser.utils.UserUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class MyAppointment extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.multiple_status_view)
    MultipleStatusView multipleStatusView;

    private AppointmentAllAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_common_recycler);
        ButterKnife.bind(this);

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on each resume, including the first one after onCreate, so the list reflects
        // changes made on other screens.
        appointmentList();
    }

    private void initView() {
        tvTitle.setText("我的预约");

        adapter = new AppointmentAllAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    private void appointmentList() {
        multipleStatusView.showLoading();

        ApiUser api = new ApiUser();
        Map<String, String> map = new HashMap<>();

        // The only parameter is the current user's id from UserUtil.
        map.put("uid", UserUtil.getUserId());

        api.appointmentList(map, new CommonCallBack<BaseResponse<List<AppointmentBean>>>(false) {
            @Override
            public void onSuccessful(Call<BaseResponse<List<AppointmentBean>>> call, Response<BaseResponse<List<AppointmentBean>>> response) {
                // Results that arrive after finish() has been called are ignored, so the views of
                // a closing activity are not updated.
                if (isFinishing()) {
                    return;
                }

                BaseResponse<List<AppointmentBean>> base = response.body();
                if (base != null && base.getData() != null) {
                    // A present but empty list shows the empty state; a missing body or missing
                    // data counts as an error rather than empty.
                    if (base.getData().size() == 0) {
                        multipleStatusView.showEmpty();
                    } else {
                        multipleStatusView.showContent();
                        adapter.setData(base.getData());
                    }
                } else {
                    multipleStatusView.showError();
                }
            }

            @Override
            public void onFail(Call<BaseResponse<List<AppointmentBean>>> call, Throwable t, Response<BaseResponse<List<AppointmentBean>>> response) {
                if (isFinishing()) {
                    return;
                }

                // Any request failure shows the error state, leaving whatever the adapter already
                // holds.
                multipleStatusView.showError();
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
