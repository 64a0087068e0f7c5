/*
 * Sends the classify request with the parameter map serialized by Gson as the body, and hands the
 * list response to the callback asynchronously through Retrofit's enqueue.
 */
package com.ixvomex.lzshuser.api;

import com.google.gson.Gson;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.store.bean.ClassifyBean;

import java.util.List;
import java.util.Map;

public class ApiClassify {
    public void classify(Map<String,String>map, CommonCallBack<BaseResponse<List<ClassifyBean>>> commonCallBack) {
        /*把map转化成json字符串Gson().toJson(map)*/
        RetrofitBase.getInstance().create(ApiService.class).classify(new Gson().toJson(map)).enqueue(commonCallBack);
    }
}
