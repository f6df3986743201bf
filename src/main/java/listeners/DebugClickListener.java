package listeners;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.view.View;

import com.drarania.grt.debug.GrtDebugActivity;

import java.util.Calendar;

import app.runtime.AppState;
import app.runtime.PrefsManager;

/**
 * The GRT debug screen's buttons. Action 0 closes the screen; action 1 clears the debug install
 * time; action 2 picks a date and stores it, in epoch milliseconds, as the debug install time.
 * The screen shows the stored time again after each change.
 */
public final class DebugClickListener implements View.OnClickListener {
    public final GrtDebugActivity activity;
    public final int action;

    public DebugClickListener(GrtDebugActivity activity, int action) {
        this.activity = activity;
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences prefs = PrefsManager.PrefsManagerHolder.INSTANCE
                .getDefaultPrefs(AppState.AppStateHolder.INSTANCE.application).prefs;
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                prefs.edit().remove("sp_key_debug_install_time").apply();
                activity.refreshInstallTime();
                break;
            default:
                Calendar today = Calendar.getInstance();
                new DatePickerDialog(activity, (view, year, month, dayOfMonth) -> {
                    // Only the date is set, so the current time of day is kept.
                    Calendar picked = Calendar.getInstance();
                    picked.set(year, month, dayOfMonth);
                    prefs.edit().putLong("sp_key_debug_install_time", picked.getTimeInMillis()).apply();
                    activity.refreshInstallTime();
                }, today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
                break;
        }
    }
}
