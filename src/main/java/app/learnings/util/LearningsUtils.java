package app.learnings.util;

import android.util.Log;

/**
 * The GRT SDK's log: debugLog shows only while debugEnabled is set.
 */
public final class LearningsUtils {
    public static boolean debugEnabled;

    private LearningsUtils() {
    }

    public static void debugLog(String tag, String msg) {
        if (debugEnabled) {
            Log.d(tag, msg);
        }
    }
}
