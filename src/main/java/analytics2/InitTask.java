/*
 * One-time start-up of the analytics kit, run as a Runnable with the settings captured at
 * construction. run copies them into the AnalyticsConfig and validates it. It then opens the
 * database, restores the event counter, initializes the id generator, prunes old events,
 * initializes the properties, and configures and starts the upload dispatcher. initialized is set
 * only at the end, so a throw at any step (caught and printed) leaves the kit uninitialized, and a
 * later run goes through the whole sequence again.
 */
package analytics2;

import android.content.Context;

import com.drarania.learningsanalyze.repository.database.Database;

import dispatch.Dispatcher;

import logging.LogUtils;

import metrics.Metrics;

import prefs.PreferenceHelper;

import app.properties.PropertiesManager;
import app.properties.IdGenerator;


public final class InitTask implements Runnable {
    public final String keyId;
    public final String secret;
    public final Context context;
    public final String productionId;
    public final boolean fastUpload;
    public final int logLevel;
    public final String appVersion;
    public final String sdkVersion;
    public final String channel;
    public final AnalyticsConfig analytics;

    public InitTask(AnalyticsConfig analytics, Context context, String keyId, String secret, String productionId, boolean fastUpload, int logLevel, String appVersion, String channel) {
        this.analytics = analytics;
        this.context = context;
        this.keyId = keyId;
        this.secret = secret;
        this.productionId = productionId;
        this.fastUpload = fastUpload;
        this.logLevel = logLevel;
        this.appVersion = appVersion;
        this.sdkVersion = "2.5.4.4";
        this.channel = channel;
    }

    @Override
    public final void run() {
        try {
            // After a successful run, any further run only logs and changes nothing.
            if (analytics.initialized) {
                LogUtils.logWithLevel(5, "StatsKit", "has init.");
            } else {
                analytics.context = context;
                analytics.keyId = keyId;
                analytics.secret = secret;
                analytics.productionId = productionId;
                analytics.enabled = fastUpload;
                // Must follow the field copies above; if it throws, every step below is skipped.
                analytics.validate();
                LogUtils.logLevel = logLevel;
                Database.init(context);
                PreferenceHelper prefs = PreferenceHelper.PrefsHolder.INSTANCE;
                // Metrics.eventNum is restored from the minovex_analyze preferences, and its
                // current in-memory value is the default when key_event_num is absent.
                long eventNum = Metrics.eventNum;
                if (context != null) {
                    eventNum = prefs.getPreferences(context, "minovex_analyze").getLong("key_event_num", eventNum);
                }
                Metrics.eventNum = eventNum;
                Object lock = IdGenerator.LOCK;
                IdGenerator.Holder.instance.init(context);
                // Drop stored events older than three days before today.
                Database.getInstance().eventDao().deleteEventsBeforeTimestamp(AnalyticsConfig.InstanceHolder.instance.dayStartMillis - 259200000L);
                PropertiesManager.InstanceHolder.INSTANCE.init(context, appVersion, sdkVersion, channel);
                // restoreEvents receives the smallest commit id still in the database, read after
                // the pruning above.
                PropertiesManager.restoreEvents(Database.getInstance().eventDao().getMinEventCommitId());
                Dispatcher dispatcher = Dispatcher.DispatcherHolder.INSTANCE;
                // Fast upload sets both intervals to 1000 ms; otherwise both are 15000 ms.
                dispatcher.uploadInterval = fastUpload ? 1000L : 15000L;
                dispatcher.retryInterval = !fastUpload ? 15000L : 1000L;
                // A delay of 0 starts the first upload right away.
                dispatcher.scheduleUpload(0L, true);
                if (LogUtils.isLoggingEnabled()) {
                    LogUtils.logWithLevel(5, "WorkHandler", "startAutoUploadHistoryEvents.");
                }
                // runTask is queued on the dispatcher's handler instead of being called directly
                // here.
                dispatcher.handler.post(() -> Dispatcher.runTask(dispatcher));
                if (LogUtils.isLoggingEnabled()) {
                    LogUtils.logWithLevel(5, "StatsKit",
                            "init. keyId = " + keyId + ", productionId = " + productionId);
                }
                // Set last, so that true means every step above has finished.
                analytics.initialized = true;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
