/*
 * Stand-in for Tencent's MMKV key-value store, whose native library cannot load on the JVM under Robolectric.
 * Only the members that app.base.Prefs calls; values are kept for real in the app's SharedPreferences file "mmkv",
 * written through at once, as MMKV writes each value when it is put.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

public final class MMKV {
    private static Context appContext;
    private static MMKV defaultInstance;

    private final SharedPreferences store;

    private MMKV(SharedPreferences store) {
        this.store = store;
    }

    public static synchronized String initialize(Context context) {
        // Like MMKV, the store's root is fixed by the first call; a later call opens the same store again.
        if (appContext == null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
        defaultInstance = null;
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static synchronized MMKV defaultMMKV() {
        if (appContext == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(appContext.getSharedPreferences("mmkv", Context.MODE_PRIVATE));
        }
        return defaultInstance;
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return store.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return store.getInt(key, defaultValue);
    }

    public long getLong(String key, long defaultValue) {
        return store.getLong(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return store.getString(key, defaultValue);
    }

    public MMKV putBoolean(String key, boolean value) {
        store.edit().putBoolean(key, value).commit();
        return this;
    }

    public float getFloat(String key, float defaultValue) {
        return store.getFloat(key, defaultValue);
    }

    public MMKV putInt(String key, int value) {
        store.edit().putInt(key, value).commit();
        return this;
    }

    public MMKV putLong(String key, long value) {
        store.edit().putLong(key, value).commit();
        return this;
    }

    public MMKV putFloat(String key, float value) {
        store.edit().putFloat(key, value).commit();
        return this;
    }

    public MMKV putString(String key, String value) {
        store.edit().putString(key, value).commit();
        return this;
    }
}
