/*
 * Holds one user's profile as a plain bean with no logic of its own. UserUtil turns the whole
 * object into JSON with Gson and keeps it in shared preferences, so each field name here is also a
 * key in that stored JSON. A fresh instance has id 0, null strings and login false, and
 * UserUtil.getUserInfo returns exactly that when nothing is stored.
 */
package com.ixvomex.lzshuser.main.user.bean;

public class UserBean {
    private int id;
    private String username;
    private String avatar;
    /**
     * Balance and score are kept as text; Utils.getFormatNum can turn such a string into a
     * two-decimal amount.
     */
    private String money;
    private String score;
    private String appTokenKey;
    private long sysCurrentTimeMillis;
    private String telLogin;
    /**
     * AccountTest expects the value saved under Constants.KEY_USER_PWD to equal this field and to
     * differ from the password the user typed.
     */
    private String pwdLogin;
    /**
     * UserUtil.isLogin reads only this flag, and UserUtil.refreshUserInfo sets it true before
     * saving a profile it fetched.
     */
    private boolean login;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getAppTokenKey() {
        return appTokenKey;
    }

    public void setAppTokenKey(String appTokenKey) {
        this.appTokenKey = appTokenKey;
    }

    public long getSysCurrentTimeMillis() {
        return sysCurrentTimeMillis;
    }

    public void setSysCurrentTimeMillis(long sysCurrentTimeMillis) {
        this.sysCurrentTimeMillis = sysCurrentTimeMillis;
    }

    public String getTelLogin() {
        return telLogin;
    }

    public void setTelLogin(String telLogin) {
        this.telLogin = telLogin;
    }

    public String getPwdLogin() {
        return pwdLogin;
    }

    public void setPwdLogin(String pwdLogin) {
        this.pwdLogin = pwdLogin;
    }

    public boolean isLogin() {
        return login;
    }

    public void setLogin(boolean login) {
        this.login = login;
    }
}
