/*
 * Callback that reports whether the permission for a request code was granted.
 */
package com.ixvomex.lzshuser.listener;

public interface OnPermissionGrantedListener {
    void onPermissionGranted(int requestCode, boolean granted);
}
