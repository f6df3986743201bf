/*
 * Reports the SDK init outcome by building a tracking URL and handing it to a request sender.
 * reportInitStatus logs the status and maps the region to a short code. It fills that code into
 * the endpoint template and adds package name, status and an optional error code as query
 * parameters before sending. Any exception is logged, not thrown.
 */
package com.moloco.sdk.internal.services.init

import android.net.Uri
import com.moloco.sdk.Init.Region
import com.moloco.sdk.internal.InitStatus
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.HttpRequestClient
import com.moloco.sdk.xenoss.sdkdevkit.android.persistenttransport.UrlRequestSender

internal class InitTrackingApi(
    private val applicationPackageName: String,
    httpRequestClient: HttpRequestClient,
) : InitTrackingReporter {

    private val endpoint: String = "https://noti-{{region}}.ads-sdk.example/sdk/init"
    /**
     * Holds the constructor's HttpRequestClient under the UrlRequestSender type, which is only
     * used for send.
     */
    private val httpRequestClient: UrlRequestSender = httpRequestClient

    private fun logInitStatus(initStatus: InitStatus<Unit, Int>) {
        when (initStatus) {
            is InitStatus.InitStatusSuccess -> {
                MolocoLogger.debug("InitTrackingApi", "Reporting InitTracking success")
            }
            is InitStatus.InitStatusFailure -> {
                MolocoLogger.debug("InitTrackingApi", "Reporting InitTracking failure: ${initStatus.error}")
            }
        }
    }

    override fun reportInitStatus(initStatus: InitStatus<Unit, Int>, region: Region) {
        try {
            logInitStatus(initStatus)

            // APAC and BRAZIL share "asia". Any other region yields null and returns before a URL
            // is built.
            val shortRegion = when (region) {
                Region.USA -> "us"
                Region.EUROPE -> "eu"
                Region.APAC, Region.BRAZIL -> "asia"
                else -> null
            } ?: return // we don't report init status for unknown region

            val endpointUrl = endpoint.replace("{{region}}", shortRegion)

            val uri = Uri.parse(endpointUrl).buildUpon()
                .appendQueryParameter("package_name", applicationPackageName)
                .appendQueryParameter("status", if (initStatus is InitStatus.InitStatusSuccess) "true" else "false")
                .apply {
                    // For example, a failure with error 3 gives status=false&err_code=3, while a
                    // success gives only status=true.
                    if (initStatus is InitStatus.InitStatusFailure && initStatus.error != null) {
                        appendQueryParameter("err_code", initStatus.error.toString())
                    }
                }
                .build()

            httpRequestClient.send(uri.toString())
        } catch (e: Exception) {
            MolocoLogger.error("InitTrackingApi", "invoke()", e)
        }
    }
}
