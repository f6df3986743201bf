package app.learnings.util;

import android.util.Log;

/**
 * The GRT SDK's log: debugLog shows only while debug is on.
 */
public final class LearningsUtils {
    public static boolean debug;

    private LearningsUtils() {
    }

    public static void debugLog(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }
}
