/*
 * Wraps the login endpoints. Each method serializes its parameter map to a JSON string with Gson,
 * creates ApiService from RetrofitBase.getInstance() and enqueues the call. Nothing is returned,
 * so success and failure reach the caller only through the CommonCallBack.
 */
package com.ixvomex.lzshuser.api;

import com.google.gson.Gson;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.user.bean.UserBean;

import java.util.Map;

public class ApiLogin {
    public void loginByAccount(Map<String, String> map, CommonCallBack<BaseResponse<UserBean>> commonCallBack) {
        RetrofitBase.getInstance().create(ApiService.class).loginByAccount(new Gson().toJson(map)).enqueue(commonCallBack);
    }
    public void getRegisterVerifyCode(Map<String, String> map, CommonCallBack<BaseResponse<String>> commonCallBack) {
        // Despite this method's name, it calls the service's getLoginVerifyCode endpoint, and the
        // response payload is a plain String.
        RetrofitBase.getInstance().create(ApiService.class).getLoginVerifyCode(new Gson().toJson(map)).enqueue(commonCallBack);
    }
    public void loginByTel(Map<String, String> map, CommonCallBack<BaseResponse<UserBean>> commonCallBack) {
        RetrofitBase.getInstance().create(ApiService.class).loginByTel(new Gson().toJson(map)).enqueue(commonCallBack);
    }
    /**
     * Uses the same UserBean response type as the login calls, so one callback type handles both.
     */
    public void userInfo(Map<String, String> map, CommonCallBack<BaseResponse<UserBean>> commonCallBack) {
        RetrofitBase.getInstance().create(ApiService.class).userInfo(new Gson().toJson(map)).enqueue(commonCallBack);
    }
    public void loginWithoutPwd(Map<String, String> map, CommonCallBack<BaseResponse<UserBean>> commonCallBack) {
        RetrofitBase.getInstance().create(ApiService.class).loginWithoutPwd(new Gson().toJson(map)).enqueue(commonCallBack);
    }
    public void loginByOpenId(Map<String, String> map, CommonCallBack<BaseResponse<UserBean>> commonCallBack) {
        RetrofitBase.getInstance().create(ApiService.class).loginByOpenId(new Gson().toJson(map)).enqueue(commonCallBack);
    }
}
