/*
 * Hosts the app's five main screens as activity tabs in a TabHost, switched by a bottom radio
 * group whose checked id maps to a tab index. On creation it binds the views, builds the tabs, and
 * silently logs in again from stored preferences. A successful login stores the session token and
 * server time, marks the user logged in and binds the push registration id. It also requests
 * camera and coarse-location permissions through EasyPermissions. A granted camera request opens
 * the QR scanner, and location results go to a single registered listener.
 */
package com.ixvomex.lzshuser.main.base;

import android.Manifest;
import android.app.TabActivity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TabWidget;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.ixvomex.lzshuser.R;
import com.ixvomex.lzshuser.api.ApiLogin;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.listener.OnPermissionGrantedListener;
import com.ixvomex.lzshuser.main.order.activity.OrderAct;
import com.ixvomex.lzshuser.main.store.activity.ClassifyAct;
import com.ixvomex.lzshuser.main.store.activity.HomeAct;
import com.ixvomex.lzshuser.main.store.activity.NearbyActNew;
import com.ixvomex.lzshuser.main.user.activity.MyAct;
import com.ixvomex.lzshuser.main.user.bean.UserBean;
import com.ixvomex.lzshuser.qrcode.QrCodeActivity;
import com.ixvomex.lzshuser.utils.NetUtils;
import com.ixvomex.lzshuser.utils.SharePreferenceUtil;
import com.ixvomex.lzshuser.utils.UserUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import qiu.niorgai.StatusBarCompat;

import retrofit2.Call;
import retrofit2.Response;

public class MainActivity extends TabActivity implements
        EasyPermissions.PermissionCallbacks {

    @BindView(android.R.id.tabs)
    TabWidget tabs;
    @BindView(android.R.id.tabcontent)
    FrameLayout tabcontent;
    @BindView(R.id.rb_home)
    RadioButton rbHome;
    @BindView(R.id.rb_nearby)
    RadioButton rbNearby;
    @BindView(R.id.rb_classify)
    RadioButton rbClassify;
    @BindView(R.id.rb_order)
    RadioButton rbOrder;
    @BindView(R.id.rb_my)
    RadioButton rbMy;
    @BindView(R.id.rg_navigation_bottom)
    RadioGroup rgNavigationBottom;
    @BindView(android.R.id.tabhost)
    TabHost tabhost;

    private static final int RC_CAMERA_PERM = 123;
    private static final int RC_LOCATION_PERM = 124;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_main);
        ButterKnife.bind(this);
        StatusBarCompat.translucentStatusBar(this,true);
        init();
        // Each radio id selects the tab added at the same position in init(). For example,
        // rb_nearby selects index 1, which holds NearbyActNew. Reordering the tabs in init() would
        // require changing these indices to match.
        rgNavigationBottom.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_home:
                        tabhost.setCurrentTab(0);
                        break;
                    case R.id.rb_nearby:
                        tabhost.setCurrentTab(1);

                        break;
                    case R.id.rb_classify:
                        tabhost.setCurrentTab(2);

                        break;
                    case R.id.rb_order:
                        tabhost.setCurrentTab(3);

                        break;
                    case R.id.rb_my:
                        tabhost.setCurrentTab(4);
                        break;
                }
            }
        });

        // Runs after init() and the listener setup, so the tabs exist before any login callback
        // can fire.
        login();
    }

    /**
     * Chooses a login method from the stored credentials. A non-empty stored password takes
     * precedence, so if both a password and an open id are saved, account login is used. If
     * neither is saved, no request is made. Failures in either branch are ignored, which leaves
     * any existing user state untouched.
     */
    private void login(){
        String openId = (String) SharePreferenceUtil.get("", Constants.KEY_OPEN_ID, Constants.SP_USER);
        String userPwd = (String) SharePreferenceUtil.get("", Constants.KEY_USER_PWD, Constants.SP_USER);
        ApiLogin apiLogin = new ApiLogin();
        Map<String,String> map = new HashMap<>();
        if (!TextUtils.isEmpty(userPwd)) {
            // The user name and password are read again from preferences and passed through
            // String.valueOf, so a missing user name is sent as the text "null" rather than as a
            // null value.
            map.put("usernameOrTel", String.valueOf(SharePreferenceUtil.get("", Constants.KEY_USER_NAME, Constants.SP_USER)));
            map.put("pwd", String.valueOf(SharePreferenceUtil.get("", Constants.KEY_USER_PWD, Constants.SP_USER)));
            map.put("appOpenId", "");
            apiLogin.loginByAccount(map, new CommonCallBack<BaseResponse<UserBean>>(false,false) {
                @Override
                public void onSuccessful(Call<BaseResponse<UserBean>> call, Response<BaseResponse<UserBean>> response) {
                    // Skips the update when the activity is already finishing, because the
                    // response can arrive after the user has left.
                    if (isFinishing()) {
                        return;
                    }
                    BaseResponse<UserBean> userResponse = response.body();
                    if (userResponse != null) {
                        setUserInfo(userResponse.getData());
                    }
                }

                @Override
                public void onFail(Call<BaseResponse<UserBean>> call, Throwable t, Response<BaseResponse<UserBean>> response) {

                }
            });
        } else if (!TextUtils.isEmpty(openId)) {
            // Open-id login sends only the stored open id.
            map.put("appOpenId", openId);
            apiLogin.loginByOpenId(map, new CommonCallBack<BaseResponse<UserBean>>(false,false) {
                @Override
                public void onSuccessful(Call<BaseResponse<UserBean>> call, Response<BaseResponse<UserBean>> response) {
                    if (isFinishing()) {
                        return;
                    }
                    BaseResponse<UserBean> userResponse = response.body();
                    if (userResponse != null) {
                        setUserInfo(userResponse.getData());
                    }
                }

                @Override
                public void onFail(Call<BaseResponse<UserBean>> call, Throwable t, Response<BaseResponse<UserBean>> response) {

                }
            });
        }
    }
    /**
     * Persists the session token and server time in the user preferences, then marks the bean as
     * logged in and hands it to UserUtil. Push binding happens only when JPush already has a
     * non-empty registration id; otherwise the method returns after saving the user.
     */
    private void setUserInfo(UserBean userBean) {
        SharePreferenceUtil.save(userBean.getAppTokenKey(),Constants.KEY_SESSION,Constants.SP_USER);

        SharePreferenceUtil.save(userBean.getSysCurrentTimeMillis(),Constants.KEY_TIME,Constants.SP_USER);
        userBean.setLogin(true);
        UserUtil.setUserInfo(userBean);
        String registration = JPushInterface.getRegistrationID(this);
        if (TextUtils.isEmpty(registration)) {
            return;
        }
        NetUtils.bindPushId(registration,userBean.getId());
    }

    /**
     * Builds five tabs, tagged "0" to "4" in the same order as the radio buttons, each backed by
     * an activity Intent, and then shows the home tab.
     */
    private void init(){
        //首页Tab
        tabhost.setFocusable(true);
        TabHost.TabSpec homeTab = tabhost.newTabSpec("0");
        Intent home = new Intent(this, HomeAct.class);
        homeTab.setIndicator("首页").setContent(home);

        // setup with the LocalActivityManager must run before the first addTab, because tabs whose
        // content is an Intent need it to start their activities.
        tabhost.setup(this.getLocalActivityManager());
        tabhost.addTab(homeTab);


        //附近tab
        TabHost.TabSpec nearbyTab = tabhost.newTabSpec("1");
        Intent nearby = new Intent(this, NearbyActNew.class);
        nearbyTab.setIndicator("附近").setContent(nearby);
        tabhost.addTab(nearbyTab);

        //分类Tab
        TabHost.TabSpec classifyTab = tabhost.newTabSpec("2");
        Intent classify = new Intent(this, ClassifyAct.class);
        classifyTab.setIndicator("分类").setContent(classify);
        tabhost.addTab(classifyTab);

        //订单Tab
        TabHost.TabSpec orderTab = tabhost.newTabSpec("3");
        Intent order = new Intent(this, OrderAct.class);
        orderTab.setIndicator("订单").setContent(order);
        tabhost.addTab(orderTab);

        //我Tab
        TabHost.TabSpec myTab = tabhost.newTabSpec("4");
        Intent my = new Intent(this, MyAct.class);
        myTab.setIndicator("我的").setContent(my);
        tabhost.addTab(myTab);

        //设置首页Tab
        tabhost.setCurrentTab(0);
    }

    /**
     * Holds only one listener; a later call to the setter replaces the earlier one. Location
     * grants and every denial are reported to it.
     */
    private OnPermissionGrantedListener listener;
    public void setOnPermissionGrantedListener (OnPermissionGrantedListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true when the camera permission is already held. Otherwise it starts a request and
     * returns false, and the grant arrives later through onPermissionsGranted. EasyPermissions
     * also calls this method again after the permission is granted.
     */
    @AfterPermissionGranted(RC_CAMERA_PERM)
    public boolean requestCameraPerm() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            return true;
        }else {
            EasyPermissions.requestPermissions(this, "扫描二维码需要相机权限", RC_CAMERA_PERM, Manifest.permission.CAMERA);
        }
        return false;
    }

    /**
     * Works like the camera request but for coarse location. Callers that get false should wait
     * for the listener callback.
     */
    @AfterPermissionGranted(RC_LOCATION_PERM)
    public boolean requestLocationPerm() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            return true;
        }else {
            EasyPermissions.requestPermissions(this, "获取附近服务需要位置权限", RC_LOCATION_PERM, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        return false;
    }

    /**
     * Passes the system result to EasyPermissions, which then calls onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
    /**
     * A granted camera request opens the QR scanner directly, while a granted location request is
     * only reported to the listener.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> list) {
        switch (requestCode) {
            case RC_CAMERA_PERM:
                startActivity(new Intent(this, QrCodeActivity.class));
                break;
            case RC_LOCATION_PERM:
                if (listener != null) {
                    listener.onPermissionGranted(RC_LOCATION_PERM,true);
                }
                break;
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onPermissionsDenied(int requestCode, List<String> list) {
        // Denials are reported for any request code, including the camera, with false as the
        // result.
        if (listener != null) {
            listener.onPermissionGranted(requestCode,false);
        }
        // When a permission was permanently denied, the system dialog will not show again, so the
        // user is offered a dialog that leads to the app settings instead.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, list)) {
            new AppSettingsDialog.Builder(this)
                    .setTitle("缺少权限")
                    .setRationale("缺少权限会影响部分APP功能使用，是否前往设置？")
                    .setPositiveButton("设置")
                    .setNegativeButton("取消")
                    .build()
                    .show();
        }
    }
}
