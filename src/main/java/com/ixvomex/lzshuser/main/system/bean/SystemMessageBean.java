/*
 * Plain data holder for one message entry: an int id, a title, a created_time kept as a long and
 * an int isRead field. It has getters and setters only, and the setters store values unchecked.
 */
package com.ixvomex.lzshuser.main.system.bean;

public class SystemMessageBean {
    private int id;
    private String title;
    private long created_time;
    private int isRead;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getCreated_time() {
        return created_time;
    }

    public void setCreated_time(long created_time) {
        this.created_time = created_time;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }
}
