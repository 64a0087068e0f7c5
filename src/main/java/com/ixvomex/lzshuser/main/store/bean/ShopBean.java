/*
 * Holds one shop entry and works out its delivery state from two text flags and four time values.
 * The four take-out time fields are set from Strings but stored as ints: blank or unparsable text
 * becomes 0. isCanDeliver checks take_out_shop first and then take_out_switch, and only passes the
 * four ints to Utils.canDeliver when both flags hold text other than "0". The remaining fields are
 * stored and returned as given.
 */
package com.ixvomex.lzshuser.main.store.bean;

import android.text.TextUtils;

import com.ixvomex.lzshuser.utils.Utils;

public class ShopBean {
    private int take_out_start_time;
    private int take_out_end_time;
    private int take_out_end_time_mins;
    private int take_out_start_time_mins;
    private String take_out_switch;
    private String take_out_shop;
    /**
     * 地址
     */
    private String address;
    /**
     * 封面URL
     */
    private String cover;
    /**
     * 距离
     */
    private int distance;
    /**
     * 商圈名称
     */
    private String title;
    /**
     * ID
     */
    private int shop_id;
    /**
     * 星级
     */
    private float shop_score;
    /**
     * 消费人均
     */
    private int consumer;

    /**
     * 是否可以外卖
     *
     * @return 不支持外卖返回 0，外卖开关未开启返回 1，否则返回 Utils.canDeliver 的结果
     */
    public int isCanDeliver() {
        // A null or empty take_out_shop counts the same as "0". This check runs before the switch
        // check, so take_out_shop "0" with take_out_switch "1" gives 0, not 1.
        if ("0".equals(take_out_shop) || TextUtils.isEmpty(take_out_shop)) {
            return 0;
        } else if ("0".equals(take_out_switch) || TextUtils.isEmpty(take_out_switch)) {
            // Reached only when take_out_shop holds text other than "0". For example,
            // take_out_shop "1" with take_out_switch null returns 1 without reading any time
            // field.
            return 1;
        }
        // Both flags hold text other than "0". The four ints go in as start time, start mins, end
        // time, end mins; since all are int, swapping two would still compile, so the argument
        // order has to be kept by hand.
        return Utils.canDeliver(take_out_start_time, take_out_start_time_mins, take_out_end_time, take_out_end_time_mins);
    }

    public int getTake_out_end_time_mins() {
        return take_out_end_time_mins;
    }

    /**
     * Takes text and stores an int. null or "" gives 0 without parsing, and "30" gives 30. Text
     * that Integer.parseInt rejects, such as "30 " or "9:30", prints a stack trace and also gives
     * 0, so afterwards bad input looks the same as a real 0.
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
     * Same rule as the end-minutes setter: blank or unparsable text is stored as 0.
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
     * Same rule again. Text outside the int range, such as "3000000000", also throws
     * NumberFormatException and ends up as 0.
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public float getShop_score() {
        return shop_score;
    }

    public void setShop_score(float shop_score) {
        this.shop_score = shop_score;
    }

    public int getConsumer() {
        return consumer;
    }

    public void setConsumer(int consumer) {
        this.consumer = consumer;
    }
}
