/*
 * Holds a shop, its table and an order as plain fields, and carries them between Android
 * components as a Parcelable. writeToParcel writes the eight strings and then the float in one
 * fixed order. The Parcel constructor, reached through CREATOR, reads them back in that same
 * order, so any field that is added or moved must change both methods together.
 */
package com.ixvomex.lzshuser.main.store.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class SimpleShopInfo implements Parcelable {
    private String shopId;
    private String shopName;
    private String cover;
    private String classifyId;
    private String tableId;
    private String tableName;
    private String orderId;
    private String orderStatus;
    /**
     * Stored as a float, so it carries float rounding; the parcel writes it last with writeFloat,
     * after all the strings.
     */
    private float totalPrice;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getTableId() {
        return tableId;
    }

    public void setTableId(String tableId) {
        this.tableId = tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public float getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(float totalPrice) {
        this.totalPrice = totalPrice;
    }

    @Override
    public int describeContents() {
        // Zero, because no field is a file descriptor or other special object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.shopId);
        dest.writeString(this.shopName);
        dest.writeString(this.cover);
        dest.writeString(this.classifyId);
        dest.writeString(this.tableId);
        dest.writeString(this.tableName);
        dest.writeString(this.orderId);
        dest.writeString(this.orderStatus);
        dest.writeFloat(this.totalPrice);
    }

    /**
     * Leaves every string null and totalPrice at 0 until the setters fill them.
     */
    public SimpleShopInfo() {
    }

    /**
     * A Parcel carries no field names, so this constructor must read in the write order; reading
     * out of order would put, for example, the shop name into shopId.
     */
    protected SimpleShopInfo(Parcel in) {
        this.shopId = in.readString();
        this.shopName = in.readString();
        this.cover = in.readString();
        this.classifyId = in.readString();
        this.tableId = in.readString();
        this.tableName = in.readString();
        this.orderId = in.readString();
        this.orderStatus = in.readString();
        this.totalPrice = in.readFloat();
    }

    public static final Parcelable.Creator<SimpleShopInfo> CREATOR = new Parcelable.Creator<SimpleShopInfo>() {
        @Override
        public SimpleShopInfo createFromParcel(Parcel source) {
            return new SimpleShopInfo(source);
        }

        @Override
        public SimpleShopInfo[] newArray(int size) {
            return new SimpleShopInfo[size];
        }
    };
}
