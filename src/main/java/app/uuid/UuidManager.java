package app.uuid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * A random id made once per install and kept; the LUID request sends it along.
 */
public final class UuidManager {
    public synchronized String getUuid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("uuid_sdk", Context.MODE_PRIVATE);
        String uuid = prefs.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    public static final class Holder {
        public static final UuidManager INSTANCE = new UuidManager();
    }
}
