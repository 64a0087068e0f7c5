/*
 * Links a phone number to the appOpenId passed in, by logging in with an SMS code. The screen
 * reuses the reset-password layout with the password field hidden. The code request mirrors
 * ResetPwdByCode but calls getRegisterVerifyCode. bind sends phone, code, msgId, dataSrc and
 * appOpenId to loginWithoutPwd. On success it stores the session in preferences and sets the
 * in-memory user. It binds the push id when one exists and posts UpdateUserInfoEvent. It then
 * opens CommonPayAct if a shop id was passed, and always closes this screen.
 */
package com.ixvomex.lzshuser.main.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiLogin;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.event.UpdateUserInfoEvent;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.order.activity.CommonPayAct;
import com.ixvomex.lzshuser.main.user.bean.UserBean;
import com.ixvomex.lzshuser.utils.CheckUtils;
import com.ixvomex.lzshuser.utils.MyCountDownTimer;
import com.ixvomex.lzshuser.utils.NetUtils;
import com.ixvomex.lzshuser.utils.SharePreferenceUtil;
import com.ixvomex.lzshuser.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 微信绑定手机号
 */
public class BindWeChatByCode extends BaseActivity {

    private EditText etTel;
    private EditText etVerifyCode;
    private MyCountDownTimer timer;
    private ApiLogin apiLogin = new ApiLogin();
    private String msgId = "";
    /**
     * Read from the KEY_OPEN_ID extra and sent unchanged as appOpenId; if the extra is missing it
     * is null.
     */
    private String openId;
    /**
     * Read from the KEY_DATA extra; a non-empty value sends the user on to CommonPayAct after a
     * successful bind.
     */
    private String shopId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_reset_pwd_by_code);
        openId = getIntent().getStringExtra(Constants.KEY_OPEN_ID);
        shopId = getIntent().getStringExtra(Constants.KEY_DATA);
        ((TextView) findViewById(R.id.tv_title)).setText("绑定手机号");
        // The shared layout has a password field, but this flow sends none, so the field is hidden
        // and the confirm check skips it.
        findViewById(R.id.et_pwd).setVisibility(View.GONE);
        etTel = findViewById(R.id.et_tel);
        etVerifyCode = findViewById(R.id.et_verify_code);
        Button btnGetVerifyCode = findViewById(R.id.btn_get_verify_code);
        timer = new MyCountDownTimer(60000, 1000L);
        timer.setView(btnGetVerifyCode);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        btnGetVerifyCode.setOnClickListener(v -> {
            String errorMsg = CheckUtils.checkTel(etTel.getText().toString());
            if (TextUtils.isEmpty(errorMsg)) {
                getVerificationCode(etTel.getText().toString());
            } else {
                Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            if (TextUtils.isEmpty(etTel.getText().toString())) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(etVerifyCode.getText().toString())) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            } else {
                bind();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    private void getVerificationCode(String tel) {
        timer.start();
        showLoading("正在获取验证码!");
        Map<String, String> map = new HashMap<>();
        map.put("tel", tel);
        apiLogin.getRegisterVerifyCode(map, new CommonCallBack<BaseResponse<String>>(true, true) {
            @Override
            public void onSuccessful(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                dismissDialog();
                msgId = response.body().getData();
            }

            @Override
            public void onFail(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
                dismissDialog();
                timer.cancel();
                timer.onFinish();
            }
        });
    }

    private void bind() {
        showLoading("正在绑定");
        Map<String, String> map = new HashMap<>();
        map.put("tel", etTel.getText().toString());
        map.put("code", etVerifyCode.getText().toString());
        // Empty until a code request succeeds, so binding before that sends an empty msgId.
        map.put("msgId", msgId);
        map.put("dataSrc", "1");
        map.put("appOpenId", openId);
        // The bind is a login: the server returns a full UserBean, which this callback turns into
        // the current session.
        apiLogin.loginWithoutPwd(map, new CommonCallBack<BaseResponse<UserBean>>() {
            @Override
            public void onSuccessful(Call<BaseResponse<UserBean>> call, Response<BaseResponse<UserBean>> response) {
                dismissDialog();
                UserBean user = response.body().getData();
                // The session key, server time and user id go into the SP_USER preferences under
                // KEY_SESSION, KEY_TIME and KEY_USER_ID.
                SharePreferenceUtil.save(user.getAppTokenKey(), Constants.KEY_SESSION, Constants.SP_USER);
                SharePreferenceUtil.save(user.getSysCurrentTimeMillis(), Constants.KEY_TIME, Constants.SP_USER);
                SharePreferenceUtil.save(user.getId(), Constants.KEY_USER_ID, Constants.SP_USER);
                // Name and password are saved only when the server returns a non-empty pwdLogin;
                // otherwise any values saved earlier under those keys are left as they are.
                if (!TextUtils.isEmpty(user.getPwdLogin())) {
                    SharePreferenceUtil.save(user.getTelLogin(), Constants.KEY_USER_NAME, Constants.SP_USER);
                    SharePreferenceUtil.save(user.getPwdLogin(), Constants.KEY_USER_PWD, Constants.SP_USER);
                }
                // The flag is set before setUserInfo, so the stored user already reads as logged
                // in.
                user.setLogin(true);
                UserUtil.setUserInfo(user);
                // The registration id is empty until push registration has finished, and the push
                // binding is then skipped.
                if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(BindWeChatByCode.this)))
                    NetUtils.bindPushId(JPushInterface.getRegistrationID(BindWeChatByCode.this), user.getId());
                // Subscribers such as MyAct redraw from the new user when this event arrives.
                EventBus.getDefault().post(new UpdateUserInfoEvent(true));
                // With a shop id, the user goes straight to CommonPayAct with that id and flag 1.
                // The finish call below runs either way, so going back never returns to this
                // screen.
                if (!TextUtils.isEmpty(shopId)) {
                    Intent intent = new Intent(BindWeChatByCode.this, CommonPayAct.class);
                    intent.putExtra(Constants.KEY_SHOP_ID, shopId);
                    intent.putExtra(Constants.KEY_FLAG, 1);
                    startActivity(intent);
                }
                finish();
            }

            @Override
            public void onFail(Call<BaseResponse<UserBean>> call, Throwable t, Response<BaseResponse<UserBean>> response) {
                // Only the dialog is closed; the countdown keeps running and the entries stay in
                // place.
                dismissDialog();
            }
        });
    }
}
