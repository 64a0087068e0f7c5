/*
 * Holds the detail of one store-menu order as a three-level tree: the order with its name, the
 * ramadhin_id and ramadhin_as strings, a float money total and an int status, then a list of
 * groups, and inside each group a list of item entries. The classes hold no logic. Each getter
 * returns its stored field unchanged, so a nested list stays null until its setter is called, and
 * callers walking the tree must check each level.
 */
package com.ixvomex.lzshuser.main.order.bean;

import java.util.List;

public class StoreMenuOrderDetailOrderBean {
    private String name;
    private String ramadhin_id;
    private String ramadhin_as;
    private float money;
    private int order_status;
    /**
     * Groups of ordered items. Null until setGoodsOrderList runs, so a loop over the groups needs
     * a null check first.
     */
    private List<GoodsOrderListBean> goodsOrderList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRamadhin_id() {
        return ramadhin_id;
    }

    public void setRamadhin_id(String ramadhin_id) {
        this.ramadhin_id = ramadhin_id;
    }

    public String getRamadhin_as() {
        return ramadhin_as;
    }

    public void setRamadhin_as(String ramadhin_as) {
        this.ramadhin_as = ramadhin_as;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getOrder_status() {
        return order_status;
    }

    public void setOrder_status(int order_status) {
        this.order_status = order_status;
    }

    public List<GoodsOrderListBean> getGoodsOrderList() {
        return goodsOrderList;
    }

    public void setGoodsOrderList(List<GoodsOrderListBean> goodsOrderList) {
        this.goodsOrderList = goodsOrderList;
    }

    /**
     * One group within the order. It pairs a single remark string with its own list of item
     * entries; the remark is held once per group, not per item.
     */
    public static class GoodsOrderListBean {
        private String remark;
        /**
         * Item entries of this group. Like the outer list, this is null until setGoodsOrderList is
         * called.
         */
        private List<GoodsOrderInfoListBean> goodsOrderInfoList;

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public List<GoodsOrderInfoListBean> getGoodsOrderInfoList() {
            return goodsOrderInfoList;
        }

        public void setGoodsOrderInfoList(List<GoodsOrderInfoListBean> goodsOrderInfoList) {
            this.goodsOrderInfoList = goodsOrderInfoList;
        }

        /**
         * One ordered item: goods name, cover string, spec name, a float price and an int number.
         * Price and number are stored separately, and nothing in this class multiplies them, so
         * any per-line total must be computed by the caller.
         */
        public static class GoodsOrderInfoListBean {
            private String goods_name;
            private String cover;
            private String spec_name;
            /**
             * A float, so a sum over many items can pick up float rounding.
             */
            private float price;
            private int number;

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getSpec_name() {
                return spec_name;
            }

            public void setSpec_name(String spec_name) {
                this.spec_name = spec_name;
            }

            public float getPrice() {
                return price;
            }

            public void setPrice(float price) {
                this.price = price;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }
        }
    }
}
