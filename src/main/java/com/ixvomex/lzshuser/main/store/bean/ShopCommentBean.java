/*
 * One comment on a shop: the commenter's avatar, username and mobile strings, the comment text,
 * and a float fraction. It holds no logic.
 */
package com.ixvomex.lzshuser.main.store.bean;

public class ShopCommentBean {
    private String avatar;
    private String username;
    /**
     * Kept as a plain string; nothing here formats or masks it.
     */
    private String mobile;
    private String content;
    /**
     * A float score for the comment. This class neither checks nor limits its range.
     */
    private float fraction;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public float getFraction() {
        return fraction;
    }

    public void setFraction(float fraction) {
        this.fraction = fraction;
    }
}
