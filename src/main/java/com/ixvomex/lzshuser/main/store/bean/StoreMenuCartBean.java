/*
 * Describes one cart line: a goods id, an optional spec id, the name, spec text, cover, unit price
 * and quantity. It is Parcelable so it can travel in bundles. writeToParcel and the Parcel
 * constructor handle the fields in the same fixed order of two ints, three strings, a float and an
 * int, and CREATOR links the constructor to Android's unparcelling.
 */
package com.ixvomex.lzshuser.main.store.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StoreMenuCartBean implements Parcelable {
    private int id;
    /**
     * StoreMenuShoppingCartFrag sets this to 0 for a line without a spec, and sets goodsSpec to an
     * empty string in that case.
     */
    private int specId;
    private String goodsName;
    private String goodsSpec;
    private String cover;
    private float price;
    /**
     * StoreMenuShoppingCartFrag only builds a line when this quantity is above zero.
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

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsSpec() {
        return goodsSpec;
    }

    public void setGoodsSpec(String goodsSpec) {
        this.goodsSpec = goodsSpec;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.specId);
        dest.writeString(this.goodsName);
        dest.writeString(this.goodsSpec);
        dest.writeString(this.cover);
        dest.writeFloat(this.price);
        dest.writeInt(this.num);
    }

    public StoreMenuCartBean() {
    }

    /**
     * Must read in the write order: int, int, three strings, float, int.
     */
    protected StoreMenuCartBean(Parcel in) {
        this.id = in.readInt();
        this.specId = in.readInt();
        this.goodsName = in.readString();
        this.goodsSpec = in.readString();
        this.cover = in.readString();
        this.price = in.readFloat();
        this.num = in.readInt();
    }

    public static final Parcelable.Creator<StoreMenuCartBean> CREATOR = new Parcelable.Creator<StoreMenuCartBean>() {
        @Override
        public StoreMenuCartBean createFromParcel(Parcel source) {
            return new StoreMenuCartBean(source);
        }

        @Override
        public StoreMenuCartBean[] newArray(int size) {
            return new StoreMenuCartBean[size];
        }
    };
}
