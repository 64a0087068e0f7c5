/*
 * Holds one goods line in plain get/set fields and makes it Parcelable so it can travel in Bundles
 * and Intents. writeToParcel and the Parcel constructor move the twelve fields in one fixed order.
 * CommonShopBean depends on that order when it parcels its goods list.
 */
package com.ixvomex.lzshuser.common;

import android.os.Parcel;
import android.os.Parcelable;

public class CommonGoodsBean implements Parcelable {
    private int id;
    private int specId;
    private int troId;
    private String name;
    private String cover;
    private String specName;
    private String propertyName;
    private String extraName;
    /**
     * Amounts are floats, so a value like 0.1 is stored inexactly, though writeFloat and readFloat
     * keep it bit for bit.
     */
    private float price;
    private float extraPrice;
    private float point;
    /**
     * A plain int count; no bounds are checked here.
     */
    private int num;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSpecId() {
        return specId;
    }

    public void setSpecId(int specId) {
        this.specId = specId;
    }

    public int getTroId() {
        return troId;
    }

    public void setTroId(int troId) {
        this.troId = troId;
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

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getExtraName() {
        return extraName;
    }

    public void setExtraName(String extraName) {
        this.extraName = extraName;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getExtraPrice() {
        return extraPrice;
    }

    public void setExtraPrice(float extraPrice) {
        this.extraPrice = extraPrice;
    }

    public float getPoint() {
        return point;
    }

    public void setPoint(float point) {
        this.point = point;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor exactly: three ints, five strings, three
        // floats, then num. Swapping two writes would shift every later field on read without any
        // error.
        dest.writeInt(this.id);
        dest.writeInt(this.specId);
        dest.writeInt(this.troId);
        dest.writeString(this.name);
        dest.writeString(this.cover);
        dest.writeString(this.specName);
        dest.writeString(this.propertyName);
        dest.writeString(this.extraName);
        dest.writeFloat(this.price);
        dest.writeFloat(this.extraPrice);
        dest.writeFloat(this.point);
        dest.writeInt(this.num);
    }

    /**
     * Leaves numbers at 0 and strings null; writeString accepts null and readString gives it back.
     */
    public CommonGoodsBean() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; it is reached through
     * CREATOR.
     */
    protected CommonGoodsBean(Parcel in) {
        this.id = in.readInt();
        this.specId = in.readInt();
        this.troId = in.readInt();
        this.name = in.readString();
        this.cover = in.readString();
        this.specName = in.readString();
        this.propertyName = in.readString();
        this.extraName = in.readString();
        this.price = in.readFloat();
        this.extraPrice = in.readFloat();
        this.point = in.readFloat();
        this.num = in.readInt();
    }

    /**
     * The Parcel framework looks up this static field by name to rebuild instances, e.g. when
     * CommonShopBean calls createTypedArrayList.
     */
    public static final Parcelable.Creator<CommonGoodsBean> CREATOR = new Parcelable.Creator<CommonGoodsBean>() {
        @Override
        public CommonGoodsBean createFromParcel(Parcel source) {
            return new CommonGoodsBean(source);
        }

        @Override
        public CommonGoodsBean[] newArray(int size) {
            // Returns an array of nulls of the requested size for the framework to fill.
            return new CommonGoodsBean[size];
        }
    };
}
