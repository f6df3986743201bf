/*
 * Writes info-level messages under the "AbTestLog" tag, but only while a static flag is on; the
 * flag starts off and is switched with setShowLog.
 */
package com.minovex.abtest.util;

import android.util.Log;

public class AbTestLog {

    private static boolean showLog = false;

    public static void log(String logMsg){
        if (!showLog) {
            return;
        }
        Log.i("AbTestLog",logMsg);
    }

    public static boolean isShowLog() {
        return showLog;
    }

    public static void setShowLog(boolean showLog) {
        AbTestLog.showLog = showLog;
    }
}
