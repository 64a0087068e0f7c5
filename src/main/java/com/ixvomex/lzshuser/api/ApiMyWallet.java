/*
 * Wraps the wallet endpoints. Each method sends its map as a Gson JSON string through an
 * ApiService created from RetrofitBase.getInstance(). Each enqueues the call, so results arrive
 * asynchronously in the typed callback and the caller must not expect them on return.
 */
package com.ixvomex.lzshuser.api;

import com.google.gson.Gson;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.user.bean.MyCouponBean;
import com.ixvomex.lzshuser.main.user.bean.MyWalletBean;
import com.ixvomex.lzshuser.main.user.bean.PointRecordBean;
import com.ixvomex.lzshuser.main.user.bean.WealthRecordBean;

import java.util.List;
import java.util.Map;

public class ApiMyWallet {
    /**
     * The wallet summary comes back as a single MyWalletBean rather than a list.
     */
    public void myWallet(Map<String, String> map, CommonCallBack<BaseResponse<MyWalletBean>> commonCallBack) {
        /*把map转化成json字符串Gson().toJson(map)*/
        RetrofitBase.getInstance().create(ApiService.class).myWallet(new Gson().toJson(map)).enqueue(commonCallBack);
    }
    /**
     * Point history is returned as a List of PointRecordBean entries.
     */
    public void pointRecord(Map<String, String> map, CommonCallBack<BaseResponse<List<PointRecordBean>>> commonCallBack) {
        /*把map转化成json字符串Gson().toJson(map)*/
        RetrofitBase.getInstance().create(ApiService.class).pointRecord(new Gson().toJson(map)).enqueue(commonCallBack);
    }
    public void wealthRecord(Map<String, String> map, CommonCallBack<BaseResponse<List<WealthRecordBean>>> commonCallBack) {
        /*把map转化成json字符串Gson().toJson(map)*/
        RetrofitBase.getInstance().create(ApiService.class).wealthRecord(new Gson().toJson(map)).enqueue(commonCallBack);
    }
    /**
     * Unlike the two record calls, the coupon data arrives as one MyCouponBean object, not as a
     * List.
     */
    public void couponList(Map<String, String> map, CommonCallBack<BaseResponse<MyCouponBean>> commonCallBack) {
        /*把map转化成json字符串Gson().toJson(map)*/
        RetrofitBase.getInstance().create(ApiService.class).couponList(new Gson().toJson(map)).enqueue(commonCallBack);
    }
}
