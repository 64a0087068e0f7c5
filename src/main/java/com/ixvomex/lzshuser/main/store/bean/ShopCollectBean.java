/*
 * One collected shop as listed by ShopCollectionFrag and its adapter: an id, name, addr, cover, an
 * int consumer count and a float shop_score. It is a plain holder with no logic.
 */
package com.ixvomex.lzshuser.main.store.bean;

public class ShopCollectBean {
    private int id;
    private String name;
    /**
     * Named addr here, while HomeBean's shop rows use address for their address field.
     */
    private String addr;
    private String cover;
    private int consumer;
    /**
     * Stored as a float; any rounding for display is left to the view code.
     */
    private float shop_score;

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

    public int getConsumer() {
        return consumer;
    }

    public void setConsumer(int consumer) {
        this.consumer = consumer;
    }

    public float getShop_score() {
        return shop_score;
    }

    public void setShop_score(float shop_score) {
        this.shop_score = shop_score;
    }
}
