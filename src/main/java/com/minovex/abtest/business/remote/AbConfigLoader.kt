/*
 * Fetches A/B test configuration over HTTP and hands it to a listener through
 * AbThreadUtil.runOnUiThread. request ignores a null listener and otherwise queues
 * runLoaderRequest through AbThreadUtil.runOnSingleThread. requestAbFullConfig adds versionCode,
 * firstAppVersion, country and origin query parameters, runs the OkHttp call synchronously and
 * returns the response's data object as a JSON string. Any failure returns null, and
 * runLoaderRequest then returns without calling the listener, just as it does when AbFullConfig
 * parsing gives null. Each loader builds its client and URL once, from its init parameters.
 */
package com.minovex.abtest.business.remote

import android.text.TextUtils
import com.drarania.abcenter.AbCenterHelper
import com.drarania.abcenter.bridge.AbUserTagData
import com.drarania.abcenter.model.AbFullConfig
import com.drarania.abcenter.util.AbCenterUtil
import com.minovex.abtest.business.remote.https.HttpsFixUtil
import com.minovex.abtest.model.AbInitParams
import com.minovex.abtest.util.AbDebugUtil
import com.minovex.abtest.util.AbTestLog
import com.minovex.abtest.util.AbThreadUtil
import app.net.BaseUrls
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor
import org.json.JSONObject
import java.io.IOException
import java.util.concurrent.TimeUnit

open class AbConfigLoader(private val mAbInitParams: AbInitParams) {

    /**
     * Body-level logging is on only when isShowLog is true, and each logged line goes through
     * logRemoteConfig.
     */
    private val mOkHttpClient: OkHttpClient = HttpsFixUtil.getFixHttpsBuilder().apply {
        val logInterceptor = HttpLoggingInterceptor { message -> logRemoteConfig(message) }.apply {
            setLevel(
                if (mAbInitParams.isShowLog()) {
                    HttpLoggingInterceptor.Level.BODY
                } else {
                    HttpLoggingInterceptor.Level.NONE
                }
            )
        }
        addInterceptor(logInterceptor)
        retryOnConnectionFailure(true)
        // 30-second timeouts
        connectTimeout(30, TimeUnit.SECONDS)
        readTimeout(30, TimeUnit.SECONDS)
        writeTimeout(30, TimeUnit.SECONDS)
    }.build()

    private val mUrl:String = run {
        val stage = "https://api-stage.service.example/"
        val test = "https://api-test.service.example/"
        val prod = "https://api.service.example/"
        // The remote-stage debug flag overrides isDebug. With that flag off, isDebug picks the
        // test host and anything else picks production, then the production id is added as a path
        // segment before params.
        val baseUrl = if (AbDebugUtil.isIsRemoteStage()) {
            stage
        } else {
            if (mAbInitParams.isDebug()) test else prod
        }
        val productionId = "pm/abtest/v5/production/" + mAbInitParams.getProductionId()
        BaseUrls.rebase(baseUrl + productionId + "/params")
    }

    interface AbConfigListener {
        fun onResult(abJson: String?, abFullConfig: AbFullConfig?)
    }

    private fun runLoaderRequest(
        appVersionCode: Long,
        userTagData: AbUserTagData?,
        listener: AbConfigListener
    ) {
        val json = requestAbFullConfig(appVersionCode, userTagData)
        // A null parse result ends the request silently, so the listener never learns of the
        // failure.
        val abFullConfig = AbFullConfig.getFromJson(json) ?: return
        // Only the callback moves to the UI thread, and the network work stays on the thread
        // request queued it to.
        AbThreadUtil.runOnUiThread { notifyListener(listener, json, abFullConfig) }
    }

    private fun requestAbFullConfig(appVersionCode: Long, userTagData: AbUserTagData?): String? {
        return try {
            // Parse the base URL; a malformed one leaves it null
            val baseHttpUrl = try {
                mUrl.toHttpUrl()
            } catch (e: IllegalArgumentException) {
                null
            }
            // A null base URL or a null userTagData throws here, and the outer Throwable catch
            // turns that into a null result, like a network error.
            val httpUrl = baseHttpUrl!!.newBuilder().apply {
                addQueryParameter("expOriginType", AbCenterHelper.From.ABTEST_SDK.getName())
                addQueryParameter("versionCode", appVersionCode.toString())
                addQueryParameter("firstAppVersion", userTagData!!.getFirstAppVersion())
                addQueryParameter(
                    "country",
                    AbCenterUtil.getCountry(mAbInitParams.getContext())
                )
            }.build()
            val request = Request.Builder().apply { url(httpUrl) }.build()
            val call = mOkHttpClient.newCall(request)
            // execute blocks until the response arrives, which is why request never calls this on
            // the caller's thread.
            val response = call.execute()
            if (response.isSuccessful.not()) {
                // The unsuccessful response is closed before throwing, so its connection is
                // released.
                response.close()
                throw IOException("response not successful")
            }
            val body = response.body
            if (body == null) {
                throw IOException("response body is null")
            }
            val responseStr = body.string()
            if (TextUtils.isEmpty(responseStr)) {
                throw IOException("response body to string is null")
            }
            // Only the data object is kept. For example, a body of {"data":{"k":1}} returns
            // {"k":1}, while a missing data key or invalid JSON throws and yields null.
            val data = JSONObject(responseStr).getJSONObject("data")
            data.toString()
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * Starts the loader.
     */
    fun request(appVersionCode: Long, userTagData: AbUserTagData?, listener: AbConfigListener?) {
        // With no listener, nothing would receive the result, so no network request is started.
        if (listener == null) {
            return
        }
        AbThreadUtil.runOnSingleThread { runLoaderRequest(appVersionCode, userTagData, listener) }
    }

    companion object {
        private fun notifyListener(
            listener: AbConfigListener,
            abJson: String?,
            abFullConfig: AbFullConfig?
        ) {
            listener.onResult(abJson, abFullConfig)
        }

        fun logRemoteConfig(msg: String?) {
            AbTestLog.log("getRemoteConfig: $msg")
        }
    }
}
