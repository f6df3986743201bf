package logging;

import android.util.Log;

/**
 * The GRT config log: shown only while debugLoggingEnabled is set.
 */
public final class DebugLog {
    public static boolean debugLoggingEnabled;

    private DebugLog() {
    }

    public static void debugLog(String tag, String msg) {
        if (debugLoggingEnabled) {
            Log.d(tag, msg);
        }
    }

    public static void log(String tag, String msg, Throwable tr) {
        if (debugLoggingEnabled) {
            Log.d(tag, msg, tr);
        }
    }
}
