/*
 * Plain data holder for one points record: a title, a score and a long createTime. The score is
 * kept as a String, so it stays exactly as received, with no numeric parsing.
 */
package com.ixvomex.lzshuser.main.user.bean;

public class PointRecordBean {
    private String title;
    private String score;
    private long createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
