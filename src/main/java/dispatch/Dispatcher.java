package dispatch;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.drarania.learningsanalyze.repository.database.Database;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import analytics.event2.AnalyticsEvent;
import analytics2.AnalyticsConfig;
import app.events.EventSender;
import app.properties.IdGenerator;
import app.properties.PropertiesManager;
import app.util2.NetworkUtils;
import entity.Event;
import http.HttpResponse;
import logging.LogUtils;
import metrics.Metrics;

/**
 * The analytics pipeline's own thread: stores each event of the "learnings" channel under the
 * current commit id, uploads the newest commit uploadInterval after a change, and retries what is
 * left (history) every retryInterval while there is any. Uploaded events are deleted only after
 * the server answered 200, so a failed upload keeps them for the next try.
 */
public final class Dispatcher {
    public long uploadInterval = 15000L;
    public long retryInterval = 15000L;
    public final Handler handler;
    /** Uploads run here, so the handler stays free for the success step they wait for. */
    private final ExecutorService uploader = Executors.newSingleThreadExecutor();
    private final Runnable uploadNewest = () -> uploader.execute(() -> EventSender.InstanceHolder.instance.uploadNewestEvents());
    private final Runnable uploadHistory = new Runnable() {
        @Override
        public void run() {
            uploader.execute(() -> {
                EventSender sender = EventSender.InstanceHolder.instance;
                sender.uploadHistoryEvents();
                if (sender.enabled) {
                    handler.postDelayed(this, retryInterval);
                }
            });
        }
    };

    private Dispatcher() {
        HandlerThread thread = new HandlerThread("learnings-analyze");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public void dispatch(Runnable runnable) {
        handler.post(runnable);
    }

    /** Asks for an upload of the newest (or, with history, the oldest) commit after delay ms. */
    public void scheduleUpload(long delay, boolean history) {
        Runnable task = history ? uploadHistory : uploadNewest;
        handler.removeCallbacks(task);
        handler.postDelayed(task, delay);
    }

    /** A property change: upload it with the next batch. */
    public void schedule(long delay, boolean history) {
        scheduleUpload(delay + uploadInterval, history);
    }

    /** Starts the repeating upload of events left from earlier commits. */
    public static void runTask(Dispatcher dispatcher) {
        EventSender.InstanceHolder.instance.enabled = true;
        dispatcher.scheduleUpload(0L, true);
    }

    /** Stores one event of the app's own channel and schedules its upload. */
    public void store(AnalyticsEvent event) {
        AnalyticsConfig config = AnalyticsConfig.InstanceHolder.instance;
        if (!config.initialized) {
            LogUtils.logWithLevel(Log.WARN, "Dispatcher", "not init, event dropped: " + event.name);
            return;
        }
        JSONObject data = new JSONObject();
        try {
            Bundle params = event.params;
            if (params != null) {
                for (String key : params.keySet()) {
                    data.put(key, params.get(key));
                }
            }
            data.put("event_name", event.name);
            data.put("network_status", NetworkUtils.INSTANCE.isNetworkAvailable((android.content.ContextWrapper) config.context) ? "online" : "offline");
        } catch (JSONException e) {
            LogUtils.logException(e);
        }
        Event row = new Event();
        row.eventId = UUID.randomUUID().toString();
        row.data = data.toString();
        row.timestamp = System.currentTimeMillis();
        synchronized (IdGenerator.LOCK) {
            row.commitId = IdGenerator.Holder.instance.currentCommitId();
            Database.getInstance().eventDao().insertEvent(row);
        }
        Metrics.eventNum++;
        config.context.getSharedPreferences("minovex_analyze", 0).edit().putLong("key_event_num", Metrics.eventNum).apply();
        scheduleUpload(uploadInterval, false);
    }

    /**
     * After a 200: checks that the stored count matches what was sent, then deletes the sent
     * commit's events and the property snapshots no waiting event needs.
     */
    public static void uploadSucceeded(HttpResponse response, int sent, CountDownLatch latch) {
        try {
            int num = Database.getInstance().eventDao().countEventsByCommitId(response.commitId);
            if (num != sent) {
                LogUtils.logWithLevel(Log.DEBUG, "EventSender", "Has lost events. num = " + (num - sent));
            }
            Database.getInstance().eventDao().deleteEventByCommitId(response.commitId);
            PropertiesManager.trimOldProperties(response.commitId);
        } finally {
            latch.countDown();
        }
    }

    public static final class DispatcherHolder {
        public static final Dispatcher INSTANCE = new Dispatcher();
    }
}
