// Stand-in for the Baidu location SDK's LocationClient: only the GCJ-02 to bd09ll conversion.
package com.baidu.location;

public class LocationClient {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    public static BDLocation getBDLocationInCoorType(BDLocation source, String coorType) {
        BDLocation result = new BDLocation(source);
        // Only bd09ll is converted, from GCJ-02; other types come back unchanged, unlike the Baidu
        // client.
        if ("bd09ll".equals(coorType)) {
            double x = source.getLongitude();
            double y = source.getLatitude();
            double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * X_PI);
            double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * X_PI);
            result.setLongitude(z * Math.cos(theta) + 0.0065);
            result.setLatitude(z * Math.sin(theta) + 0.006);
        }
        return result;
    }
}
