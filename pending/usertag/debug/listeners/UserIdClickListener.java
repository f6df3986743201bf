/*
 * Serves two buttons of UserTagDebugActivity, chosen by action. Action 0 closes the activity, and
 * any other action saves the typed user id as the debug user id.
 */
package usertag.debug.listeners;

import appcore.AppInitializer;
import appcore.UserTagStore;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.drarania.usertag.debug.UserTagDebugActivity;

public final class UserIdClickListener implements View.OnClickListener {

    public final int action;

    public final UserTagDebugActivity activity;

    public UserIdClickListener(final UserTagDebugActivity activity,
                               final int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(final View v) {
        switch (this.action) {
            case 0: {
                activity.finish();
                break;
            }
            default: {
                final String userId = activity.userIdInput.getText().toString();
                // An empty field shows a toast and stores nothing, but the refresh below still
                // runs in both branches.
                if (TextUtils.isEmpty(userId)) {
                    Toast.makeText(activity, "请输入userId", Toast.LENGTH_SHORT).show();
                } else {
                    UserTagStore.InstanceHolder.INSTANCE.open(AppInitializer.InstanceHolder.INSTANCE.context)
                            .putString("sp_key_debug_user_id", userId);
                }
                // Refreshes after the write so the activity shows the stored id.
                activity.refreshUserId();
                break;
            }
        }
    }
}
