/*
 * Runs an account appeal that moves an account from an old phone number to a new one, and looks up
 * the status of an existing appeal. Clicks on four views all arrive at onViewClicked, which checks
 * input with CheckUtils and then calls one of three network methods. A verification-code request
 * stores the returned msgId in a field, and the later appeal submission sends that msgId with the
 * code and the registration details typed into the form. A single 60-second countdown timer,
 * created in initView, drives the code button and is cancelled in onDestroy.
 */
package com.ixvomex.lzshuser.main.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiPwd;
import com.ixvomex.lzshuser.api.ApiUser;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.common.CommonInputDialog;
import com.ixvomex.lzshuser.common.CommonShowDialog;
import com.ixvomex.lzshuser.listener.OnDialogClickListener;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.utils.CheckUtils;
import com.ixvomex.lzshuser.utils.MyCountDownTimer;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class FindAccount extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_sub)
    TextView tvSub;
    @BindView(R.id.et_old_tel)
    EditText etOldTel;
    @BindView(R.id.et_new_tel)
    EditText etNewTel;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.btn_get_verify_code)
    Button btnGetVerifyCode;
    @BindView(R.id.et_username)
    EditText etUsername;
    @BindView(R.id.et_register_time)
    EditText etRegisterTime;
    @BindView(R.id.et_register_store)
    EditText etRegisterStore;
    @BindView(R.id.et_consume_record)
    EditText etConsumeRecord;
    @BindView(R.id.et_other_info)
    EditText etOtherInfo;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    /**
     * Identifier from the last verification-code response that had a body; it stays null until
     * such a response arrives and is sent as-is with the appeal.
     */
    private String msgId;
    /**
     * Counts down from 60 s in 1 s ticks on the code button; built in initView, so it is non-null
     * for the rest of the activity's life.
     */
    private MyCountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_find_account);
        ButterKnife.bind(this);
        // initView uses the bound views, so it must run after ButterKnife.bind.
        initView();
    }

    private void initView() {
        tvSub.setText("申诉查询");
        tvTitle.setText("账号申诉");
        timer = new MyCountDownTimer(60000, 1000);
        // The timer updates this button as it ticks; getVerificationCode decides when it starts
        // and when it is reset early.
        timer.setView(btnGetVerifyCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops pending ticks so the timer does not keep updating the button after the activity is
        // gone.
        timer.cancel();
    }

    /**
     * Single handler for the four clickable views; the binding class forwards each click here, and
     * the branch is picked by view id.
     */
    @OnClick({R.id.iv_back, R.id.tv_sub, R.id.btn_get_verify_code, R.id.btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_sub:
                CommonInputDialog inputDialog = new CommonInputDialog(this, "请输入查询手机号",
                        "请输入查询手机号", "取消", "确定");
                inputDialog.setListener(new OnDialogClickListener() {
                    @Override
                    public void onPositiveClick(Object data, int index) {
                        // checkTel returns an error message, or an empty string when the number is
                        // acceptable; only a number with no message reaches the status query.
                        String tel = String.valueOf(data);
                        String checkTel = CheckUtils.checkTel(tel);
                        if (!TextUtils.isEmpty(checkTel)) {
                            Toast.makeText(FindAccount.this, checkTel, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        getAppealStatus(tel);
                    }

                    @Override
                    public void onNegativeClick(Object data, int index) {

                    }
                });
                inputDialog.show();
                break;
            case R.id.btn_get_verify_code:
                // The countdown starts only after the number passes checkTel, so an invalid number
                // leaves the button as it was.
                String newTel = etNewTel.getText().toString();
                if (!TextUtils.isEmpty(CheckUtils.checkTel(newTel))) {
                    Toast.makeText(this, CheckUtils.checkTel(newTel), Toast.LENGTH_SHORT).show();
                    return;
                }
                getVerificationCode(newTel);
                break;
            case R.id.btn_confirm:
                // Only the two numbers and a non-empty code are checked; the registration fields
                // are sent as typed, empty or not, and newTel is read again because the field may
                // have changed since the code was requested.
                String oldTel = etOldTel.getText().toString();
                newTel = etNewTel.getText().toString();
                String verifyCode = etVerifyCode.getText().toString();
                if (!TextUtils.isEmpty(CheckUtils.checkTel(oldTel))) {
                    Toast.makeText(this, CheckUtils.checkTel(oldTel), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!TextUtils.isEmpty(CheckUtils.checkTel(newTel))) {
                    Toast.makeText(this, CheckUtils.checkTel(newTel), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (TextUtils.isEmpty(verifyCode)) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    return;
                }
                // commitAppeal reads every field again itself instead of taking these locals.
                commitAppeal();
                break;
        }
    }

    /**
     * Queries the appeal for the given number and shows a dialog matching the returned status.
     */
    private void getAppealStatus(String mobile) {
        showLoading("正在查询中...");
        ApiUser apiUser = new ApiUser();
        Map<String, String> map = new HashMap<>();
        map.put("mobile", mobile);
        apiUser.accountAppealStatus(map, new CommonCallBack<BaseResponse<String>>() {
            @Override
            public void onSuccessful(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                // The response can arrive after the user has left; dialogs are not touched on a
                // finishing activity.
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                BaseResponse<String> body = response.body();
                if (body != null) {
                    CommonShowDialog dialog = null;
                    // "0" is pending, "1" rejected, "2" approved. Any other value, or none, shows a
                    // query failure and no dialog.
                    switch (String.valueOf(body.getData())) {
                        case "0":
                            dialog = new CommonShowDialog(FindAccount.this,
                                    "您的申诉正在审核，请等待审核消息，" +
                                            "若长时间没有通过审核可直接拨打电话咨询",
                                    "申诉中", "确认", "注册新账号", "0");
                            break;
                        case "1":
                            dialog = new CommonShowDialog(FindAccount.this,
                                    "您的申诉未能通过审核，请重新提交申请或重新注册账号",
                                    "申诉失败", "重新申诉", "注册新账号", "1");
                            break;
                        case "2":
                            dialog = new CommonShowDialog(FindAccount.this,
                                    "您的申诉已经通过审核，请使用新的手机号直接登陆",
                                    "申诉成功", "取消", "立即登陆", "2");
                            break;
                        default:
                            Toast.makeText(FindAccount.this, "查询失败", Toast.LENGTH_SHORT).show();
                            break;
                    }
                    if (dialog != null) {
                        // Whatever the status, the positive button opens LoginByCode and closes
                        // this screen; the negative button does nothing here.
                        dialog.setListener(new OnDialogClickListener() {
                            @Override
                            public void onPositiveClick(Object data, int index) {
                                startActivity(new Intent(FindAccount.this,
                                        LoginByCode.class));
                                finish();
                            }

                            @Override
                            public void onNegativeClick(Object data, int index) {
                            }
                        });
                        dialog.show();
                    }
                }
            }

            @Override
            public void onFail(Call<BaseResponse<String>> call, Throwable t,
                               Response<BaseResponse<String>> response) {
                if (isFinishing()) {
                    return;
                }
                // A failed query only removes the loading dialog; no message is shown.
                dismissDialog();
            }
        });
    }

    /**
     * Sends every form field plus the stored msgId in one map; each server key is fixed here, so
     * the store field goes out as registerShop and the free-text field as news.
     */
    private void commitAppeal() {
        showLoading("正在提交申诉...");
        ApiUser apiUser = new ApiUser();
        Map<String, String> map = new HashMap<>();
        map.put("oldMobile", etOldTel.getText().toString());
        map.put("newMobile", etNewTel.getText().toString());
        map.put("code", etVerifyCode.getText().toString());
        map.put("msgId", msgId);
        map.put("registerTime", etRegisterTime.getText().toString());
        map.put("registerShop", etRegisterStore.getText().toString());
        map.put("registerName", etUsername.getText().toString());
        map.put("Record", etConsumeRecord.getText().toString());
        map.put("news", etOtherInfo.getText().toString());
        apiUser.accountAppeal(map, new CommonCallBack<BaseResponse>() {
            @Override
            public void onSuccessful(Call<BaseResponse> call, Response<BaseResponse> response) {
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                // Only a body with code 200 closes the screen; any other code leaves the form
                // filled for another try, with no message shown.
                if (response.body() != null && response.body().getCode() == 200) {
                    finish();
                }
            }

            @Override
            public void onFail(Call<BaseResponse> call, Throwable t, Response<BaseResponse> response) {
                dismissDialog();
            }
        });
    }

    private void getVerificationCode(String tel) {

        // Started before the request rather than on success, so the button enters its countdown at
        // once; onFail undoes this.
        timer.start();
        showLoading("正在获取验证码!");
        Map<String, String> map = new HashMap<>();
        map.put("tel", tel);
        new ApiPwd().getVerifyCode(map, new CommonCallBack<BaseResponse<String>>() {
            @Override
            public void onSuccessful(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                dismissDialog();
                BaseResponse<String> body = response.body();
                if (body != null) {
                    Toast.makeText(FindAccount.this, body.getMsg(), Toast.LENGTH_SHORT).show();
                    // The server message is shown whatever it says, and data is kept as msgId for
                    // commitAppeal; a later request overwrites it.
                    msgId = body.getData();
                }
            }

            @Override
            public void onFail(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
                dismissDialog();
                // cancel stops the ticks, and onFinish is then called directly so the
                // end-of-countdown handling runs now instead of after the remaining time.
                timer.cancel();
                timer.onFinish();
            }
        });
    }
}
