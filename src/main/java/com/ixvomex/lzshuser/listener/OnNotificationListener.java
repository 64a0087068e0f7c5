/*
 * Callback with two events, change and notify, each given a group position.
 */
package com.ixvomex.lzshuser.listener;

public interface OnNotificationListener {
    void onChange(int groupPos);

    void onNotify(int groupPos);
}
