package com.ixvomex.lzshuser.api;

import com.google.gson.Gson;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.order.bean.OrderBean;
import com.ixvomex.lzshuser.main.order.bean.PayBean;
import com.ixvomex.lzshuser.main.order.bean.PayDetailBean;
import com.ixvomex.lzshuser.main.order.bean.PayResultBean1;
import com.ixvomex.lzshuser.main.order.bean.StoreMenuOrderDetailOrderBean;
import com.ixvomex.lzshuser.main.order.bean.StoreMenuOrderListBean;

import java.util.List;
import java.util.Map;

/**
 * Wraps the order and payment endpoints, using two request styles. confirmOrder, orderPay and
 * payOffline pass a bare id string. The other methods serialize their parameter map to JSON with
 * Gson. Every method creates ApiService from RetrofitBase.getInstance() and enqueues the call, so
 * responses reach the CommonCallBack asynchronously.
 */
public class ApiOrder {
    public void getOrder(Map<String, String> map, CommonCallBack<BaseResponse<List<OrderBean>>> commonCallBack) {
        /*把map转化成json字符串Gson().toJson(map)*/
        RetrofitBase.getInstance().create(ApiService.class).getOrder(new Gson().toJson(map)).enqueue(commonCallBack);
    }

    /**
     * The id is forwarded unchanged, with no JSON wrapping, and the reply is typed as PayBean.
     */
    public void confirmOrder(String id, CommonCallBack<BaseResponse<PayBean>> commonCallBack) {
        RetrofitBase.getInstance().create(ApiService.class).confirmOrder(id).enqueue(commonCallBack);
    }

    /**
     * Same id-only form as confirmOrder, with the result also typed as PayBean.
     */
    public void orderPay(String id, CommonCallBack<BaseResponse<PayBean>> commonCallBack) {
        RetrofitBase.getInstance().create(ApiService.class).orderPay(id).enqueue(commonCallBack);
    }

    /**
     * Uses the raw BaseResponse type, so the callback gets no typed payload.
     */
    public void cancelOrder(Map<String, String> map, CommonCallBack<BaseResponse> commonCallBack) {
        RetrofitBase.getInstance().create(ApiService.class).cancelOrder(new Gson().toJson(map)).enqueue(commonCallBack);
    }

    /**
     * Same raw BaseResponse form as cancelOrder; the map becomes the JSON body.
     */
    public void finishOrder(Map<String, String> map, CommonCallBack<BaseResponse> commonCallBack) {
        RetrofitBase.getInstance().create(ApiService.class).finishOrder(new Gson().toJson(map)).enqueue(commonCallBack);
    }

    /**
     * Offline payment also takes the bare id and yields a PayBean, like orderPay.
     */
    public void payOffline(String id, CommonCallBack<BaseResponse<PayBean>> commonCallBack) {
        RetrofitBase.getInstance().create(ApiService.class).payOffline(id).enqueue(commonCallBack);
    }

    /**
     * The payment info result is typed as PayResultBean1.
     */
    public void orderPayInfo(Map<String, String> map, CommonCallBack<BaseResponse<PayResultBean1>> commonCallBack) {
        /*把map转化成json字符串Gson().toJson(map)*/
        RetrofitBase.getInstance().create(ApiService.class).orderPayInfo(new Gson().toJson(map)).enqueue(commonCallBack);
    }

    /**
     * The parameter is named params here but is serialized the same way as map elsewhere; the
     * reply is one StoreMenuOrderDetailOrderBean.
     */
    public void storeMenuOrderDetail(Map<String, String> params, CommonCallBack<BaseResponse<StoreMenuOrderDetailOrderBean>> commonCallBack) {
        /*把map转化成json字符串Gson().toJson(map)*/
        RetrofitBase.getInstance().create(ApiService.class).storeMenuOrderDetail(new Gson().toJson(params)).enqueue(commonCallBack);

    }

    /**
     * Returns a List of StoreMenuOrderListBean, for pairing with storeMenuOrderDetail.
     */
    public void storeMenuOrderList(Map<String, String> params, CommonCallBack<BaseResponse<List<StoreMenuOrderListBean>>> commonCallBack) {
        RetrofitBase.getInstance().create(ApiService.class).storeMenuOrderList(new Gson().toJson(params)).enqueue(commonCallBack);

    }

    /**
     * The payment detail comes back as a single PayDetailBean.
     */
    public void payDetail(Map<String, String> params, CommonCallBack<BaseResponse<PayDetailBean>> commonCallBack) {
        RetrofitBase.getInstance().create(ApiService.class).payDetail(new Gson().toJson(params)).enqueue(commonCallBack);

    }
}
