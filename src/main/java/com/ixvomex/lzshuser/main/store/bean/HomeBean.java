/*
 * Bundles three lists for the home screen: shops, categories, and code/value pairs under
 * bannerAndNewsAndAdData. Only the shop list starts as an empty ArrayList, while the other two
 * start null until their setters run. Each shop entry can report a delivery code through
 * isCanDeliver. That method checks the take_out_shop and take_out_switch strings first, and hands
 * the two start/end hour-and-minute pairs to Utils.canDeliver only when both strings are present
 * and not "0".
 */
package com.ixvomex.lzshuser.main.store.bean;

import android.text.TextUtils;

import com.ixvomex.lzshuser.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class HomeBean {
    /**
     * Starts as an empty list, so getShopListData returns non-null until setShopListData stores
     * something else.
     */
    private List<ShopListDataBean> shopListData = new ArrayList<>();
    private List<ManageCategoryDataBean> manageCategoryData;
    /**
     * Null until set. Each element is a plain code/value pair of strings.
     */
    private List<BannerAndNewsAndAdDataBean> bannerAndNewsAndAdData;

    public List<ShopListDataBean> getShopListData() {
        return shopListData;
    }

    public void setShopListData(List<ShopListDataBean> shopListData) {
        this.shopListData = shopListData;
    }

    public List<ManageCategoryDataBean> getManageCategoryData() {
        return manageCategoryData;
    }

    public void setManageCategoryData(List<ManageCategoryDataBean> manageCategoryData) {
        this.manageCategoryData = manageCategoryData;
    }

    public List<BannerAndNewsAndAdDataBean> getBannerAndNewsAndAdData() {
        return bannerAndNewsAndAdData;
    }

    public void setBannerAndNewsAndAdData(List<BannerAndNewsAndAdDataBean> bannerAndNewsAndAdData) {
        this.bannerAndNewsAndAdData = bannerAndNewsAndAdData;
    }

    /**
     * One shop row on the home list. Two take-out strings decide whether the four take-out time
     * ints are used at all.
     */
    public static class ShopListDataBean {
        private int id;
        private String name;
        private String cover;
        private String address;
        /**
         * An int count held beside the float shop_score. No method here reads either one.
         */
        private int consumer;
        private float shop_score;
        /**
         * Kept as a string; isCanDeliver treats null, "" and "0" alike.
         */
        private String take_out_shop;
        private String take_out_switch;
        /**
         * Start and end times are each split into an hour-like int and a separate minutes int, and
         * isCanDeliver passes all four to Utils.canDeliver in the order start, start minutes, end,
         * end minutes.
         */
        private int take_out_start_time;
        private int take_out_start_time_mins;
        private int take_out_end_time;
        private int take_out_end_time_mins;

        /**
         * Returns an int code, not a boolean, despite the "is" prefix. The shop check runs before
         * the switch check, so a shop with take_out_shop "0" returns 0 even if its switch is "1".
         * For example, take_out_shop "1" with switch "0" gives 1, and take_out_shop "1" with
         * switch "1" and times 9, 30, 21, 0 returns whatever Utils.canDeliver(9, 30, 21, 0) gives.
         */
        public int isCanDeliver() {
            // TextUtils.isEmpty is true for both null and "", so a missing field takes this branch
            // instead of throwing.
            if ("0".equals(take_out_shop) || TextUtils.isEmpty(take_out_shop)) {
                return 0;
            } else if ("0".equals(take_out_switch) || TextUtils.isEmpty(take_out_switch)) {
                return 1;
            }
            // Both strings are set and not "0", so the result now depends only on the four time
            // ints and Utils.canDeliver.
            return Utils.canDeliver(take_out_start_time, take_out_start_time_mins, take_out_end_time, take_out_end_time_mins);
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public int getConsumer() {
            return consumer;
        }

        public void setConsumer(int consumer) {
            this.consumer = consumer;
        }

        public float getShop_score() {
            return shop_score;
        }

        public void setShop_score(float shop_score) {
            this.shop_score = shop_score;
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

        public int getTake_out_start_time() {
            return take_out_start_time;
        }

        public void setTake_out_start_time(int take_out_start_time) {
            this.take_out_start_time = take_out_start_time;
        }

        public int getTake_out_start_time_mins() {
            return take_out_start_time_mins;
        }

        public void setTake_out_start_time_mins(int take_out_start_time_mins) {
            this.take_out_start_time_mins = take_out_start_time_mins;
        }

        public int getTake_out_end_time() {
            return take_out_end_time;
        }

        public void setTake_out_end_time(int take_out_end_time) {
            this.take_out_end_time = take_out_end_time;
        }

        public int getTake_out_end_time_mins() {
            return take_out_end_time_mins;
        }

        public void setTake_out_end_time_mins(int take_out_end_time_mins) {
            this.take_out_end_time_mins = take_out_end_time_mins;
        }
    }

    /**
     * One category entry for the home screen, holding an id, a name and an icon string.
     */
    public static class ManageCategoryDataBean {
        private int id;
        private String name;
        private String icon;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    /**
     * A code/value pair of strings. The class does not interpret the code; readers pick meaning
     * from its value.
     */
    public static class BannerAndNewsAndAdDataBean {
        private String code;
        private String value;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
