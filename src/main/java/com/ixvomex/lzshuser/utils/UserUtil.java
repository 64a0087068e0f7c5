/*
 * Keeps the current user as one Gson JSON string under userInfo in the Constants.SP_USER file and
 * answers login questions from it. Every getter re-reads and re-parses that string, so a
 * setUserInfo call is visible immediately. refreshUserInfo fetches the profile from the server,
 * overwrites the stored copy, then posts an UpdateUserInfoEvent.
 */
package com.ixvomex.lzshuser.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.ixvomex.lzshuser.api.ApiLogin;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.config.Constants;
import com.ixvomex.lzshuser.event.UpdateUserInfoEvent;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.user.LoginByAccount;
import com.ixvomex.lzshuser.main.user.bean.UserBean;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class UserUtil {
    private static final String KEY_USER_INFO = "userInfo";

    public static UserBean getUserInfo() {
        String json = (String) SharePreferenceUtil.get("", KEY_USER_INFO, Constants.SP_USER);
        // An empty or absent string means no user. An empty bean (id 0, login false) is returned
        // instead of null, so callers can read it directly.
        UserBean userBean = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, UserBean.class);
        return userBean == null ? new UserBean() : userBean;
    }

    public static void setUserInfo(UserBean userBean) {
        // Passing null removes the key, which logs the user out; the tests use setUserInfo(null)
        // this way.
        SharePreferenceUtil.save(userBean == null ? null : new Gson().toJson(userBean), KEY_USER_INFO, Constants.SP_USER);
    }

    public static String getUserId() {
        // With nobody logged in this gives "0".
        return String.valueOf(getUserInfo().getId());
    }

    public static boolean isLogin() {
        return getUserInfo().isLogin();
    }

    /**
     * When goLogin is set and nobody is logged in, LoginByAccount is opened, and the caller still
     * receives false.
     */
    public static boolean isLogin(Context context, boolean goLogin) {
        if (isLogin()) {
            return true;
        }
        if (goLogin) {
            context.startActivity(new Intent(context, LoginByAccount.class));
        }
        return false;
    }

    public static void refreshUserInfo() {
        // Without a logged-in user there is no uid to ask for.
        if (!isLogin()) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("uid", getUserId());
        new ApiLogin().userInfo(map, new CommonCallBack<BaseResponse<UserBean>>(false, false) {
            @Override
            public void onSuccessful(Call<BaseResponse<UserBean>> call, Response<BaseResponse<UserBean>> response) {
                UserBean userBean = response.body().getData();
                if (userBean != null) {
                    // The fetched bean replaces the stored one whole, and isLogin reads only this
                    // flag, so it is set before saving.
                    userBean.setLogin(true);
                    setUserInfo(userBean);
                    // Posted after saving, so subscribers that call getUserInfo see the new
                    // profile.
                    EventBus.getDefault().post(new UpdateUserInfoEvent(true));
                }
            }

            // A failed fetch leaves the stored profile unchanged.
            @Override
            public void onFail(Call<BaseResponse<UserBean>> call, Throwable t, Response<BaseResponse<UserBean>> response) {
            }
        });
    }
}
