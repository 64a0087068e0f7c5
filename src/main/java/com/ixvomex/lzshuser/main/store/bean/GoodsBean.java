/*
 * Holds one goods record in three parts: a detail object, a list of specification entries and a
 * list of tag entries, each with a plain getter and setter. The outer class stores and returns
 * these references as given, with no copying or null checks, so a list that was never set reads
 * back as null. Each of the three nested classes can be written to an Android Parcel and rebuilt
 * from it: writeToParcel writes the fields in a fixed order, and a protected constructor, reached
 * through the CREATOR, reads them back in that same order. The outer class does not implement
 * Parcelable, so only its parts, not the whole record, can go through a Parcel directly.
 */
package com.ixvomex.lzshuser.main.store.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GoodsBean {
    /**
     * 商品详情
     */
    private GoodsDetailBean goodsDetail;

    public GoodsDetailBean getGoodsDetail() {
        return goodsDetail;
    }

    public void setGoodsDetail(GoodsDetailBean goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    /**
     * Detail fields for one item. price and return_credit are held as text while sales, id and
     * fraction are ints, so any arithmetic on price needs parsing by the caller.
     */
    public static class GoodsDetailBean implements Parcelable{

        private String goods_desc;
        private String price;
        private String name;
        private int sales;
        private int id;
        private int fraction;
        private String return_credit;
        private String detail_img3;
        private String cover;
        private String detail_img4;
        private String detail_img2;
        private String detail_img1;
        private String dataSrc;

        public String getGoods_desc() {
            return goods_desc;
        }

        public void setGoods_desc(String goods_desc) {
            this.goods_desc = goods_desc;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getFraction() {
            return fraction;
        }

        public void setFraction(int fraction) {
            this.fraction = fraction;
        }

        public String getReturn_credit() {
            return return_credit;
        }

        public void setReturn_credit(String return_credit) {
            this.return_credit = return_credit;
        }

        public String getDetail_img3() {
            return detail_img3;
        }

        public void setDetail_img3(String detail_img3) {
            this.detail_img3 = detail_img3;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getDetail_img4() {
            return detail_img4;
        }

        public void setDetail_img4(String detail_img4) {
            this.detail_img4 = detail_img4;
        }

        public String getDetail_img2() {
            return detail_img2;
        }

        public void setDetail_img2(String detail_img2) {
            this.detail_img2 = detail_img2;
        }

        public String getDetail_img1() {
            return detail_img1;
        }

        public void setDetail_img1(String detail_img1) {
            this.detail_img1 = detail_img1;
        }

        public String getDataSrc() {
            return dataSrc;
        }

        public void setDataSrc(String dataSrc) {
            this.dataSrc = dataSrc;
        }

        /**
         * Returns 0, meaning the parcelled form holds no special objects such as file descriptors;
         * the other two nested classes return 0 for the same reason.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes all thirteen fields in an order unlike the declaration order: goods_desc, sales,
         * fraction, cover, detail_img2, detail_img1, price, detail_img4, detail_img3, name,
         * return_credit, id, dataSrc. The Parcel constructor reads in exactly this sequence, so a
         * new field must go in at the same position in both places, or later reads get another
         * field's data.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.goods_desc);
            dest.writeInt(this.sales);
            dest.writeInt(this.fraction);
            dest.writeString(this.cover);
            dest.writeString(this.detail_img2);
            dest.writeString(this.detail_img1);
            dest.writeString(price);
            dest.writeString(detail_img4);
            dest.writeString(detail_img3);
            dest.writeString(name);
            dest.writeString(return_credit);
            dest.writeInt(id);
            dest.writeString(dataSrc);
        }

        /**
         * Leaves every String null and every int 0; used when an instance is filled through
         * setters rather than from a Parcel.
         */
        public GoodsDetailBean() {
        }

        /**
         * Reads values one after another from where writeToParcel left them. Swapping two String
         * reads here would silently swap fields such as cover and detail_img2, and reading a
         * String where an int was written would give wrong data for that field and those after it.
         */
        protected GoodsDetailBean(Parcel in) {
            this.goods_desc = in.readString();
            this.sales = in.readInt();
            this.fraction = in.readInt();
            this.cover = in.readString();
            this.detail_img2 = in.readString();
            this.detail_img1 = in.readString();
            this.price = in.readString();
            this.detail_img4 = in.readString();
            this.detail_img3 = in.readString();
            this.name = in.readString();
            this.return_credit = in.readString();
            this.id = in.readInt();
            this.dataSrc = in.readString();
        }

        /**
         * Factory that Parcelable requires. createFromParcel hands off to the protected
         * constructor, so the read order lives in one place, and newArray returns an array of the
         * given size whose slots are all null.
         */
        public static final Parcelable.Creator<GoodsDetailBean> CREATOR = new Parcelable.Creator<GoodsDetailBean>() {
            @Override
            public GoodsDetailBean createFromParcel(Parcel source) {
                return new GoodsDetailBean(source);
            }

            @Override
            public GoodsDetailBean[] newArray(int size) {
                return new GoodsDetailBean[size];
            }
        };
    }

    /**
     * Specification entries for the item; the list is stored by reference, so changes a caller
     * makes to it later show through the getter.
     */
    private List<SpecDataBean> specData;

    public List<SpecDataBean> getSpecData() {
        return specData;
    }

    public void setSpecData(List<SpecDataBean> specData) {
        this.specData = specData;
    }

    /**
     * One specification entry. Unlike GoodsDetailBean, its prices are floats, so a value such as
     * 0.1 is held only approximately.
     */
    public static class SpecDataBean implements Parcelable{

        private float ext_price;
        private String ext_desc;
        private float score;
        private float price;
        private String name;
        private int id;
        private int store;

        public float getExt_price() {
            return ext_price;
        }

        public void setExt_price(float ext_price) {
            this.ext_price = ext_price;
        }

        public String getExt_desc() {
            return ext_desc;
        }

        public void setExt_desc(String ext_desc) {
            this.ext_desc = ext_desc;
        }

        public float getScore() {
            return score;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStore() {
            return store;
        }

        public void setStore(int store) {
            this.store = store;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes ext_price, ext_desc, score, price, name, id, store, matching both the declaration
         * order and the read order in the Parcel constructor; keep all three in line when adding a
         * field.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeFloat(this.ext_price);
            dest.writeString(this.ext_desc);
            dest.writeFloat(this.score);
            dest.writeFloat(this.price);
            dest.writeString(this.name);
            dest.writeInt(this.id);
            dest.writeInt(this.store);
        }

        public SpecDataBean() {
        }

        /**
         * Reads the seven values in the order they were written; the float reads for ext_price,
         * score and price must stay paired with the float writes.
         */
        protected SpecDataBean(Parcel in) {
            this.ext_price = in.readFloat();
            this.ext_desc = in.readString();
            this.score = in.readFloat();
            this.price = in.readFloat();
            this.name = in.readString();
            this.id = in.readInt();
            this.store = in.readInt();
        }

        /**
         * Rebuilds SpecDataBean instances through the protected constructor; newArray gives an
         * array of nulls of the requested size.
         */
        public static final Parcelable.Creator<SpecDataBean> CREATOR = new Parcelable.Creator<SpecDataBean>() {
            @Override
            public SpecDataBean createFromParcel(Parcel source) {
                return new SpecDataBean(source);
            }

            @Override
            public SpecDataBean[] newArray(int size) {
                return new SpecDataBean[size];
            }
        };
    }

    /**
     * 商品标签
     */
    private List<TagsDataBean> tagsData;

    public List<TagsDataBean> getTagsData() {
        return tagsData;
    }

    public void setTagsData(List<TagsDataBean> tagsData) {
        this.tagsData = tagsData;
    }

    /**
     * One tag: a name and an id, parcelled as a String followed by an int.
     */
    public static class TagsDataBean implements Parcelable{

        private String tag_name;
        private int id;

        public String getTag_name() {
            return tag_name;
        }

        public void setTag_name(String tag_name) {
            this.tag_name = tag_name;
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
            dest.writeString(this.tag_name);
            dest.writeInt(this.id);
        }

        public TagsDataBean() {
        }

        /**
         * Reads tag_name and then id, the only order the Parcel holds them in; reversing the two
         * reads would give wrong values for both fields.
         */
        protected TagsDataBean(Parcel in) {
            this.tag_name = in.readString();
            this.id = in.readInt();
        }

        public static final Parcelable.Creator<TagsDataBean> CREATOR = new Parcelable.Creator<TagsDataBean>() {
            @Override
            public TagsDataBean createFromParcel(Parcel source) {
                return new TagsDataBean(source);
            }

            @Override
            public TagsDataBean[] newArray(int size) {
                return new TagsDataBean[size];
            }
        };
    }
}
