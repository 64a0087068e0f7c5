/*
 * Wraps the registration endpoints. Each serializes its map with Gson and enqueues an ApiService
 * call for an asynchronous callback.
 */
package com.ixvomex.lzshuser.api;

import com.google.gson.Gson;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.user.bean.UserBean;

import java.util.Map;

public class ApiRegister {
    /**
     * Calls the service's getRegisterVerifyCode endpoint; the reply carries a String payload.
     */
    public void getVerifyCode(Map<String, String> map, CommonCallBack<BaseResponse<String>> commonCallBack) {
        RetrofitBase.getInstance().create(ApiService.class).getRegisterVerifyCode(new Gson().toJson(map)).enqueue(commonCallBack);
    }

    /**
     * The UserBean reply matches the login calls.
     */
    public void register(Map<String, String> map, CommonCallBack<BaseResponse<UserBean>> commonCallBack) {
        RetrofitBase.getInstance().create(ApiService.class).register(new Gson().toJson(map)).enqueue(commonCallBack);
    }
}
