/*
 * Sends learnings_user_tag_change analytics events built from a Bundle and writes debug dumps of
 * user-tag data. sendEvent first logs the Bundle through logBundle, then wraps it in an
 * AnalyticsEvent and passes it to EventTracker. Any Throwable is caught and only debug-logged.
 * Both logging methods return at once unless LearningsUtils.debugEnabled is set.
 */
package usertag;

import android.os.Bundle;

import analytics.event2.AnalyticsEvent;

import app.learnings.util.LearningsUtils;

import java.util.Iterator;

import org.json.JSONObject;

import tracking.EventTracker;

public final class UserTagBridge {

    public interface UserTagCallback {
    }

    public static void logBundle(final Bundle dataSet) {
        if (!LearningsUtils.debugEnabled) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        sb.append("sendEvent: learnings_user_tag_change").append("\n");
        for (final String s : dataSet.keySet()) {
            sb.append("[ ").append(s).append(" = ");
            // Each entry prints its key, its value and the value's simple class name, for example
            // [ level = 3 ] --> Integer. A null value prints null twice.
            sb.append(dataSet.get(s))
                    .append(" ] --> ")
                    .append(dataSet.get(s) == null ? "null" : dataSet.get(s).getClass().getSimpleName())
                    .append("\n");
        }
        String logContent = sb.toString();
        LearningsUtils.debugLog("UserTag_BridgeManager", logContent);
    }

    public static void logUserTags(String dataJson) {
        if (!LearningsUtils.debugEnabled) {
            return;
        }
        try {
            LearningsUtils.debugLog("UserTag_BridgeManager", "setEventProperty：learnings_user_tags");
            // A malformed JSON string throws here. The catch prints the trace, and only the header
            // line above has been logged.
            JSONObject jsonValue = new JSONObject(dataJson);
            StringBuilder sb = new StringBuilder();
            sb.append("\n{\n");
            for (Iterator<String> iterator = jsonValue.keys(); iterator.hasNext(); ) {
                String key = iterator.next();
                // optString renders numbers and booleans as text, so every value appears in quotes
                // whatever its JSON type.
                String val = jsonValue.optString(key);
                sb.append("\"").append(key).append("\"").append(" : ").append("\"").append(val).append("\"").append("\n");
            }
            sb.append("}");

            LearningsUtils.debugLog("UserTag_BridgeManager", sb.toString());
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void sendEvent(final Bundle dataSet) {
        try {
            logBundle(dataSet);
            AnalyticsEvent event = new AnalyticsEvent("learnings_user_tag_change", dataSet);
            EventTracker.track(event);
        } catch (Throwable e) {
            LearningsUtils.debugLog("UserTag_BridgeManager", "sendEvent fail：no analyze library");
        }
    }
}
