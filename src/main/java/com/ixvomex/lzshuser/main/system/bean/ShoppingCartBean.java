/*
 * Plain data holder that groups a shop_id and name with a list of GoodsDataBean entries. Each
 * nested entry carries per-item fields such as spec id, name and store, price, extPrice, extDesc,
 * return_credit and num. Both classes only store and return values through getters and setters and
 * hold no logic, so anything built from these values, such as totals, is computed by the callers.
 */
package com.ixvomex.lzshuser.main.system.bean;

import java.util.List;

public class ShoppingCartBean {
    private int shop_id;
    private String name;
    /**
     * Stays null until setGoodsData is called, so callers must check before iterating; the getter
     * returns this same list object, so changes made through it show up in this bean.
     */
    private List<GoodsDataBean> goodsData;

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<GoodsDataBean> getGoodsData() {
        return goodsData;
    }

    public void setGoodsData(List<GoodsDataBean> goodsData) {
        this.goodsData = goodsData;
    }

    /**
     * Declared static, so an entry can be created on its own without an enclosing ShoppingCartBean
     * instance.
     */
    public static class GoodsDataBean {
        private int troId;
        private int good_id;
        private String name;
        private String cover;
        private int specId;
        private String specName;
        private int specStore;
        /**
         * price, extPrice and return_credit are floats, so values such as 0.1 are not exact, and
         * summing many of them can drift by small fractions; rounding is up to the caller.
         */
        private float price;
        private float extPrice;
        private String extDesc;
        private float return_credit;
        /**
         * Plain int with no bounds check; the setter stores any value, including zero or a
         * negative one.
         */
        private int num;

        public int getTroId() {
            return troId;
        }

        public void setTroId(int troId) {
            this.troId = troId;
        }

        public int getGood_id() {
            return good_id;
        }

        public void setGood_id(int good_id) {
            this.good_id = good_id;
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

        public int getSpecId() {
            return specId;
        }

        public void setSpecId(int specId) {
            this.specId = specId;
        }

        public String getSpecName() {
            return specName;
        }

        public void setSpecName(String specName) {
            this.specName = specName;
        }

        public int getSpecStore() {
            return specStore;
        }

        public void setSpecStore(int specStore) {
            this.specStore = specStore;
        }

        public float getPrice() {
            return price;
        }

        public void setPrice(float price) {
            this.price = price;
        }

        public float getExtPrice() {
            return extPrice;
        }

        public void setExtPrice(float extPrice) {
            this.extPrice = extPrice;
        }

        public String getExtDesc() {
            return extDesc;
        }

        public void setExtDesc(String extDesc) {
            this.extDesc = extDesc;
        }

        public float getReturn_credit() {
            return return_credit;
        }

        public void setReturn_credit(float return_credit) {
            this.return_credit = return_credit;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
