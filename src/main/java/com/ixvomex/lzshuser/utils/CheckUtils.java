/*
 * Checks a phone number in two steps, emptiness first and then format, and returns the matching
 * prompt.
 */
package com.ixvomex.lzshuser.utils;

import android.text.TextUtils;

public class CheckUtils {

    /**
     * @return 空串表示手机号正确，否则为错误提示
     */
    public static String checkTel(String tel) {
        if (TextUtils.isEmpty(tel)) {
            return "请输入手机号";
        }
        // Requires exactly 11 digits starting with 1: 13900000031 passes, while 1390000003 fails.
        if (!tel.matches("^1\\d{10}$")) {
            return "请输入正确的手机号";
        }
        return "";
    }
}
