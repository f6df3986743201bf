package pi;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A SharedPreferences file of the app: the default one, or one by name.
 */
public final class PrefsHelper {
    public final SharedPreferences prefs;

    private PrefsHelper(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** The app's default preferences, where SDKs such as the UID2 one keep their values. */
    public static PrefsHelper getDefault(Context context) {
        return new PrefsHelper(context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE));
    }

    public static PrefsHelper get(Context context, String name) {
        return new PrefsHelper(context.getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
