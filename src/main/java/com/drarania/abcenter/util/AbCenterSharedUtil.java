package com.drarania.abcenter.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The A/B center's small stored values, in the "abcenter" preferences.
 */
public class AbCenterSharedUtil {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("abcenter", Context.MODE_PRIVATE);
    }

    public static String getStringValue(Context context, String key) {
        return prefs(context).getString(key, AbCenterConstant.EMPTY);
    }

    public static void setStringValue(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static long getLongValue(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static void setLongValue(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }
}
