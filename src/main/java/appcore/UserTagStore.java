/*
 * Caches one preferences wrapper per file name in a concurrent map, creating it on first request;
 * getDefault uses a fixed file name. The wrapper exposes string reads and asynchronous string
 * writes on a private file.
 */
package appcore;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.ConcurrentHashMap;

public final class UserTagStore {
    public final ConcurrentHashMap<String, StorePrefs> stores;

    public final StorePrefs getDefault(Context context) {
        return getStore(context, "user_tag_sdk_sp_file");
    }

    /**
     * After the first call for a name has stored a wrapper, later calls for that name return the
     * stored one.
     */
    public final StorePrefs getStore(Context context, String name) {
        if (!this.stores.containsKey(name)) {
            this.stores.put(name, new StorePrefs(context, name));
        }
        return (StorePrefs) this.stores.get(name);
    }

    public UserTagStore() {
        this.stores = new ConcurrentHashMap<>();
    }

    public static final class StorePrefs {
        public final SharedPreferences prefs;

        public final void putString(String key, String value) {
            // apply() queues the disk write; the new value can be read from memory at once.
            this.prefs.edit().putString(key, value).apply();
        }

        public final String getString(String key, String defaultValue) {
            return this.prefs.getString(key, defaultValue);
        }

        public StorePrefs(Context context, String name) {
            // Mode 0 keeps the file private to the app.
            this.prefs = context.getSharedPreferences(name, 0);
        }
    }

    public static final class InstanceHolder {
        public static final UserTagStore INSTANCE = new UserTagStore();
    }
}
