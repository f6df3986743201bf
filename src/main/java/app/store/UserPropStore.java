package app.store;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

import appcore.UserTagStore;

/**
 * User properties the app reports to the user-tag server, one preference each.
 */
public final class UserPropStore {
    private UserPropStore() {
    }

    public static Map<String, String> getUserProps(Context context) {
        Map<String, String> props = new HashMap<>();
        for (Map.Entry<String, ?> entry : UserTagStore.InstanceHolder.INSTANCE.getStore(context, "user_tag_sdk_prop_sp_file").prefs.getAll().entrySet()) {
            props.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return props;
    }

    public static void putUserProp(Context context, String key, String value) {
        UserTagStore.InstanceHolder.INSTANCE.getStore(context, "user_tag_sdk_prop_sp_file").putString(key, value);
    }
}
