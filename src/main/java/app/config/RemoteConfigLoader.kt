/*
 * Fetches a remote configuration object over HTTP and unwraps it from a status envelope. The
 * constructor builds one OkHttp client with a logging interceptor, connection retry and 30-second
 * timeouts, and fixes the endpoint once. fetchConfig reuses both for every request, so the
 * endpoint cannot change after construction.
 */
package app.config

import android.text.TextUtils
import app.grt.ObserveConfig
import app.net.BaseUrls
import logging.DebugLog
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONException
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

class RemoteConfigLoader(
    conf: ObserveConfig,
) {
    private val client: OkHttpClient
    private val baseUrl: String

    init {
        val interceptor = HttpLoggingInterceptor(RemoteConfigLogger(this))
        client = OkHttpClient.Builder()
            .addInterceptor(interceptor)
            .retryOnConnectionFailure(true)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS).build()

        // conf.enabled selects the test host, otherwise the production host; the path is appended
        // before BaseUrls.rebase, so rebase receives the full URL.
        baseUrl = BaseUrls.rebase((if (conf.enabled) {
            "https://api-test.config-service.example"
        } else {
            "https://api.config-service.example"
        }) + "/grt/v1/sdk/configs")
    }


    @Throws(IOException::class, JSONException::class)
    fun fetchConfig(
        productionId: String?,
        version: String?,
    ): JSONObject {

        // The !! throws if baseUrl does not parse as an HTTP URL; version is added only when it is
        // neither null nor empty.
        val url = baseUrl.toHttpUrlOrNull()!!.newBuilder()
            .addQueryParameter("productionId", productionId).apply {
                if (!TextUtils.isEmpty(version)) {
                    addQueryParameter("version", version)
                }
            }.build().toString()

        val request = Request.Builder().url(url).build()
        // execute() blocks the calling thread until a response arrives or a timeout raises
        // IOException.
        val response = client.newCall(request).execute()

        when {
            !response.isSuccessful -> {
                response.close()
                throw IOException("response not successful")
            }
            response.body == null -> {
                throw IOException("response body is null")
            }
            else -> {
                // string() reads the whole body into memory and closes the response.
                val bodyString = response.body!!.string()
                if (TextUtils.isEmpty(bodyString)) {
                    throw IOException("response body to string is null")
                }

                if (DebugLog.debugLoggingEnabled) {
                    DebugLog.debugLog("GRT_ConfigLoader", "getRemoteConfig: $bodyString")
                }

                // A body such as {"status":{"code":0},"data":{...}} returns the data object, and
                // any other code throws IOException; missing keys or non-JSON text throw
                // JSONException.
                val json = JSONObject(bodyString)
                val statusJson = json.getJSONObject("status")
                val status = statusJson.getInt("code")
                if (status == 0) {
                    return json.getJSONObject("data")
                } else {
                    throw IOException("status not successful")
                }
            }
        }
    }
}
