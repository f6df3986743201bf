package push;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.datastore.preferences.protobuf.g1_2;

import analytics.event.EventSender;
import push2.PushPrefs;
import permission.NotificationPermissionChecker;
import fullscreen.FullScreenPermissionChecker;

public final class HmsPermissionHelper {
    public static boolean hmsPermissionRequested;
    public static boolean fullScreenPermissionRequested;

    /**
     * Codes 10000 and 10001 report notification permission state, 10002 reports the full-screen
     * intent result; other codes do nothing.
     */
    public static void handlePermissionRequest(Activity activity, int requestCode) {
        if (requestCode == 10001 || requestCode == 10000) {
            if (activity == null) {
                // The exception is built only for its message and never thrown; a null activity is
                // reported as an error event instead.
                String message = (new NullPointerException("activity cannot be null")).getMessage();
                Bundle bundle = new Bundle();
                bundle.putString("sdk_version", "1.9.0.1");
                bundle.putString("error", message);
                g1_2.W("hms_request_permission_error", bundle);
            } else {
                // Passes 1 when notification permission is granted and 0 otherwise.
                g1_2.Q((new NotificationPermissionChecker(activity)).isGranted() ? 1 : 0);
            }

        }

        if (requestCode == 10002) {
            if (activity == null) {
                String message = (new NullPointerException("activity cannot be null")).getMessage();
                Bundle bundle = new Bundle();
                bundle.putString("sdk_version", "1.9.0.1");
                bundle.putString("error", message);
                g1_2.W("hms_full_screen_permission_error", bundle);
            } else {
                boolean isNow = FullScreenPermissionChecker.isGranted(activity);

                Bundle bundle = BundleKt.bundleOf(new kotlin.Pair<>("sdk_version", "1.9.0.1"));
                bundle.putString("position",
                        g1_2.p(PushPrefs.instance.prefs.getString("key_request_full_screen_intent_permission_position", "")));
                // State is 1 when the full-screen permission is granted, 0 otherwise.
                bundle.putInt("state", isNow ? 1 : 0);
                g1_2.W("hms_full_screen_permission_result", bundle);
            }
        }
    }

    /**
     * Only context is fixed at construction; all other fields are set afterwards and may still be
     * null.
     */
    public static final class SdkConfig {
        public final Context context;

        public String productionId;
        public String apiKey;
        public boolean loggingEnabled;
        public EventSender pushConfig;
        public String packageName;
        public String token;
        public String country;
        public String timezone;
        public String sdkVersion;
        public String appVersion;
        public String language;

        public SdkConfig(Context context) {
            this.context = context;
        }
    }
}
