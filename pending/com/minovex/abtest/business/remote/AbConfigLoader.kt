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
import cx.a_2
import org.json.JSONObject
import pw.b0_2
import pw.d0_2
import pw.x_2
import java.io.IOException
import java.util.concurrent.TimeUnit

open class AbConfigLoader(private val mAbInitParams: AbInitParams) {

    private val mOkHttpClient = b0_2(HttpsFixUtil.getFixHttpsBuilder().apply {
        // Request and response bodies are logged only when showLog is on. Otherwise nothing is
        // logged.
        val logInterceptor = a_2 { message -> logRemoteConfig(message) }.apply {
            c(
                if (mAbInitParams.isShowLog()) {
                    a_2.a_3.BODY
                } else {
                    a_2.a_3.NONE
                }
            )
        }
        a(logInterceptor)
        f = true
        // 30-second timeouts
        b(30, TimeUnit.SECONDS)
        c(30, TimeUnit.SECONDS)
        d(30, TimeUnit.SECONDS)
    })

    private val mUrl:String = run {
        val stage = "https://api-stage.service.example/"
        val test = "https://api-test.service.example/"
        val prod = "https://api.service.example/"
        val baseUrl = if (AbDebugUtil.isIsRemoteStage()) {
            stage
        } else {
            if (mAbInitParams.isDebug()) test else prod
        }
        val productionId = "pm/abtest/v5/production/" + mAbInitParams.getProductionId()
        baseUrl + productionId + "/params"
    }

    interface AbConfigListener {
        fun onResult(abJson: String?, abFullConfig: AbFullConfig?)
    }

    private fun runLoaderRequest(
        appVersionCode: Long,
        userTagData: AbUserTagData?,
        listener: AbConfigListener
    ) {
        // This runs on the single worker thread. A null or unparseable result returns early, so
        // the listener is called only with a parsed config, and only on the UI thread.
        val json = requestAbFullConfig(appVersionCode, userTagData)
        val abFullConfig = AbFullConfig.getFromJson(json) ?: return
        AbThreadUtil.runOnUiThread { notifyListener(listener, json, abFullConfig) }
    }

    /**
     * Returns the "data" object serialized again as a string, or null on any failure. Failures
     * include a bad base URL, null tag data, an unsuccessful or empty response, and JSON without
     * "data". Every Throwable is caught here.
     */
    private fun requestAbFullConfig(appVersionCode: Long, userTagData: AbUserTagData?): String? {
        return try {
            // Parse the base URL; a malformed one leaves it null
            val baseHttpUrl = try {
                x_2.a_2().apply { f(null, mUrl) }.c()
            } catch (e: IllegalArgumentException) {
                null
            }
            val httpUrl = baseHttpUrl!!.f().apply {
                b("expOriginType", AbCenterHelper.From.ABTEST_SDK.getName())
                b("versionCode", appVersionCode.toString())
                b("firstAppVersion", userTagData!!.getFirstAppVersion())
                b(
                    "country",
                    AbCenterUtil.getCountry(mAbInitParams.getContext())
                )
            }.c()
            val request = d0_2.a_2().apply { j(httpUrl.i) }.b()
            val call = mOkHttpClient.a(request)
            val response = call.execute()
            if (response.d().not()) {
                throw IOException("response not successful")
            }
            val body = response.i
            if (body == null) {
                throw IOException("response body is null")
            }
            val responseStr = body.string()
            if (TextUtils.isEmpty(responseStr)) {
                throw IOException("response body to string is null")
            }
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
        // With no listener, no request is sent.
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

        private fun logRemoteConfig(msg: String?) {
            AbTestLog.log("getRemoteConfig: $msg")
        }
    }
}
