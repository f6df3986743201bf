/*
 * Writes tag-and-message lines to logcat under its own fixed tag, with three helpers that log
 * under a credentials-change tag. Debug lines appear only when debugEnabled is set, while warnings
 * and errors always print.
 */
package logging;

import android.util.Log;

public final class PreInstallLogger implements Logger2 {
    private static final String HS_CREDS_CHANGE_MANAGER = "HSCredsChangeManager";
    private static final String TAG = "PreInstallLogger";
    public final boolean debugEnabled;

    public PreInstallLogger(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    public final void log(int level, String tag, String msg, Throwable throwable) {
        StringBuilder sb = new StringBuilder();
        sb.append(tag);
        sb.append(" : ");
        sb.append(msg);
        // The parameter is reused to hold "tag : msg", so tag "T" and msg "hello" give "T :
        // hello".
        msg = sb.toString();
        switch (level) {
            case 0:
                throw null;
            case 1:
                // With debug off, level 1 returns without printing.
                if (this.debugEnabled) {
                    Log.d(TAG, msg, throwable);
                    return;
                }
                return;
            case 2:
                Log.w(TAG, msg, throwable);
                return;
            case 3:
                Log.e(TAG, msg, throwable);
                return;
            // Any level outside 0 to 3 is silently dropped.
            default:
                return;
        }
    }

    public final void logCredsDebug(String msg) {
        log(1, HS_CREDS_CHANGE_MANAGER, msg, null);
    }

    public final void logDeviceIdEmpty() {
        // Fixed error text with no throwable, always printed because errors ignore debugEnabled.
        log(3, HS_CREDS_CHANGE_MANAGER, "Device_id empty, Failed to restore device_id in storage", null);
    }

    public final void logWarn(String msg) {
        // Routes through w, so it logs at level 2.
        w(HS_CREDS_CHANGE_MANAGER, msg);
    }

    @Override
    public final void debug(String tag, String msg, Exception exception) {
        log(1, tag, msg, exception);
    }

    @Override
    public final void e(String tag, String msg, Throwable throwable) {
        log(3, tag, msg, throwable);
    }

    @Override
    public final void w(String tag, String msg) {
        log(2, tag, msg, null);
    }
}
