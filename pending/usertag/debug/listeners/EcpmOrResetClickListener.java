/*
 * Serves two buttons of UserTagDebugActivity, chosen by action. Action 0 reads the eCPM field,
 * parses it as a double and posts an interstitial AdFillEvent through the shared Task instance.
 * Any other action clears the stored debug user id and refreshes the activity's display.
 */
package usertag.debug.listeners;

import appcore.AppInitializer;
import appcore.UserTagStore;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.drarania.usertag.debug.UserTagDebugActivity;

import app.init2.Task;
import usertag.AdFillEvent;

public final class EcpmOrResetClickListener implements View.OnClickListener {

    public final int action;

    public final UserTagDebugActivity activity;

    public EcpmOrResetClickListener(final UserTagDebugActivity activity,
                                    final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (this.action) {
            case 0: {
                final String ecpmText = activity.ecpmInput.getText().toString();
                // Empty input only shows a toast, and nothing is posted.
                if (TextUtils.isEmpty(ecpmText)) {
                    Toast.makeText(activity, "请输入ECPM", Toast.LENGTH_SHORT).show();
                } else {
                    final double doubleValue;
                    try {
                        // Text that isn't a number, such as "abc", shows the same toast and
                        // returns before an event is built. Input such as "12.5" gives ecpm 12.5.
                        doubleValue = Double.parseDouble(ecpmText);
                    } catch (NumberFormatException e) {
                        Toast.makeText(activity, "请输入ECPM", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    final AdFillEvent event = new AdFillEvent();
                    event.ecpm = doubleValue;
                    event.adType = "interstitial";
                    Task.InstanceHolder.INSTANCE.post(event);
                }
                break;
            }
            default: {
                // Clears the debug user id
                UserTagStore.InstanceHolder.INSTANCE.open(AppInitializer.InstanceHolder.INSTANCE.context)
                        .putString("sp_key_debug_user_id", "");
                // Runs after the store write so that the activity shows the cleared value.
                activity.refreshUserId();
                break;
            }
        }
    }
}
