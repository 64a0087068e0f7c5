/*
 * Exposes the store-side endpoints of ApiService (home page, nearby shops, shop detail and
 * comments, favourites, goods, shopping cart, store menu orders and table status) through one
 * pattern. Each method fetches an ApiService implementation from RetrofitBase, serializes the
 * caller's flat map to JSON with Gson, and enqueues the Call with a CommonCallBack. Every method
 * returns at once, and the response or failure is delivered later to the callback.
 * placeStoreMenuOrder is the only method that takes a ready string instead of a map.
 */
package com.ixvomex.lzshuser.api;

import com.google.gson.Gson;
import com.ixvomex.lzshuser.common.CommonCallBack;
import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.store.bean.GoodsBean;
import com.ixvomex.lzshuser.main.store.bean.GoodsCollectBean;
import com.ixvomex.lzshuser.main.store.bean.HomeBean;
import com.ixvomex.lzshuser.main.store.bean.ShopBean;
import com.ixvomex.lzshuser.main.store.bean.ShopCollectBean;
import com.ixvomex.lzshuser.main.store.bean.ShopCommentBean;
import com.ixvomex.lzshuser.main.store.bean.ShopDetailGoodsBean;
import com.ixvomex.lzshuser.main.store.bean.ShopMenuDetailBean;
import com.ixvomex.lzshuser.main.store.bean.SimpleShopInfo;
import com.ixvomex.lzshuser.main.system.bean.ShoppingCartBean;

import java.util.List;
import java.util.Map;

/**
 * The class is stateless; callers can create an instance whenever they need one, because every
 * method builds its service proxy and Gson per call.
 */
public class ApiShop {
    /**
     * For a map {a=1, b=2}, the posted form body is data={"a":"1","b":"2"} after URL encoding.
     * Because the map is Map<String, String>, nested or numeric JSON values cannot be expressed
     * and every value reaches the server as a string.
     */
    public void home(Map<String, String> map, CommonCallBack<BaseResponse<HomeBean>> callBack){
        RetrofitBase.getInstance().create(ApiService.class).home(new Gson().toJson(map)).enqueue(callBack);
    }

    public void nearbyShop(Map<String, String> map, CommonCallBack<BaseResponse<List<ShopBean>>> callBack){
        RetrofitBase.getInstance().create(ApiService.class).nearbyShop(new Gson().toJson(map)).enqueue(callBack);
    }

    /**
     * This method and getShopMenuDetail post to the same getShopDetail path. They differ only in
     * the bean the response is converted into, so the caller has to pick the method whose bean
     * matches the shape it needs.
     */
    public void getShopDetailGoods(Map<String, String> map, CommonCallBack<BaseResponse<ShopDetailGoodsBean>> callBack){
        RetrofitBase.getInstance().create(ApiService.class).getShopDetailGoods(new Gson().toJson(map)).enqueue(callBack);
    }

    public void getShopDetailComment(Map<String, String> map, CommonCallBack<BaseResponse<List<ShopCommentBean>>> callBack){
        RetrofitBase.getInstance().create(ApiService.class).getShopDetailComment(new Gson().toJson(map)).enqueue(callBack);
    }

    public void shopAppoint(Map<String, String> map, CommonCallBack<BaseResponse> callBack){
        RetrofitBase.getInstance().create(ApiService.class).shopAppoint(new Gson().toJson(map)).enqueue(callBack);
    }

    public void collect(Map<String, String> map, CommonCallBack<BaseResponse> callBack){
        RetrofitBase.getInstance().create(ApiService.class).collect(new Gson().toJson(map)).enqueue(callBack);
    }

    public void shopCollectList(Map<String, String> map, CommonCallBack<BaseResponse<List<ShopCollectBean>>> callBack){
        RetrofitBase.getInstance().create(ApiService.class).shopCollectList(new Gson().toJson(map)).enqueue(callBack);
    }

    public void goodsCollectList(Map<String, String> map, CommonCallBack<BaseResponse<List<GoodsCollectBean>>> callBack){
        RetrofitBase.getInstance().create(ApiService.class).goodsCollectList(new Gson().toJson(map)).enqueue(callBack);
    }

    public void deleteCollectItem(Map<String, String> map, CommonCallBack<BaseResponse> callBack){
        RetrofitBase.getInstance().create(ApiService.class).deleteCollectItem(new Gson().toJson(map)).enqueue(callBack);
    }

    public void goodsInfo(Map<String, String> map, CommonCallBack<BaseResponse<GoodsBean>> callBack){
        RetrofitBase.getInstance().create(ApiService.class).goodsInfo(new Gson().toJson(map)).enqueue(callBack);
    }

    public void addShopCart(Map<String, String> map, CommonCallBack<BaseResponse> callBack){
        RetrofitBase.getInstance().create(ApiService.class).addShopCart(new Gson().toJson(map)).enqueue(callBack);
    }

    public void shopCartList(Map<String, String> map, CommonCallBack<BaseResponse<List<ShoppingCartBean>>> callBack){
        RetrofitBase.getInstance().create(ApiService.class).shopCartList(new Gson().toJson(map)).enqueue(callBack);
    }

    public void deleteShopCartGoods(Map<String, String> map, CommonCallBack<BaseResponse> callBack){
        RetrofitBase.getInstance().create(ApiService.class).deleteShopCartGoods(new Gson().toJson(map)).enqueue(callBack);
    }

    /**
     * The callback receives a BaseResponse<Integer>, a boxed number rather than a bean, converted
     * from whatever value the endpoint returns.
     */
    public void isShopCollect(Map<String, String> map,CommonCallBack<BaseResponse<Integer>> callBack){
        RetrofitBase.getInstance().create(ApiService.class).isShopCollect(new Gson().toJson(map)).enqueue(callBack);
    }

    public void getShopMenuDetail(Map<String, String> map,CommonCallBack<BaseResponse<ShopMenuDetailBean>> callBack){
        RetrofitBase.getInstance().create(ApiService.class).getShopMenuDetail(new Gson().toJson(map)).enqueue(callBack);
    }

    public void placeStoreMenuOrder(String data,CommonCallBack<BaseResponse<String>> callBack){
        RetrofitBase.getInstance().create(ApiService.class).placeStoreMenuOrder(data).enqueue(callBack);
    }

    /**
     * Like the other map-based methods, this one serializes the map with Gson. Its payload type is
     * SimpleShopInfo, so the callback receives that bean as decoded from the selectOrderidStatus
     * response.
     */
    public void checkTableStatus(Map<String, String> map, CommonCallBack<BaseResponse<SimpleShopInfo>> callBack){
        RetrofitBase.getInstance().create(ApiService.class).checkTableStatus(new Gson().toJson(map)).enqueue(callBack);
    }


}
