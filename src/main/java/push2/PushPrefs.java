/*
 * Singleton over a private preferences file. init must run before isPushEnabled, and later init
 * calls are ignored.
 */
package push2;

import android.content.Context;
import android.content.SharedPreferences;

public final class PushPrefs {
    public static final PushPrefs instance = new PushPrefs();

    public RequestData requestData;
    public SharedPreferences prefs;

    public void init(Context context) {
        if (prefs != null) return;
        prefs = context.getSharedPreferences("minovex-push-preferences", Context.MODE_PRIVATE);
    }

    public boolean isPushEnabled() {
        // Push counts as enabled when the key was never stored.
        return prefs.getBoolean("key_push_enable", true);
    }
}
