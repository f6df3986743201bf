/*
 * Sends info-level messages to the Android log under the tag "AbCenterLog", but only while a
 * static flag is on. The flag starts off.
 */
package com.drarania.abcenter.util;

import android.util.Log;

public class AbCenterLogUtil {
    private static boolean showLog = false;

    public static void log(String content) {
        // While the flag is false, content is dropped before reaching Log.i.
        if (!showLog) {
            return;
        }
        Log.i("AbCenterLog", content);
    }

    public static boolean isShowLog() {
        return showLog;
    }

    public static void setShowLog(boolean showLog) {
        AbCenterLogUtil.showLog = showLog;
    }
}
