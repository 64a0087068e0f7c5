/*
 * Signs a user in either with an account name or phone number plus a password, or through WeChat
 * authorization, then stores the session and leaves the screen. The password path runs from the
 * confirm click through the input checks to login. The WeChat path runs from weChatLogin to the
 * WeChat app, back through a WeChatLoginEvent to getWechatResult, then to getOpenId and
 * loginByOpenId, and falls back to jumpToBind when that login gives no user. Both successful paths
 * save the same session keys and publish UpdateUserInfoEvent. When the launch intent carried a
 * shop id, they also open CommonPayAct for it before finishing.
 */
package com.ixvomex.lzshuser.main.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiLogin;
import com.ixvomex.lzshuser.api.ApiSetting;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.common.CommonWeb;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.event.UpdateUserInfoEvent;
import com.ixvomex.lzshuser.event.WeChatLoginEvent;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.order.activity.CommonPayAct;
import com.ixvomex.lzshuser.main.user.activity.BindWeChatByCode;
import com.ixvomex.lzshuser.main.user.activity.FindAccount;
import com.ixvomex.lzshuser.main.user.activity.LoginByCode;
import com.ixvomex.lzshuser.main.user.bean.OpenIdBean;
import com.ixvomex.lzshuser.main.user.bean.UserBean;
import com.ixvomex.lzshuser.utils.NetUtils;
import com.ixvomex.lzshuser.utils.SharePreferenceUtil;
import com.ixvomex.lzshuser.utils.UserUtil;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * @desc  通过手机号和密码登录
 */
public class LoginByAccount extends BaseActivity {

    /**
     * Application id handed to WXAPIFactory when the API object is first created, and again to
     * registerApp before each authorization request.
     */
    private static final String WE_CHAT_APP_ID = "YOUR_WECHAT_APP_ID";

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.tv_find_account)
    TextView tvFindAccount;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.tv_forget_pwd)
    TextView tvForgetPwd;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;
    @BindView(R.id.iv_login_by_we_chat)
    ImageView ivLoginByWeChat;
    @BindView(R.id.ll_user_agreement)
    LinearLayout llUserAgreement;
    @BindView(R.id.ll_main)
    LinearLayout llMain;

    /**
     * Created on the first WeChat login tap and reused for later taps on the same activity.
     */
    private IWXAPI wxAPI;
    /**
     * Starts empty and is filled from the saved setting, or later by the location callback when
     * nothing was saved.
     */
    private String cityCode = "";
    /**
     * Set by getOpenId from the server reply and read afterwards by loginByOpenId and jumpToBind,
     * so it must be filled before either of them runs.
     */
    private String openId = "";
    /**
     * Both come from the launch intent: shopId may be null, and flag is -1 when the caller gave
     * none.
     */
    private String shopId;
    private int flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_by_account);
        ButterKnife.bind(this);
        // Registration happens before any WeChat request can be sent, so the authorization result
        // event has a receiver. The check avoids a second register, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        initView();
    }

    private void initData() {
        // -1 marks a launch without a flag, and only the value 1 changes behaviour, in jumpToBind.
        flag = getIntent().getIntExtra(Constants.KEY_FLAG,-1);
        shopId = getIntent().getStringExtra(Constants.KEY_DATA);
    }

    private void initView() {
        // An empty saved value starts a one-off location lookup instead.
        cityCode = (String) SharePreferenceUtil.get("", Constants.KEY_CITY_CODE, Constants.SP_SETTING);
        if (TextUtils.isEmpty(cityCode)) {
            initLocation();
            setLocationListener(aMapLocation -> {
                if (aMapLocation != null) {
                    // city code is the first four digits of the area code followed by "00"
                    cityCode = aMapLocation.getAdCode();
                    // A six-digit ad code such as 330106 becomes 330100. A code shorter than four
                    // characters is kept unchanged, and a null location leaves cityCode untouched.
                    if (cityCode != null && cityCode.length() >= 4) {
                        cityCode = cityCode.substring(0, 4) + "00";
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the destroyed activity receives no further
        // WeChat events.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * @desc 通过手机号和密码登录
     */
    private void login(String tel, String pwd) {
        // The loading dialog is dismissed only in the callbacks below.
        showLoading("正在登陆");
        ApiLogin apiLogin = new ApiLogin();
        Map<String, String> map = new HashMap<>();
        map.put("usernameOrTel", tel);
        map.put("pwd", pwd);
        // The openid slot is sent empty, so this request carries no WeChat identity.
        map.put("appOpenId", "");
        apiLogin.loginByAccount(map, new CommonCallBack<BaseResponse<UserBean>>(false) {
            @Override
            public void onSuccessful(Call<BaseResponse<UserBean>> call, Response<BaseResponse<UserBean>> response) {
                // The reply can arrive after the user has left the screen, and a finishing
                // activity skips all dialog and navigation work.
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                BaseResponse<UserBean> baseResponse = response.body();
                // With a null body the dialog closes but the screen stays open without a message,
                // so the user can try again.
                if (baseResponse != null) {
                    // These saves fill the user preferences: the session token, the server time,
                    // the user id, the name exactly as typed and the password-login value from the
                    // reply.
                    SharePreferenceUtil.save(baseResponse.getData().getAppTokenKey(), Constants.KEY_SESSION, Constants.SP_USER);
                    SharePreferenceUtil.save(baseResponse.getData().getSysCurrentTimeMillis(), Constants.KEY_TIME, Constants.SP_USER);
                    SharePreferenceUtil.save(baseResponse.getData().getId(), Constants.KEY_USER_ID, Constants.SP_USER);
                    SharePreferenceUtil.save(tel, Constants.KEY_USER_NAME, Constants.SP_USER);
                    SharePreferenceUtil.save(baseResponse.getData().getPwdLogin(), Constants.KEY_USER_PWD, Constants.SP_USER);
                    baseResponse.getData().setLogin(true);
                    UserUtil.setUserInfo(baseResponse.getData());
                    // The push registration id is bound to the user only when the push SDK already
                    // has one; otherwise binding is skipped for this login.
                    if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(LoginByAccount.this))) {
                        NetUtils.bindPushId(JPushInterface.getRegistrationID(LoginByAccount.this), baseResponse.getData().getId());
                    }
                    EventBus.getDefault().post(new UpdateUserInfoEvent(true));
                    // A non-empty shop id from the launch intent sends the user on to CommonPayAct
                    // with that id and flag 1. With no shop id, the screen simply closes.
                    if(!TextUtils.isEmpty(shopId)){
                        Intent intent = new Intent(LoginByAccount.this, CommonPayAct.class);
                        intent.putExtra(Constants.KEY_SHOP_ID, shopId);
                        intent.putExtra(Constants.KEY_FLAG, 1);
                        startActivity(intent);
                    }
                    finish();
                }
            }

            @Override
            public void onFail(Call<BaseResponse<UserBean>> call, Throwable t, Response<BaseResponse<UserBean>> response) {
                if (isFinishing()) {
                    return;
                }
                // Failure only closes the dialog, and the typed input stays in place for another
                // try.
                dismissDialog();
            }
        });
    }

    /**
     * @desc 微信登录
     */
    private void weChatLogin() {
        if (wxAPI == null) {
            wxAPI = WXAPIFactory.createWXAPI(this, WE_CHAT_APP_ID, false);
        }
        // Without the WeChat app installed, no request is sent and the API object stays
        // unregistered.
        if (!wxAPI.isWXAppInstalled()) {
            //提醒用户没有按照微信
            Toast.makeText(this, "请安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        wxAPI.registerApp(WE_CHAT_APP_ID);
        SendAuth.Req req = new SendAuth.Req();
        // The result comes back as a WeChatLoginEvent handled by getWechatResult, which passes its
        // content on as the code.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk";
        wxAPI.sendReq(req);
    }

    /**
     * @desc 微信登录的回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWechatResult(WeChatLoginEvent event) {
        // Empty content ends the flow with a failure toast, and anything else is treated as the
        // authorization code.
        if (TextUtils.isEmpty(event.getContent())) {
            Toast.makeText(this, "微信登录失败", Toast.LENGTH_SHORT).show();
            return;
        }
        getOpenId(event.getContent());
    }

    /**
     * @desc 通过code获取微信openid
     */
    private void getOpenId(String code) {
        // On the success path this dialog stays open until loginByOpenId's callbacks dismiss it.
        // It is dismissed here only when no openid comes back or the call fails.
        showLoading("微信授权中...");
        ApiSetting apiSetting = new ApiSetting();
        Map<String, String> map = new HashMap<>();
        map.put("code", code);
        apiSetting.getOpenId(map, new CommonCallBack<BaseResponse<OpenIdBean>>(false, true) {
            @Override
            public void onSuccessful(Call<BaseResponse<OpenIdBean>> call, Response<BaseResponse<OpenIdBean>> response) {
                if (isFinishing()) {
                    return;
                }
                BaseResponse<OpenIdBean> baseResponse = response.body();
                if (baseResponse != null) {
                    // Kept in the field for loginByOpenId and jumpToBind, but saved to preferences
                    // only when non-empty.
                    openId = baseResponse.getData().getAppOpenId();
                    if (TextUtils.isEmpty(openId)) {
                        dismissDialog();
                        Toast.makeText(LoginByAccount.this, "微信授权失败", Toast.LENGTH_SHORT).show();
                    } else {
                        SharePreferenceUtil.save(baseResponse.getData().getAppOpenId(), Constants.KEY_OPEN_ID, Constants.SP_USER);
                        loginByOpenId();
                    }
                } else {
                    dismissDialog();
                    Toast.makeText(LoginByAccount.this, "微信授权失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFail(Call<BaseResponse<OpenIdBean>> call, Throwable t, Response<BaseResponse<OpenIdBean>> response) {
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                Toast.makeText(LoginByAccount.this, "微信授权失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * @desc 通过openid登录
     */
    private void loginByOpenId() {
        // Shows no loading dialog of its own and relies on the one getOpenId left open.
        ApiLogin apiLogin = new ApiLogin();
        Map<String, String> map = new HashMap<>();
        map.put("appOpenId", openId);
        apiLogin.loginByOpenId(map, new CommonCallBack<BaseResponse<UserBean>>(false, false) {
            @Override
            public void onSuccessful(Call<BaseResponse<UserBean>> call, Response<BaseResponse<UserBean>> response) {
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                BaseResponse<UserBean> baseResponse = response.body();
                // Makes the same saves as the password login, except the name and password, which
                // this path does not have.
                if (baseResponse != null) {
                    SharePreferenceUtil.save(baseResponse.getData().getAppTokenKey(), Constants.KEY_SESSION, Constants.SP_USER);
                    SharePreferenceUtil.save(baseResponse.getData().getSysCurrentTimeMillis(), Constants.KEY_TIME, Constants.SP_USER);
                    SharePreferenceUtil.save(baseResponse.getData().getId(), Constants.KEY_USER_ID, Constants.SP_USER);
                    baseResponse.getData().setLogin(true);
                    UserUtil.setUserInfo(baseResponse.getData());
                    if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(LoginByAccount.this))) {
                        NetUtils.bindPushId(JPushInterface.getRegistrationID(LoginByAccount.this), baseResponse.getData().getId());
                    }
                    EventBus.getDefault().post(new UpdateUserInfoEvent(true));
                    if(!TextUtils.isEmpty(shopId)){
                        Intent intent = new Intent(LoginByAccount.this, CommonPayAct.class);
                        intent.putExtra(Constants.KEY_SHOP_ID, shopId);
                        intent.putExtra(Constants.KEY_FLAG, 1);
                        startActivity(intent);
                    }
                    finish();
                } else {
                    // A null body, like a failed call below, sends the user to BindWeChatByCode
                    // with the openid instead of signing in.
                    jumpToBind();
                }
            }

            @Override
            public void onFail(Call<BaseResponse<UserBean>> call, Throwable t, Response<BaseResponse<UserBean>> response) {
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                jumpToBind();
            }
        });
    }

    /**
     * @desc 跳转到微信绑定手机号哦
     */
    private void jumpToBind() {
        Intent intent = new Intent(this, BindWeChatByCode.class);
        // The shop id is forwarded only when flag is 1, and then under KEY_DATA rather than under
        // KEY_SHOP_ID.
        if(flag==1){
            intent.putExtra(Constants.KEY_DATA, shopId);
            intent.putExtra(Constants.KEY_FLAG, 1);
        }
        // The openid from getOpenId goes with the intent in every case, and this screen then
        // closes.
        intent.putExtra(Constants.KEY_OPEN_ID, openId);
        startActivity(intent);
        finish();
    }

    @OnClick({R.id.iv_back, R.id.tv_find_account, R.id.tv_forget_pwd, R.id.btn_confirm, R.id.iv_login_by_we_chat, R.id.ll_user_agreement, R.id.ll_main,R.id.tv_login_by_code})
    public void onViewClicked(View view) {
        // Every bound click lands here and is routed by view id, and each id listed in the
        // annotation has a case below.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_find_account:
                startActivity(new Intent(this, FindAccount.class));
                break;
            case R.id.tv_forget_pwd:
                // Opens the reset screen with a title label passed as its data.
                Intent intent = new Intent(this, ResetPwdByCode.class);
                intent.putExtra(Constants.KEY_DATA, "忘记密码");
                startActivity(intent);
                break;
            case R.id.btn_confirm:
                String tel = etTel.getText().toString();
                String pwd = etPwd.getText().toString();
                // The account is checked before the password, so with both empty only the account
                // prompt shows. Whitespace counts as input, since only empty text is rejected.
                if (TextUtils.isEmpty(tel)) {
                    Toast.makeText(this, "请输入账号", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(pwd)) {
                    Toast.makeText(this, "请输入密码", Toast.LENGTH_SHORT).show();
                    break;
                }
                login(tel, pwd);
                break;
            case R.id.iv_login_by_we_chat:
                weChatLogin();
                break;
            case R.id.ll_user_agreement:
                Intent agreementIntent = new Intent(this, CommonWeb.class);
                agreementIntent.putExtra(Constants.KEY_TITLE, "用户协议");
                agreementIntent.putExtra(Constants.KEY_URL, "https://app.example/api/web/html/logins/agreement.html");
                startActivity(agreementIntent);
                break;
            case R.id.ll_main:
                // Tapping the background closes the soft keyboard.
                hideKeyboard();
                break;
            case R.id.tv_login_by_code:
                // Without a shop id a plain LoginByCode is opened. With one, the id travels under
                // KEY_SHOP_ID with flag 1, and this screen closes either way, so code login
                // replaces it.
                if(TextUtils.isEmpty(shopId)){
                    startActivity(new Intent(LoginByAccount.this,LoginByCode.class));
                }else{
                    Intent codeLoginIntent=new Intent(LoginByAccount.this,LoginByCode.class);
                    codeLoginIntent.putExtra(Constants.KEY_SHOP_ID, shopId);
                    codeLoginIntent.putExtra(Constants.KEY_FLAG, 1);
                    startActivity(codeLoginIntent);
                }
                finish();
                break;
        }
    }
}
