/*
 * One collected goods item: its id, the int shop_id of its shop, an upper-case NAME, a cover
 * string, a float price, a float return_credit and an int sales count. The class has no logic of
 * its own.
 */
package com.ixvomex.lzshuser.main.store.bean;

public class GoodsCollectBean {
    private int id;
    private int shop_id;
    /**
     * Read through getNAME and setNAME, matching the upper-case field.
     */
    private String NAME;
    private String cover;
    /**
     * Price and return_credit are independent floats; nothing here derives one from the other.
     */
    private float price;
    private float return_credit;
    private int sales;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public String getNAME() {
        return NAME;
    }

    public void setNAME(String NAME) {
        this.NAME = NAME;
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

    public float getReturn_credit() {
        return return_credit;
    }

    public void setReturn_credit(float return_credit) {
        this.return_credit = return_credit;
    }

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }
}
