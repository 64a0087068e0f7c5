/*
 * Wraps the settings-side endpoints of ApiService (feedback, recommendations, system messages,
 * cities, addresses, shop search, image download, push binding and open id) as void helpers. Each
 * helper asks RetrofitBase for an ApiService implementation, turns the caller's map into a JSON
 * object string with a new Gson, and enqueues the resulting Call with the given callback. Results
 * and errors arrive only through that callback. downloadImg is the exception: it passes the map
 * through untouched as separate form fields.
 */
package com.ixvomex.lzshuser.api;

import com.google.gson.Gson;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.system.bean.AddressBean;
import com.ixvomex.lzshuser.main.system.bean.CityBean;
import com.ixvomex.lzshuser.main.system.bean.ShopSearchBean;
import com.ixvomex.lzshuser.main.system.bean.SystemMessageBean;
import com.ixvomex.lzshuser.main.system.bean.SystemMessageDetailBean;
import com.ixvomex.lzshuser.main.user.bean.MyRecommendBean;
import com.ixvomex.lzshuser.main.user.bean.MyRecommendUserBean;
import com.ixvomex.lzshuser.main.user.bean.OpenIdBean;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Callback;

/**
 * The class holds no state, so any instance works the same. Each call builds its own service proxy
 * and Gson, and nothing is cached in this class.
 */
public class ApiSetting {
    /**
     * Gson turns a map {a=1, b=2} into the string {"a":"1","b":"2"}, which becomes the single data
     * form field. Because enqueue accepts the CommonCallBack, that type must be a Retrofit
     * Callback subtype.
     */
    public void opinionFeedback(Map<String, String> map, CommonCallBack<BaseResponse> callBack){
        RetrofitBase.getInstance().create(ApiService.class).opinionFeedback(new Gson().toJson(map)).enqueue(callBack);
    }

    public void myRecommend(Map<String, String> map, CommonCallBack<BaseResponse<MyRecommendBean>> callBack){
        RetrofitBase.getInstance().create(ApiService.class).myRecommend(new Gson().toJson(map)).enqueue(callBack);
    }

    public void myRecommendUser(Map<String, String> map, CommonCallBack<BaseResponse<List<MyRecommendUserBean>>> callBack){
        RetrofitBase.getInstance().create(ApiService.class).myRecommendUser(new Gson().toJson(map)).enqueue(callBack);
    }

    public void systemMessage(Map<String, String> map,CommonCallBack<BaseResponse<List<SystemMessageBean>>> callBack){
        RetrofitBase.getInstance().create(ApiService.class).systemMessage(new Gson().toJson(map)).enqueue(callBack);
    }

    public void systemMessageDetail(Map<String, String> map,CommonCallBack<BaseResponse<SystemMessageDetailBean>> callBack){
        RetrofitBase.getInstance().create(ApiService.class).systemMessageDetail(new Gson().toJson(map)).enqueue(callBack);
    }

    public void cityList(Map<String, String> map,CommonCallBack<BaseResponse<List<CityBean>>> callBack){
        RetrofitBase.getInstance().create(ApiService.class).cityList(new Gson().toJson(map)).enqueue(callBack);
    }

    public void addAddress(Map<String, String> map,CommonCallBack<BaseResponse> callBack){
        RetrofitBase.getInstance().create(ApiService.class).addAddress(new Gson().toJson(map)).enqueue(callBack);
    }

    public void addressList(Map<String, String> map,CommonCallBack<BaseResponse<List<AddressBean>>> callBack){
        RetrofitBase.getInstance().create(ApiService.class).addressList(new Gson().toJson(map)).enqueue(callBack);
    }

    public void deleteAddress(Map<String, String> map,CommonCallBack<BaseResponse> callBack){
        RetrofitBase.getInstance().create(ApiService.class).deleteAddress(new Gson().toJson(map)).enqueue(callBack);
    }

    public void updateAddress(Map<String, String> map,CommonCallBack<BaseResponse> callBack){
        RetrofitBase.getInstance().create(ApiService.class).updateAddress(new Gson().toJson(map)).enqueue(callBack);
    }

    public void setDefaultAddress(Map<String, String> map,CommonCallBack<BaseResponse> callBack){
        RetrofitBase.getInstance().create(ApiService.class).setDefaultAddress(new Gson().toJson(map)).enqueue(callBack);
    }

    public void shopSearch(Map<String, String> map,CommonCallBack<BaseResponse<List<ShopSearchBean>>> callBack){
        RetrofitBase.getInstance().create(ApiService.class).shopSearch(new Gson().toJson(map)).enqueue(callBack);
    }

    public void downloadImg(Map<String, String> map,Callback<ResponseBody> callback){
        RetrofitBase.getInstance().create(ApiService.class).downloadImg(map).enqueue(callback);
    }

    /**
     * bindPushId and getOpenId take a plain Retrofit Callback instead of CommonCallBack. Any
     * handling that CommonCallBack adds therefore does not run for these two calls.
     */
    public void bindPushId(Map<String,String> map,Callback<BaseResponse> callback){
        RetrofitBase.getInstance().create(ApiService.class).bindPushId(new Gson().toJson(map)).enqueue(callback);
    }

    public void getOpenId(Map<String,String> map,Callback<BaseResponse<OpenIdBean>> callback){
        RetrofitBase.getInstance().create(ApiService.class).getOpenId(new Gson().toJson(map)).enqueue(callback);
    }
}
