/*
 * Runs the one-time SDK setup that HelpshiftSdk.install queues on the core's dispatcher. Working
 * from the install config, it stores the account domain, host and platform id and decides whether
 * logging is on. It also stores notification and UI settings, fills the analytics parameters,
 * evicts stale help-center cache files at most once a week, and makes sure an anonymous user id
 * exists. Results go into the core's storages and fields, which later code such as
 * HelpshiftSdk.saveConfig reads.
 */
package helpshift.setup;

import app.validation.AppUtils;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.util.Log;

import app.identity.AnonymousIdentity;
import app.learnings.util.LearningsUtils;
import app.notifications.DebugNotifyTask;
import app.notifications.NotificationPoster;
import app.util3.JsonUtils;
import app.util3.StringUtils;
import platform.ServiceConfig;
import logging.FileLogger;
import logging.LogEntry;
import mediaplayer.CommonUtils;
import analytics.AdEventData;
import cache.ResourceCacheManager;
import storage.KeyValueStorage;
import storage.KeyValueStore;
import storage.PreferenceStore;
import configuration.ConfigStore;
import sdk.HelpshiftCore;
import sdk.TitleProvider;
import crash.DebugExceptionHandler;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

public final class SdkInstallTask implements Runnable {
    /**
     * Stored as the config storage's platformId; install passes the platform id here.
     */
    public final String apiKey;
    public final Application application;
    public final boolean debuggable;
    public final HelpshiftCore core;
    public final Map config;
    /**
     * The caller's original install map, used only in the install log message.
     */
    public final Map installConfig;
    /**
     * A dotted string that is split into domain and host, so it must contain at least one dot.
     */
    public final String serverHost;

    @Override
    public final void run() {
        HelpshiftCore core = this.core;
        String apiKey = this.apiKey;

        ConfigStore configStore = core.configStore;
        String domain = this.serverHost;
        // The host is split into the account domain and the service host
        String[] domainParts = domain.split("\\.", 2);
        KeyValueStorage configStorage = configStore.storage;
        configStorage.putString("domain", domainParts[0].trim());
        configStorage.putString("host", domainParts[1].trim());
        configStorage.platformId = apiKey;

        Map config = this.config;

        Object b6FlagRaw = config.get("enableLogging");
        // Only a Boolean true counts; a missing key or a non-Boolean value means the flag is off.
        boolean flagEnabled = b6FlagRaw instanceof Boolean && (Boolean) b6FlagRaw;

        boolean webViewRequest = false;
        KeyValueStorage keyValueStorage = core.keyValueStorage;

        // Webchat can turn logging on for a limited time through a stored JSON entry, which is
        // consulted only when the config flag is off.
        if (!flagEnabled) {
            KeyValueStore store = keyValueStorage.store;
            String jsonStr;

            try {
                jsonStr = ((PreferenceStore) store).getString("enableLoggingViaWebchat");
                // Empty or malformed values are skipped, which leaves webViewRequest false.
                if (!StringUtils.isEmpty(jsonStr) && JsonUtils.isValidJson(jsonStr)) {
                    JSONObject j = new JSONObject(jsonStr);
                    boolean flag = j.optBoolean("enable", false);
                    long start = j.optLong("startTime", 0L);
                    long ttl = j.optLong("ttl", 0L);

                    long current = System.currentTimeMillis();
                    long duration = current - start;

                    webViewRequest = flag;

                    // The entry expires once elapsed time reaches ttl. With startTime 1000, ttl
                    // 5000 and now 4000, elapsed is 3000, so the entry stays active; at now 6000,
                    // elapsed is 5000, so the entry is deleted and the request ignored. A missing
                    // ttl defaults to 0, so such an entry expires on the first check unless
                    // startTime lies in the future.
                    if (duration >= ttl) {
                        ((PreferenceStore) store).remove("enableLoggingViaWebchat");
                        webViewRequest = false;
                    }
                }
            } catch (Exception ex) {
                String msg = "Error evaluating enableLogging json from webchat";
                LearningsUtils.reportThrowable("hsPerStore", msg, ex);
                webViewRequest = false;
            }
        }

        boolean loggingEnabled = true;

        // Logging is on if either the config flag or an unexpired webchat request is set.
        if (!flagEnabled && !webViewRequest) {
            loggingEnabled = false;
        }

        // Kept on the core so saveConfig can copy it into the saved config as enableLogging.
        core.loggingEnabled = loggingEnabled;
        FileLogger fileLogger = new FileLogger(loggingEnabled);
        boolean dbgMode = this.debuggable;
        Application application = this.application;

        // Log capture, the crash handler and the debug notification need both a debuggable app and
        // logging enabled.
        if (dbgMode) {
            if (loggingEnabled) {
                String defaultTag = LogEntry.defaultTag;
                // Locale.US keeps digits and format the same whatever the device locale is.
                DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

                long now = System.currentTimeMillis();
                String nowDate = dateFormat.format(new Date(now));
                long threadId = Looper.getMainLooper().getThread().getId();
                LogEntry logEntry = new LogEntry(threadId, application, nowDate);
                fileLogger.collector = logEntry;

                Thread.UncaughtExceptionHandler handler =
                        Thread.getDefaultUncaughtExceptionHandler();

                // The previous default handler is passed in before it is replaced, so the new
                // handler keeps a reference to it.
                DebugExceptionHandler
                        debugExceptionHandler = new DebugExceptionHandler(handler);

                Thread.setDefaultUncaughtExceptionHandler(debugExceptionHandler);

                NotificationPoster
                        notificationPoster = core.notificationPoster;
                String setting = "notifMngr";
                Log.d(setting, "Posting debug notification");

                DebugNotifyTask debugNotifyTask = new DebugNotifyTask(notificationPoster);

                // Posted through the poster's helper executor rather than run on this thread.
                notificationPoster.helper.execute(debugNotifyTask);
            }
        }

        // The logger is assigned on every run; whether it records depends on the loggingEnabled
        // value given to FileLogger.
        LearningsUtils.logger = fileLogger;

        Map installConfig = this.installConfig;

        StringBuilder sb = CommonUtils.buildString("Install called: Domain : ", domain, ", Config: ")
                               .append(installConfig)
                               .append(" SDK X Version: 10.4.0");
        String category = "Helpshift";
        // Called with a null throwable to record the install message.
        LearningsUtils.reportException(category, sb.toString(), null);

        NotificationPoster notificationPoster = core.notificationPoster;
        String pkgName = application.getPackageName();
        String channelId = "notificationChannelId";
        Object chIdObj = config.get(channelId);

        // Each notification setting is written only when present with an accepted type; otherwise
        // nothing is written for that key.
        if (chIdObj instanceof String) {
            String cid = (String) chIdObj;
            notificationPoster.settings.putString(channelId, cid);
        }

        String soundKey = "notificationSoundId";
        Object soundObj = config.get(soundKey);

        if (soundObj instanceof Integer) {
            int sid = (Integer) soundObj;
            notificationPoster.settings.putInt(soundKey, sid);
        } else if (soundObj instanceof String) {
            String sname = (String) soundObj;

            Resources res = application.getResources();
            int id = res.getIdentifier(sname, "raw", pkgName);

            notificationPoster.settings.putInt(soundKey, id);
        }

        String iconKey = "notificationIcon";
        Object iconObj = config.get(iconKey);

        // Icon and large icon follow the same rule, but names are resolved among drawables.
        if (iconObj instanceof Integer) {
            int iid = (Integer) iconObj;
            notificationPoster.settings.putInt(iconKey, iid);
        } else if (iconObj instanceof String) {
            String iconName = (String) iconObj;
            Resources res = application.getResources();
            int id = res.getIdentifier(iconName, "drawable", pkgName);
            notificationPoster.settings.putInt(iconKey, id);
        }

        String largeIconKey = "notificationLargeIcon";
        Object largeIconObj = config.get(largeIconKey);

        if (largeIconObj instanceof Integer) {
            int lid = (Integer) largeIconObj;
            notificationPoster.settings.putInt(largeIconKey, lid);
        } else if (largeIconObj instanceof String) {
            String largeIconName = (String) largeIconObj;
            Resources res = application.getResources();
            int id = res.getIdentifier(largeIconName, "drawable", pkgName);
            notificationPoster.settings.putInt(largeIconKey, id);
        }

        // params is filled first and then copied wholesale into data, so every param key also ends
        // up in data.
        AdEventData adEventData = core.adEventData;
        Map params = (Map) adEventData.params;
        ServiceConfig serviceConfig = (ServiceConfig) adEventData.serviceConfig;
        Map map = params;
        ServiceConfig sc = serviceConfig;

        Map param = map;
        // v carries the SDK version, dm the device model, av the app version and os the Android
        // release.
        param.put("v", "10.4.0");

        TitleProvider titleProvider = (TitleProvider) sc;
        String val = Build.MODEL;
        param.put("dm", val);
        val = titleProvider.getAppVersion();
        param.put("av", val);
        val = Build.VERSION.RELEASE;
        param.put("os", val);

        String sdkTypeKey = "sdkType";
        Object sdkTypeObj = config.get(sdkTypeKey);

        // s falls back to androidx when sdkType is missing, not a string or empty. pv and rv are
        // added only when they are given as non-empty strings.
        if (sdkTypeObj instanceof String && StringUtils.isNotEmpty((String) sdkTypeObj)) {
            String sdkType = (String) sdkTypeObj;
            param.put("s", sdkType);
        } else {
            param.put("s", "androidx");
        }

        String pluginVersionKey = "pluginVersion";
        Object pluginVersionObj = config.get(pluginVersionKey);

        if (pluginVersionObj instanceof String) {
            String pluginVersion = (String) pluginVersionObj;
            if (StringUtils.isNotEmpty(pluginVersion)) {
                param.put("pv", pluginVersion);
            }
        }

        String runtimeVerKey = "runtimeVersion";
        Object runtimeVersionObj = config.get(runtimeVerKey);

        if (runtimeVersionObj instanceof String) {
            String runtimeVersion = (String) runtimeVersionObj;
            if (StringUtils.isNotEmpty(runtimeVersion)) {
                param.put("rv", runtimeVersion);
            }
        }

        HashMap data = adEventData.data;
        // data is changed in place, and any of its keys that also appear in params are
        // overwritten.
        data.putAll(param);
        String osVersion = System.getProperty("os.version");
        String fingerprint = Build.FINGERPRINT;
        // rs joins the os.version system property and the build fingerprint with a colon.
        val = osVersion + ':' + fingerprint;
        data.put("rs", val);

        Context context = titleProvider.context;
        String service = "phone";

        Object telephony = context.getSystemService(service);

        String ccKey = "cc";
        // Without a telephony service the country is empty and cc is omitted; an empty SIM country
        // also omits it.
        if (telephony == null) {
            val = "";
        } else {
            TelephonyManager telephonyManager = (TelephonyManager) telephony;
            val = telephonyManager.getSimCountryIso();
        }

        if (StringUtils.isNotEmpty(val)) {
            data.put(ccKey, val);
        }

        String inAppNotifKey = "enableInAppNotification";
        Object inAppNotifObj = config.get(inAppNotifKey);

        // In-app notifications default to on unless a Boolean is supplied.
        boolean inAppNotifEnabled = true;

        if (inAppNotifObj instanceof Boolean) {
            inAppNotifEnabled = (Boolean) inAppNotifObj;
        }

        PreferenceStore preferenceStore = (PreferenceStore) keyValueStorage.store;
        String inAppKey = "enable_inapp_notificaiton";

        SharedPreferences prefs = preferenceStore.sharedPreferences;
        SharedPreferences.Editor editor = prefs.edit();

        editor.putBoolean(inAppKey, inAppNotifEnabled);
        // commit() returns false when the write fails. It is retried once, and a second failure is
        // ignored.
        if (!editor.commit()) {
            editor.commit();
        }

        String screenOrientationKey = "screenOrientation";
        Object screenOrientationObj = config.get(screenOrientationKey);
        // -1 is stored when no Integer orientation is given.
        int screenOrientation = -1;

        if (screenOrientationObj instanceof Integer) {
            screenOrientation = (Integer) screenOrientationObj;
        }

        keyValueStorage.putInt(screenOrientationKey, screenOrientation);
        // The cache manager is created lazily and kept on the core, rooted at the app's cache
        // directory.
        if (core.cacheManager == null) {
            File cacheDir = core.appContext.getCacheDir();
            String path = cacheDir.getAbsolutePath();
            core.cacheManager = new ResourceCacheManager(keyValueStorage, path);
        }

        ResourceCacheManager cacheManager = core.cacheManager;

        long nowLong = System.currentTimeMillis();
        KeyValueStorage storage = cacheManager.storage;
        PreferenceStore preferenceStore1 = (PreferenceStore) storage.store;
        String keyHCCacheEvictionTime = "last_helpcenter_cache_eviction_time";

        long lastCacheEvictionTime = preferenceStore1.sharedPreferences.getLong(keyHCCacheEvictionTime, 0L);

        label73:
        {
            // The first run only records the current time, so the first sweep happens at least a
            // week later.
            if (lastCacheEvictionTime == 0L) {
                PreferenceStore preferenceStore2 = (PreferenceStore) storage.store;
                SharedPreferences sharedPreferences = preferenceStore2.sharedPreferences;
                SharedPreferences.Editor editor1 = sharedPreferences.edit();
                editor1.putLong(keyHCCacheEvictionTime, nowLong);
                if (!editor1.commit()) {
                    editor1.commit();
                }
            } else {
                long lastEvictionInterval = nowLong - lastCacheEvictionTime;
                // 604800000 ms is 7 × 24 × 60 × 60 × 1000, which is one week between sweeps.
                long minDuration = 604800000L;

                if (lastEvictionInterval >= minDuration) {
                    PreferenceStore preferenceStore2 = (PreferenceStore) storage.store;
                    SharedPreferences sharedPreferences = preferenceStore2.sharedPreferences;
                    SharedPreferences.Editor editor2 = sharedPreferences.edit();

                    // The timestamp is updated before deleting, so a sweep with failed deletions
                    // is not repeated until another week passes.
                    editor2.putLong(keyHCCacheEvictionTime, nowLong);
                    if (!editor2.commit()) {
                        editor2.commit();
                    }

                    StringBuilder sb1 = new StringBuilder();
                    sb1.append(cacheManager.baseDir);
                    String helpshiftCacheBase1 = "helpshift";
                    String helpCenterCacheDir1 = "helpcenter";
                    String resourceCacheDir = "resource_cache";

                    String separator = File.separator;

                    androidx.appcompat.widget.a_2.n(sb1, separator, helpshiftCacheBase1, separator, resourceCacheDir);
                    String helpCenterCacheDirAbsolutePath = AppUtils.appendTwo(sb1, separator, helpCenterCacheDir1);


                    File helpCenterCacheDirAbsolutePathDir = new File(helpCenterCacheDirAbsolutePath);

                    File[] contents = helpCenterCacheDirAbsolutePathDir.listFiles();

                    // listFiles gives null when the path is not a readable directory and a zero
                    // length when the directory is empty; in both cases the sweep is skipped.
                    if (contents != null && contents.length != 0) {
                        // Start iteration on the helpCenterCacheDirAbsolutePathDir directory

                        int index = 0;

                        while (true) {
                            if (index >= contents.length) {
                                // Leaves the whole eviction block once every entry has been
                                // checked.
                                break label73;
                            }

                            File file = contents[index];

                            long lastModified = file.lastModified();

                            // Deletes entries older than 30 days (2,592,000,000 ms). A
                            // lastModified of 0 means the time is unknown, so those files are
                            // kept. Only direct children are checked; a non-empty subdirectory
                            // fails to delete and is reported.
                            if (lastModified != 0L && nowLong - lastModified > 30L * 24 * 60 * 60 * 1000) {
                                boolean fileDeleted = file.delete();

                                if (!fileDeleted) {
                                    LearningsUtils.reportException(
                                            "HCCacheEvctnMngr",
                                            "Failed to delete file : " + file.getPath(),
                                            null
                                    );
                                }
                            }
                            ++index;
                        }
                    }
                }
            }
        }


        AnonymousIdentity anonymousIdentity = core.identityModule.anonIdentity;
        boolean anonUserMissing = StringUtils.isBlank(anonymousIdentity.getAnonUserIdMap());

        // A blank stored value means there is no anonymous user yet; an existing one is never
        // replaced here.
        if (anonUserMissing) {

            LearningsUtils.reportException("UsrMngr", "Existing anon user details not found. Generating new anon user ID", null);

            JSONObject jsonObject = new JSONObject();

            try {

                // The UUID without dashes has 32 hex characters and the first 15 are kept, giving
                // ids like hsft_anon_12345-0a1b2c3d4e5f607.
                String idSuffix = UUID.randomUUID().toString().replace("-", "").substring(0, 15);
                Long createdAt = System.currentTimeMillis();
                String anonUserId = "hsft_anon_" + createdAt + "-" + idSuffix;

                jsonObject.put("userId", anonUserId);
                KeyValueStorage kvStorage = (KeyValueStorage) anonymousIdentity.storage;
                KeyValueStorage keyValueStorage1 = kvStorage;

                String jobDesc = jsonObject.toString();

                // Stored as a JSON object with a single userId field under anon_user_id_map.
                keyValueStorage1.putString("anon_user_id_map", jobDesc);
            } catch (Exception ex1) {
                String tag = "UsrMngr";
                String msg = "Error in saving the anonymous local user id";
                LearningsUtils.reportException(tag, msg, null);
            }
        } else {
            String tag = "UsrMngr";
            String existingAnonUserDetailsFoundMessage = "Existing anon user details found. Not generating new anon user ID";
            LearningsUtils.reportException(tag, existingAnonUserDetailsFoundMessage, null);
        }

    }

    /**
     * Argument names differ from the fields: domain goes to apiKey and host to serverHost. params
     * is the working config, and config is the raw install map.
     */
    public SdkInstallTask(HelpshiftCore core, String domain, String host, HashMap params,
                   boolean flag, Application application, HashMap config) {
        this.core = core;
        this.apiKey = domain;
        this.serverHost = host;
        this.config = params;
        this.debuggable = flag;
        this.application = application;
        this.installConfig = config;

    }
}
