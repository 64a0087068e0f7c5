/*
 * Plain data holder for a message's content text and its created_time, stored as a long; it has
 * getters and setters only.
 */
package com.ixvomex.lzshuser.main.system.bean;

public class SystemMessageDetailBean {
    private String content;
    private long created_time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCreated_time() {
        return created_time;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }
}
