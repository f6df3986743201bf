package androidx.room

import android.content.Context
import android.graphics.Bitmap
import android.graphics.RectF
import android.os.Bundle
import android.webkit.ValueCallback
import android.widget.ImageView

import androidx.datastore.preferences.protobuf.g1_2

import adconfig.SdkEnvironment
import adload.AdLoadCallback
import adunit.AdUnitModel
import adsdk.data.DataRepository
import analytics.Analytics
import analytics.PerfMonitor
import concurrent.SettableResult
import app.config.ConfigParser
import util.CountryCodeUtil
import app.grt.ObserveConfig
import revenue.AdRevenueManager
import revenue.RevenueInfo
import app.analytics.ActionType
import app.analytics.RecordAction
import app.analytics.TraceRegistry
import utils.CommonUtils
import work.SerialExecutor
import work.TaskRunner

import com.applovin.impl.sdk.utils.ImageViewUtils
import com.chartboost.sdk.ads.Ad
import com.chartboost.sdk.callbacks.AdCallback
import com.inmobi.media.d6_2
import com.inmobi.media.fb_2
import com.inmobi.media.ib_2
import com.inmobi.media.w6_2
import com.ironsource.e4_2
import com.ironsource.jn_2
import com.ironsource.kn_2
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.model.Placement
import com.ironsource.pn_2
import com.ironsource.th_2
import com.ironsource.vh_2
import com.smaato.sdk.video.ad.VideoAdResponseParser
import com.smaato.sdk.video.vast.model.Tracking
import com.smaato.sdk.video.vast.tracking.VastEventTracker
import com.smaato.sdk.video.vast.tracking.macro.PlayerState
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest
import com.vungle.ads.internal.load.`d_2$a`
import com.yandex.mobile.ads.impl.a42
import com.yandex.mobile.ads.impl.b60
import com.yandex.mobile.ads.impl.bq0
import com.yandex.mobile.ads.impl.f22
import com.yandex.mobile.ads.impl.ng_2
import com.yandex.mobile.ads.impl.nu_2
import com.yandex.mobile.ads.impl.o90
import com.yandex.mobile.ads.impl.p90
import com.yandex.mobile.ads.impl.po1
import com.yandex.mobile.ads.impl.ts0
import com.yandex.mobile.ads.impl.v32
import com.yandex.mobile.ads.impl.yv1
import com.yandex.mobile.ads.impl.z5_2
import com.yandex.mobile.ads.impl.zo_2

import io.bidmachine.ads.networks.gam.InternalGAMAd
import io.bidmachine.ads.networks.gam.InternalLoadListener
import io.bidmachine.media3.exoplayer.drm.DrmSession
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener
import io.bidmachine.media3.exoplayer.drm.OfflineLicenseHelper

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
                        2->ImageViewUtils.h(d as com.applovin.impl.sdk.k_2,c as Bitmap,f as ImageView)
                        3->com.chartboost.sdk.impl.d_2.a(d as AdCallback, f as Ad, c as String)
                        4 -> {
                                val eventInfo = d as com.google.android.exoplayer2.drm.b_2.a_2
                                val dispatcher = c as com.google.android.exoplayer2.drm.b_2
                                val error = f as Exception
                                dispatcher.r(eventInfo.a, eventInfo.b, error)
                        }
                        5 -> {
                                val runner = d as TaskRunner
                                val task = c as Runnable
                                val entry = f as SerialExecutor.Task
                                // The entry is wrapped and handed to the runner's executor, so it
                                // does not run on this thread.
                                runner.executor.execute(com.google.android.material.datepicker.c_2(1, task, entry))
                        }
                        6->com.inmobi.ads.controllers.a_2.a(d as com.inmobi.ads.controllers.a_2, c as Function0<Unit>,f as Function1<Any?,Unit>)
                        7->d6_2.a(d as d6_2, c as ib_2,f as Context)
                        8->fb_2.a(d as fb_2,c as w6_2, f as JSONObject)
                        9 -> e4_2.b(d as e4_2,c as ImpressionDataListener,f as ImpressionData)
                        10-> pn_2.h(d as Context,c as kn_2,f as jn_2)
                        11-> th_2.h(d as AdInfo,c as th_2,f as Placement)
                        12-> vh_2.d(d as Context,c as LevelPlayInitRequest,f as LevelPlayInitListener)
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
                        16 ->{
                                VideoAdResponseParser.a(d as VideoAdResponseParser,c as InputStream,f as BlockingQueue<*>)
                        }
                        17 ->{
                                VastEventTracker.b(d as VastEventTracker,c as Tracking,f as PlayerState)
                        }
                        18-> `d_2$a`.b(d as com.vungle.ads.internal.load.d_2,c as Throwable,f as AdLoadCallback)
                        19-> com.vungle.ads.internal.network.e_2.a(d as com.vungle.ads.internal.network.e_2,c as String,f as String)
                        // Here c comes before d in the call.
                        20-> com.vungle.ads.internal.util.g_2.a(c as String,d as com.vungle.ads.internal.util.g_2,f as Function1<Boolean,Unit>)
                        21->{
                                bq0.b(d as bq0,c as a42,f as v32)
                        }
                        22->{
                                f22.a_2.g((d as f22.a_2),c as b60,f as nu_2)
                        }
                        23->{
                                ng_2.g((d as ng_2),c as z5_2,f as yv1)
                        }
                        24->{
                        o90.b(d as o90,c as zo_2,f as p90)
                }
                        25->{
                                po1.b(d as po1,c as RectF,f as ImageView)
                }
                        26->{
                                ts0.c(d as ts0,c as String,f as Throwable)
                }
                        27-> InternalGAMAd.a(d as InternalGAMAd,c as Context,f as InternalLoadListener)
                        28->{
                                DrmSessionEventListener.EventDispatcher.d(d as DrmSessionEventListener.EventDispatcher,c as DrmSessionEventListener,f as Exception)
                        }
                        else->{
                                // An unknown kind lands here. The arguments are passed as c, f, d.
                                OfflineLicenseHelper.e(c as SettableResult,f as DrmSession,d as OfflineLicenseHelper)
                        }
                }
        }
}
