/*
 * Sets the app's primary color as the spinner color of the given SwipeRefreshLayout.
 */
package com.ixvomex.lzshuser.utils;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ixvomex.lzshuser.R;

public class UIUtils {

    public static void setSwipeRefresh(SwipeRefreshLayout swipeRefreshLayout) {
        swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary);
    }
}
