// Stand-in for the AMap location SDK's AMapLocation (a fix with its city; the area code stays empty, as Geocoder gives none).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    String city = "";
    int errorCode;

    AMapLocation(Location location) {
        super(location);
    }

    AMapLocation(int errorCode) {
        super("lbs");
        this.errorCode = errorCode;
    }

    public String getCity() {
        return city;
    }

    public String getAdCode() {
        return "";
    }

    public int getErrorCode() {
        return errorCode;
    }
}
