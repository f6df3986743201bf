package com.drarania.purchase;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The purchase library's stored values, in the "purchase_sdk" preferences.
 */
public class SharedProxy {
    private final SharedPreferences prefs;

    private SharedProxy(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static SharedProxy getDefaultSharedProxy(Context context) {
        return new SharedProxy(context.getSharedPreferences("purchase_sdk", Context.MODE_PRIVATE));
    }

    public String getString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public void setString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        prefs.edit().remove(key).apply();
    }
}
