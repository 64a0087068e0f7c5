/*
 * Wraps the login-password and pay-password endpoints. Each method serializes its map with Gson,
 * creates ApiService from RetrofitBase.getInstance() and enqueues the call, so outcomes arrive
 * only through the callback.
 */
package com.ixvomex.lzshuser.api;

import com.google.gson.Gson;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.main.base.BaseResponse;

import java.util.Map;

public class ApiPwd {
    /**
     * Calls getResetPwdVerifyCode, so this code is for the reset flow, and its payload is a
     * String.
     */
    public void getVerifyCode(Map<String, String> map, CommonCallBack<BaseResponse<String>> commonCallBack) {
        RetrofitBase.getInstance().create(ApiService.class).getResetPwdVerifyCode(new Gson().toJson(map)).enqueue(commonCallBack);
    }

    /**
     * This method and the four below use the raw BaseResponse type, so their callbacks receive no
     * typed payload.
     */
    public void resetPwd(Map<String, String> map, CommonCallBack<BaseResponse> commonCallBack) {
        RetrofitBase.getInstance().create(ApiService.class).resetPwd(new Gson().toJson(map)).enqueue(commonCallBack);
    }

    public void changePwd(Map<String, String> map, CommonCallBack<BaseResponse> commonCallBack) {
        RetrofitBase.getInstance().create(ApiService.class).changePwd(new Gson().toJson(map)).enqueue(commonCallBack);
    }

    public void setPayPwd(Map<String, String> map, CommonCallBack<BaseResponse> commonCallBack) {
        RetrofitBase.getInstance().create(ApiService.class).setPayPwd(new Gson().toJson(map)).enqueue(commonCallBack);
    }

    public void changePayPwd(Map<String, String> map, CommonCallBack<BaseResponse> commonCallBack) {
        RetrofitBase.getInstance().create(ApiService.class).changePayPwd(new Gson().toJson(map)).enqueue(commonCallBack);
    }

    public void resetPayPwd(Map<String, String> map, CommonCallBack<BaseResponse> commonCallBack) {
        RetrofitBase.getInstance().create(ApiService.class).resetPayPwd(new Gson().toJson(map)).enqueue(commonCallBack);
    }
}
