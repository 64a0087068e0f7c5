/*
 * Callback that receives an AMapLocation; the base classes pass null when locating fails.
 */
package com.ixvomex.lzshuser.listener;

import com.amap.api.location.AMapLocation;

public interface OnLocateListener {
    void location(AMapLocation location);
}
