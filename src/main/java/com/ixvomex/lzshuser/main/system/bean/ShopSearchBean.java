/*
 * Holds one shop search result: location, contact, score, category ids, and a list of that shop's
 * goods in Data1Bean. The take-out times arrive as strings, and their setters turn them into ints,
 * using 0 when the text is empty or cannot be parsed. isCanDeliver combines the take-out shop
 * flag, the take-out switch and those times into a delivery code.
 */
package com.ixvomex.lzshuser.main.system.bean;

import android.text.TextUtils;

import com.ixvomex.lzshuser.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class ShopSearchBean {
    private String cover;
    private double lng;
    private String mobile;
    private int id;
    private String category_ids;
    private String addr;
    private double lat;
    private int consumer;
    private String NAME;
    private float shop_score;
    private int take_out_end_time_mins;
    private int take_out_start_time_mins;
    private String take_out_shop;
    private String take_out_switch;
    private int take_out_end_time;
    private int take_out_start_time;

    /**
     * The checks run in order: an empty or "0" take_out_shop gives 0 without looking at the
     * switch. Otherwise an empty or "0" take_out_switch gives 1. Only when both are set to
     * something else does the result come from Utils.canDeliver, given the start time and its
     * minutes, then the end time and its minutes. For example, shop "1" with switch "0" gives 1.
     */
    public int isCanDeliver() {
        if ("0".equals(take_out_shop) || TextUtils.isEmpty(take_out_shop)) {
            return 0;
        }
        if ("0".equals(take_out_switch) || TextUtils.isEmpty(take_out_switch)) {
            return 1;
        }
        return Utils.canDeliver(take_out_start_time, take_out_start_time_mins, take_out_end_time, take_out_end_time_mins);
    }

    public int getTake_out_end_time_mins() {
        return take_out_end_time_mins;
    }

    /**
     * Takes a String while the getter returns an int: "30" becomes 30. Null or "" becomes 0, and
     * "3x" becomes 0 after its stack trace is printed.
     */
    public void setTake_out_end_time_mins(String take_out_end_time_mins) {
        if (TextUtils.isEmpty(take_out_end_time_mins)) {
            this.take_out_end_time_mins = 0;
        } else {
            try {
                this.take_out_end_time_mins = Integer.parseInt(take_out_end_time_mins);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                this.take_out_end_time_mins = 0;
            }
        }
    }

    public int getTake_out_start_time_mins() {
        return take_out_start_time_mins;
    }

    /**
     * Same parsing rule as the end minutes: empty or non-numeric input stores 0 rather than
     * throwing.
     */
    public void setTake_out_start_time_mins(String take_out_start_time_mins) {
        if (TextUtils.isEmpty(take_out_start_time_mins)) {
            this.take_out_start_time_mins = 0;
        } else {
            try {
                this.take_out_start_time_mins = Integer.parseInt(take_out_start_time_mins);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                this.take_out_start_time_mins = 0;
            }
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
     * Same parsing rule; a value that fails to parse is indistinguishable from an explicit "0"
     * afterwards.
     */
    public void setTake_out_end_time(String take_out_end_time) {
        if (TextUtils.isEmpty(take_out_end_time)) {
            this.take_out_end_time = 0;
        } else {
            try {
                this.take_out_end_time = Integer.parseInt(take_out_end_time);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                this.take_out_end_time = 0;
            }
        }
    }

    public int getTake_out_start_time() {
        return take_out_start_time;
    }

    /**
     * Same parsing rule; these four parsed values are what isCanDeliver hands to Utils.canDeliver.
     */
    public void setTake_out_start_time(String take_out_start_time) {
        if (TextUtils.isEmpty(take_out_start_time)) {
            this.take_out_start_time = 0;
        } else {
            try {
                this.take_out_start_time = Integer.parseInt(take_out_start_time);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                this.take_out_start_time = 0;
            }
        }
    }

    /**
     * Starts as an empty list, so getData1 is not null unless setData1 is given null.
     */
    private List<Data1Bean> data1 = new ArrayList<>();

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategory_ids() {
        return category_ids;
    }

    public void setCategory_ids(String category_ids) {
        this.category_ids = category_ids;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public int getConsumer() {
        return consumer;
    }

    public void setConsumer(int consumer) {
        this.consumer = consumer;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
    }

    public float getShop_score() {
        return shop_score;
    }

    public void setShop_score(float shop_score) {
        this.shop_score = shop_score;
    }

    public List<Data1Bean> getData1() {
        return data1;
    }

    /**
     * Stores the given list itself, so later changes made through either reference affect both.
     */
    public void setData1(List<Data1Bean> data1) {
        this.data1 = data1;
    }

    /**
     * One goods item listed under the shop; price and return_credit are floats, and shop_id links
     * the item back to the shop's id.
     */
    public static class Data1Bean {
        private String cover;
        private int shop_id;
        private float price;
        private float return_credit;
        private int id;
        private int sales;
        private String NAME;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public float getReturn_credit() {
            return return_credit;
        }

        public void setReturn_credit(float return_credit) {
            this.return_credit = return_credit;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }
    }
}
