/*
 * Helpers for time windows, dates, money and distances. Both window checks reduce clock times to
 * minutes since midnight and share inTime, which also handles windows that cross midnight.
 */
package com.ixvomex.lzshuser.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class Utils {

    /**
     * @return 1 暂不配送, 2 配送到家
     */
    public static int canDeliver(int startHour, int startMin, int endHour, int endMin) {
        // For 9:00 to 21:30 the window is 540 to 1290 minutes, so at 12:00 (720) this returns 2.
        return inTime(startHour * 60 + startMin, endHour * 60 + endMin) ? 2 : 1;
    }

    /**
     * @param businessStart HH:mm
     * @param businessEnd   HH:mm
     */
    public static boolean checkOpenStatus(String businessStart, String businessEnd) {
        try {
            String[] start = businessStart.split(":");
            String[] end = businessEnd.split(":");
            return inTime(Integer.parseInt(start[0].trim()) * 60 + Integer.parseInt(start[1].trim()),
                    Integer.parseInt(end[0].trim()) * 60 + Integer.parseInt(end[1].trim()));
        } catch (Exception e) {
            return true;
        }
    }

    private static boolean inTime(int start, int end) {
        Calendar calendar = Calendar.getInstance();
        int now = calendar.get(Calendar.HOUR_OF_DAY) * 60 + calendar.get(Calendar.MINUTE);
        // Equal start and end is treated as open all day.
        if (start == end) {
            return true;
        }
        // Both ends are inclusive. When start > end the window wraps midnight: 22:00-02:00 (1320
        // to 120) includes 23:00 (1380) and 01:00 (60) but not 12:00 (720).
        return start < end ? now >= start && now <= end : now >= start || now <= end;
    }

    public static String getFormatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(millis));
    }

    public static String getFormatNum(String money) {
        // Truncates to two decimals: "12.345" gives 12.34 and " 5 " gives 5.00. A null or
        // non-numeric string throws.
        return new BigDecimal(money.trim()).setScale(2, RoundingMode.DOWN).toPlainString();
    }

    public static String getFormatFloatNum(float num) {
        // Rounds half up on the float's decimal string: 2.345f gives 2.35.
        return new BigDecimal(Float.toString(num)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String getDistance(int distance) {
        // Values below 1000, negatives included, print as whole meters.
        if (distance < 1000) {
            return distance + "m";
        }
        // One decimal, half up: 1250 gives 1.3km.
        return new BigDecimal(distance).divide(new BigDecimal(1000), 1, RoundingMode.HALF_UP).toPlainString() + "km";
    }
}
