/*
 * Holds a single appOpenId string with a getter and a setter, and no other state.
 */
package com.ixvomex.lzshuser.main.user.bean;

public class OpenIdBean {
    private String appOpenId;

    public String getAppOpenId() {
        return appOpenId;
    }

    public void setAppOpenId(String appOpenId) {
        this.appOpenId = appOpenId;
    }
}
