/*
 * Caches one PrefsStore per preferences file name in a shared singleton, so repeated lookups for a
 * name return the cached wrapper around its SharedPreferences.
 */
package app.runtime;

import android.app.Application;
import android.content.SharedPreferences;

import java.util.concurrent.ConcurrentHashMap;

/**
 * 偏好设置管理器。
 */
public final class PrefsManager {

    public final ConcurrentHashMap prefsCache;

    /**
     * 偏好设置存储。
     */
    public static final class PrefsStore {
        public final SharedPreferences prefs;

        public PrefsStore(Application app, String fileName) {
            // Mode 0 is Context.MODE_PRIVATE, so the file is readable only by this app.
            prefs = app.getSharedPreferences(fileName, 0);
        }

        public final SharedPreferences.Editor editor() {
            return prefs.edit();
        }

        public final void putString2(String key, String value) {
            // apply() updates the in-memory values at once and writes to disk asynchronously,
            // returning no result.
            editor().putString(key, value).apply();
        }

        public final String getString(String key, String defaultValue) {
            return prefs.getString(key, defaultValue);
        }
    }

    public final PrefsStore getDefaultPrefs(Application app) {
        return getPrefs(app, "grt_sdk_sp_file");
    }

    public final PrefsStore getPrefs(Application app, String fileName) {
        ConcurrentHashMap cache = prefsCache;
        // A name seen for the first time creates its store; later calls with the same name reuse
        // the cached one.
        if (!cache.containsKey(fileName)) {
            cache.put(fileName, new PrefsStore(app, fileName));
        }
        return (PrefsStore)cache.get(fileName);
    }

    public PrefsManager() {
        prefsCache = new ConcurrentHashMap();
    }

    public static final class PrefsManagerHolder {
        public static final PrefsManager INSTANCE = new PrefsManager();
    }

}
