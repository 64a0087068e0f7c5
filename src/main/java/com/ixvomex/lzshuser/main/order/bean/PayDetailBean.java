/*
 * Holds one payment record as PayDetailAct shows it: order number, shop name, amount, a payType
 * code and created_time. PayDetailAct maps payType 23 and 24 to 微信 and 支付宝 and any other value to
 * 余额, and multiplies created_time by 1000, treating it as seconds.
 */
package com.ixvomex.lzshuser.main.order.bean;

public class PayDetailBean {
    private String order_no;
    private String shop_name;
    private float money;
    private int payType;
    private long created_time;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public float getMoney() {
        return money;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public long getCreated_time() {
        return created_time;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }
}
