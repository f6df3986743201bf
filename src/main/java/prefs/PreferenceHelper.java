package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The analytics preferences: getString and putString use the "learnings_analyze" file; an absent
 * value reads as "".
 */
public final class PreferenceHelper {
    public static final String FILE = "learnings_analyze";

    public SharedPreferences getPreferences(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public String getString(Context context, String key) {
        return context == null ? "" : getPreferences(context, FILE).getString(key, "");
    }

    public void putString(Context context, String key, String value) {
        if (context != null) {
            getPreferences(context, FILE).edit().putString(key, value).apply();
        }
    }

    public static final class PrefsHolder {
        public static final PreferenceHelper INSTANCE = new PreferenceHelper();
    }
}
