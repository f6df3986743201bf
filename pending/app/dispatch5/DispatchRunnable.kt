package app.dispatch5

import app.validation.AppUtils
import android.animation.ObjectAnimator
import android.content.Context
import android.text.TextUtils
import android.view.View
import com.applovin.impl.sdk.ad.j
import com.google.common.collect.t_2
import com.drarania.abcenter.model.AbFinalData
import com.minovex.abtest.business.result.AbResultManager
import com.minovex.vitacolor.color.color.panel.AnimationEndCallback
import com.minovex.vitacolor.color.color.panel.ColorPanelBgView
import revenue.AdRevenueReporter
import logging.DebugLog
import app.config.ConfigParser
import app.runtime.AppState
import app.base.createStandardInterpolator
import app.colorselection.ColorSelectionHolder
import app.colorselection.PanelRefreshAction
import app.task.UserBehaviorReporter
import ads.strategy.MaxStrategy
import adsdk.data.AdStats
import adsdk.data.AdView2
import aderror.AdError2
import adinit.InitCallback
import push2.RequestData
import java.io.IOException
import java.io.InputStream
import kotlin.jvm.functions.Function0

/**
 * One Runnable class serves many posted tasks. kind selects the action, and target and payload
 * must have the types that branch casts to, or run() throws ClassCastException.
 */
class DispatchRunnable(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : Runnable {

    override fun run() {
        // Any kind outside 0 to 28 falls to the else branch, which treats target as a
        // ColorSelectionHolder.
        when (kind) {
            18 -> doBuildRequestData(target as ConfigParser, payload as ConfigParser.ConfigCallback)
            24 -> AbResultManager.e(
                target as AbResultManager.AbParamsResultListener,
                payload as AbFinalData
            )
            25 -> {
                val e = target as Throwable
                val callback = payload as InitCallback
                val message = e.message
                // The stats report uses code 1, while the callback receives code 1001 with the
                // throwable's message after the "adsdkInitFail:" prefix.
                AdStats.reportCoreInitError(1, message)
                callback.onInitError(AdError2(1001, AppUtils.concatTwo("adsdkInitFail:", message)))
            }
            26 -> (target as MaxStrategy).retryLoad(
                (payload as AdView2).placement, false
            )
            28 -> {
                val reporter = target as UserBehaviorReporter
                val data = payload as RequestData
                DebugLog.log("user behavior retryRequest")
                reporter.retryRequest(data)
            }
            else -> {
                val holder = target as ColorSelectionHolder
                val callback = payload as Function0<*>
                // With no binding or panel view, neither the animation nor its end action runs.
                val panelBgView = holder.binding?.panelBg
                if (panelBgView != null) {
                    startAnim(holder, panelBgView, callback)
                }
            }
        }
    }

    private fun doBuildRequestData(parser: ConfigParser, callback: ConfigParser.ConfigCallback) {
        val appContext = AppState.AppStateHolder.INSTANCE.application
        val sb = StringBuilder()
        // No asset file name is set, so an empty string is parsed.
        val json = if (appContext != null) {
            val fileName: String? = null
            if (TextUtils.isEmpty(fileName)) {
                sb.toString()
            } else {
                var inputStream: InputStream? = null
                try {
                    inputStream = appContext.assets.open(fileName)
                    val buf = ByteArray(1024)
                    var len: Int
                    // read returns -1 at end of stream, and the loop also stops on 0.
                    while (inputStream!!.read(buf).also { len = it } > 0) {
                        sb.append(String(buf, 0, len))
                    }
                } catch (e: IOException) {
                    // After a read failure, whatever text was already appended is still parsed.
                    e.printStackTrace()
                } finally {
                    // The stream is closed even after a failed read, and a failure to close is
                    // only printed.
                    if (inputStream != null) {
                        try {
                            inputStream.close()
                        } catch (e: IOException) {
                            e.printStackTrace()
                        }
                    }
                }
                sb.toString()
            }
        } else {
            sb.toString()
        }
        // The parsed list is posted as kind 20, which replaces AdRevenueReporter's events with it.
        val configList = ConfigParser.parseConfigs(json)
        callback as j
        t_2.x(
            DispatchRunnable(
                20, AdRevenueReporter.AdRevenueReporterHolder.INSTANCE, configList
            )
        )
    }

    private fun startAnim(holder: ColorSelectionHolder, panelBgView: ColorPanelBgView, callback: Function0<*>) {
        val refreshed = PanelRefreshAction(holder, callback)
        // The view is marked as showing before the animation starts.
        panelBgView.showing = true
        // ObjectAnimator drives the view's "progress" property from 0 to 1 by reflection, so the
        // view must expose a matching float setter.
        val animator = ObjectAnimator.ofFloat(panelBgView, "progress", 0.0f, 1.0f)
        val interpolator = createStandardInterpolator()
        animator.interpolator = interpolator
        // The refresh action is handed to AnimationEndCallback, so it is tied to the animation's
        // end rather than run immediately.
        val listener = AnimationEndCallback(refreshed)
        animator.addListener(listener)
        animator.duration = 300L
        animator.start()
    }
}
