/*
 * Loads the ad config for the AbstractConfigProcessor base by sending a GET to the client's base
 * URL with versionCode, country and firstAppVersion parameters, then takes the reply's "data"
 * object as a JSON string. Failed statuses become exceptions, with 304 mapped to
 * ConfigNotUpdateException.
 */
package app.remoteconfig

import android.text.TextUtils

import com.drarania.abcenter.AbCenterHelper
import com.drarania.abcenter.bridge.AbUserTagData
import com.drarania.abcenter.util.AbCenterUtil
import com.minovex.adsdk.core.config.model.AdConfig
import com.minovex.adsdk.core.config.remote.`RemoteConfigError$ConfigNotUpdateException` as ConfigNotUpdateException

import adconfig.AdConfigClient

import setup.AdSettings as ConfigHost

import java.io.IOException

import org.json.JSONObject

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Request as Request2
import okhttp3.Response as Response2

import adconfig.SdkEnvironment as SdkManager

import util.IdGenerator

class RemoteAbConfigFetcher(
    configHost: ConfigHost,
    abTest: AbCenterHelper,
) :
    AbstractConfigProcessor(configHost, abTest) {


    override fun isCacheEnabled() = true

    /** Returns the fetched config only when its version code is newer than the current one. */
    @Throws(ConfigNotUpdateException::class, IOException::class)
    override fun loadConfigJson(userInfo: AbUserTagData): String? {
        // This value is read once, so the same number goes into the query and into the newer-than
        // check at the end.
        val versionCode = IdGenerator.currentVersionCode.get()
        val client = AdConfigClient(settings)
        val api = client.baseUrl
        lateinit var urlBuilder: HttpUrl.Builder
        // A base URL that cannot be parsed yields null here, and the !! below then throws
        // NullPointerException to the caller.
        val httpUrl: HttpUrl? = try {
            urlBuilder = api.toHttpUrl().newBuilder()
            urlBuilder.build()
        } catch (ex: IllegalArgumentException) {
            null
        }

        val builder = httpUrl!!.newBuilder()
        builder.addQueryParameter("versionCode", versionCode.toString())
        builder.addQueryParameter("country", AbCenterUtil.getCountry(SdkManager.Holder.INSTANCE.context))
        builder.addQueryParameter("firstAppVersion", userInfo.firstAppVersion)

        val httpUrls = builder.build()
        val request = Request2.Builder().url(httpUrls.toUrl()).build()
        var rsp: Response2
        val httpClient = client.httpClient
        // execute runs the call synchronously on the calling thread.
        rsp = httpClient.newCall(request).execute()
        if (!rsp.isSuccessful) {
            rsp.close()
            // The response is closed before either exception: for example, 304 gives
            // ConfigNotUpdateException, and 500 gives IOException "request fail, http code 500".
            if (rsp.code == 304) {
                throw ConfigNotUpdateException()
            }
            throw IOException("request fail, http code " + rsp.code)
        }

        val body = rsp.body ?: throw IOException("response body is null")
        val resultStr = body.string()

        if (TextUtils.isEmpty(resultStr)) {
            throw IOException("response body to string is null")
        }

        // Malformed JSON or a missing "data" object throws JSONException out of this method.
        val resultJson = JSONObject(resultStr)
        val configJson = resultJson.getJSONObject("data").toString()

        val config = AdConfig.getFromJson(configJson)
        // With a current versionCode of 12, a fetched 13 returns the JSON, while a fetched 12 or a
        // config that fails to parse returns null.
        if (config != null && config.versionCode > versionCode) {
            return configJson
        }

        return null
    }
}
