/*
 * Static helpers that read and write ints and strings in one private preferences file. The file is
 * cached in a static field from the Context of whichever call comes first, and later Context
 * arguments are not used once it is cached.
 */
package analytics;

import android.content.Context;
import android.content.SharedPreferences;

public final class AnalyzePrefs {
    public static SharedPreferences _Prefs;
    /**
     * The value comes before the key here, unlike putString. apply() writes asynchronously.
     */
    public static void putInt2(Context context,int intval,String key) {
        if (_Prefs == null)
            _Prefs = context.getSharedPreferences("minovex_analyze", 0);
        _Prefs.edit().putInt(key,intval).apply();
    }

    public static int getInt(Context context,String key) {
        if (_Prefs == null)
            _Prefs = context.getSharedPreferences("minovex_analyze", 0);
        // Missing keys read as 0.
        return _Prefs.getInt(key,0);
    }


    public static void putString(Context context,String key,String val) {
        if (_Prefs == null)
            _Prefs = context.getSharedPreferences("minovex_analyze", 0);
        SharedPreferences.Editor edit = _Prefs.edit();
        edit.putString(key,val);
        edit.apply();
    }

    public static String getString( Context context,String key,String default_val) {
        if (_Prefs == null)
            _Prefs = context.getSharedPreferences("minovex_analyze", 0);
        return _Prefs.getString(key,default_val);
    }

}
