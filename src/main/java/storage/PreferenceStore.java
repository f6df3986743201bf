/*
 * Stores strings in one private SharedPreferences file, writing each change synchronously with
 * commit.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore implements KeyValueStore {

    public final SharedPreferences prefs;

    public PreferenceStore(Context context, String prefsName) {
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    @Override
    public final void putString(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        // commit returns false when the write fails, which triggers the single retry below.
        if (!editor.commit()) {
            editor.commit(); // retry once if the first commit failed
        }
    }

    @Override
    public final String getString(String key) {
        // A missing key reads as an empty string rather than null.
        return prefs.getString(key, "");
    }

    @Override
    public final void remove(String key) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.remove(key);
        if (!editor.commit()) {
            editor.commit();
        }
    }

    @Override
    public final void clear() {
        // Unlike putString and remove, clearing commits only once.
        prefs.edit().clear().commit();
    }
}
