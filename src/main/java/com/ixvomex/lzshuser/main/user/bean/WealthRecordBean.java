/*
 * Carries one wealth record row: a title, the amount as text, a creation time as a long and an
 * order number. It has only getters and setters. Utils.getFormatDate reads any long it gets as
 * epoch milliseconds.
 */
package com.ixvomex.lzshuser.main.user.bean;

public class WealthRecordBean {
    private String title;
    private String disMoney;
    private long createdTime;
    private String order_no;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDisMoney() {
        return disMoney;
    }

    public void setDisMoney(String disMoney) {
        this.disMoney = disMoney;
    }

    public long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(long createdTime) {
        this.createdTime = createdTime;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
