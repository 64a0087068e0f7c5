/*
 * Holds one shop with its name, cover, remark and CommonGoodsBean list. It is parcelled in a fixed
 * order ending with the goods list so it can sit inside CommonOrderBean's shops list.
 */
package com.ixvomex.lzshuser.common;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CommonShopBean implements Parcelable {
    private int id;
    private String name;
    private String cover;
    private String remark;
    /**
     * Parcelled through writeTypedList, so each item uses its own writeToParcel; a null list comes
     * back as null.
     */
    private List<CommonGoodsBean> goods;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<CommonGoodsBean> getGoods() {
        return goods;
    }

    public void setGoods(List<CommonGoodsBean> goods) {
        this.goods = goods;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, name, cover, remark, goods must match the constructor below, or the
        // strings end up in the wrong fields.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.cover);
        dest.writeString(this.remark);
        dest.writeTypedList(this.goods);
    }

    public CommonShopBean() {
    }

    protected CommonShopBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.cover = in.readString();
        this.remark = in.readString();
        // Builds a new ArrayList, asking CommonGoodsBean.CREATOR for each item.
        this.goods = in.createTypedArrayList(CommonGoodsBean.CREATOR);
    }

    /**
     * The framework looks up this field by name, e.g. from CommonOrderBean's createTypedArrayList.
     */
    public static final Parcelable.Creator<CommonShopBean> CREATOR = new Parcelable.Creator<CommonShopBean>() {
        @Override
        public CommonShopBean createFromParcel(Parcel source) {
            return new CommonShopBean(source);
        }

        @Override
        public CommonShopBean[] newArray(int size) {
            return new CommonShopBean[size];
        }
    };
}
