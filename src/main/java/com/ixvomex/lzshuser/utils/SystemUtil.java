/*
 * Returns the display metrics from the application's resources, for use where no Activity is at
 * hand.
 */
package com.ixvomex.lzshuser.utils;

import android.util.DisplayMetrics;

import com.ixvomex.lzshuser.main.base.MyApplication;

public class SystemUtil {

    public static DisplayMetrics getScreen() {
        return MyApplication.getInstance().getResources().getDisplayMetrics();
    }
}
