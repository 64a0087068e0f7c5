/*
 * Flat summary of one store-menu order: order number, shop id, name, the ramadhin_id and
 * ramadhin_as strings, a float money total, an int status and a long creation time. It shares its
 * name, ramadhin, money and status fields with StoreMenuOrderDetailOrderBean, adds order_no,
 * shop_id and created_time, and carries no item list.
 */
package com.ixvomex.lzshuser.main.order.bean;

public class StoreMenuOrderListBean {
    private String order_no;
    private int shop_id;
    private String name;
    private String ramadhin_id;
    private String ramadhin_as;
    private float money;
    private int order_status;
    /**
     * Stored as a long. This class fixes no time unit, so check what the caller's formatter
     * expects before converting.
     */
    private long created_time;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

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

    public long getCreated_time() {
        return created_time;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }
}
