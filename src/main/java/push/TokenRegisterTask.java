/*
 * A Runnable that either sends a user-behaviour report (mode 0) or registers the push token with a
 * remote endpoint. Registration skips when push is disabled, when the LUID or token is empty, or
 * when the MD5 of the data matches the stored key_data_sign. Otherwise it posts a JSON body signed
 * with the MD5 of body, secret and timestamp. On success it stores the data's MD5 as
 * key_data_sign, so identical data is not sent again. The call uses the blocking execute(), so the
 * task runs off the main thread, for example on the push thread that setLuid posts to.
 */
package push;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import app.paint.PushHelper;

import app.task.UserBehaviorReporter;

import com.google.common.collect.t_2;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import push2.PushPrefs;
import push2.RequestData;

import java.util.HashSet;
import okhttp3.logging.HttpLoggingInterceptor;
import app.net.BaseUrls;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class TokenRegisterTask implements Runnable {

    /**
     * Only a reference is kept, so run() sees any field changes made between posting and running.
     */
    public final RequestData data;

    public final int mode;

    public TokenRegisterTask(RequestData data, int mode) {
        this.mode = mode;
        this.data = data;
    }

    @Override
    public final void run() {
        // mode 0 reports user behaviour, any other mode registers the push token
        switch (this.mode) {
            case 0:
                // The reporter is created once. The second null check inside the lock stops a
                // concurrent caller from creating another.
                if (UserBehaviorReporter.instance == null) {
                    synchronized (UserBehaviorReporter.class) {
                        if (UserBehaviorReporter.instance == null) {
                            UserBehaviorReporter.instance = new UserBehaviorReporter();
                        }
                    }
                }
                UserBehaviorReporter.instance.sendUserBehavior(this.data);
                return;
            default:
                HashSet values = PushManager.listeners;
                HmsPermissionHelper.SdkConfig sdkConfig = ContextHolder.InstanceHolder.instance.config;
                boolean z = false;
                // Logging stays off when no config is held.
                boolean z2 = sdkConfig == null ? false : sdkConfig.loggingEnabled;
                PushPrefs pushPrefs = PushPrefs.instance;
                if (!pushPrefs.isPushEnabled()) {
                    PushHelper.logDebug("push is disable, skip request");
                    return;
                }
                // For example, a run whose luid, token and other fields match the last successful
                // registration produces the same hash and sends nothing.
                if ((TextUtils.isEmpty(this.data.luid) ? true : TextUtils.isEmpty(this.data.token)) ? true : TextUtils.equals(t_2.md5Hex(this.data.toString()), pushPrefs.prefs.getString("key_data_sign", ""))) {
                    PushHelper.logDebug("data no change skip request");
                    return;
                }
                PushHelper.logDebug("request remote, request data:" + this.data.toString());
                if (TextUtils.isEmpty(this.data.luid)) {
                    PushHelper.logDebug("request remote, request fail not set luid");
                    return;
                }
                HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor();
                // Full body logging is used only when the config enables logging.
                httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                if (z2) {
                    httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
                }
                OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
                okHttpClientBuilder.addInterceptor(httpLoggingInterceptor);
                okHttpClientBuilder.retryOnConnectionFailure(true);
                TimeUnit timeUnit = TimeUnit.SECONDS;
                // Timeouts are 15 seconds to connect and 30 seconds each to read and write.
                okHttpClientBuilder.connectTimeout(15L, timeUnit);
                okHttpClientBuilder.readTimeout(30L, timeUnit);
                okHttpClientBuilder.writeTimeout(30L, timeUnit);
                OkHttpClient okHttpClient = new OkHttpClient(okHttpClientBuilder);
                JSONObject jSONObject = new JSONObject();
                try {
                    jSONObject.put("os_version", Build.VERSION.SDK_INT);
                    jSONObject.put("token", this.data.token);
                    jSONObject.put("country", this.data.country);
                    jSONObject.put("luid", this.data.luid);
                    jSONObject.put("timezone", this.data.timeZone);
                    jSONObject.put("sdk_version", this.data.sdkVersion);
                    jSONObject.put("app_version", this.data.appVersion);
                    jSONObject.put("lan", this.data.language);
                    jSONObject.put("platform", "Android");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Seconds since the epoch. The same value goes into both the signature and the
                // hermes-req-ts header, so the two must stay in step.
                int currentTimeMillis = (int) (System.currentTimeMillis() / 1000);
                String string = jSONObject.toString();
                // Signature input is body, then secret, then timestamp with no separators, e.g.
                // body "{}", secret "s" and ts 1000 give t_2.md5Hex("{}s1000").
                String strMd5Hash = t_2.md5Hex(new StringBuilder(string).append(this.data.secret).append(currentTimeMillis).toString());
                RequestBody requestBodyCreate = RequestBody.create(MediaType.get("application/json; charset=utf-8"), string);
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.post(requestBodyCreate);
                requestBuilder.addHeader("production-id", this.data.productionId);
                requestBuilder.addHeader("hermes-api-key", this.data.apiKey);
                requestBuilder.addHeader("hermes-sign", strMd5Hash);
                requestBuilder.addHeader("hermes-req-ts", currentTimeMillis + "");
                // For example, API level 33, extraInfo "pkg" and appVersion "2.0" give "android/33
                // pkg/2.0". extraInfo holds the package name copied in by init.
                requestBuilder.addHeader("User-Agent", "android/" + Build.VERSION.SDK_INT + " " + this.data.extraInfo + "/" + this.data.appVersion);
                // The URL is passed through BaseUrls.rebase before use.
                requestBuilder.url(BaseUrls.rebase("https://hermes-api.example/hermes/v1/token_register"));
                Request build = requestBuilder.build();
                try {
                    Response response2Execute = okHttpClient.newCall(build).execute();
                    ResponseBody body = response2Execute.body();
                    // Returns without saving the sign, so the next run with the same data tries
                    // again.
                    if (body == null) {
                        PushHelper.logDebug("token register fail body is null");
                        return;
                    }
                    if (response2Execute.isSuccessful()) {
                        PushHelper.logDebug("token register successful :" + body.string());
                        // The sign is stored only when both luid and token are non-empty, since z
                        // is always false here.
                        if (TextUtils.isEmpty(this.data.luid) ? z : !TextUtils.isEmpty(this.data.token)) {
                            // The hash is taken of the data as it is now, not of the body that was
                            // sent, so a field changed during the request ends up in the stored
                            // sign.
                            String strMd5Hash2 = t_2.md5Hex(this.data.toString());
                            if (TextUtils.equals(strMd5Hash2, pushPrefs.prefs.getString("key_data_sign", ""))) {
                                return;
                            }
                            SharedPreferences.Editor editorEdit = pushPrefs.prefs.edit();
                            editorEdit.putString("key_data_sign", strMd5Hash2);
                            // apply() commits to memory at once and writes to disk in the
                            // background.
                            editorEdit.apply();
                            return;
                        }
                        return;
                    }
                    // On a non-success status the sign is left untouched, so the same data is
                    // retried next time.
                    PushHelper.logDebug("token register fail :" + body.string());
                } catch (Exception e2) {
                    // Network and I/O failures are caught here as well, leaving the sign
                    // unchanged.
                    PushHelper.logDebug("token register fail :" + e2.getMessage());
                    e2.printStackTrace();
                }
                return;
        }
    }
}
