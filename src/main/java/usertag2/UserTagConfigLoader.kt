/*
 * Fetches a user-tag configuration over HTTP and parses it into a UserTagResult. The constructor
 * builds the OkHttp client and the base address from InitConfig. fetchRemoteConfig adds device,
 * user and stored-property parameters, runs the request synchronously, checks the HTTP status and
 * the JSON status code, and copies the user, campaign, eCPM and ad-tag sections into the result.
 * requestRemoteConfig wraps that fetch and reports success or failure through ConfigCallback on
 * the main thread.
 */
package usertag2

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.init2.InitConfig
import app.store.UserIdStore
import app.store.UserPropStore
import app.util.CountryUtils
import app.learnings.util.LearningsUtils as AppUtils
import app.net.BaseUrls
import okhttp3.logging.HttpLoggingInterceptor
import java.io.IOException
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

internal class UserTagConfigLoader(private val config: InitConfig) {
    /**
     * Posts ConfigCallback calls onto the main looper.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A single-thread executor open to callers; work submitted to it runs one task at a time, in
     * submission order.
     */
    val executor = Executors.newSingleThreadExecutor()
    private val baseUrl: String
    private val httpClient: OkHttpClient

    interface ConfigCallback {
        fun onLoaded(result: UserTagResult)
        fun onFail()
    }
    init {
        val loggingInterceptor = HttpLoggingInterceptor { message ->
            AppUtils.debugLog("UserTag_ConfigLoader", message)
        }.apply {
            // Request and response lines are logged only when debugEnabled is set; otherwise
            // logging is off.
            level = if (config.debugEnabled) {
                HttpLoggingInterceptor.Level.BASIC
            } else HttpLoggingInterceptor.Level.NONE
        }
        
        val builder = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .retryOnConnectionFailure(true)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)

        httpClient = builder.build()

        // The host is picked by loggingEnabled, not debugEnabled. The app id ends the path before
        // the address goes through BaseUrls.rebase.
        val host = if (config.loggingEnabled) {
            "https://test-api.example/"
        } else {
            "https://api.example/"
        }

        baseUrl = BaseUrls.rebase(host + "usertag/v1/production/" + config.appId)
    }
    /**
     * Fetches on the calling thread and hands the result, or the failure (any Throwable), to the
     * callback on the main thread.
     */
    fun requestRemoteConfig(callback: ConfigCallback?) {
        // fetchRemoteConfig blocks on the network, so this must run off the main thread. On the
        // main thread Android throws NetworkOnMainThreadException, which is also caught and
        // reported as onFail.
        try {
            val remoteConfig = fetchRemoteConfig()
            mainHandler.post { callback?.onLoaded(remoteConfig) }
        } catch (e: Throwable) {
            mainHandler.post { callback?.onFail() }
        }
    }

    fun fetchRemoteConfig(): UserTagResult {
        val context = config.context

        // The !! throws if baseUrl is not a valid http or https address. When the call comes
        // through requestRemoteConfig, this and every throw below end in onFail.
        val urlBuilder = baseUrl.toHttpUrlOrNull()!!.newBuilder()
        urlBuilder.addQueryParameter("country_code", CountryUtils.getCountryCode(context))
        urlBuilder.addQueryParameter("learnings_id", config.apiKey)
        urlBuilder.addQueryParameter("install_time", config.installTime.toString())
        if (!TextUtils.isEmpty(UserIdStore.getUserId(context))) {
            urlBuilder.addQueryParameter("user_id", UserIdStore.getUserId(context))
        }
        // Stored user properties are sent as extra query parameters
        val userProps = UserPropStore.getUserProps(context)
        // Entries with a null or blank key or value are skipped. For example, {a=1, b=" "} adds
        // only a=1.
        if (userProps != null && userProps.isNotEmpty()) {
            for (key in userProps.keys) {
                val value = userProps[key]
                if (!key.isNullOrBlank() && !value.isNullOrBlank()) {
                    urlBuilder.addQueryParameter(key, value)
                }
            }
        }
        val url = urlBuilder.build().toString()
        val request = Request.Builder().url(url).build()

        val response = httpClient.newCall(request).execute()
        // Non-2xx responses are closed here, as no body will be read from them.
        if (!response.isSuccessful) {
            response.close()
            throw  IOException("response not successful")
        }
        val body = response.body ?: throw IOException("response body is null")

        // string() reads the whole body and closes it.
        val bodyString = body.string()
        if (TextUtils.isEmpty(bodyString)) {
            throw  IOException("response body to string is null")
        }
        if (AppUtils.debugEnabled) {
            AppUtils.debugLog("UserTag_ConfigLoader", "getRemoteConfig: $bodyString")
        }

        val root = JSONObject(bodyString)
        val status = root.getJSONObject("status")
        // getJSONObject throws JSONException when status or data is missing, and any code other
        // than 0 fails as well.
        val code = status.getInt("code")
        if (code != 0) {
            throw  IOException("status not successful")
        }

        val data = root.getJSONObject("data")

        // Each section below is copied into result only when present; an absent section leaves
        // that field untouched.
        val result = UserTagResult()

        // 解析 user_prop
        data.optJSONObject("user_prop")?.let { userProp ->
            val up = UserTagResult.Prop().apply {
                userId = userProp.optString("user_id")
                firstAppVersion = userProp.optString("first_app_version")
                // The opt getters fall back to an empty string or 0 when a field is missing.
                createDt = userProp.optLong("create_dt")
            }

            userProp.optJSONArray("user_tags")?.let { userTags ->
                if (userTags.length() > 0) {
                    val list = ArrayList<UserTagResult.Prop.Tag>()
                    // tags is assigned as soon as the array is non-empty, before any filtering.
                    // Items without a tag_id can therefore leave it an empty list; for example,
                    // [{tag_value:x}] gives tags = [].
                    up.tags = list

                    for (i in 0 until userTags.length()) {
                        userTags.optJSONObject(i)?.let { tagItem ->
                            val tagId = tagItem.optString("tag_id")
                            if (!TextUtils.isEmpty(tagId)) {
                                list.add(
                                    UserTagResult.Prop.Tag().apply {
                                        this.tagId = tagId
                                        tagValue = tagItem.optString("tag_value")
                                    }
                                )
                            }
                        }
                    }
                }
            }
            userProp.optJSONArray("user_tag_list")?.let { userTagList ->
                if (userTagList.length() > 0) {
                    val list = ArrayList<UserTagResult.Prop.UserTagGroup>()
                    // As with tags, groups can end up an empty list when every item is filtered
                    // out.
                    up.groups = list

                    for (i in 0 until userTagList.length()) {
                        userTagList.optJSONObject(i)?.let { tagItem ->
                            tagItem.optString("tag_id").takeIf { it.isNotEmpty() }?.let { tagId ->
                                tagItem.optJSONArray("tag_value_list")?.let { pp ->
                                    if (pp.length() != 0) {
                                        // A group is added only when tag_id is non-empty and
                                        // tag_value_list has at least one element. Its values are
                                        // copied in array order.
                                        list.add(
                                            UserTagResult.Prop.UserTagGroup().apply {
                                                this.tagId = tagId
                                                tagValueList = ArrayList<String>().apply {
                                                    for (ii in 0 until pp.length()) {
                                                        add(pp.optString(ii))
                                                    }
                                                }
                                            }
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            result.prop = up
        }

        // 解析 campaign_prop
        data.optJSONObject("campaign_prop")?.let { campaignProp ->
            val map = hashMapOf<String, String>()
            for (key in campaignProp.keys()) {
                if (TextUtils.isEmpty(key)) {
                    continue
                }
                // optString returns a string for every present key, so each non-empty key gets an
                // entry.
                campaignProp.optString(key)?.let { map[key] = it }
            }
            result.campaignProp = map
        }

        // 解析 ecpm_rank
        data.optJSONObject("ecpm_rank")?.let { ecpmRank ->
            result.ecpmRank = UserTagResult.EcpmRank().apply {
                // optDouble yields NaN for a missing or non-numeric value.
                high = ecpmRank.optDouble("high")
                mid = ecpmRank.optDouble("mid")
            }
        }

        // 解析 ua_ad_content_tag
        data.optString("ua_ad_content_tag")?.let {
            // optString yields an empty string when the key is absent, so this field is always
            // assigned.
            result.uaAdContentTag = it
        }

        return result

    }
}
