/*
 * Keeps the application object in a static field for code such as CommonCallBack's toasts, and
 * initializes JPush at startup.
 */
package com.ixvomex.lzshuser.main.base;

import android.app.Application;

import cn.jpush.android.api.JPushInterface;

public class MyApplication extends Application {

    private static MyApplication instance;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // getInstance returns null until this line runs.
        instance = this;
        JPushInterface.init(this);
    }
}
