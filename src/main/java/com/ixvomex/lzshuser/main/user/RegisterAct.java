/*
 * Registers a new account with a phone number, an SMS verification code and a password. onCreate
 * reads an optional shop id and flag from the intent; when a shop id is given, it fetches that
 * shop's details to learn a fallback referral code. The click handler checks the input and calls
 * getVerificationCode, whose response fills msgId, and register, which sends msgId with the form
 * fields. After a successful registration the session is saved to preferences, the in-memory user
 * is replaced and an event is posted. The screen then closes, first opening the payment screen
 * when the flag is 1.
 */
package com.ixvomex.lzshuser.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiRegister;
import com.ixvomex.lzshuser.api.ApiShop;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.common.CommonWeb;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.event.UpdateUserInfoEvent;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.order.activity.CommonPayAct;
import com.ixvomex.lzshuser.main.store.bean.ShopDetailGoodsBean;
import com.ixvomex.lzshuser.main.user.bean.UserBean;
import com.ixvomex.lzshuser.utils.CheckUtils;
import com.ixvomex.lzshuser.utils.MyCountDownTimer;
import com.ixvomex.lzshuser.utils.SharePreferenceUtil;
import com.ixvomex.lzshuser.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * 注册界面
 */

public class RegisterAct extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_verification_code)
    EditText etVerificationCode;
    @BindView(R.id.btn_get_verification_code)
    Button btnGetVerificationCode;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.ck_agreement)
    CheckBox ckAgreement;
    @BindView(R.id.et_recommend_code)
    EditText etRecommendCode;

    /**
     * Stays null until a code request succeeds; register sends whatever value it holds.
     */
    private String msgId; //验证码Id
    private ApiRegister apiRegister;
    private MyCountDownTimer timer;
    /**
     * Referral code from the shop details. It stays an empty string until that request succeeds
     * and is used only when the user leaves the referral field blank.
     */
    private String recommendCode = "";
    /**
     * Shop id from the intent, null or empty when registration was opened without a shop; it is
     * also passed on to the login and payment screens.
     */
    private String shopId;
    /**
     * Taken from the intent with -1 as the default; only the value 1 makes a successful
     * registration go on to the payment screen.
     */
    private int flag = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_register);
        ButterKnife.bind(this);

        flag = getIntent().getIntExtra(Constants.KEY_FLAG, -1);
        shopId = getIntent().getStringExtra(Constants.KEY_DATA);
        if (!TextUtils.isEmpty(shopId)) {
            getShopDetail();
        }

        init();
    }

    private void init() {
        apiRegister = new ApiRegister();
        tvTitle.setText("注册");
        // The timer gets 60 * 1000 = 60000 and 1000 and is tied to the code button, which it
        // drives while a code request is pending.
        timer = new MyCountDownTimer(60 * 1000, 1000);
        timer.setView(btnGetVerificationCode);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops the countdown from running on after the screen is destroyed.
        timer.cancel();
    }

    private void getShopDetail() {
        Map<String, String> args = new HashMap<>();
        args.put("shopId", shopId);
        new ApiShop().getShopDetailGoods(args, new CommonCallBack<BaseResponse<ShopDetailGoodsBean>>(false, false) {
            @Override
            public void onSuccessful(Call<BaseResponse<ShopDetailGoodsBean>> call, Response<BaseResponse<ShopDetailGoodsBean>> response) {

                // The reply may arrive after the user has left, in which case it is ignored.
                if (RegisterAct.this.isFinishing()) {
                    return;
                }
                BaseResponse<ShopDetailGoodsBean> body = response.body();
                // If any link in the chain is null, recommendCode keeps its empty default.
                if (body != null && null != body.getData() &&
                        null != body.getData().getShopBaseInfo() &&
                        null != body.getData().getShopBaseInfo()) {
                    recommendCode = body.getData().getShopBaseInfo().getReference_code();
                }
            }

            // A failed lookup is ignored, so the referral code falls back to the empty string.
            @Override
            public void onFail(Call<BaseResponse<ShopDetailGoodsBean>> call, Throwable t, Response<BaseResponse<ShopDetailGoodsBean>> response) {

            }
        });
    }

    /**
     * 注册
     *
     * @param tel  用户手机号
     * @param code 用户验证码
     * @param msg  关于验证码的参数
     * @param pwd  密码
     */
    private void register(String tel, String code, String msg, String pwd) {
        showLoading("正在注册中...");
        Map<String, String> map = new HashMap<>();
        map.put("tel", tel);
        map.put("code", code);
        map.put("msgId", msg);
        map.put("pwd", pwd);
        // A typed referral code wins; with the field blank, the shop's code is sent, or the empty
        // string if the lookup never succeeded.
        map.put("referenceCode", TextUtils.isEmpty(etRecommendCode.getText()) ? recommendCode : etRecommendCode.getText().toString());
        map.put("function", "");
        map.put("source", "");
        apiRegister.register(map, new CommonCallBack<BaseResponse<UserBean>>() {
            @Override
            public void onSuccessful(Call<BaseResponse<UserBean>> call, Response<BaseResponse<UserBean>> response) {
                dismissDialog();
                BaseResponse<UserBean> body = response.body();
                // With no body the dialog closes but the screen stays open and nothing is saved.
                if (body != null) {
                    //保存登录信息
                    SharePreferenceUtil.save(body.getData().getAppTokenKey(), Constants.KEY_SESSION, Constants.SP_USER);
                    SharePreferenceUtil.save(body.getData().getSysCurrentTimeMillis(), Constants.KEY_TIME, Constants.SP_USER);
                    SharePreferenceUtil.save(body.getData().getId(), Constants.KEY_USER_ID, Constants.SP_USER);
                    SharePreferenceUtil.save(tel, Constants.KEY_USER_NAME, Constants.SP_USER);
                    SharePreferenceUtil.save(body.getData().getPwdLogin(), Constants.KEY_USER_PWD, Constants.SP_USER);
                    // The user object is marked as logged in before UserUtil stores it, so later
                    // reads see a logged-in user.
                    body.getData().setLogin(true);
                    UserUtil.setUserInfo(body.getData());

                    // Screens subscribed to UpdateUserInfoEvent are told to refresh now that a
                    // user is logged in.
                    EventBus.getDefault().post(new UpdateUserInfoEvent(true));

                    // Flag 1 means registration was opened on the way to paying a shop, so the
                    // payment screen opens with that shop id and the same flag.
                    if(flag==1){
                        Intent intent = new Intent(RegisterAct.this,CommonPayAct.class);
                        intent.putExtra(Constants.KEY_SHOP_ID,shopId);
                        intent.putExtra(Constants.KEY_FLAG,1);
                        startActivity(intent);
                    }
                    // finish runs after startActivity, so pressing back from the payment screen
                    // does not return to registration.
                    finish();
                }
            }

            @Override
            public void onFail(Call<BaseResponse<UserBean>> call, Throwable t, Response<BaseResponse<UserBean>> response) {
                dismissDialog();
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param tel 用户手机号
     */
    private void getVerificationCode(String tel) {
        // The countdown starts before the request, so the button changes at once; a failure resets
        // it in onFail.
        timer.start();
        showLoading("正在获取验证码!");
        Map<String, String> map = new HashMap<>();
        map.put("tel", tel);
        apiRegister.getVerifyCode(map, new CommonCallBack<BaseResponse<String>>() {
            @Override
            public void onSuccessful(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                dismissDialog();
                BaseResponse<String> body = response.body();
                if (null != body) {
                    Toast.makeText(RegisterAct.this, body.getMsg(), Toast.LENGTH_SHORT).show();
                    // The returned data is the id that register must send with the code.
                    msgId = body.getData();
                }
            }

            @Override
            public void onFail(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
                dismissDialog();
                // Cancelling and then running onFinish ends the countdown now instead of at the
                // full 60000, so the user can request a code again right away.
                timer.cancel();
                timer.onFinish();
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.btn_get_verification_code, R.id.btn_confirm, R.id.ll_main, R.id.tv_agreement, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.btn_get_verification_code:
                // An empty result means the number passed the check; any other result is the
                // message shown to the user.
                String result = CheckUtils.checkTel(etTel.getText().toString());
                if (TextUtils.isEmpty(result)) {
                    getVerificationCode(etTel.getText().toString());
                } else {
                    Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.btn_confirm:
                String tel = etTel.getText().toString();
                String code = etVerificationCode.getText().toString();
                String pwd = etPwd.getText().toString();
                // Fields are checked in form order and only the first problem is reported; the
                // agreement box must be ticked last of all.
                if (TextUtils.isEmpty(tel)) {
                    Toast.makeText(this, "请填写手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(code)) {
                    Toast.makeText(this, "请填写验证码", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(this, "请填写密码", Toast.LENGTH_SHORT).show();
                } else if (!ckAgreement.isChecked()) {
                    Toast.makeText(this, "请勾选注册协议", Toast.LENGTH_SHORT).show();
                } else {
                    register(tel, code, msgId, pwd);
                }
                break;
            case R.id.ll_main:
                // Tapping the background only hides the keyboard.
                hideKeyboard();
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(this, CommonWeb.class);
                intent.putExtra(Constants.KEY_TITLE, "用户协议");
                intent.putExtra(Constants.KEY_URL, "https://www.shop-app.example/api/web/html/logins/agreement.html");
                startActivity(intent);
                break;
            case R.id.tv_login:
                // With a shop id, the login screen gets that id and flag 1 so it can continue to
                // the same shop flow.
                if (TextUtils.isEmpty(shopId)) {
                    startActivity(new Intent(this, LoginByAccount.class));
                } else {
                    Intent loginIntent = new Intent(this, LoginByAccount.class);
                    loginIntent.putExtra(Constants.KEY_DATA, shopId);
                    loginIntent.putExtra(Constants.KEY_FLAG, 1);
                    startActivity(loginIntent);
                }
                // Registration closes in both cases, so going back from login skips this screen.
                finish();
                break;
        }
    }
}
