package tracking;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

import analytics.AnalyzePrefs;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.minovex.vitacolor.ColorApp;
import analytics.event2.AnalyticsEvent;
import analytics.event2.SessionExemptEvent;
import analytics.session.SessionManager;
import app.properties.PropertiesManager;
import dispatch.Dispatcher;
import eventparams.EventParam;
import logging.LogUtils;

/**
 * The one tracker every screen sends its events through. Events are checked and tagged with the
 * session on the tracker's own thread, then handed to the handler of each channel they name; with
 * none named they go to "learnings", the app's own analytics pipeline (stored, then uploaded);
 * "firebase" and "appsflyer" go to those SDKs.
 */
public final class EventTracker {
    public static final Pattern NAME_PATTERN = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_]*$");

    /** Receives the events of one channel. */
    public interface Handler {
        String channel();

        void execute(AnalyticsEvent event);
    }

    public static final List<Handler> handlers = new CopyOnWriteArrayList<>();
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor();

    static {
        handlers.add(new Handler() {
            @Override
            public String channel() {
                return "learnings";
            }

            @Override
            public void execute(AnalyticsEvent event) {
                Dispatcher.DispatcherHolder.INSTANCE.store(event);
            }
        });
        handlers.add(new Handler() {
            @Override
            public String channel() {
                return "firebase";
            }

            @Override
            public void execute(AnalyticsEvent event) {
                FirebaseAnalytics.getInstance(ColorApp.getAppContext()).logEvent(event.name, event.params);
            }
        });
        handlers.add(new Handler() {
            @Override
            public String channel() {
                return "appsflyer";
            }

            @Override
            public void execute(AnalyticsEvent event) {
                Map<String, Object> values = new HashMap<>();
                for (String key : event.params.keySet()) {
                    values.put(key, event.params.get(key));
                }
                AppsFlyerLib.getInstance().logEvent(ColorApp.getAppContext(), event.name, values);
            }
        });
    }

    private EventTracker() {
    }

    public static void track(AnalyticsEvent event) {
        WORKER.execute(() -> process(event));
    }

    public static void send(AnalyticsEvent event) {
        track(event);
    }

    public static void sendEvent(AnalyticsEvent event) {
        track(event);
    }

    public static void logEvent(AnalyticsEvent event) {
        track(event);
    }

    public static void log(AnalyticsEvent event) {
        track(event);
    }

    /** Hands the event to the handlers of one channel. */
    public static void track(String channel, AnalyticsEvent event) {
        for (Handler handler : handlers) {
            if (handler.channel().equals(channel)) {
                handler.execute(event);
            }
        }
    }

    public static void setUserProperty(String key, String value) {
        PropertiesManager manager = PropertiesManager.InstanceHolder.INSTANCE;
        if (manager.initialized) {
            manager.addUserProperty(key, value);
        }
    }

    /** The analytics id the pipeline knows this install by, or "" before it is known. */
    public static String trackingId() {
        PropertiesManager manager = PropertiesManager.InstanceHolder.INSTANCE;
        return manager.publicProperty == null ? "" : manager.publicProperty.platformId;
    }

    /**
     * Checks the name and parameters (only while logging is on: a bad event then throws), adds the
     * session fields and routes the event: "ad_impression" to firebase, then each item's channel,
     * then a "grt_" name to every handler and any other to "learnings".
     */
    static void process(AnalyticsEvent event) {
        if (event.params == null) {
            event.params = new Bundle();
        }
        String name = event.name;
        if (LogUtils.isLoggingEnabled()) {
            if (TextUtils.isEmpty(name)) {
                throw new IllegalArgumentException("The name cannot be empty");
            }
            if (name.length() < 2 || name.length() > 40) {
                throw new IllegalArgumentException("The event name length must be between [2,40]. error event name:" + name);
            }
            if (!NAME_PATTERN.matcher(name).matches()) {
                throw new IllegalArgumentException("The event name starts with a letter and can contain only letters and numbers and underscores. error event name:" + name);
            }
            Bundle params = event.params;
            if (params.size() > 50) {
                throw new IllegalArgumentException("The maximum number of parameters is 50 pairs. error event name:" + name);
            }
            for (String key : params.keySet()) {
                if (key.length() < 2 || key.length() > 40) {
                    throw new IllegalArgumentException("The event parameter key length must be between [2,40]. event name:" + name + " error key:" + key);
                }
                if (!NAME_PATTERN.matcher(key).matches()) {
                    throw new IllegalArgumentException("The event key starts with a letter and can contain only letters and numbers and underscores. event name:" + name + " error key:" + key);
                }
                Object value = params.get(key);
                if (value == null) {
                    continue;
                }
                boolean isString = value instanceof String;
                if (!isString && !(value instanceof Integer) && !(value instanceof Double) && !(value instanceof Float)) {
                    throw new IllegalArgumentException("The parameter value must in String\u3001double\u3001int\u3001float. event name:" + name + " error key:" + key);
                }
                if (isString && ((String) value).length() > 50000) {
                    LogUtils.logWithLevel(2, "EventTracker", "The event param value length must less than 500. error name:" + name);
                }
            }
        }
        SessionManager sessionManager = SessionManager.getInstance();
        if (!(event instanceof SessionExemptEvent) && event.enabled) {
            event.params.putString("ses_id", sessionManager.sessionId);
            event.params.putInt("ses_num", AnalyzePrefs.getInt(sessionManager.context, "key_ses_num"));
        }
        if ("ad_impression".equals(name)) {
            track("firebase", event);
            return;
        }
        EventParam[] items = event.getItems();
        if (items == null || items.length == 0) {
            if (!TextUtils.isEmpty(name) && name.startsWith("grt_")) {
                for (Handler handler : handlers) {
                    handler.execute(event);
                }
            } else {
                track("learnings", event);
            }
        } else {
            for (EventParam item : items) {
                track(item.channel, event);
            }
        }
    }
}
