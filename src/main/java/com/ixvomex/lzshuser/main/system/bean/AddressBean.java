/*
 * Holds one delivery address as the address screens use it, and is Parcelable so it can travel in
 * intent extras. writeToParcel and the Parcel constructor must keep the same order: an int, a
 * string, an int, three strings, and an int. CREATOR links the constructor to Android's
 * unparcelling.
 */
package com.ixvomex.lzshuser.main.system.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AddressBean implements Parcelable {
    private int id;
    private String consignee;
    /**
     * AddAddressAct treats 2 as female and every other value as male, and sends back "2" or "1".
     */
    private int sex;
    private String mobile;
    private String provinces;
    private String addr;
    /**
     * In AddAddressAct, 1 ticks the default box; every other value leaves it unticked.
     */
    private int defaultt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvinces() {
        return provinces;
    }

    public void setProvinces(String provinces) {
        this.provinces = provinces;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public int getDefaultt() {
        return defaultt;
    }

    public void setDefaultt(int defaultt) {
        this.defaultt = defaultt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.consignee);
        dest.writeInt(this.sex);
        dest.writeString(this.mobile);
        dest.writeString(this.provinces);
        dest.writeString(this.addr);
        dest.writeInt(this.defaultt);
    }

    public AddressBean() {
    }

    protected AddressBean(Parcel in) {
        this.id = in.readInt();
        this.consignee = in.readString();
        this.sex = in.readInt();
        this.mobile = in.readString();
        this.provinces = in.readString();
        this.addr = in.readString();
        this.defaultt = in.readInt();
    }

    /**
     * AddAddressAct rebuilds the bean through this CREATOR when it calls getParcelableExtra.
     */
    public static final Parcelable.Creator<AddressBean> CREATOR = new Parcelable.Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel source) {
            return new AddressBean(source);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
}
