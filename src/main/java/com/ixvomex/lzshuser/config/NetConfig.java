/*
 * Lists the server endpoints the app calls: two absolute bases and many relative paths. The paths
 * are grouped by area: login and account, shops and appointments, addresses, goods and cart,
 * orders and payment, profile, and messages. As interface fields they are implicitly public,
 * static and final, so any class can read them and none can reassign them.
 */
package com.ixvomex.lzshuser.config;

public interface NetConfig {

    /**
     * Ends in a slash, and every relative path below starts without one, so plain concatenation
     * gives exactly one separator between host and path.
     */
    String BASE_URL = "https://www.api-host.example/";//基础url
    /**
     * Ends with a query parameter name and an equals sign, so an image file name appended to it
     * becomes that parameter's value. It is a full address, not a path to join with BASE_URL.
     */
    String BASE_IMG_URL = "https://www.api-host.example//lzshApi/user/showImg?imgFile=";//图片基础url

    String GET_OPENID = "lzshApi/user/getAppOpenId";//获取openId

    String LOGIN_BY_TEL = "lzshApi/user/userTelLogin";//手机登录
    String LOGIN_BY_ACCOUNT = "lzshApi/user/userLogin";//账号密码登录
    /**
     * LOGIN_VERIFY_CODE, RESET_PWD_VERIFY_CODE and REGISTER_VERIFY_CODE hold the same path, so all
     * three send requests to one endpoint. Changing one constant leaves the other two as they are.
     */
    String LOGIN_VERIFY_CODE = "lzshApi/user/sendVarifyCode";//登录验证码
    String LOGIN_WITHOUT_PWD = "lzshApi/user/userRegOrLoginByTelCode";//免密登录/注册
    String LOGIN_BY_OPENID = "lzshApi/user/userLoginByOpenId";//微信登录
    String BIND_PUSH_ID = "lzshApi/user/updateSheBeiId";//绑定设备id

    String RESET_PWD = "lzshApi/user/forgetPassword";//重置密码
    String RESET_PWD_VERIFY_CODE = "lzshApi/user/sendVarifyCode";//重置密码获取验证码
    String USER_REGISTER = "lzshApi/user/userRegister";//用户注册
    String REGISTER_VERIFY_CODE = "lzshApi/user/sendVarifyCode";//注册验证码
    String CHANGE_PWD = "lzshApi/user/changePwd";//修改密码
    String USER_INFO = "lzshApi/user/automaticLogin";//自动用户信息
    String CHANGE_BOUND_TEL = "lzshApi/user/changeTel";//修改绑定手机号
    String CHANGE_PAY_PWD = "lzshApi/user/updatePassword";//修改支付密码
    String RESET_PAY_PWD = "lzshApi/user/backPayPassword";//重置支付密码
    String SET_PAY_PWD = "lzshApi/user/updatePaymentPassword";//设置支付密码


    /**
     * Each path starts with lzshApi and a module segment such as shop, goods, order, consumption,
     * msg or user. The group a constant sits in here does not always match that segment;
     * SHOP_APPOINT, for example, is under user.
     */
    String HOME = "lzshApi/shop/indexPageLoad";//首页加载
    String WEALTH_RECORD = "lzshApi/consumption/myFinanceRecord";//财富记录
    String POINT_RECORD = "lzshApi/consumption/myScore";//积分记录
    String MY_WALLET = "lzshApi/consumption/myWallet";//我的钱包
    String COUPON_LIST = "lzshApi/user/myCouponList";//优惠卷列表
    String CLASSIFY = "lzshApi/shop/findNameClassify";//分类
    String SHOP_COLLECT_LIST = "lzshApi/shop/ShopCollect";//门店收藏列表
    String GOODS_COLLECT_LIST = "lzshApi/goods/GoodsCollect";//商品收藏列表
    String NEARBY_SHOP = "lzshApi/shop/findShoplimit";//附近门店
    String SHOP_SEARCH = "lzshApi/shop/selectShopInfo";//门店搜索
    String SHOP_GOODS_COLLECT = "lzshApi/shop/findShouChang";//门店收藏
    String SHOP_DETAIL_GOODS = "lzshApi/shop/getShopDetail";//门店详情下的商品列表
    String SHOP_DETAIL_COMMENT = "lzshApi/shop/getShopEvaluate";//门店详情下的评论列表
    String SHOP_APPOINT = "lzshApi/user/appointmentShop";//门店预约
    String APPOINTMENT_LIST = "lzshApi/shop/selectYuYue";//预约列表
    String CANCEL_APPOINTMENT = "lzshApi/shop/updateYuYue";//取消预约
    String PAY_OFFLINE="lzshApi/order/payOffLine";//门店扫码付款

    String IS_SHOP_COLLECT = "lzshApi/shop/findShopCollection";//是否是收藏店铺
    String CHECK_TABLE_STATUS = "lzshApi/shop/selectOrderidStatus";//餐台状态检查
    String PLACE_STORE_MENU_ORDER = "lzshApi/shop/additionalOrder";//下单点菜

    String ADDRESS_LIST = "lzshApi/user/allAddr";//收货地址列表
    String ADD_ADDRESS = "lzshApi/user/insertAddr";//添加地址
    String UPDATE_ADDRESS = "lzshApi/user/updateAddr";//编辑地址
    String DELETE_ADDRESS = "lzshApi/user/delectAddr";//删除地址
    String SET_DEFAULT_ADDRESS = "lzshApi/user/defaultt";//设置默认地址
    String CITY_LIST = "lzshApi/user/addr";//城市列表

    String GOODS_INFO = "lzshApi/goods/goodsDetail";//商品详情
    String ADD_SHOP_CART = "lzshApi/goods/goodsAddToShoppingCar";//添加到购物车
    String SHOP_CART_LIST = "lzshApi/goods/loadingShoppingCar";//购物车列表
    String DELETE_SHOP_CART_GOODS = "lzshApi/goods/shoppingCarDeleteGoods";//删除购物车商品

    String ORDER_PAY = "lzshApi/order/payOrder";//订单支付
    String ORDER_PAY_INFO = "lzshApi/order/getPaySuccessInfo";//订单支付详情
    String CANCEL_ORDER = "lzshApi/order/orderCancel";//取消订单
    String ORDER_FINISH = "lzshApi/order/orderReceive";//订单完成
    String PAY_RECORD_DETAIL = "lzshApi/order/selectPaySuccessReturnInfoType";//收付款记录详情
    String ORDER_LIST = "lzshApi/order/orderList";//订单列表
    String CONFIRM_ORDER = "lzshApi/order/confirmOrder";//确认订单


    String MY_RECOMMEND_USER = "lzshApi/user/selectRecommend";//我的被推荐人
    String MY_RECOMMEND = "lzshApi/user/myRecommend";//我的推荐
    String SET_BIRTHDAY = "lzshApi/user/updateBirth";//设置生日
    String UPLOAD_USER_HEAD = "lzshApi/user/uploadUserImage";//上传头像
    String CHANGE_USER_NAME = "lzshApi/user/updateName";//上传用户名
    String CHANGE_USER_GENDER = "lzshApi/user/updateSex";//上传性别

    String SYSTEM_MESSAGE = "lzshApi/msg/systemMessage";//消息推送列表
    String SYSTEM_MESSAGE_DETAIL = "lzshApi/msg/systemMessageDetail";//消息推送详情
    String OPINION_FEEDBACK = "lzshApi/msg/userFeedBack";//意见反馈
    String ACCOUNT_APPEAL = "lzshApi/user/insertAppeal";//账户申诉
    String ACCOUNT_APPEAL_STATUS = "lzshApi/user/selectAppeal";//账户申诉状态

    /**
     * Like BASE_IMG_URL this is for images, but it is a relative path under BASE_URL rather than a
     * full address.
     */
    String DOWNLOAD_IMG = "lzshApi/downLoad/show";//图片动态地址
    String STORE_ORDER_MENU_LIST = "lzshApi/user/userOrderThree";//门店点单列表
    String STORE_MENU_ORDER_DETAIL = "lzshApi/shop/selectOrderDetails";//门店点单详情


}
