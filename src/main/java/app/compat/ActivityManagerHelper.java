/*
 * Static wrappers for reading process exit records from ActivityManager and for setting one
 * MediaParser transport-stream parameter.
 */
package app.compat;

import android.app.ActivityManager;
import android.media.MediaParser;

import java.util.List;

public final class ActivityManagerHelper {
    public static List getHistoricalExitReasons(ActivityManager activityManager) {
        // A null package means the caller's own package, pid 0 means every process, and a limit of
        // 0 returns all records.
        return activityManager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static List getHistoricalExitReasonsByPackage(ActivityManager activityManager, String packageName) {
        // Same query for the given package, capped at 10 records.
        return activityManager.getHistoricalProcessExitReasons(packageName, 0, 10);
    }

    public static void setIgnoreAacStream(MediaParser mediaParser, Boolean ignore) {
        mediaParser.setParameter("android.media.mediaparser.ts.ignoreAacStream", ignore);
    }
}
