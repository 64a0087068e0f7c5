/*
 * Describes a shop's menu page as a base-info block, a list of goods and a list of categories. The
 * goods, their spec options and the categories implement Parcelable, so they can be passed in an
 * Intent or Bundle. Each goods item writes its spec list with writeTypedList and reads it back
 * through SpeData.CREATOR. The num, addCart and click fields are plain mutable fields changed
 * through setters, and they are parcelled along with the other data. The outer class and
 * ShopBaseInfoBean do not implement Parcelable.
 */
package com.ixvomex.lzshuser.main.store.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ShopMenuDetailBean {
    private ShopBaseInfoBean shopBaseInfo;
    /**
     * Typed as ArrayList, the type Bundle.putParcelableArrayList and
     * Intent.putParcelableArrayListExtra accept.
     */
    private ArrayList<ShopGoodsBean> shopGoods;
    private ArrayList<ShopCategoryBean> shopCategory;

    public ShopBaseInfoBean getShopBaseInfo() {
        return shopBaseInfo;
    }

    public void setShopBaseInfo(ShopBaseInfoBean shopBaseInfo) {
        this.shopBaseInfo = shopBaseInfo;
    }

    public ArrayList<ShopGoodsBean> getShopGoods() {
        return shopGoods;
    }

    public void setShopGoods(ArrayList<ShopGoodsBean> shopGoods) {
        this.shopGoods = shopGoods;
    }

    public ArrayList<ShopCategoryBean> getShopCategory() {
        return shopCategory;
    }

    public void setShopCategory(ArrayList<ShopCategoryBean> shopCategory) {
        this.shopCategory = shopCategory;
    }

    public static class ShopBaseInfoBean {
        private String name;
        private String cover;
        /**
         * Kept as one string. Nothing in this class splits it into separate ids.
         */
        private String category_ids;
        private int consumer;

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

        public String getCategory_ids() {
            return category_ids;
        }

        public void setCategory_ids(String category_ids) {
            this.category_ids = category_ids;
        }

        public int getConsumer() {
            return consumer;
        }

        public void setConsumer(int consumer) {
            this.consumer = consumer;
        }
    }

    /**
     * A goods item on the menu. Its Parcel layout is id, name, cover, price, goods_shop_category,
     * num, the addCart byte, then the spec list, and the Parcel constructor must read the values
     * in exactly that order.
     */
    public static class ShopGoodsBean implements Parcelable {
        private int id;
        private String name;
        private String cover;
        private float price;
        private int goods_shop_category;
        private int num;
        private boolean addCart;
        private List<SpeData> speData;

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

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public int getGoods_shop_category() {
            return goods_shop_category;
        }

        public void setGoods_shop_category(int goods_shop_category) {
            this.goods_shop_category = goods_shop_category;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public boolean isAddCart() {
            return addCart;
        }

        public void setAddCart(boolean addCart) {
            this.addCart = addCart;
        }

        public List<SpeData> getSpeData() {
            return speData;
        }

        public void setSpeData(List<SpeData> speData) {
            this.speData = speData;
        }

        @Override
        public int describeContents() {
            // 0 means this object writes no file descriptors into the Parcel.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            dest.writeString(this.cover);
            dest.writeFloat(this.price);
            dest.writeInt(this.goods_shop_category);
            dest.writeInt(this.num);
            // The flag travels as a byte, 1 for true and 0 for false, and is read back as true for
            // any non-zero byte.
            dest.writeByte(this.addCart ? (byte) 1 : (byte) 0);
            // writeTypedList writes -1 for a null list, which createTypedArrayList turns back into
            // null. A missing spec list therefore comes back as null, not as an empty list.
            dest.writeTypedList(this.speData);
        }

        /**
         * Explicit no-arg constructor, needed because declaring the Parcel constructor removes the
         * implicit default one.
         */
        public ShopGoodsBean() {
        }

        /**
         * Reads in writeToParcel's order. Swapping two reads shifts the later values; for example,
         * reading num before goods_shop_category would swap those two ints.
         */
        protected ShopGoodsBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.cover = in.readString();
            this.price = in.readFloat();
            this.goods_shop_category = in.readInt();
            this.num = in.readInt();
            this.addCart = in.readByte() != 0;
            // Rebuilds each element with SpeData.CREATOR, so SpeData's own write and read order
            // must stay in step.
            this.speData = in.createTypedArrayList(SpeData.CREATOR);
        }

        /**
         * The static CREATOR field that Parcel looks up to rebuild single instances and arrays of
         * this class.
         */
        public static final Parcelable.Creator<ShopGoodsBean> CREATOR = new Parcelable.Creator<ShopGoodsBean>() {
            @Override
            public ShopGoodsBean createFromParcel(Parcel source) {
                return new ShopGoodsBean(source);
            }

            @Override
            public ShopGoodsBean[] newArray(int size) {
                return new ShopGoodsBean[size];
            }
        };

        /**
         * One spec option of a goods item, with its own id, name, price, count and addCart flag.
         * It is parcelled separately from its parent.
         */
        public static class SpeData implements Parcelable {
            private int id;
            private String name;
            private float price;
            private int num;
            private boolean addCart;

            /**
             * Spec cost as price times num in float. For example, 12.5 × 3 gives 37.5, and a num
             * of 0 gives 0.
             */
            public float getTotalPrice() {
                return price * num;
            }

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

            public boolean isAddCart() {
                return addCart;
            }

            public void setAddCart(boolean addCart) {
                this.addCart = addCart;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Layout is id, name, price, num and the addCart byte. The Parcel constructor
                // below reads the same sequence.
                dest.writeInt(this.id);
                dest.writeString(this.name);
                dest.writeFloat(this.price);
                dest.writeInt(this.num);
                dest.writeByte(this.addCart ? (byte) 1 : (byte) 0);
            }

            /**
             * Kept for plain creation, because the Parcel constructor removes the implicit
             * default.
             */
            public SpeData() {
            }

            protected SpeData(Parcel in) {
                this.id = in.readInt();
                this.name = in.readString();
                this.price = in.readFloat();
                this.num = in.readInt();
                this.addCart = in.readByte() != 0;
            }

            public static final Parcelable.Creator<SpeData> CREATOR = new Parcelable.Creator<SpeData>() {
                @Override
                public SpeData createFromParcel(Parcel source) {
                    return new SpeData(source);
                }

                @Override
                public SpeData[] newArray(int size) {
                    return new SpeData[size];
                }
            };
        }
    }

    /**
     * A menu category. The click flag is a plain boolean set through setClick, and it is parcelled
     * with the id and name.
     */
    public static class ShopCategoryBean implements Parcelable {
        private int id;
        private String name;
        private boolean click;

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

        public boolean isClick() {
            return click;
        }

        public void setClick(boolean click) {
            this.click = click;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.id);
            dest.writeString(this.name);
            // Same byte encoding as addCart: written as 1 or 0 and read back as true for any
            // non-zero byte.
            dest.writeByte(this.click ? (byte) 1 : (byte) 0);
        }

        public ShopCategoryBean() {
        }

        /**
         * Reads id, name and the click byte in the order writeToParcel wrote them.
         */
        protected ShopCategoryBean(Parcel in) {
            this.id = in.readInt();
            this.name = in.readString();
            this.click = in.readByte() != 0;
        }

        public static final Parcelable.Creator<ShopCategoryBean> CREATOR = new Parcelable.Creator<ShopCategoryBean>() {
            @Override
            public ShopCategoryBean createFromParcel(Parcel source) {
                return new ShopCategoryBean(source);
            }

            @Override
            public ShopCategoryBean[] newArray(int size) {
                return new ShopCategoryBean[size];
            }
        };
    }
}
