/*
 * Calls getSafeInsetBottom on a DisplayCutout without returning the value, and marks a job as
 * important while the app is in the foreground.
 */
package app.compat;

import android.app.job.JobInfo;
import android.view.DisplayCutout;

public final class JobInfoHelper {
    public static void readSafeInsetBottom(DisplayCutout displayCutout) {
        displayCutout.getSafeInsetBottom();
    }

    public static void setImportantWhileForeground(JobInfo.Builder builder) {
        builder.setImportantWhileForeground(true);
    }
}
