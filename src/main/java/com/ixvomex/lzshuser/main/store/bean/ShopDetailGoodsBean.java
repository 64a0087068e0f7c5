/*
 * Holds the data for one shop together with its goods and categories: a ShopBaseInfoBean with the
 * shop's profile and take-out settings, a list of ShopGoodsBean items and a list of
 * ShopCategoryBean entries. ShopBaseInfoBean repeats the delivery logic of ShopBean: four take-out
 * time values parsed from text into ints, with blank or unparsable input stored as 0, and
 * isCanDeliver checking take_out_shop, then take_out_switch, before calling Utils.canDeliver.
 * Every list and nested object is stored and returned by reference with no null checks, so any
 * part that was never set reads back as null.
 */
package com.ixvomex.lzshuser.main.store.bean;

import android.text.TextUtils;

import com.ixvomex.lzshuser.utils.Utils;

import java.util.List;

public class ShopDetailGoodsBean {

    /**
     * 商店信息
     */
    private ShopBaseInfoBean shopBaseInfo;

    /**
     * Returns null until setShopBaseInfo has been called, so callers that dereference it must
     * check first.
     */
    public ShopBaseInfoBean getShopBaseInfo() {
        return shopBaseInfo;
    }

    public void setShopBaseInfo(ShopBaseInfoBean shopBaseInfo) {
        this.shopBaseInfo = shopBaseInfo;
    }

    /**
     * 商品集合
     */
    private List<ShopGoodsBean> shopGoods;
    /**
     * 分类集合
     */
    private List<ShopCategoryBean> shopCategory;

    /**
     * Returns the stored list itself, not a copy; it is null when never set, and changes made
     * through it change this object's state.
     */
    public List<ShopGoodsBean> getShopGoods() {
        return shopGoods;
    }

    public void setShopGoods(List<ShopGoodsBean> shopGoods) {
        this.shopGoods = shopGoods;
    }

    /**
     * Same as getShopGoods: the stored list itself, or null when never set.
     */
    public List<ShopCategoryBean> getShopCategory() {
        return shopCategory;
    }

    public void setShopCategory(List<ShopCategoryBean> shopCategory) {
        this.shopCategory = shopCategory;
    }

    /**
     * Shop profile plus take-out settings. The four take-out time setters are the only ones that
     * convert their input; every other setter stores its argument unchanged.
     */
    public static class ShopBaseInfoBean {
        /**
         * Set only through the String setters below, so 0 can mean "0", blank text or text that
         * failed to parse.
         */
        private int take_out_end_time_mins;
        private int take_out_start_time_mins;
        /**
         * 是否可以外卖
         */
        private String take_out_shop;
        /**
         * 是否已超过最晚外卖时间
         */
        private String take_out_switch;
        /**
         * 最晚外卖时间
         */
        private int take_out_end_time;
        /**
         * 最早外卖时间
         */
        private int take_out_start_time;
        /**
         * 禁用状态
         */
        private int disable_status;
        /**
         * 商户号
         */
        private String reference_code;
        /**
         * 所属分类
         */
        private String category_ids;
        /**
         * 是否营业
         */
        private String open_status;
        /**
         * 经度
         */
        private double lng;
        /**
         * 纬度
         */
        private double lat;
        /**
         * 商店和lz百分比
         */
        private float com_proportion;
        /**
         * 创建时间
         */
        private long created_time;
        /**
         * 快送评价
         */
        private float fraction_express;
        /**
         * 服务评价
         */
        private float fraction_service;
        /**
         * 描述评价
         */
        private float fraction_describe;
        /**
         * 商户简介
         */
        private String briefIntroduce;
        /**
         * 营业结束时间
         */
        private String business_end;
        /**
         * 营业开始时间
         */
        private String business_start;
        /**
         * 区
         */
        private String district;
        /**
         * ID
         */
        private int id;
        /**
         * URL
         */
        private String cover;
        /**
         * 是否有视频
         */
        private String dataSrc;
        /**
         * 标题
         */
        private String name;
        /**
         * 地址
         */
        private String addr;
        /**
         * 消费人均
         */
        private int consumer;
        /**
         * 电话
         */
        private String mobile;

        /**
         * 是否可以外卖
         *
         * @return 不支持外卖返回 0，外卖开关未开启返回 1，否则返回 Utils.canDeliver 的结果
         */
        public int isCanDeliver() {
            // Null, empty and "0" all return 0 before take_out_switch is read. For example,
            // take_out_shop null with take_out_switch "1" gives 0.
            if ("0".equals(take_out_shop) || TextUtils.isEmpty(take_out_shop)) {
                return 0;
            } else if ("0".equals(take_out_switch) || TextUtils.isEmpty(take_out_switch)) {
                // Reached with take_out_shop holding text other than "0". A take_out_switch of
                // null, "" or "0" returns 1 without touching the time fields.
                return 1;
            }
            // The four parsed times are used only here. They go to Utils.canDeliver as start time,
            // start mins, end time, end mins, and its result is returned unchanged, so any value
            // other than those from the two checks above comes from that call.
            return Utils.canDeliver(take_out_start_time, take_out_start_time_mins, take_out_end_time, take_out_end_time_mins);
        }

        public int getTake_out_end_time_mins() {
            return take_out_end_time_mins;
        }

        /**
         * Parses text into the stored int. null or "" gives 0 with no parse attempt, "45" gives
         * 45, and text such as "45min" throws inside parseInt, prints the trace and gives 0.
         */
        public void setTake_out_end_time_mins(String take_out_end_time_mins) {
            if (TextUtils.isEmpty(take_out_end_time_mins)) {
                this.take_out_end_time_mins = 0;
                return;
            }
            try {
                this.take_out_end_time_mins = Integer.parseInt(take_out_end_time_mins);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                this.take_out_end_time_mins = 0;
            }
        }

        public int getTake_out_start_time_mins() {
            return take_out_start_time_mins;
        }

        /**
         * Same parse rule as the end-minutes setter; the two minute fields are set independently,
         * so one can be 0 from bad input while the other holds a parsed value.
         */
        public void setTake_out_start_time_mins(String take_out_start_time_mins) {
            if (TextUtils.isEmpty(take_out_start_time_mins)) {
                this.take_out_start_time_mins = 0;
                return;
            }
            try {
                this.take_out_start_time_mins = Integer.parseInt(take_out_start_time_mins);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                this.take_out_start_time_mins = 0;
            }
        }

        public String getTake_out_shop() {
            return take_out_shop;
        }

        public void setTake_out_shop(String take_out_shop) {
            this.take_out_shop = take_out_shop;
        }

        public String getTake_out_switch() {
            return take_out_switch;
        }

        public void setTake_out_switch(String take_out_switch) {
            this.take_out_switch = take_out_switch;
        }

        public int getTake_out_end_time() {
            return take_out_end_time;
        }

        /**
         * Same parse rule; leading or trailing spaces, as in " 22", make parseInt fail, so the
         * field becomes 0.
         */
        public void setTake_out_end_time(String take_out_end_time) {
            if (TextUtils.isEmpty(take_out_end_time)) {
                this.take_out_end_time = 0;
                return;
            }
            try {
                this.take_out_end_time = Integer.parseInt(take_out_end_time);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                this.take_out_end_time = 0;
            }
        }

        public int getTake_out_start_time() {
            return take_out_start_time;
        }

        /**
         * Same parse rule as the other three time setters; values past the int range also fall
         * back to 0.
         */
        public void setTake_out_start_time(String take_out_start_time) {
            if (TextUtils.isEmpty(take_out_start_time)) {
                this.take_out_start_time = 0;
                return;
            }
            try {
                this.take_out_start_time = Integer.parseInt(take_out_start_time);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                this.take_out_start_time = 0;
            }
        }

        /**
         * Stored and returned as an int with no range check; nothing in this class reads it.
         */
        public int getDisable_status() {
            return disable_status;
        }

        public void setDisable_status(int disable_status) {
            this.disable_status = disable_status;
        }

        public String getReference_code() {
            return reference_code;
        }

        public void setReference_code(String reference_code) {
            this.reference_code = reference_code;
        }

        public String getCategory_ids() {
            return category_ids;
        }

        public void setCategory_ids(String category_ids) {
            this.category_ids = category_ids;
        }

        /**
         * open_status is text, not a boolean, so callers must compare string values themselves;
         * null when never set.
         */
        public String getOpen_status() {
            return open_status;
        }

        public void setOpen_status(String open_status) {
            this.open_status = open_status;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public float getCom_proportion() {
            return com_proportion;
        }

        public void setCom_proportion(float com_proportion) {
            this.com_proportion = com_proportion;
        }

        public long getCreated_time() {
            return created_time;
        }

        public void setCreated_time(long created_time) {
            this.created_time = created_time;
        }

        public float getFraction_express() {
            return fraction_express;
        }

        public void setFraction_express(float fraction_express) {
            this.fraction_express = fraction_express;
        }

        public float getFraction_service() {
            return fraction_service;
        }

        public void setFraction_service(float fraction_service) {
            this.fraction_service = fraction_service;
        }

        public float getFraction_describe() {
            return fraction_describe;
        }

        public void setFraction_describe(float fraction_describe) {
            this.fraction_describe = fraction_describe;
        }

        public String getBriefIntroduce() {
            return briefIntroduce;
        }

        public void setBriefIntroduce(String briefIntroduce) {
            this.briefIntroduce = briefIntroduce;
        }

        public String getBusiness_end() {
            return business_end;
        }

        public void setBusiness_end(String business_end) {
            this.business_end = business_end;
        }

        public String getBusiness_start() {
            return business_start;
        }

        public void setBusiness_start(String business_start) {
            this.business_start = business_start;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getDataSrc() {
            return dataSrc;
        }

        public void setDataSrc(String dataSrc) {
            this.dataSrc = dataSrc;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public int getConsumer() {
            return consumer;
        }

        public void setConsumer(int consumer) {
            this.consumer = consumer;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }

    /**
     * One item in the shop's goods list. price and return_credit are text, so ordering or summing
     * by price needs parsing outside this class, while sales and goods_shop_category are ints.
     */
    public static class ShopGoodsBean {

        private String cover;
        private String price;
        private String dataSrc;
        private String name;
        private int sales;
        private String return_credit;
        private int id;
        private int goods_shop_category;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Returns the stored int, which is 0 when never set because the field defaults to 0.
         */
        public int getGoods_shop_category() {
            return goods_shop_category;
        }

        public void setGoods_shop_category(int goods_shop_category) {
            this.goods_shop_category = goods_shop_category;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getDataSrc() {
            return dataSrc;
        }

        public void setDataSrc(String dataSrc) {
            this.dataSrc = dataSrc;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getReturn_credit() {
            return return_credit;
        }

        public void setReturn_credit(String return_credit) {
            this.return_credit = return_credit;
        }
    }

    /**
     * One category entry. click is false for a new instance and changes only through setClick;
     * nothing in this class clears it on other entries, so keeping a single entry selected is up
     * to the caller.
     */
    public static class ShopCategoryBean {
        /**
         * 是否已点击
         */
        private boolean click;
        /**
         * ID
         */
        private int id;
        /**
         * 排序
         */
        private int sort;
        /**
         * 名称
         */
        private String name;

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Returned as stored; nothing in this class orders entries by it, so any sorting by this
         * value happens in the caller.
         */
        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
