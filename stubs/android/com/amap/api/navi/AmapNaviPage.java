// Stand-in for the AMap navigation SDK's AmapNaviPage: logs the route request, shows no navigation UI.
package com.amap.api.navi;

import android.content.Context;
import android.util.Log;

import com.amap.api.maps.model.Poi;

public class AmapNaviPage {
    private static final AmapNaviPage INSTANCE = new AmapNaviPage();

    public static AmapNaviPage getInstance() {
        return INSTANCE;
    }

    public void showRouteActivity(Context context, AmapNaviParams params, INaviInfoCallback callback) {
        Poi end = params.getEnd();
        Log.i("AmapNaviPage", "route " + params.getNaviType() + " to " + end.getName() + " " + end.getCoordinate());
    }
}
