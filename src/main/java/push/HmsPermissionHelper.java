/*
 * Sets up shared push state from an SdkConfig. init stores the config in ContextHolder, clears the
 * PushManager listeners, opens PushPrefs and builds the RequestData that PushPrefs holds. setLuid
 * later fills in the LUID on that same object and queues a token registration once a token is
 * present. handlePermissionRequest turns the result of notification or full-screen permission
 * requests into g1_2 events.
 */
package push;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.datastore.preferences.protobuf.g1_2;

import analytics.event.EventSender;
import push2.PushPrefs;
import push2.RequestData;
import app.paint.PushHelper;
import com.google.common.collect.t_2;
import permission.NotificationPermissionChecker;
import fullscreen.FullScreenPermissionChecker;

public final class HmsPermissionHelper {
    public static boolean hmsPermissionRequested;
    public static boolean fullScreenPermissionRequested;
    /** Set once init has run; until then a new token is dropped (MinovexPushService). */
    public static boolean initialized;

    /**
     * Starts the push SDK: keeps the config (ContextHolder), opens its preferences and builds the
     * request data that the token registration and the user-behaviour report send.
     */
    public static void init(SdkConfig config) {
        ContextHolder.InstanceHolder.instance.config = config;
        // The filters are registered again after each start.
        PushManager.listeners.clear();
        PushHelper.logEnabled = config.loggingEnabled;
        PushPrefs.instance.init(config.context);
        RequestData data = new RequestData();
        data.productionId = config.productionId;
        data.apiKey = config.apiKey;
        data.secret = config.secret;
        data.token = config.token;
        data.country = config.country;
        data.timeZone = config.timezone;
        data.sdkVersion = config.sdkVersion;
        data.appVersion = config.appVersion;
        data.language = config.language;
        data.extraInfo = config.packageName;
        // setLuid and TokenRegisterTask read this same object, so fields changed on it later are
        // seen by tasks that have not yet run.
        PushPrefs.instance.requestData = data;
        // This is set only after the prefs and request data are ready.
        initialized = true;
    }

    /** The install's LUID, once known; a token that came before it is registered now. */
    public static void setLuid(String luid) {
        RequestData data = PushPrefs.instance.requestData;
        // If no request data is held yet, the LUID is dropped rather than kept for later.
        if (data == null) return;
        data.luid = luid;
        // With no token yet, nothing is queued. Mode 1 selects token registration rather than the
        // behaviour report.
        if (data.token != null) {
            t_2.postToPushThread(new TokenRegisterTask(data, 1));
        }
    }

    public static void handlePermissionRequest(Activity activity, int requestCode) {
        // Codes 10000 and 10001 cover the notification permission and 10002 the full-screen one.
        // The two checks are separate ifs on distinct codes, so at most one block runs, and any
        // other code does nothing.
        if (requestCode == 10001 || requestCode == 10000) {
            if (activity == null) {
                // The exception is built only to take its message text. Nothing is thrown.
                String message = (new NullPointerException("activity cannot be null")).getMessage();
                Bundle bundle = new Bundle();
                bundle.putString("sdk_version", "1.9.0.1");
                bundle.putString("error", message);
                g1_2.W("hms_request_permission_error", bundle);
            } else {
                // Passes 1 when the permission is now granted and 0 otherwise.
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
                // The position is read back from the saved preference, with an empty-string
                // default when none was saved, and passed through g1_2.p.
                bundle.putString("position",
                        g1_2.p(PushPrefs.instance.prefs.getString("key_request_full_screen_intent_permission_position", "")));
                bundle.putInt("state", isNow ? 1 : 0);
                g1_2.W("hms_full_screen_permission_result", bundle);
            }
        }
    }

    /**
     * The context is fixed at construction, while the other fields are set by the caller before
     * init. init assigns them into a new RequestData, so reassigning a config field afterwards
     * does not change the request data.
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
        /** The key that signs the token registration (hermes-sign). */
        public String secret;

        public SdkConfig(Context context) {
            this.context = context;
        }
    }
}
