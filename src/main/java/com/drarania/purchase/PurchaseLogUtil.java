package com.drarania.purchase;

import android.util.Log;

/**
 * The purchase library's log, off until init turns it on.
 */
public class PurchaseLogUtil {
    private static boolean showLog = false;

    public static void log(String tag, String content) {
        if (!showLog) {
            return;
        }
        Log.i(tag, content);
    }

    public static void setShowLog(boolean showLog) {
        PurchaseLogUtil.showLog = showLog;
    }
}
