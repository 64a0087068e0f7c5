/*
 * Runs the phone-number-and-SMS-code login screen, with WeChat authorization as a second way in.
 * On the SMS path, a valid number triggers getVerificationCode, which starts the resend countdown
 * and stores the returned msgId. Confirming then sends that msgId to login, along with the typed
 * code, the shop's recommend code, the city code and any openId. On the WeChat path, weChatLogin
 * sends an auth request, and getWechatResult takes a WeChatLoginEvent whose content getOpenId
 * turns into an openId. loginByOpenId then either logs in or hands off to the bind screen. Both
 * successful logins store the session, time and user id, update UserUtil, bind the push id and
 * post UpdateUserInfoEvent before closing, opening the pay screen first when a shop id was passed
 * in.
 */
package com.ixvomex.lzshuser.main.user.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiLogin;
import com.ixvomex.lzshuser.api.ApiRegister;
import com.ixvomex.lzshuser.api.ApiSetting;
import com.ixvomex.lzshuser.api.ApiShop;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.common.CommonWeb;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.event.UpdateUserInfoEvent;
import com.ixvomex.lzshuser.event.WeChatLoginEvent;
import com.ixvomex.lzshuser.main.base.BaseActivity;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.order.activity.CommonPayAct;
import com.ixvomex.lzshuser.main.store.bean.ShopDetailGoodsBean;
import com.ixvomex.lzshuser.main.user.LoginByAccount;
import com.ixvomex.lzshuser.main.user.bean.OpenIdBean;
import com.ixvomex.lzshuser.main.user.bean.UserBean;
import com.ixvomex.lzshuser.utils.CheckUtils;
import com.ixvomex.lzshuser.utils.MyCountDownTimer;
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
 * 验证码登录
 */
public class LoginByCode extends BaseActivity {

    @BindView(R.id.et_tel)
    EditText etTel;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.btn_get_verify_code)
    Button btnGetVerifyCode;

    /**
     * Resend countdown for the verify-code button; created in initView, started for each code
     * request and cancelled in onDestroy.
     */
    private MyCountDownTimer timer;
    private ApiRegister apiRegister;
    /**
     * Id returned by the verify-code request; it stays null until such a request succeeds, and
     * login sends it as it stands.
     */
    private String msgId;
    /**
     * Shop's reference code, filled in by getShopDetail when a shop id was passed in; otherwise it
     * stays empty and is sent empty as referenceCode.
     */
    private String recommendCode = "";
    /**
     * Caller's KEY_FLAG, -1 when absent; only the value 1 makes the account-switch and bind
     * hand-offs forward the shop id.
     */
    private int flag = -1;
    private String shopId;
    /**
     * District id sent with login: read from saved settings, or derived from location when nothing
     * is saved.
     */
    private String cityCode = "";
    /**
     * WeChat openId set by getOpenId; it is empty until then, so a plain SMS login sends an empty
     * appOpenId.
     */
    private String openId = "";
    private IWXAPI wxAPI;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_login_by_code);
        ButterKnife.bind(this);
        // Guarded so that registering the same subscriber twice, which the event bus rejects,
        // cannot happen.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initData();
        // Must run before any click, since it creates apiRegister and the timer that
        // getVerificationCode uses.
        initView();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any running countdown; the timer always exists here because onCreate runs
        // initView.
        timer.cancel();
        // Unregistering drops the event bus's reference to this activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void initData() {
        flag = getIntent().getIntExtra(Constants.KEY_FLAG, -1);
        shopId = getIntent().getStringExtra(Constants.KEY_SHOP_ID);
        // The shop lookup runs only when a shop id was passed in; its result arrives later, so a
        // login confirmed before it returns sends an empty referenceCode.
        if (!TextUtils.isEmpty(shopId)) {
            getShopDetail();
        }
    }


    private void initView() {
        apiRegister = new ApiRegister();
        // 60000 ms total with 1000 ms ticks gives 60 one-second steps; the button is handed to the
        // timer for display.
        timer = new MyCountDownTimer(60000, 1000L);
        timer.setView(btnGetVerifyCode);
        // An empty value means no saved city, and only then is location started; until the
        // listener fires, login sends an empty districtId.
        cityCode = (String) SharePreferenceUtil.get("", Constants.KEY_CITY_CODE, Constants.SP_SETTING);
        if (TextUtils.isEmpty(cityCode)) {
            initLocation();
            setLocationListener(location -> {
                if (location != null) {
                    // 区域编码前四位加 "00" 得到城市编码
                    String adCode = location.getAdCode();
                    // Example: adCode 123456 gives 123400; a code shorter than four characters
                    // leaves cityCode empty.
                    if (!TextUtils.isEmpty(adCode) && adCode.length() >= 4) {
                        cityCode = adCode.substring(0, 4) + "00";
                    }
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getWechatResult(WeChatLoginEvent event) {
        // Empty content means no auth code came back, so no exchange is attempted.
        if (TextUtils.isEmpty(event.getContent())) {
            Toast.makeText(this, "微信登录失败", Toast.LENGTH_SHORT).show();
        } else {
            //请求openId
            getOpenId(event.getContent());
        }
    }

    /**
     * Sends the typed code together with whatever msgId the last verify-code request stored, or
     * null if none succeeded; dataSrc is always 1.
     */
    private void login(String tel, String verifyCode) {
        showLoading("正在注册");
        ApiLogin apiLogin = new ApiLogin();
        Map<String, String> map = new HashMap<>();
        map.put("tel", tel);
        map.put("code", verifyCode);
        map.put("msgId", msgId);
        map.put("referenceCode", recommendCode);
        map.put("dataSrc", "1");
        map.put("districtId", cityCode);
        map.put("appOpenId", openId);
        apiLogin.loginWithoutPwd(map, new CommonCallBack<BaseResponse<UserBean>>() {
            @Override
            public void onSuccessful(Call<BaseResponse<UserBean>> call, Response<BaseResponse<UserBean>> response) {
                dismissDialog();
                BaseResponse<UserBean> baseResponse = response.body();
                // A null body closes the dialog but leaves the screen open; any non-null body is
                // handled as a success.
                if (baseResponse != null) {
                    //保存提交成功的信息以待登录
                    SharePreferenceUtil.save(baseResponse.getData().getAppTokenKey(), Constants.KEY_SESSION, Constants.SP_USER);
                    SharePreferenceUtil.save(baseResponse.getData().getSysCurrentTimeMillis(), Constants.KEY_TIME, Constants.SP_USER);
                    SharePreferenceUtil.save(baseResponse.getData().getId(), Constants.KEY_USER_ID, Constants.SP_USER);
                    // Account name and password are saved only when the response carries a
                    // non-empty password.
                    if(!TextUtils.isEmpty(baseResponse.getData().getPwdLogin())) {
                        SharePreferenceUtil.save(baseResponse.getData().getTelLogin(), Constants.KEY_USER_NAME, Constants.SP_USER);
                        SharePreferenceUtil.save(baseResponse.getData().getPwdLogin(), Constants.KEY_USER_PWD, Constants.SP_USER);
                    }
                    // The user is marked logged in before UserUtil stores it, so the stored info
                    // carries the login state.
                    baseResponse.getData().setLogin(true);
                    UserUtil.setUserInfo(baseResponse.getData());
                    // Push binding is skipped while the push SDK has no registration id.
                    if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(LoginByCode.this)))
                        NetUtils.bindPushId(JPushInterface.getRegistrationID(LoginByCode.this), baseResponse.getData().getId());
                    EventBus.getDefault().post(new UpdateUserInfoEvent(true));
                    // Entry from a shop continues to the pay screen with flag 1; in either case
                    // this screen then closes.
                    if (!TextUtils.isEmpty(shopId)) {
                        Intent intent = new Intent(LoginByCode.this, CommonPayAct.class);
                        intent.putExtra(Constants.KEY_SHOP_ID, shopId);
                        intent.putExtra(Constants.KEY_FLAG, 1);
                        startActivity(intent);
                    }
                    finish();
                }
            }

            @Override
            public void onFail(Call<BaseResponse<UserBean>> call, Throwable t, Response<BaseResponse<UserBean>> response) {
                // A failure only closes the dialog, leaving the typed fields in place for another
                // try.
                dismissDialog();
            }
        });
    }

    private void getShopDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("shopId", shopId);
        ApiShop apiShop = new ApiShop();
        apiShop.getShopDetailGoods(map, new CommonCallBack<BaseResponse<ShopDetailGoodsBean>>(false, false) {
            @Override
            public void onSuccessful(Call<BaseResponse<ShopDetailGoodsBean>> call, Response<BaseResponse<ShopDetailGoodsBean>> response) {
                // Results arriving after the screen started finishing are ignored.
                if (isFinishing()) {
                    return;
                }
                BaseResponse<ShopDetailGoodsBean> baseResponse = response.body();
                if (baseResponse != null) {
                    // recommendCode keeps its empty default when the data or the base info is
                    // missing.
                    if (baseResponse.getData() != null && baseResponse.getData().getShopBaseInfo() != null && baseResponse.getData().getShopBaseInfo() != null)
                        recommendCode = baseResponse.getData().getShopBaseInfo().getReference_code();
                }
            }

            @Override
            public void onFail(Call<BaseResponse<ShopDetailGoodsBean>> call, Throwable t, Response<BaseResponse<ShopDetailGoodsBean>> response) {
            }
        });
    }

    private void getVerificationCode(String tel) {
        // The countdown starts before the request is sent, and onFail cancels it.
        timer.start();
        showLoading("正在获取验证码!");
        Map<String, String> map = new HashMap<>();
        map.put("tel", tel);
        apiRegister.getVerifyCode(map, new CommonCallBack<BaseResponse<String>>(true, true) {
            @Override
            public void onSuccessful(Call<BaseResponse<String>> call, Response<BaseResponse<String>> response) {
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                BaseResponse<String> baseResponse = response.body();
                if (baseResponse != null) {
                    // Overwrites any earlier msgId, so login only ever sends the id from the
                    // latest successful request.
                    msgId = baseResponse.getData();
                }
            }

            @Override
            public void onFail(Call<BaseResponse<String>> call, Throwable t, Response<BaseResponse<String>> response) {
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                timer.cancel();
                // onFinish is called directly after cancel, so the timer's end-of-countdown work
                // runs now instead of after the full 60 seconds.
                timer.onFinish();
            }
        });
    }

    /**
     * Exchanges a WeChat auth code for an openId; on success the loading dialog stays up because
     * loginByOpenId closes it.
     */
    private void getOpenId(String code) {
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
                    // Assigned even when empty, so a failed exchange clears any earlier openId
                    // before login or jumpToBind can use it.
                    openId = baseResponse.getData().getAppOpenId();
                    if(!TextUtils.isEmpty(openId)) {
                        //保存openId
                        SharePreferenceUtil.save(baseResponse.getData().getAppOpenId(), Constants.KEY_OPEN_ID, Constants.SP_USER);

                        loginByOpenId();
                    } else {
                        dismissDialog();
                        Toast.makeText(LoginByCode.this, "微信授权失败", Toast.LENGTH_SHORT).show();
                    }
                }else {
                    dismissDialog();
                    Toast.makeText(LoginByCode.this, "微信授权失败", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFail(Call<BaseResponse<OpenIdBean>> call, Throwable t, Response<BaseResponse<OpenIdBean>> response) {
                if (isFinishing()) {
                    return;
                }
                dismissDialog();
                Toast.makeText(LoginByCode.this, "微信授权失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Logs in with the openId alone; a null body and a failed call both go on to jumpToBind.
     */
    private void loginByOpenId() {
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
                // Success follows the same storing steps as login, except that no account name or
                // password is saved.
                if (baseResponse != null) {
                    //保存提交成功的信息以待登录
                    SharePreferenceUtil.save(baseResponse.getData().getAppTokenKey(), Constants.KEY_SESSION, Constants.SP_USER);
                    SharePreferenceUtil.save(baseResponse.getData().getSysCurrentTimeMillis(), Constants.KEY_TIME, Constants.SP_USER);
                    SharePreferenceUtil.save(baseResponse.getData().getId(), Constants.KEY_USER_ID, Constants.SP_USER);
                    baseResponse.getData().setLogin(true);
                    UserUtil.setUserInfo(baseResponse.getData());
                    if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(LoginByCode.this)))
                        NetUtils.bindPushId(JPushInterface.getRegistrationID(LoginByCode.this), baseResponse.getData().getId());
                    EventBus.getDefault().post(new UpdateUserInfoEvent(true));
                    if (!TextUtils.isEmpty(shopId)) {
                        Intent intent = new Intent(LoginByCode.this, CommonPayAct.class);
                        intent.putExtra(Constants.KEY_SHOP_ID, shopId);
                        intent.putExtra(Constants.KEY_FLAG, 1);
                        startActivity(intent);
                    }
                    finish();
                } else {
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
     * Opens the bind screen with the openId and closes this one; the shop id goes along under
     * KEY_DATA only when flag is 1.
     */
    private void jumpToBind() {
        Intent intent = new Intent(LoginByCode.this, BindWeChatByCode.class);
        if (flag == 1) {
            intent.putExtra(Constants.KEY_DATA, shopId);
            intent.putExtra(Constants.KEY_FLAG, 1);
        }
        intent.putExtra(Constants.KEY_OPEN_ID, openId);
        startActivity(intent);
        finish();
    }

    private void weChatLogin() {
        // The API object is created on the first tap and reused on later ones.
        if (wxAPI == null)
            wxAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);

        // Without the WeChat app installed, no request is sent.
        if (!wxAPI.isWXAppInstalled()) {
            Toast.makeText(this, "请安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        wxAPI.registerApp("YOUR_WECHAT_APP_ID");
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk";
        wxAPI.sendReq(req);
    }

    /**
     * A single handler serves every bound view, dispatching on the view id.
     */
    @OnClick({R.id.btn_get_verify_code, R.id.iv_back, R.id.tv_find_account, R.id.btn_confirm, R.id.tv_login_by_account,
            R.id.iv_login_by_we_chat, R.id.ll_user_agreement, R.id.ll_main})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_main:
                hideKeyboard();
                break;
            case R.id.btn_get_verify_code:
                // checkTel returns an error message, and an empty message means the number passes.
                String errorMsg = CheckUtils.checkTel(etTel.getText().toString());
                if (TextUtils.isEmpty(errorMsg)) {
                    //可以发送验证码
                    getVerificationCode(etTel.getText().toString());
                } else {
                    Toast.makeText(this, errorMsg, Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_find_account:
                startActivity(new Intent(LoginByCode.this, FindAccount.class));
                break;
            case R.id.btn_confirm:
                // Only emptiness is checked here; the number's format is checked only when a code
                // is requested.
                if (TextUtils.isEmpty(etTel.getText().toString())) {
                    Toast.makeText(this, "请输入手机号", Toast.LENGTH_SHORT).show();
                } else if (TextUtils.isEmpty(etVerifyCode.getText().toString())) {
                    Toast.makeText(this, "请输入验证码", Toast.LENGTH_SHORT).show();
                } else {
                    //登陆
                    login(etTel.getText().toString(), etVerifyCode.getText().toString());
                }
                break;
            case R.id.tv_login_by_account:
                // Flag 1 forwards the shop id to account login under KEY_DATA; this screen closes
                // in both cases.
                if (flag == 1) {
                    Intent intent = new Intent(LoginByCode.this, LoginByAccount.class);
                    intent.putExtra(Constants.KEY_DATA, shopId);
                    intent.putExtra(Constants.KEY_FLAG, 1);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(LoginByCode.this, LoginByAccount.class));
                }
                finish();
                break;
            case R.id.iv_login_by_we_chat:
                //调用微信登录界面
                weChatLogin();
                break;
            case R.id.ll_user_agreement:
                //用户协议
                Intent intent = new Intent(this, CommonWeb.class);
                intent.putExtra(Constants.KEY_TITLE, "用户协议");
                intent.putExtra(Constants.KEY_URL, "https://www.shop.example/lzshApi/lzshCWeb/html/logins/agreement.html");
                startActivity(intent);
                break;
        }
    }
}
