/*
 * Holds order data as user id, shops, ticket, pay type, coupons, address id and distribution, and
 * parcels it as a tree. Each CommonShopBean in shops carries its own CommonGoodsBean list, and
 * coupons are SimpleCouponBean items. Both lists are written with writeTypedList and read back
 * through the matching CREATOR.
 */
package com.ixvomex.lzshuser.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.ixvomex.lzshuser.main.user.bean.SimpleCouponBean;

import java.util.List;

public class CommonOrderBean implements Parcelable {
    private int uid;
    /**
     * A null list writes as -1 through writeTypedList and reads back as null through
     * createTypedArrayList, so null survives the round trip.
     */
    private List<CommonShopBean> shops;
    private float ticket;
    private int payType;
    private List<SimpleCouponBean> coupons;
    private int addressId;
    private int distribution;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public List<CommonShopBean> getShops() {
        return shops;
    }

    public void setShops(List<CommonShopBean> shops) {
        this.shops = shops;
    }

    public float getTicket() {
        return ticket;
    }

    public void setTicket(float ticket) {
        this.ticket = ticket;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public List<SimpleCouponBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(List<SimpleCouponBean> coupons) {
        this.coupons = coupons;
    }

    public int getAddressId() {
        return addressId;
    }

    public void setAddressId(int addressId) {
        this.addressId = addressId;
    }

    public int getDistribution() {
        return distribution;
    }

    public void setDistribution(int distribution) {
        this.distribution = distribution;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.uid);
        // Writing shops parcels each shop and, inside it, each of its goods before ticket. The
        // reading constructor must consume this same nested sequence.
        dest.writeTypedList(this.shops);
        dest.writeFloat(this.ticket);
        dest.writeInt(this.payType);
        dest.writeTypedList(this.coupons);
        dest.writeInt(this.addressId);
        dest.writeInt(this.distribution);
    }

    public CommonOrderBean() {
    }

    protected CommonOrderBean(Parcel in) {
        this.uid = in.readInt();
        // Relies on CommonShopBean.CREATOR reading exactly what its writeToParcel wrote; any
        // mismatch misreads ticket and every field after it.
        this.shops = in.createTypedArrayList(CommonShopBean.CREATOR);
        this.ticket = in.readFloat();
        this.payType = in.readInt();
        // The same rule holds for SimpleCouponBean: its CREATOR must mirror its own writeToParcel.
        this.coupons = in.createTypedArrayList(SimpleCouponBean.CREATOR);
        this.addressId = in.readInt();
        this.distribution = in.readInt();
    }

    /**
     * The framework finds this field by name to rebuild orders from a Parcel.
     */
    public static final Parcelable.Creator<CommonOrderBean> CREATOR = new Parcelable.Creator<CommonOrderBean>() {
        @Override
        public CommonOrderBean createFromParcel(Parcel source) {
            return new CommonOrderBean(source);
        }

        @Override
        public CommonOrderBean[] newArray(int size) {
            return new CommonOrderBean[size];
        }
    };
}
