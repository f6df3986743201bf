/*
 * Sets up the SDK once per process and persists launch-time configuration. install() checks the
 * shared initialized flag and enables China mode on request. It then creates the HelpshiftCore
 * singleton, queues a CommunityFetchContinuation and then an SdkInstallTask on the core's
 * dispatcher, and finally marks the SDK initialized. The launch tasks call saveConfig() later; it
 * dereferences HelpshiftCore.instance, so install must have run first, and it writes the
 * enableLogging value that the install task decided.
 */
package helpshift.setup;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.datastore.preferences.protobuf.g1_2;

import app.executor.TaskDispatcher;
import app.learnings.util.LearningsUtils;
import app.util3.JsonUtils;
import app.util3.VersionChecker;
import metrics.Metrics;
import logging.PreInstallLogger;
import tasks.ContinuationRunnable;
import storage.PreferenceStore;
import configuration.ConfigStore;
import sdk.HelpshiftCore;

import com.helpshift.HelpshiftInstallException;
import com.helpshift.UnsupportedOSVersionException;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class HelpshiftSdk {

    /**
     * Copies the input, with null becoming an empty map, so the caller's map is not modified, then
     * stores the result as JSON under the key config. Requires HelpshiftCore.instance to be
     * non-null.
     */
    public static void saveConfig(Map configMap) {
        HelpshiftCore instance = HelpshiftCore.instance;

        Map map;
        if (configMap == null) {
            map = new HashMap<>();
        } else {
            map = new HashMap<>(configMap);
        }

        final String originalKey = "customIssueFields";
        final String newKey = "cifs";

        // Renames only when cifs is absent: {customIssueFields:X} becomes {cifs:X}, while
        // {customIssueFields:X, cifs:Y} keeps both keys unchanged.
        if (map.containsKey(originalKey) && !map.containsKey(newKey)) {
            Object value = map.remove(originalKey);
            map.put(newKey, value);
        }

        final String key3 = "enableLogging";
        boolean value3 = instance.loggingEnabled;
        // Any caller-supplied enableLogging is overwritten with the core's loggingEnabled, which
        // SdkInstallTask sets.
        map.put(key3, value3);

        ConfigStore configStore = instance.configStore;

        String json = JsonUtils.mapToJson(map);
        configStore.storage.putString("config", json);

    }


    /**
     * The method is synchronized on the class, so concurrent calls run one at a time. A call made
     * after initialization only reports that the SDK is already initialized.
     */
    public static synchronized void install(@NonNull Application application, @Nullable HashMap hashMap) throws HelpshiftInstallException, UnsupportedOSVersionException {
        AtomicBoolean initialized = HelpshiftCore.initialized;

        if (initialized.get()) {
            LearningsUtils.reportException(
                    "Helpshift", "Helpshift is already initialized !", null);
        } else {
            VersionChecker.checkSupported();
            java.util.HashMap config = LearningsUtils.withDefaultConfig(hashMap);
            final String key = "isForChina";
            Object obj = config.get(key);

            boolean flag = obj instanceof Boolean;

            // China mode is enabled only when isForChina holds a Boolean true; a string value or a
            // missing key is ignored.
            if (flag) {
                boolean forChina = (Boolean) config.get(key);
                if (forChina) {
                    Metrics.enableChinaMode();
                }
            }

            ApplicationInfo info = application.getApplicationInfo();
            // In SdkInstallTask, a debuggable build with logging enabled turns on log capture, the
            // debug crash handler and a debug notification.
            boolean dbgMode = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

            String token = "__hs_lite_sdk_store";
            AtomicBoolean atomic = HelpshiftCore.initialized;
            String platformId = "YOUR_PLATFORM_ID";

            String jobDesc = "demo-tenant.example";

            String tag = "__hs_chat_resource_cache";
            String tag2 = "__hs_helpcenter_resource_cache";
            String tag3 = "__hs_install_creds_store";

            g1_2.n(
                    platformId,
                    jobDesc,
                    new PreferenceStore(application, tag3),
                    new PreferenceStore(application, token),
                    new PreferenceStore(application, tag),
                    new PreferenceStore(application, tag2),
                    application.getCacheDir(),
                    application.getFilesDir(),
                    new PreInstallLogger(dbgMode)
            );

            // The core is created only if absent, under the class lock, so a core left from an
            // earlier call is reused.
            synchronized (HelpshiftCore.class) {
                HelpshiftCore core = HelpshiftCore.instance;

                if (core == null) {
                    HelpshiftCore.instance = new HelpshiftCore(application);
                }
            }

            HelpshiftCore core = HelpshiftCore.instance;
            TaskDispatcher dispatcher = core.dispatcher;
            CommunityFetchContinuation continuation = new CommunityFetchContinuation(core, application, config);

            ContinuationRunnable continuable = new ContinuationRunnable(continuation);
            Object lock = dispatcher.lock;

            synchronized (lock) {
                dispatcher.submit(continuable);
                continuable.start();
            }

            dispatcher = core.dispatcher;
            // Queued after the fetch continuation. It gets the defaulted config for settings and
            // the caller's raw map only for the install log line.
            final SdkInstallTask installTask = new SdkInstallTask(core, "YOUR_PLATFORM_ID", "demo-tenant.example", config, dbgMode, application, hashMap);
            dispatcher.submit(installTask);

            // The flag is set once both tasks are queued, not once they finish.
            atomic.compareAndSet(false, true);
        }
    }

}
