package logging;

import android.util.Log;

/**
 * The analytics log: messages at or above logLevel (android.util.Log levels) go to logcat under
 * "LearningsAnalyze"; the default level 7 shows nothing.
 */
public final class LogUtils {
    public static int logLevel = 7;

    private LogUtils() {
    }

    public static boolean isLoggingEnabled() {
        return logLevel <= Log.ASSERT - 1;
    }

    public static void logWithLevel(int level, String tag, String msg) {
        if (level >= logLevel) {
            Log.println(level, "LearningsAnalyze", tag + ": " + msg);
        }
    }

    public static void logException(Throwable throwable) {
        if (isLoggingEnabled()) {
            Log.w("LearningsAnalyze", throwable);
        }
    }

    public static void logPropertiesWarning(String msg) {
        logWithLevel(Log.WARN, "Properties", msg);
    }
}
