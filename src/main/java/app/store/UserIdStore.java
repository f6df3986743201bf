package app.store;

import android.content.Context;

import appcore.UserTagStore;

/**
 * The user id the user-tag server gave, kept in the user-tag preferences.
 */
public final class UserIdStore {
    private UserIdStore() {
    }

    public static String getUserId(Context context) {
        return UserTagStore.InstanceHolder.INSTANCE.getDefault(context).getString("user_id", "");
    }

    public static void setUserId(Context context, String userId) {
        UserTagStore.InstanceHolder.INSTANCE.getDefault(context).putString("user_id", userId);
    }
}
