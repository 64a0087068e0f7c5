/*
 * Carries a payment's details between screens as a Parcelable: price, coupon values, shop, goods,
 * order ids and a list of coupons. writeToParcel and the Parcel constructor handle the fields in
 * the same order, as they must, because a Parcel stores values without names. CREATOR rebuilds
 * instances from a Parcel. PayResultAct reads shopName and price from it when it arrives as the
 * KEY_DATA extra.
 */
package com.ixvomex.lzshuser.main.order.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvomex.lzshuser.main.user.bean.SimpleCouponBean;

import java.util.List;

public class OrderPayBean implements Parcelable {
    private int payType;
    private float price;
    private float coupon;
    /**
     * couponPrice is an int while coupon is a float, and each is written and read with the Parcel
     * call for its own type.
     */
    private int couponPrice;
    private String shopName;
    private String logo;
    private int shopId;
    private String goodsName;
    private String orderId;
    private String order_no;
    /**
     * Coupons are parcelled with writeTypedList, so SimpleCouponBean must be Parcelable; they are
     * read back through its CREATOR.
     */
    private List<SimpleCouponBean> coupons;

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getCoupon() {
        return coupon;
    }

    public void setCoupon(float coupon) {
        this.coupon = coupon;
    }

    public int getCouponPrice() {
        return couponPrice;
    }

    public void setCouponPrice(int couponPrice) {
        this.couponPrice = couponPrice;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public List<SimpleCouponBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<SimpleCouponBean> coupons) {
        this.coupons = coupons;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any change to this order must be made in the Parcel constructor too. A mismatch reads
        // later fields from the wrong bytes; for example, swapping price and couponPrice would
        // read a float's bits as an int.
        dest.writeInt(this.payType);
        dest.writeFloat(this.price);
        dest.writeFloat(this.coupon);
        dest.writeInt(this.couponPrice);
        dest.writeString(this.shopName);
        dest.writeString(this.logo);
        dest.writeInt(this.shopId);
        dest.writeString(this.goodsName);
        dest.writeString(this.orderId);
        dest.writeString(this.order_no);
        dest.writeTypedList(this.coupons);
    }

    /**
     * Empty constructor for building the bean with setters before it is parcelled.
     */
    public OrderPayBean() {
    }

    protected OrderPayBean(Parcel in) {
        this.payType = in.readInt();
        this.price = in.readFloat();
        this.coupon = in.readFloat();
        this.couponPrice = in.readInt();
        this.shopName = in.readString();
        this.logo = in.readString();
        this.shopId = in.readInt();
        this.goodsName = in.readString();
        this.orderId = in.readString();
        this.order_no = in.readString();
        // A null coupons list is written as a marker that createTypedArrayList turns back into
        // null, so null survives the round trip.
        this.coupons = in.createTypedArrayList(SimpleCouponBean.CREATOR);
    }

    public static final Parcelable.Creator<OrderPayBean> CREATOR = new Parcelable.Creator<OrderPayBean>() {
        @Override
        public OrderPayBean createFromParcel(Parcel source) {
            return new OrderPayBean(source);
        }

        @Override
        public OrderPayBean[] newArray(int size) {
            return new OrderPayBean[size];
        }
    };
}
