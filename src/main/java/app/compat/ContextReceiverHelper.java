/*
 * Static wrappers that read a sticky broadcast, write a configuration's color mode, and require
 * that battery not be low for a job.
 */
package app.compat;

import android.app.job.JobInfo;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;

public final class ContextReceiverHelper {
    public static Intent registerReceiverCompat(Context context, IntentFilter intentFilter) {
        // Passing a null receiver registers nothing and only returns the current sticky intent
        // matching the filter, or null. Flag 4 is RECEIVER_NOT_EXPORTED.
        return context.registerReceiver(null, intentFilter, 4);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        // Writes the public field directly, with no check on the value.
        configuration.colorMode = colorMode;
    }

    public static void setRequiresBatteryNotLow(JobInfo.Builder builder, boolean required) {
        builder.setRequiresBatteryNotLow(required);
    }
}
