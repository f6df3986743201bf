/*
 * Adds app, device and locale headers to every outgoing request before passing it on. The country
 * is resolved once per interceptor instance, from the SIM country ISO or else the default locale,
 * and kept in countryCode. The companion's installDay and imageGroup are read on every call, so
 * new values apply from the next request.
 */
package app.network2

import android.content.Context
import android.telephony.TelephonyManager
import android.text.TextUtils
import app.util2.AppUtil
import com.minovex.vitacolor.ColorApp
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class UserAgentInterceptor : Interceptor {

    companion object {
        var installDay = 0
        var imageGroup = ""
    }

    var countryCode: String? = null

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Resolution repeats on later requests only while the stored value is still null or empty.
        if (TextUtils.isEmpty(countryCode)) {
            val context = ColorApp.getAppContext()
            countryCode = run {
                try {
                    val tm =
                        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                    val simCountryIso = tm.simCountryIso
                    if (!TextUtils.isEmpty(simCountryIso)) {
                        return@run simCountryIso
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                } catch (e: Error) {
                    e.printStackTrace()
                }
                Locale.getDefault().country
            }
        }

        val zoneId = TimeZone.getDefault().id
        chain as RealInterceptorChain
        val request = chain.request()
        val builder = request.newBuilder()
        AppUtil.loadPackageInfo()
        val packageInfo = AppUtil.packageInfo
        // With package "a.b" and versionName "1.0", the User-Agent is "android/a.b/1.0"; when
        // package info is missing, it becomes "android//".
        val userAgentPrefix = "android/" + (if (packageInfo == null) "" else packageInfo.packageName) + '/'
        AppUtil.loadPackageInfo()
        val versionInfo = AppUtil.packageInfo
        builder.header("User-Agent", userAgentPrefix + (if (versionInfo == null) "" else versionInfo.versionName))
        // Eight digits, year then month then day, formatted in the device's default time zone,
        // which is the same zone sent in the timezone header.
        builder.header("date", SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Date(System.currentTimeMillis())))
        AppUtil.loadPackageInfo()
        builder.header("app", AppUtil.packageInfo?.packageName.orEmpty())
        AppUtil.loadPackageInfo()
        builder.header("version", AppUtil.packageInfo?.versionName.orEmpty())
        AppUtil.loadPackageInfo()
        // The header is "0" when package info could not be loaded.
        builder.header("versionNum", (AppUtil.packageInfo?.versionCode ?: 0).toString())
        builder.header("country", countryCode.orEmpty())
        builder.header("platform", "android")
        val channel: String? = null
        builder.header("language", if (!TextUtils.isEmpty(channel)) channel ?: "" else Locale.getDefault().language)
        builder.header("timezone", zoneId)
        builder.header("apiVersion", "1")
        builder.header("install_day", installDay.toString())
        builder.header("image_group", imageGroup)
        builder.method(request.method, request.body)
        return chain.proceed(builder.build())
    }
}
