/*
 * Holds shared string keys, settings file names and one app id used across the app. Every field
 * except APP_ID is non-final, so any code can reassign it at runtime.
 */
package com.ixvomex.lzshuser.config;

public class Constants {

    public static final String APP_ID = "YOUR_WECHAT_APP_ID";

    public static String KEY_URL = "url";
    public static String KEY_TITLE = "title";
    public static String KEY_TYPE = "type";
    public static String KEY_FLAG = "flag";
    public static String KEY_DATA = "data";


    public static String SP_SETTING = "set";//设置文件

    public static String SP_TEMP = "temp";//临时文件

    public static String SP_USER = "user";//用户文件

    public static String KEY_CITY = "city";//城市名称
    public static String KEY_USER_NAME = "userName";//用户名
    public static String KEY_USER_PWD = "userPwd";//用户密码
    public static String KEY_ID = "id";
    public static String KEY_SHOP_ID = "ShopId";//门店id
    public static String KEY_COUPON = "coupon";//优惠券
    public static String KEY_USER_ID = "userId";//用户id

    public static String KEY_CITY_CODE = "cityCode";//城市code
    public static String KEY_CITY_ID = "cityId";//城市id
    public static String KEY_SEARCH_HISTROY = "searchHistory";//搜索历史

    public static String KEY_DEFAULT_USE_TICKET = "defaultUseTicket";//优惠券自动使用
    /**
     * This has the same comment as KEY_DEFAULT_USE_TICKET but a different value, so the two are
     * separate keys.
     */
    public static String KEY_AUTO_USE_TICKET = "autoUseTicket";//优惠券自动使用
    public static String KEY_GUIDE = "guide";
    public static String KEY_SESSION = "session";
    public static String KEY_NUM = "num";
    public static String KEY_SHOP = "shop";//门店
    public static String KEY_BOOL = "bool";
    public static String KEY_TIME = "time";
    /**
     * Despite its KEY_ prefix, this holds a date pattern rather than a key. Read as
     * SimpleDateFormat letters, it gives a four-digit year, month and day joined by dots, with no
     * time part.
     */
    public static String KEY_DATE_WITHOUT_HOUR ="yyyy.MM.dd";
    public static String KEY_PUSH_REG_ID = "pushRegId";
    public static String KEY_OPEN_ID = "openId";
    public static String KEY_GOODS_ID = "goodsId";



    /**
     * 缓存文件夹
     */
    public static String HTTP_CACHE_NAME = "httpCache";

}
