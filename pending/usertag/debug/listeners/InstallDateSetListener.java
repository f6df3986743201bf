/*
 * Stores the date picked in the dialog as the debug install time, in milliseconds, in the user tag
 * preferences, then asks the activity to refresh its install-time display.
 */
package usertag.debug.listeners;

import appcore.AppInitializer;
import appcore.UserTagStore;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.drarania.usertag.debug.UserTagDebugActivity;

import java.util.Calendar;

public final class InstallDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final UserTagDebugActivity activity;

    public InstallDateSetListener(final UserTagDebugActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDateSet(final DatePicker view, final int year, final int month, final int dayOfMonth) {
        final Calendar instance = Calendar.getInstance();
        // Calendar.getInstance starts at the current moment and set replaces only year, month and
        // day, so the stored time keeps today's hour, minute and second. The month is zero-based
        // as DatePicker delivers it, so 0 means January.
        instance.set(year, month, dayOfMonth);
        final long timeInMillis = instance.getTimeInMillis();
        UserTagStore.InstanceHolder.INSTANCE.open(AppInitializer.InstanceHolder.INSTANCE.context)
                .preferences.edit().putLong("sp_key_debug_install_time", timeInMillis).apply();
        activity.refreshInstallTime();
    }
}
