package com.drarania.luid;

import android.util.Log;

/**
 * The LUID SDK's log, shown only in debug builds of the generator.
 */
public final class LUIDLog {
    public static boolean debug;

    private LUIDLog() {
    }

    public static void log(String msg) {
        if (debug) {
            Log.i("luid", msg);
        }
    }
}
