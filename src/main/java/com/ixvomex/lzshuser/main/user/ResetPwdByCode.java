/*
 * Resets the password using a verification code sent to a phone number. Tapping the get-code
 * button checks the number's format, starts a 60-second countdown and requests a code; the msgId
 * returned is kept for the reset call. Confirm checks only that phone, code and new password are
 * non-empty, then sends all four values; success closes the screen. The title comes from the
 * KEY_DATA extra.
 */
package com.ixvomex.lzshuser.main.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiPwd;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.utils.CheckUtils;
import com.ixvomex.lzshuser.utils.MyCountDownTimer;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 通过验证码重置密码
 */
public class ResetPwdByCode extends BaseActivity {

    private EditText etTel;
    private EditText etVerifyCode;
    private EditText etPwd;
    /**
     * Created in onCreate and cancelled in onDestroy, so it never outlives the screen.
     */
    private MyCountDownTimer timer;
    private ApiPwd apiPwd = new ApiPwd();
    /**
     * Starts empty and is filled only when the code request succeeds; resetPwd sends whatever it
     * holds, so confirming before a code arrives sends an empty msgId.
     */
    private String msgId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_reset_pwd_by_code);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(Constants.KEY_DATA));
        etTel = findViewById(R.id.et_tel);
        etVerifyCode = findViewById(R.id.et_verify_code);
        etPwd = findViewById(R.id.et_pwd);
        Button btnGetVerifyCode = findViewById(R.id.btn_get_verify_code);
        // Counts 60000 ms in 1000 ms steps, which gives a 60-second countdown; setView ties it to
        // the get-code button.
        timer = new MyCountDownTimer(60000, 1000L);
        timer.setView(btnGetVerifyCode);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        btnGetVerifyCode.setOnClickListener(v -> {
            String errorMsg = CheckUtils.checkTel(etTel.getText().toString());
            // checkTel returns an empty result for a well-formed number and a message otherwise,
            // so only a valid number starts the timer and the request.
            if (TextUtils.isEmpty(errorMsg)) {
                getVerificationCode(etTel.getText().toString());
            } else {
                Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // The checks run in field order and stop at the first blank one, so only one message
            // shows at a time; the phone's format is not re-checked here.
            if (TextUtils.isEmpty(etTel.getText().toString())) {
                Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(etVerifyCode.getText().toString())) {
                Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(etPwd.getText().toString())) {
                Toast.makeText(this, "请输入新密码", Toast.LENGTH_SHORT).show();
            } else {
                resetPwd();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        timer.cancel();
    }

    private void getVerificationCode(String tel) {
        // The timer starts before the request goes out, so the countdown runs at once; onFail
        // undoes this if the request fails.
        timer.start();
        showLoading("正在获取验证码!");
        Map<String, String> map = new HashMap<>();
        map.put("tel", tel);
        apiPwd.getVerifyCode(map, new CommonCallBack<BaseResponse<String>>(true, true) {
            @Override
            public void onSuccessful(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                dismissDialog();
                msgId = response.body().getData();
            }

            @Override
            public void onFail(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
                dismissDialog();
                // cancel alone does not run onFinish, so onFinish is called directly to run the
                // finish handling now rather than after the full 60 seconds.
                timer.cancel();
                timer.onFinish();
            }
        });
    }

    private void resetPwd() {
        showLoading("提交中...");
        Map<String, String> map = new HashMap<>();
        map.put("tel", etTel.getText().toString());
        map.put("code", etVerifyCode.getText().toString());
        map.put("msgId", msgId);
        map.put("pwd", etPwd.getText().toString());
        apiPwd.resetPwd(map, new CommonCallBack<BaseResponse>(true, true) {
            @Override
            public void onSuccessful(Call<BaseResponse> call, Response<BaseResponse> response) {
                dismissDialog();
                // The screen closes only on success; on failure it stays open with all entries
                // kept, so the user can retry.
                finish();
            }

            @Override
            public void onFail(Call<BaseResponse> call, Throwable t, Response<BaseResponse> response) {
                dismissDialog();
            }
        });
    }
}
