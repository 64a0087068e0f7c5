// Stand-in for the Baidu location SDK's BDLocation (a latitude/longitude fix).
package com.baidu.location;

public class BDLocation {
    private double latitude;
    private double longitude;

    public BDLocation() {
    }

    /**
     * Copies only the two coordinates, while Baidu's copy constructor copies the whole fix.
     */
    public BDLocation(BDLocation location) {
        this.latitude = location.latitude;
        this.longitude = location.longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
