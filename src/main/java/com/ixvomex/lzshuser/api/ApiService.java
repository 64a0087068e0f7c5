/*
 * Declares the Retrofit contract for the app's backend: each method maps to one POST under the
 * relative lzshApi/ prefix, which resolves against the base URL of whatever Retrofit instance
 * builds it. Nearly every request is form-encoded with a single field named data holding a
 * caller-prepared string; the wrappers in ApiSetting and ApiShop mostly fill it with a
 * Gson-serialized map. Responses are converted into BaseResponse wrappers whose type argument
 * picks the payload bean, so the same path can be declared more than once with different result
 * types. Each method returns a fresh, single-use Call that the wrappers enqueue asynchronously.
 */
package com.ixvomex.lzshuser.api;

import com.ixvomex.lzshuser.main.base.BaseResponse;
import com.ixvomex.lzshuser.main.order.bean.OrderBean;
import com.ixvomex.lzshuser.main.order.bean.PayBean;
import com.ixvomex.lzshuser.main.order.bean.PayDetailBean;
import com.ixvomex.lzshuser.main.order.bean.PayResultBean1;
import com.ixvomex.lzshuser.main.order.bean.StoreMenuOrderDetailOrderBean;
import com.ixvomex.lzshuser.main.order.bean.StoreMenuOrderListBean;
import com.ixvomex.lzshuser.main.store.bean.ClassifyBean;
import com.ixvomex.lzshuser.main.store.bean.GoodsBean;
import com.ixvomex.lzshuser.main.store.bean.GoodsCollectBean;
import com.ixvomex.lzshuser.main.store.bean.HomeBean;
import com.ixvomex.lzshuser.main.store.bean.ShopBean;
import com.ixvomex.lzshuser.main.store.bean.ShopCollectBean;
import com.ixvomex.lzshuser.main.store.bean.ShopCommentBean;
import com.ixvomex.lzshuser.main.store.bean.ShopDetailGoodsBean;
import com.ixvomex.lzshuser.main.store.bean.ShopMenuDetailBean;
import com.ixvomex.lzshuser.main.store.bean.SimpleShopInfo;
import com.ixvomex.lzshuser.main.system.bean.AddressBean;
import com.ixvomex.lzshuser.main.system.bean.CityBean;
import com.ixvomex.lzshuser.main.system.bean.ShopSearchBean;
import com.ixvomex.lzshuser.main.system.bean.ShoppingCartBean;
import com.ixvomex.lzshuser.main.system.bean.SystemMessageBean;
import com.ixvomex.lzshuser.main.system.bean.SystemMessageDetailBean;
import com.ixvomex.lzshuser.main.user.bean.AppointmentBean;
import com.ixvomex.lzshuser.main.user.bean.MyCouponBean;
import com.ixvomex.lzshuser.main.user.bean.MyRecommendBean;
import com.ixvomex.lzshuser.main.user.bean.MyRecommendUserBean;
import com.ixvomex.lzshuser.main.user.bean.MyWalletBean;
import com.ixvomex.lzshuser.main.user.bean.OpenIdBean;
import com.ixvomex.lzshuser.main.user.bean.PointRecordBean;
import com.ixvomex.lzshuser.main.user.bean.UserBean;
import com.ixvomex.lzshuser.main.user.bean.WealthRecordBean;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Retrofit generates the implementation at runtime from these annotations, so no method has a
 * body; changing a path string or a return type changes the request or the response parsing for
 * every caller of that method.
 */
public interface ApiService {
    @FormUrlEncoded
    @POST("lzshApi/user/userLogin")
    Call<BaseResponse<UserBean>> loginByAccount(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/user/userTelLogin")
    Call<BaseResponse<UserBean>> loginByTel(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/user/userLoginByOpenId")
    Call<BaseResponse<UserBean>> loginByOpenId(@Field("data") String data);

    /**
     * getRegisterVerifyCode, getResetPwdVerifyCode and getLoginVerifyCode post to the same
     * sendVarifyCode path with identical signatures, so the requests differ only in what the
     * caller puts inside data.
     */
    @FormUrlEncoded
    @POST("lzshApi/user/sendVarifyCode")
    Call<BaseResponse<String>> getRegisterVerifyCode(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/user/sendVarifyCode")
    Call<BaseResponse<String>> getResetPwdVerifyCode(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/user/sendVarifyCode")
    Call<BaseResponse<String>> getLoginVerifyCode(@Field("data") String data);

    /**
     * loginWithoutPwd and register, like the three login methods above, share the UserBean payload
     * type, so a change to UserBean alters how every one of these responses is parsed.
     */
    @FormUrlEncoded
    @POST("lzshApi/user/userRegOrLoginByTelCode")
    Call<BaseResponse<UserBean>> loginWithoutPwd(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/user/userRegister")
    Call<BaseResponse<UserBean>> register(@Field("data") String data);

    /**
     * A raw BaseResponse carries no payload type argument, so callers get only what BaseResponse
     * itself exposes and no typed bean; the same holds for every other method here declared with a
     * raw BaseResponse.
     */
    @FormUrlEncoded
    @POST("lzshApi/user/forgetPassword")
    Call<BaseResponse> resetPwd(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/shop/indexPageLoad")
    Call<BaseResponse<HomeBean>> home(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/shop/findShoplimit")
    Call<BaseResponse<List<ShopBean>>> nearbyShop(@Field("data") String data);

    /**
     * getShopDetailGoods and getShopMenuDetail below post to the same getShopDetail path. The
     * declared result type alone decides whether the body is converted into ShopDetailGoodsBean or
     * ShopMenuDetailBean.
     */
    @FormUrlEncoded
    @POST("lzshApi/shop/getShopDetail")
    Call<BaseResponse<ShopDetailGoodsBean>> getShopDetailGoods(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/shop/getShopDetail")
    Call<BaseResponse<ShopMenuDetailBean>> getShopMenuDetail(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/shop/getShopEvaluate")
    Call<BaseResponse<List<ShopCommentBean>>> getShopDetailComment(@Field("data") String data);

    /**
     * The result is a BaseResponse<String>; ApiShop.placeStoreMenuOrder feeds this method a
     * caller-built string rather than a serialized map.
     */
    @FormUrlEncoded
    @POST("lzshApi/shop/additionalOrder")
    Call<BaseResponse<String>> placeStoreMenuOrder(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/shop/selectOrderDetails")
    Call<BaseResponse<StoreMenuOrderDetailOrderBean>> storeMenuOrderDetail(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/user/appointmentShop")
    Call<BaseResponse> shopAppoint(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/shop/findShouChang")
    Call<BaseResponse> collect(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/shop/ShopCollect")
    Call<BaseResponse<List<ShopCollectBean>>> shopCollectList(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/goods/GoodsCollect")
    Call<BaseResponse<List<GoodsCollectBean>>> goodsCollectList(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/shop/deleteShopGoods")
    Call<BaseResponse> deleteCollectItem(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/goods/goodsDetail")
    Call<BaseResponse<GoodsBean>> goodsInfo(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/goods/goodsAddToShoppingCar")
    Call<BaseResponse> addShopCart(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/goods/loadingShoppingCar")
    Call<BaseResponse<List<ShoppingCartBean>>> shopCartList(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/goods/shoppingCarDeleteGoods")
    Call<BaseResponse> deleteShopCartGoods(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/shop/findShopCollection")
    Call<BaseResponse<Integer>> isShopCollect(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/consumption/myWallet")
    Call<BaseResponse<MyWalletBean>> myWallet(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/consumption/myScore")
    Call<BaseResponse<List<PointRecordBean>>> pointRecord(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/consumption/myFinanceRecord")
    Call<BaseResponse<List<WealthRecordBean>>> wealthRecord(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/user/updatePaymentPassword")
    Call<BaseResponse> setPayPwd(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/user/backPayPassword")
    Call<BaseResponse> resetPayPwd(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/user/updatePassword")
    Call<BaseResponse> changePayPwd(@Field("data") String data);

    /**
     * userInfo posts to automaticLogin but declares the same UserBean payload as the login calls,
     * so the user model is parsed the same way here.
     */
    @FormUrlEncoded
    @POST("lzshApi/user/automaticLogin")
    Call<BaseResponse<UserBean>> userInfo(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/user/changePwd")
    Call<BaseResponse> changePwd(@Field("data") String data);

    /**
     * confirmOrder, orderPay and payOffline post to different order paths but share PayBean as
     * their payload type, so a change to PayBean affects all three.
     */
    @FormUrlEncoded
    @POST("lzshApi/order/confirmOrder")
    Call<BaseResponse<PayBean>> confirmOrder(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/order/payOrder")
    Call<BaseResponse<PayBean>> orderPay(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/order/payOffLine")
    Call<BaseResponse<PayBean>> payOffline(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/order/getPaySuccessInfo")
    Call<BaseResponse<PayResultBean1>> orderPayInfo(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/order/selectPaySuccessReturnInfoType")
    Call<BaseResponse<PayDetailBean>> payDetail(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/msg/systemMessage")
    Call<BaseResponse<List<SystemMessageBean>>> systemMessage(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/msg/systemMessageDetail")
    Call<BaseResponse<SystemMessageDetailBean>> systemMessageDetail(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/order/orderList")
    Call<BaseResponse<List<OrderBean>>> getOrder(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/user/userOrderThree")
    Call<BaseResponse<List<StoreMenuOrderListBean>>> storeMenuOrderList(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/order/orderReceive")
    Call<BaseResponse> finishOrder(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/order/orderCancel")
    Call<BaseResponse> cancelOrder(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/user/myCouponList")
    Call<BaseResponse<MyCouponBean>> couponList(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/user/myRecommend")
    Call<BaseResponse<MyRecommendBean>> myRecommend(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/user/selectRecommend")
    Call<BaseResponse<List<MyRecommendUserBean>>> myRecommendUser(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/shop/selectYuYue")
    Call<BaseResponse<List<AppointmentBean>>> appointmentList(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/shop/updateYuYue")
    Call<BaseResponse> cancelAppointment(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/shop/selectOrderidStatus")
    Call<BaseResponse<SimpleShopInfo>> checkTableStatus(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/user/updateName")
    Call<BaseResponse> changeUserName(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/user/updateSex")
    Call<BaseResponse> changeUserGender(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/user/updateBirth")
    Call<BaseResponse> setBirthday(@Field("data") String data);

    /**
     * This is one of the two methods without the single data field. The caller's RequestBody,
     * including its content type (for example a multipart body carrying the image), is sent
     * unchanged with no form encoding.
     */
    @POST("lzshApi/user/uploadUserImage")
    Call<BaseResponse> uploadUserHead(@Body RequestBody requestBody);

    /**
     * ApiSetting calls this method with a plain Retrofit Callback rather than a CommonCallBack.
     */
    @FormUrlEncoded
    @POST("lzshApi/user/updateSheBeiId")
    Call<BaseResponse> bindPushId(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/user/changeTel")
    Call<BaseResponse> changeBoundTel(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/msg/userFeedBack")
    Call<BaseResponse> opinionFeedback(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/user/allAddr")
    Call<BaseResponse<List<AddressBean>>> addressList(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/user/insertAddr")
    Call<BaseResponse> addAddress(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/user/addr")
    Call<BaseResponse<List<CityBean>>> cityList(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/user/delectAddr")
    Call<BaseResponse> deleteAddress(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/user/updateAddr")
    Call<BaseResponse> updateAddress(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/user/defaultt")
    Call<BaseResponse> setDefaultAddress(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/user/selectAppeal")
    Call<BaseResponse<String>> accountAppealStatus(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/user/insertAppeal")
    Call<BaseResponse> accountAppeal(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/shop/findNameClassify")
    Call<BaseResponse<List<ClassifyBean>>> classify(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/shop/selectShopInfo")
    Call<BaseResponse<List<ShopSearchBean>>> shopSearch(@Field("data") String data);

    @FormUrlEncoded
    @POST("lzshApi/downLoad/show")
    Call<ResponseBody> downloadImg(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("lzshApi/user/getAppOpenId")
    Call<BaseResponse<OpenIdBean>> getOpenId(@Field("data") String data);
}
