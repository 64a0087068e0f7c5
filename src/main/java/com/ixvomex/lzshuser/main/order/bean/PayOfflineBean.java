/*
 * Bundles the data of an offline payment: client type, user and shop ids, the order price and
 * coupon as strings, and a list of coupons.
 */
package com.ixvomex.lzshuser.main.order.bean;

import com.ixvomex.lzshuser.main.user.bean.SimpleCouponBean;

import java.util.List;

public class PayOfflineBean {
    private int clientType;
    /**
     * orderPrice and coupon are Strings here, while OrderPayBean keeps price and coupon as floats,
     * so amounts must be formatted or parsed when they move between the two.
     */
    private String orderPrice;
    private String coupon;
    private int userId;
    private String shopId;
    private List<SimpleCouponBean> coupons;

    public int getClientType() {
        return clientType;
    }

    public void setClientType(int clientType) {
        this.clientType = clientType;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setOrderPrice(String orderPrice) {
        this.orderPrice = orderPrice;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public List<SimpleCouponBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<SimpleCouponBean> coupons) {
        this.coupons = coupons;
    }
}
