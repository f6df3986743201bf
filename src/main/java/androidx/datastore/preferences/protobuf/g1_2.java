package androidx.datastore.preferences.protobuf;

import android.os.Bundle;

import app.paint.PushHelper;

/**
 * The push SDK's event helpers (the app's own code under this package). Events go out through
 * PushHelper, the SDK's event sender, which logs them.
 */
public final class g1_2 {
    /** Sends one push SDK event with its parameters. */
    public static void W(String eventName, Bundle bundle) {
        PushHelper.instance.sendEvent(eventName, bundle);
    }

    /**
     * Reports the notification permission state after a request: 1 granted, 0 not; the
     * counterpart of the hms_full_screen_permission_result event.
     */
    public static void Q(int state) {
        Bundle bundle = new Bundle();
        bundle.putString("sdk_version", "1.9.0.1");
        bundle.putInt("state", state);
        W("hms_request_permission_result", bundle);
    }

    /**
     * Reports a push that was due but not shown, as reportUnusualPush does for online pushes: the
     * reason code (1009: a local push filter said no) and the push's type.
     */
    public static void J(int reason, String pushType) {
        Bundle bundle = new Bundle();
        bundle.putString("push_id", p(pushType));
        bundle.putString("type", "local");
        bundle.putString("reason", String.valueOf(reason));
        bundle.putString("sdk_version", "1.9.0.1");
        W("hms_show_unusual", bundle);
    }

    /** Reports the permission guide's button event once per guide page (PushPermissionActivity). */
    public static void R(int button) {
        Bundle bundle = new Bundle();
        bundle.putString("sdk_version", "1.9.0.1");
        bundle.putInt("btn", button);
        W("hms_permission_guide_btn", bundle);
    }

    /** An event parameter value; null is sent as "". */
    public static String p(String value) {
        return value == null ? "" : value;
    }
}
