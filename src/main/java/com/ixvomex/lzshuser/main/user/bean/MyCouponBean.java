/*
 * Wraps the coupon list in a response as couponInfo; each CouponInfoBean is a plain holder of
 * getters and setters. MyCoupon reads consumeLimit, limitIndustryId and canUse, and in selection
 * mode overwrites canUse.
 */
package com.ixvomex.lzshuser.main.user.bean;

import java.util.List;

public class MyCouponBean {
    /**
     * Null if the response or the setter never supplies it.
     */
    private List<CouponInfoBean> couponInfo;

    public List<CouponInfoBean> getCouponInfo() {
        return couponInfo;
    }

    public void setCouponInfo(List<CouponInfoBean> couponInfo) {
        this.couponInfo = couponInfo;
    }

    public static class CouponInfoBean {
        private int id;
        private String title;
        private String industry;
        private float coupon_price;
        /**
         * MyCoupon keeps a coupon usable only when this is at most the order price; a limit of 100
         * against a price of 100 passes, while 99.5 fails.
         */
        private float consumeLimit;
        /**
         * MyCoupon treats 0 as matching any classify list; any other value must appear whole in
         * the comma-separated KEY_TYPE extra.
         */
        private int limitIndustryId;
        private int priority;
        private int kindNum;
        private long vaildDate_end;
        /**
         * Filled from the server and, in selection mode, ANDed down by MyCoupon, so it can only go
         * from true to false there.
         */
        private boolean canUse;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIndustry() {
            return industry;
        }

        public void setIndustry(String industry) {
            this.industry = industry;
        }

        public float getCoupon_price() {
            return coupon_price;
        }

        public void setCoupon_price(float coupon_price) {
            this.coupon_price = coupon_price;
        }

        public float getConsumeLimit() {
            return consumeLimit;
        }

        public void setConsumeLimit(float consumeLimit) {
            this.consumeLimit = consumeLimit;
        }

        public int getLimitIndustryId() {
            return limitIndustryId;
        }

        public void setLimitIndustryId(int limitIndustryId) {
            this.limitIndustryId = limitIndustryId;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public int getKindNum() {
            return kindNum;
        }

        public void setKindNum(int kindNum) {
            this.kindNum = kindNum;
        }

        public long getVaildDate_end() {
            return vaildDate_end;
        }

        public void setVaildDate_end(long vaildDate_end) {
            this.vaildDate_end = vaildDate_end;
        }

        public boolean isCanUse() {
            return canUse;
        }

        public void setCanUse(boolean canUse) {
            this.canUse = canUse;
        }
    }
}
