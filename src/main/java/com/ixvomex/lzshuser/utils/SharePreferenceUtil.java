/*
 * Reads and writes single values in named private SharedPreferences files of the application
 * instance. The typed put or get is chosen by the runtime type of the value or of the default.
 * save writes asynchronously through apply, and get needs a default of the same type the key was
 * saved with.
 */
package com.ixvomex.lzshuser.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixvomex.lzshuser.main.base.MyApplication;

import java.util.Set;

public class SharePreferenceUtil {

    private static SharedPreferences getSp(String file) {
        return MyApplication.getInstance().getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static void save(Object value, String key, String file) {
        SharedPreferences.Editor editor = getSp(file).edit();
        // Null removes the key. A value of any type not listed here, such as Double, writes
        // nothing, though apply still runs.
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof String) {
            editor.putString(key, (String) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Set) {
            // Elements are not checked, so only a Set of Strings should be given.
            editor.putStringSet(key, (Set<String>) value);
        }
        editor.apply();
    }

    @SuppressWarnings("unchecked")
    public static Object get(Object defaultValue, String key, String file) {
        SharedPreferences sp = getSp(file);
        // The default's type picks the getter; reading a key saved as a String with an Integer
        // default makes SharedPreferences throw ClassCastException.
        if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Set) {
            return sp.getStringSet(key, (Set<String>) defaultValue);
        }
        // Any other default reads a String. A null default returns null when the key is absent,
        // and a default of an unlisted type throws on the cast.
        return sp.getString(key, (String) defaultValue);
    }
}
