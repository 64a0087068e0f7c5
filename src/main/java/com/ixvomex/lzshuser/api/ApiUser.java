/*
 * Sends the user-related requests. Each method turns its parameter map into one JSON string with
 * Gson and builds the service from the shared Retrofit instance. It then enqueues the call, so the
 * reply reaches the given CommonCallBack asynchronously on the main thread.
 */
package com.ixvomex.lzshuser.api;

import com.google.gson.Gson;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.user.bean.AppointmentBean;

import java.util.List;
import java.util.Map;

public class ApiUser {
    public void appointmentList(Map<String, String> map, CommonCallBack<BaseResponse<List<AppointmentBean>>> callBack){
        // Fetches RetrofitBase.getInstance() on every call, so a changed base URL applies from the
        // next request onward.
        RetrofitBase.getInstance().create(ApiService.class).appointmentList(new Gson().toJson(map)).enqueue(callBack);
    }

    public void cancelAppointment(Map<String, String> map, CommonCallBack<BaseResponse> callBack){
        RetrofitBase.getInstance().create(ApiService.class).cancelAppointment(new Gson().toJson(map)).enqueue(callBack);
    }

    public void accountAppealStatus(Map<String, String> map, CommonCallBack<BaseResponse<String>> callBack){
        RetrofitBase.getInstance().create(ApiService.class).accountAppealStatus(new Gson().toJson(map)).enqueue(callBack);
    }

    public void accountAppeal(Map<String, String> map, CommonCallBack<BaseResponse> callBack){
        RetrofitBase.getInstance().create(ApiService.class).accountAppeal(new Gson().toJson(map)).enqueue(callBack);
    }
}
