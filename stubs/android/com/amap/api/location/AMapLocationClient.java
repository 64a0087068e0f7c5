// Stand-in for the AMap location SDK's AMapLocationClient: one fix per start, from LocationManager, named by Geocoder.
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.List;
import java.util.Locale;

public class AMapLocationClient {
    private static final String TAG = "AMapLocationClient";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable locate = this::locate;
    private AMapLocationClientOption option = new AMapLocationClientOption();
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
        this.context = context.getApplicationContext();
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * One lookup per start, whatever setOnceLocation said, while the AMap client keeps locating
     * until stopped unless once-location is set.
     */
    public void startLocation() {
        handler.removeCallbacks(locate);
        handler.post(locate);
    }

    public void stopLocation() {
        handler.removeCallbacks(locate);
    }

    public void onDestroy() {
        stopLocation();
        listener = null;
    }

    private void locate() {
        AMapLocation result;
        try {
            result = findLocation();
        } catch (SecurityException e) {
            Log.w(TAG, "定位失败，缺少定位权限", e);
            result = new AMapLocation(12);
        }
        if (listener != null) {
            listener.onLocationChanged(result);
        }
    }

    private AMapLocation findLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getAllProviders()) {
            Location last = manager.getLastKnownLocation(provider);
            if (last != null && (best == null || last.getTime() > best.getTime())) {
                best = last;
            }
        }
        if (best == null) {
            Log.w(TAG, "定位失败，没有可用的位置");
            return new AMapLocation(13);
        }
        // Coordinates stay as LocationManager gave them, where AMap reports GCJ-02 in mainland
        // China, and they come from a last-known fix, not a fresh one.
        AMapLocation location = new AMapLocation(best);
        if (option.needAddress && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.SIMPLIFIED_CHINESE).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    location.city = address.getLocality() != null ? address.getLocality() : "";
                } else {
                    Log.w(TAG, "逆地理编码无结果");
                }
            } catch (Exception e) {
                Log.w(TAG, "逆地理编码失败", e);
            }
        }
        return location;
    }
}
