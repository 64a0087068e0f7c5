/*
 * Plain data holder for one appointment that can be passed between screens through a Parcel.
 * writeToParcel and the Parcel constructor handle the same eight fields in the same order, and
 * CREATOR uses that constructor to rebuild instances. A field added later must be written and read
 * at the same position on both sides. Otherwise each later read takes the wrong bytes.
 */
package com.ixvomex.lzshuser.main.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AppointmentBean implements Parcelable {
    private int id;
    private String name;
    private String addr;
    private String cover;
    private String mobile;
    private int num;
    private long appointment_time;
    private String status;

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

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public long getAppointment_time() {
        return appointment_time;
    }

    public void setAppointment_time(long appointment_time) {
        this.appointment_time = appointment_time;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.addr);
        dest.writeString(this.cover);
        dest.writeString(this.mobile);
        dest.writeInt(this.num);
        dest.writeLong(this.appointment_time);
        dest.writeString(this.status);
    }

    /**
     * Needed to build an empty instance and fill it through the setters.
     */
    public AppointmentBean() {
    }

    /**
     * Called only through CREATOR; it reads the fields back in the order writeToParcel wrote them.
     */
    protected AppointmentBean(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.addr = in.readString();
        this.cover = in.readString();
        this.mobile = in.readString();
        this.num = in.readInt();
        this.appointment_time = in.readLong();
        this.status = in.readString();
    }

    /**
     * Android finds this field by its exact name CREATOR, and it must be public static final to
     * rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<AppointmentBean> CREATOR = new Parcelable.Creator<AppointmentBean>() {
        @Override
        public AppointmentBean createFromParcel(Parcel source) {
            return new AppointmentBean(source);
        }

        @Override
        public AppointmentBean[] newArray(int size) {
            return new AppointmentBean[size];
        }
    };
}
