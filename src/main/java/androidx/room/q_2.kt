package androidx.room

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Bundle
import android.webkit.ValueCallback
import android.widget.ImageView

import androidx.datastore.preferences.protobuf.g1_2

import adconfig.SdkEnvironment
import adunit.AdUnitModel
import adsdk.data.DataRepository
import analytics.Analytics
import analytics.PerfMonitor
import app.config.ConfigParser
import util.CountryCodeUtil
import app.grt.ObserveConfig
import revenue.AdRevenueManager
import revenue.RevenueInfo
import app.analytics.ActionType
import app.analytics.RecordAction
import app.analytics.TraceRegistry
import mediaplayer.CommonUtils

import com.chartboost.sdk.ads.Ad
import com.chartboost.sdk.callbacks.AdCallback


import java.io.InputStream
import java.util.concurrent.BlockingQueue

import kotlin.Unit
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

import org.json.JSONObject

/**
 * Runnable that dispatches on b. The three constructors put their arguments into different fields,
 * so the same call has to be built with a matching constructor.
 */
class q_2:Runnable{
        @JvmField val b:Int
        @JvmField val d: Any?
        @JvmField val c: Any?
        @JvmField val f: Any?

        constructor(kind:Int,first: Any?,second: Any?,third: Any?){
                this.b=kind
                this.d=first
                this.c=second
                this.f=third
        }

        /**
         * kind is the third parameter and text goes to c. For example, q_2(x, "s", 19, y) equals
         * q_2(19, x, "s", y).
         */
        constructor(first:Any?,text:String?,kind: Int,third:Any?){
                this.b=kind
                this.c=text
                this.d=first
                this.f=third
        }

        /**
         * Always kind 3: the callback goes to d, the ad to f and the text to c, matching branch 3.
         */
        constructor(callback: AdCallback?,ad:Ad?,text:String?){
                this.b=3
                this.d=callback
                this.f=ad
                this.c=text
        }
        override fun run() {
                when(b){
                        1-> com.amazon.aps.ads.util.adview.g_2.d(d as com.amazon.aps.ads.util.adview.g_2, c as String,f as ValueCallback<String>)
                        13->{
                                // Forwards to p_2 kind 17 on a worker thread, where c becomes
                                // p_2's d. A null config passes this cast but fails the non-null
                                // cast there.
                                p_2(17,d as ConfigParser,c as ObserveConfig?,f as ConfigParser.ConfigCallback?).let { CommonUtils.postToWorker(it) }
                        }
                        14->{
                                val revenueManager = d as AdRevenueManager
                                val key = c as String?
                                val bundle = f as Bundle?
                                val adUnitModel: AdUnitModel?
                                try {
                                        // A lookup or tagging failure is only printed, and the
                                        // listeners below are still notified.
                                        adUnitModel = DataRepository.Holder.INSTANCE.getAdUnit(key)
                                        // Tags are set only when both the ad unit and the bundle
                                        // exist. Missing bundle keys become "".
                                        if (adUnitModel != null && bundle != null) {
                                                g1_2.X("ad_unit_id", bundle.getString("secondary_ad_unit_id", ""))
                                                g1_2.X("ad_network", bundle.getString("secondary_network", ""))
                                                g1_2.X("ad_type", adUnitModel.adType.typeName)
                                                g1_2.X("ad_creative_id", bundle.getString("creative_id", ""))
                                                g1_2.X("country", CountryCodeUtil.getSimCountry(SdkEnvironment.Holder.INSTANCE.context))
                                        }
                                } catch (throwable: Throwable) {
                                        throwable.printStackTrace()
                                }
                                // The RevenueInfo is built only when at least one listener is
                                // registered.
                                if (!revenueManager.listeners.isEmpty()) {
                                        val result = RevenueInfo.from(key)
                                        if (CommonUtils.loggingEnabled) {
                                                CommonUtils.logInfoIfEnabled(
                                                        "ADSDK.AdRevenueManager",
                                                        "onAdImpression result: $result"
                                                )
                                        }
                                        for (listener in revenueManager.listeners as ArrayList<AdRevenueManager.RevenueListener>) {
                                                listener.onRevenue(result)
                                        }
                                }
                        }
                        15->{
                                val actionName=c as String
                                val actionType=d as ActionType
                                val scene=f as String
                                var map = TraceRegistry.getLogActionMap()
                                var recordAction: RecordAction? = map.get(actionName) as RecordAction?
                                when (actionType.ordinal) {
                                        0 -> {
                                                recordAction = RecordAction(scene, null, actionType, System.currentTimeMillis())
                                                TraceRegistry.getLogActionMap().put(actionName, recordAction)
                                        }
                                        1 -> {
                                                if (recordAction != null) {
                                                        recordAction.accumulateTime()
                                                }
                                        }
                                        2 -> {
                                                if (recordAction != null) {
                                                        recordAction.startTime = System.currentTimeMillis()
                                                }
                                        }
                                        3, 4, 5 -> {
                                                if (recordAction != null) {
                                                        recordAction.accumulateTime()
                                                }
                                                TraceRegistry.getLogActionMap().remove(actionName)
                                        }
                                }
                                // PAUSE and RESUME only update the stored record and send no
                                // event.
                                if (actionType == ActionType.PAUSE || actionType == ActionType.RESUME) {
                                        return
                                }
                                // -1 marks an action with no stored record.
                                val duration = if (recordAction != null) recordAction.costTime else -1L
                                val analytics: Analytics? = PerfMonitor.analytics
                                if (analytics != null) {
                                        val bundle = androidx.appcompat.app.h_2.d("scene", scene)
                                        bundle.putString("action", actionType.eventName)
                                        // The duration is cut to Int, so 2,147,483,648 ms or more
                                        // wraps around.
                                        bundle.putInt("duration", duration.toInt())
                                        analytics.sendEvent("perf_monitor_available", bundle)
                                }
                        }
                        // Here c comes before d in the call.
                }
        }
}
