/*
 * Sends stored analytics events to a server one commit at a time. uploadHistoryEvents and
 * uploadNewestEvents each do three things under IdGenerator.LOCK: ask the database for a commit id
 * relative to the day start in AnalyticsConfig, advance the current commit id if that commit is
 * still the open one, and then pass the chosen id to uploadByCommitId. That method reads the
 * commit's events and wraps them with the property snapshots tied to that commit. It then gzips,
 * Base64-encodes and signs the JSON and posts it to one of two endpoints. A commit whose events
 * all fail to parse, or whose body is too large, is deleted, while a 200 reply is handed to the
 * Dispatcher and the thread waits briefly for it.
 */
package app.events;

import logging.LogUtils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import okio.ByteString;
import com.drarania.learningsanalyze.repository.database.Database;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPOutputStream;

import java.net.HttpURLConnection;

import app.properties.IdGenerator;
import app.properties.PropertiesManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import entity.Event;
import entity.EventProperty;
import entity.DynamicProperty;
import entity.UserProperty;

import dispatch.Dispatcher;

import http.HttpHelper;
import http.HttpResponse;

import analytics2.AnalyticsConfig;

import config.AppConfig;

import app.text.LineSeparator;

public final class EventSender {
    /**
     * Monitor that uploadHistoryEvents holds while it clears enabled.
     */
    public static final Object LOCK = new Object();
    /**
     * Starts true, and in this class it is set false only by uploadHistoryEvents, once the
     * database returns no commit before the day start.
     */
    public boolean enabled = true;
    /**
     * Upload headers, built by the first upload that reaches the request step and reused as they
     * are by every later upload from this instance.
     */
    public HashMap headers;

    /**
     * Holder class: the single EventSender is created when InstanceHolder is first initialized,
     * which the JVM does lazily and thread-safely on first access.
     */
    public static final class InstanceHolder {

        @SuppressLint("StaticFieldLeak")
        public static final EventSender instance = new EventSender();
    }

    /**
     * Returns the dynamic property JSON tied to commitId; for example, snapshots with commitIds 3,
     * 5 and 8 and a commitId of 6 give the snapshot with 5. With no match it falls back to the
     * public property JSON, but a matching snapshot whose key is not valid JSON yields an empty
     * object instead of that fallback.
     */
    public static JSONObject getDynamicProperties(long commitId) {
        PropertiesManager propertiesManager = PropertiesManager.InstanceHolder.INSTANCE;
        CopyOnWriteArrayList copyOnWriteArrayList = propertiesManager.dynamicProperties;
        // Latest snapshot taken at or before the commit
        DynamicProperty dynamicProperty = null;
        if (copyOnWriteArrayList != null && !copyOnWriteArrayList.isEmpty()) {
            for (int i = copyOnWriteArrayList.size() - 1; i >= 0; i--) {
                DynamicProperty candidate = (DynamicProperty) copyOnWriteArrayList.get(i);
                if (candidate.commitId <= commitId) {
                    dynamicProperty = candidate;
                    break;
                }
            }
        }
        if (dynamicProperty == null) {
            LogUtils.logWithLevel(3, "EventSender", "Can not get dynamic properties.");
            return propertiesManager.publicProperty.toJson();
        }
        try {
            return new JSONObject(dynamicProperty.key);
        } catch (JSONException unused) {
            return new JSONObject();
        }
    }

    /**
     * Uploads the oldest commit of events made before today's start (history). When none is left,
     * the repeating history upload stops.
     */
    public final void uploadHistoryEvents() {
        long minExpiredCommitId;
        // Holding IdGenerator.LOCK makes the lookup and the commit-id advance one step for any
        // other code that also takes this lock.
        synchronized (IdGenerator.LOCK) {
            long commitId;
            try {
                commitId = Database.getInstance().eventDao().getMinCommitIdBeforeTimestamp(AnalyticsConfig.InstanceHolder.instance.dayStartMillis);
            } catch (Throwable e) {
                e.printStackTrace();
                commitId = 0L;
            }
            if (commitId <= 0L) {
                synchronized (LOCK) {
                    LogUtils.logWithLevel(5, "EventSender", "has no events. stop upload history events.");
                    enabled = false;
                }
                return;
            }
            IdGenerator idGenerator = IdGenerator.Holder.instance;
            // If the chosen commit is still the open one, the current id is advanced so events
            // recorded from now on land in a newer commit and are not mixed into the batch being
            // sent.
            if (commitId >= idGenerator.currentCommitId()) {
                LogUtils.logWithLevel(5, "EventSender", "upload commitId equals current commitId, current commitId increase.");
                idGenerator.increaseCommitId();
            }
            minExpiredCommitId = commitId;
        }
        // The upload runs after the lock is released, so network time does not hold up other users
        // of IdGenerator.LOCK.
        LogUtils.logWithLevel(5, "EventSender", "realUploadHistoryEvents. commitId = " + minExpiredCommitId);
        uploadByCommitId(minExpiredCommitId);
    }

    /**
     * Uploads the oldest commit of today's events; new events then go to a new commit.
     */
    public final void uploadNewestEvents() {
        long minUnexpiredCommitId;
        synchronized (IdGenerator.LOCK) {
            long commitId;
            try {
                // A failure or a result of 0 or less means nothing is sent, and unlike the history
                // path, enabled is left unchanged.
                commitId = Database.getInstance().eventDao().getMinCommitIdFromTimestamp(AnalyticsConfig.InstanceHolder.instance.dayStartMillis);
            } catch (Throwable e) {
                e.printStackTrace();
                commitId = 0L;
            }
            if (commitId <= 0L) {
                LogUtils.logWithLevel(5, "EventSender", "has no events. when UploadNewestEvents.");
                return;
            }
            LogUtils.logWithLevel(5, "EventSender", "realUploadNewestEvent. commitId = " + commitId);
            IdGenerator idGenerator = IdGenerator.Holder.instance;
            // Same commit-id advance as in uploadHistoryEvents, for the same reason.
            if (commitId >= idGenerator.currentCommitId()) {
                LogUtils.logWithLevel(5, "EventSender", "upload commitId equals current commitId, current commitId increase.");
                idGenerator.increaseCommitId();
            }
            minUnexpiredCommitId = commitId;
        }
        uploadByCommitId(minUnexpiredCommitId);
    }

    /**
     * Sends every stored event of one commit as a single request. A commit with no rows, or whose
     * rows cannot be read, is only logged, while one that is all invalid or oversized is deleted.
     * A failed request leaves the rows in place, since nothing here deletes them on error.
     */
    public final void uploadByCommitId(long commitId) {
        PropertiesManager propertiesManager = PropertiesManager.InstanceHolder.INSTANCE;
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logWithLevel(5, "EventSender", "uploadByCommitId commitId = " + commitId);
        }
        List<Event> listK;
        try {
            // A database failure is printed and treated like an empty commit, ending at the
            // "events is empty" log at the bottom.
            listK = Database.getInstance().eventDao().getEventsByCommitId(commitId);
        } catch (Throwable th) {
            th.printStackTrace();
            listK = null;
        }
        if (listK != null && !listK.isEmpty()) {
            JSONArray jSONArray = new JSONArray();
            for (Event event2 : listK) {
                JSONObject jSONObject = null;
                if (event2 != null) {
                    try {
                        // data must be a JSON object; if it is not, that event is logged and
                        // skipped while the rest are still sent.
                        JSONObject param = new JSONObject(event2.data);
                        // event_name and network_status move from param to the top level, with
                        // "unset" when absent; for example, {"event_name":"open","x":1} becomes
                        // event_name "open", network_status "unset" and param {"x":1}.
                        String strOptString = param.optString("event_name", "unset");
                        param.remove("event_name");
                        String strOptString2 = param.optString("network_status", "unset");
                        param.remove("network_status");
                        JSONObject jSONObject2 = new JSONObject();
                        try {
                            jSONObject2.put("event_id", event2.eventId);
                            // Integer division drops the milliseconds and the string "000" is
                            // appended, so a timestamp of 98765 ms is sent as the string "98000".
                            jSONObject2.put("event_local_timestamp", event2.timestamp / 1000 + "000");
                            jSONObject2.put("event_name", strOptString);
                            jSONObject2.put("network_status", strOptString2);
                            jSONObject2.put("param", param);
                            jSONObject = jSONObject2;
                        } catch (JSONException unused) {
                        }
                    } catch (JSONException e) {
                        LogUtils.logException(e);
                    }
                }
                if (jSONObject != null) {
                    jSONArray.put(jSONObject);
                }
            }
            // Every event was null or unparseable, so nothing is sent and the commit is dropped,
            // or it would stay the oldest one and be picked again on every upload.
            if (jSONArray.length() == 0) {
                LogUtils.logWithLevel(5, "EventSender", "events is empty when upload.");
                Database.getInstance().eventDao().deleteEventByCommitId(commitId);
                return;
            }
            JSONObject jSONObject3 = new JSONObject();
            try {
                // The user and event property lists below are scanned the same way as in
                // getDynamicProperties, taking the last entry whose commitId is not above this
                // commit.
                jSONObject3.put("property", getDynamicProperties(commitId));
                jSONObject3.put("events", jSONArray);
                CopyOnWriteArrayList copyOnWriteArrayList = propertiesManager.userProperties;
                UserProperty userProperty = null;
                if (copyOnWriteArrayList != null && !copyOnWriteArrayList.isEmpty()) {
                    for (int i = copyOnWriteArrayList.size() - 1; i >= 0; i--) {
                        UserProperty userProperty3 = (UserProperty) copyOnWriteArrayList.get(i);
                        if (userProperty3.commitId <= commitId) {
                            userProperty = userProperty3;
                            break;
                        }
                    }
                }
                JSONObject jSONObjectC2;
                // A missing or unparseable user property snapshot is sent as an empty object, so
                // user_property is present whenever the put itself succeeds.
                if (userProperty != null) {
                    try {
                        jSONObjectC2 = new JSONObject(userProperty.key);
                    } catch (JSONException e2) {
                        LogUtils.logException(e2);
                        jSONObjectC2 = new JSONObject();
                    }
                } else {
                    jSONObjectC2 = new JSONObject();
                }
                jSONObject3.put("user_property", jSONObjectC2);
                CopyOnWriteArrayList copyOnWriteArrayList2 = propertiesManager.eventProperties;
                EventProperty eventProperty = null;
                if (copyOnWriteArrayList2 != null && !copyOnWriteArrayList2.isEmpty()) {
                    for (int i2 = copyOnWriteArrayList2.size() - 1; i2 >= 0; i2--) {
                        EventProperty eventProperty3 = (EventProperty) copyOnWriteArrayList2.get(i2);
                        if (eventProperty3.commitId <= commitId) {
                            eventProperty = eventProperty3;
                            break;
                        }
                    }
                }
                JSONObject jSONObjectC;
                if (eventProperty != null) {
                    try {
                        jSONObjectC = new JSONObject(eventProperty.key);
                    } catch (JSONException e3) {
                        LogUtils.logException(e3);
                        jSONObjectC = new JSONObject();
                    }
                } else {
                    jSONObjectC = new JSONObject();
                }
                jSONObject3.put("event_property", jSONObjectC);
            } catch (JSONException e4) {
                LogUtils.logException(e4);
            }
            // Reparsing with a 4-space indent happens only when logging is on; each line is then
            // logged separately under a "body" heading, between two rule lines.
            if (LogUtils.isLoggingEnabled()) {
                String string = jSONObject3.toString();
                try {
                    if (string.startsWith("{")) {
                        string = new JSONObject(string).toString(4);
                    } else if (string.startsWith("[")) {
                        string = new JSONArray(string).toString(4);
                    }
                } catch (JSONException unused2) {
                }
                LogUtils.logWithLevel(5, "EventSender", "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
                String str4 = LineSeparator.lineSeparator;
                String string2 = "body" + str4 + string;
                for (String str5 : string2.split(str4)) {
                    LogUtils.logWithLevel(5, "EventSender", "\u2551 " + str5);
                }
                LogUtils.logWithLevel(5, "EventSender", "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
            }
            String string3 = jSONObject3.toString();
            // Counts the events actually included, which is fewer than the rows read if some were
            // skipped.
            int length = jSONArray.length();
            byte[] bArrByteArray;
            // JSONObject.toString gives at least "{}", so the gzip branch is the one that runs
            // here.
            if (string3 != null && string3.length() != 0) {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                GZIPOutputStream gZIPOutputStream = null;
                try {
                    gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                    gZIPOutputStream.write(string3.getBytes(StandardCharsets.UTF_8));
                    // close finishes the gzip stream and writes its trailer, which is why the
                    // bytes are read from the buffer only after it.
                    gZIPOutputStream.close();
                } catch (IOException e) {
                    LogUtils.logException(e);
                    if (gZIPOutputStream != null) {
                        try {
                            gZIPOutputStream.close();
                        } catch (IOException e8) {
                            e8.printStackTrace();
                        }
                    }
                }
                bArrByteArray = byteArrayOutputStream.toByteArray();
            } else {
                bArrByteArray = new byte[0];
            }
            String str6 = "";
            try {
                // Flag 2 is Base64.NO_WRAP, so the text has no line breaks; if encoding throws
                // AssertionError the body stays empty and no payload is written below.
                str6 = Base64.encodeToString(bArrByteArray, 2);
            } catch (AssertionError unused3) {
            }
            if (LogUtils.isLoggingEnabled()) {
                StringBuilder sb2 = new StringBuilder("eventCount : ");
                sb2.append(length);
                sb2.append("   body size = ");
                sb2.append(str6.getBytes(StandardCharsets.UTF_8).length);
                LogUtils.logWithLevel(5, "EventSender", sb2.toString());
            }
            // The limit applies to the Base64 text, which is 4/3 the size of the gzip bytes, so
            // 1024000 here allows at most 768000 compressed bytes. An oversized batch sends no
            // request and is dropped, as it could never be sent and would block later commits.
            if (str6.getBytes(StandardCharsets.UTF_8).length >= 1024000) {
                if (LogUtils.isLoggingEnabled()) {
                    LogUtils.logWithLevel(3, "EventSender", "body overSize = " + str6.getBytes(StandardCharsets.UTF_8).length);
                }
                Database.getInstance().eventDao().deleteEventByCommitId(commitId);
                return;
            }
            AnalyticsConfig analyticsConfig = AnalyticsConfig.InstanceHolder.instance;
            // analyticsConfig.enabled selects the debug endpoint over the normal one.
            String str7 = analyticsConfig.enabled ? "https://event-portal.example/v1/debug-event" : "https://event-portal.example/v1/event";
            HashMap map = this.headers;
            if (map == null) {
                AppConfig appConfig = propertiesManager.publicProperty;
                this.headers = new HashMap<>();
                this.headers.put("production-id", analyticsConfig.productionId);
                this.headers.put("app-version", appConfig.appVersion);
                // The user agent has the form "android/<release> <app name>/<app version>".
                this.headers.put("user-agent", "android/" + Build.VERSION.RELEASE + " " + appConfig.appName + "/" + appConfig.appVersion);
                map = this.headers;
            }
            HashMap map2 = new HashMap<>();
            StringBuilder sb3 = new StringBuilder();
            sb3.append(str6);
            sb3.append(analyticsConfig.secret);
            // signature is the hex MD5 of the Base64 body followed by the secret, which ties it to
            // this exact body text.
            map2.put("signature", ByteString.encodeUtf8(sb3.toString()).md5().hex());
            map2.put("key_id", analyticsConfig.keyId);
            if (TextUtils.isEmpty(str7)) {
                throw new IllegalArgumentException("base url is empty");
            }
            // Parameters start with "?", or with "&" if the URL already has a "?". Each pair ends
            // with "&" and the last one is cut off, giving base?signature=...&key_id=... in
            // HashMap iteration order.
            StringBuilder urlBuilder = new StringBuilder(!str7.contains("?") ? str7.concat("?") : str7.concat("&"));
            for (String key : (Set<String>) map2.keySet()) {
                urlBuilder.append(key);
                urlBuilder.append("=");
                urlBuilder.append((String) map2.get(key));
                urlBuilder.append("&");
            }
            String query = urlBuilder.toString();
            String strA = query.substring(0, query.length() - 1);
            HttpResponse httpResponse;
            BufferedWriter bufferedWriter = null;
            try {
                // Headers are applied before connect, since HttpURLConnection rejects request
                // properties once the connection is open.
                HttpURLConnection httpsURLConnectionCreateConnection = HttpHelper.createConnection(strA);
                if (map != null) {
                    HttpHelper.applyHeaders(httpsURLConnectionCreateConnection, map);
                }
                if (LogUtils.isLoggingEnabled()) {
                    LogUtils.logWithLevel(5, "RealRequest", "url:" + strA);
                    LogUtils.logWithLevel(5, "RealRequest", "header = " + map);
                }
                httpsURLConnectionCreateConnection.connect();
                // The Base64 text itself is the request body, written as UTF-8; with an empty body
                // nothing is written.
                if (!TextUtils.isEmpty(str6)) {
                    bufferedWriter = new BufferedWriter(new OutputStreamWriter(httpsURLConnectionCreateConnection.getOutputStream(), StandardCharsets.UTF_8));
                    bufferedWriter.write(str6);
                    bufferedWriter.flush();
                }
                httpResponse = HttpHelper.readResponse(httpsURLConnectionCreateConnection);
            } catch (Exception e) {
                httpResponse = new HttpResponse();
                e.getMessage();
                e.printStackTrace();
            } finally {
                if (bufferedWriter != null) {
                    try {
                        bufferedWriter.close();
                    } catch (IOException e10) {
                        e10.printStackTrace();
                    }
                }
            }
            httpResponse.commitId = commitId;
            if (LogUtils.isLoggingEnabled()) {
                LogUtils.logWithLevel(5, "EventSender", "upload result. commitId = " + httpResponse.commitId + " response code = " + httpResponse.responseCode);
            }
            // On 200 the response, carrying the commit id, and the event count go to
            // Dispatcher.uploadSucceeded on the dispatcher. This thread then waits until the latch
            // is counted down or 5000 ms pass, whichever comes first, and returns either way.
            if (httpResponse.responseCode == 200) {
                CountDownLatch countDownLatch = new CountDownLatch(1);
                HttpResponse response = httpResponse;
                Dispatcher.DispatcherHolder.INSTANCE.dispatch(() -> Dispatcher.uploadSucceeded(response, length, countDownLatch));
                try {
                    countDownLatch.await(5000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException e11) {
                    e11.printStackTrace();
                }
            }
            return;
        }
        // Reached when the query failed or returned no rows; nothing is deleted or sent.
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logWithLevel(5, "EventSender", "events is empty.");
        }
    }
}
