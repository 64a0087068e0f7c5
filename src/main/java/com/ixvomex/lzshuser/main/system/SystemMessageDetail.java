/*
 * Fetches one system message by the id passed in the intent and shows its content and creation
 * time. A loading dialog shows during the request and is dismissed on success or failure. When the
 * response has no body or data, the text views stay unchanged.
 */
package com.ixvomex.lzshuser.main.system;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiSetting;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.system.bean.SystemMessageDetailBean;
import com.ixvomex.lzshuser.utils.UserUtil;
import com.ixvomex.lzshuser.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class SystemMessageDetail extends BaseActivity {
    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.tv_time)
    TextView tvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_system_message_detail);
        ButterKnife.bind(this);
        // A missing extra yields id 0, which is still sent as sysMsgId.
        int msgId = getIntent().getIntExtra(Constants.KEY_DATA, 0);
        getSystemMessageDetail(msgId);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void getSystemMessageDetail(int msgId){
        showLoading("加载中!");
        ApiSetting apiSetting = new ApiSetting();
        Map<String, String> map = new HashMap<>();
        // The id is read straight from getUserInfo(), so a user must be present when this runs.
        map.put("userId", String.valueOf(UserUtil.getUserInfo().getId()));
        map.put("sysMsgId", String.valueOf(msgId));


        apiSetting.systemMessageDetail(map, new CommonCallBack<BaseResponse<SystemMessageDetailBean>>(false) {
            @Override
            public void onSuccessful(Call<BaseResponse<SystemMessageDetailBean>> call, Response<BaseResponse<SystemMessageDetailBean>> response) {
                dismissDialog();
                BaseResponse<SystemMessageDetailBean> body = response.body();
                if (body != null && body.getData() != null){
                    tvContent.setText(body.getData().getContent());
                    // The long literal makes the multiplication by 1000 run in long arithmetic, so
                    // the product is not cut to int range before it is formatted.
                    tvTime.setText(Utils.getFormatDate(body.getData().getCreated_time() * 1000L,Constants.KEY_DATE_WITHOUT_HOUR));
                }
            }

            @Override
            public void onFail(Call<BaseResponse<SystemMessageDetailBean>> call, Throwable t, Response<BaseResponse<SystemMessageDetailBean>> response) {
                dismissDialog();
            }
        });
    }
}
