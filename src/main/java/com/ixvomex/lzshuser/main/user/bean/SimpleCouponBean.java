/*
 * Minimal coupon holder, with a coupon_price float and an int id, that can be passed between
 * screens through a Parcel. writeToParcel writes the float and then the int, and the Parcel
 * constructor reads them back in that same order. Swapping either side would read the bits of one
 * field as the other. CREATOR rebuilds instances through that constructor.
 */
package com.ixvomex.lzshuser.main.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleCouponBean implements Parcelable {
    private float coupon_price;
    private int id;

    public float getCoupon_price() {
        return coupon_price;
    }

    public void setCoupon_price(float coupon_price) {
        this.coupon_price = coupon_price;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.coupon_price);
        dest.writeInt(this.id);
    }

    /**
     * Needed to create an empty instance and fill it through the setters.
     */
    public SimpleCouponBean() {
    }

    protected SimpleCouponBean(Parcel in) {
        this.coupon_price = in.readFloat();
        this.id = in.readInt();
    }

    public static final Parcelable.Creator<SimpleCouponBean> CREATOR = new Parcelable.Creator<SimpleCouponBean>() {
        @Override
        public SimpleCouponBean createFromParcel(Parcel source) {
            return new SimpleCouponBean(source);
        }

        @Override
        public SimpleCouponBean[] newArray(int size) {
            return new SimpleCouponBean[size];
        }
    };
}
