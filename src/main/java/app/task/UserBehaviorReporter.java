/*
 * Sends user behavior data from a background handler thread with an OkHttp client.
 * sendUserBehavior drops data that is null or has no luid. Otherwise it builds a b_2 task from
 * this reporter and the data and posts it to a handler that is created on first use. retryRequest
 * counts resends in failCount and sends through that same path, so every retry is checked again.
 */
package app.task;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import app.validation.AppUtils;
import app.paint.PushHelper;

import com.google.common.collect.t_2;
import com.drarania.purchase.event.b_2;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import push.HmsPermissionHelper;
import push2.RequestData;

public final class UserBehaviorReporter {
    public int requestCount = 0;
    public int failCount = 0;
    public final OkHttpClient httpClient;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public static volatile UserBehaviorReporter instance;
    private static final int MAX_RETRIES = 3;

    public UserBehaviorReporter() {
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        // The flag is read once, when the client is built. Changing it later does not change this
        // client's body logging.
        if (HmsPermissionHelper.hmsPermissionRequested) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        }

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(loggingInterceptor);
        clientBuilder.retryOnConnectionFailure(true);
        TimeUnit unit = TimeUnit.SECONDS;
        // Connect, read and write timeouts are each 10 seconds.
        clientBuilder.connectTimeout(10L, unit);
        clientBuilder.readTimeout(10L, unit);
        clientBuilder.writeTimeout(10L, unit);
        this.httpClient = new OkHttpClient(clientBuilder);
    }

    public final void sendUserBehavior(RequestData data) {
        PushHelper.logDebug("user behavior request start");
        if (data == null) {
            PushHelper.logDebug("user behavior request fail request data is null");
            return;
        }

        // TextUtils.isEmpty is true for both null and "", so both stop the request.
        if (TextUtils.isEmpty(data.luid)) {
            PushHelper.logDebug("user behavior request fail, luid is empty");
            return;
        }

        b_2 sendUserBehaviorTask = new b_2(6, this, data);
        // Lazily creates the shared background handler for the request.
        synchronized (UserBehaviorReporter.class) {
            // The check and the creation sit inside the class lock so that two first calls at the
            // same moment start only one worker thread.
            if (t_2.handler == null) {
                HandlerThread thread = AppUtils.startHandlerThread("examplecorp_push_user_behavior_work");
                t_2.handler = new Handler(thread.getLooper());
            }
        }
        // The post happens outside the lock. Once set, the handler is never cleared in this code.
        t_2.handler.post(sendUserBehaviorTask);
    }

    /**
     * Sends the request again after a failed send (DispatchRunnable task 28, on the main thread).
     * failCount counts the retries; once MAX_RETRIES are spent the request is dropped and the count
     * starts over.
     */
    public final void retryRequest(RequestData data) {
        // With MAX_RETRIES at 3, calls that find failCount at 0, 1 and 2 send again. The fourth
        // finds 3, resets the count to 0 and drops the request.
        if (failCount >= MAX_RETRIES) {
            PushHelper.logDebug("user behavior retry limit reached");
            failCount = 0;
            return;
        }
        failCount++;
        sendUserBehavior(data);
    }
}
