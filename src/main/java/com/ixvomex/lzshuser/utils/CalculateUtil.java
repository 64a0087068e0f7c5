/*
 * Adds, subtracts and multiplies floats through BigDecimal values built from each float's decimal
 * string. For example, Float.toString(0.1f) is "0.1", so the sum is computed on exact decimals and
 * rounded only once, when converted back to float.
 */
package com.ixvomex.lzshuser.utils;

import java.math.BigDecimal;

public class CalculateUtil {

    public static float add(float a, float b) {
        return new BigDecimal(Float.toString(a)).add(new BigDecimal(Float.toString(b))).floatValue();
    }

    public static float sub(float a, float b) {
        return new BigDecimal(Float.toString(a)).subtract(new BigDecimal(Float.toString(b))).floatValue();
    }

    public static float mul(float a, float b) {
        return new BigDecimal(Float.toString(a)).multiply(new BigDecimal(Float.toString(b))).floatValue();
    }
}
