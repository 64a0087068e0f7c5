/*
 * Sends a push registration id together with a user id to the bindPushId request in ApiSetting and
 * does not wait for the outcome. Both callbacks are empty, so the caller gets no sign of success
 * or failure and nothing is retried.
 */
package com.ixvomex.lzshuser.utils;

import com.ixvomex.lzshuser.api.ApiSetting;
import com.ixvomex.lzshuser.main.base.BaseResponse;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetUtils {

    public static void bindPushId(String registrationId, int userId) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", String.valueOf(userId));
        map.put("sheBeiId", registrationId);
        new ApiSetting().bindPushId(map, new Callback<BaseResponse>() {
            @Override
            public void onResponse(Call<BaseResponse> call, Response<BaseResponse> response) {
            }

            @Override
            public void onFailure(Call<BaseResponse> call, Throwable t) {
            }
        });
    }
}
