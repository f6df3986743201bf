package androidx.room

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.util.Pair
import android.view.View
import android.webkit.ValueCallback
import android.widget.ImageView

import adconfig.ConfigLoader
import ads.AdManager
import concurrent.SettableResult
import app.config.ConfigParser
import app.dispatch5.DispatchRunnable
import app.grt.ObserveConfig
import max.MaxAdapter
import mediation.MediationManager
import playback.LoadEventData
import app.remoteconfig.AbstractConfigProcessor
import app.remoteconfig.ConfigSource
import common.score.DialogScoreManager
import startup.InitCallback
import startup.TaskRegistry

import androidx.fragment.app.m_2

import com.applovin.adview.AppLovinAdView
import com.applovin.adview.AppLovinAdViewEventListener
import com.applovin.impl.b5_2
import com.applovin.impl.bc_2
import com.applovin.impl.be_2
import com.applovin.impl.mediation.ads.MaxAdViewImpl
import com.applovin.impl.pd_2
import com.applovin.impl.xd_2
import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinAdRewardListener
import com.applovin.sdk.AppLovinPostbackListener
import com.appsflyer.internal.AFb1rSDK
import com.appsflyer.internal.AFd1bSDK
import com.appsflyer.internal.AFi1cSDK
import com.appsflyer.internal.AFi1lSDK
import com.google.common.collect.t_2
import com.google.common.collect.w0_2
import com.ironsource.kh_2
import com.ironsource.mediationsdk.adunit.adapter.utility.AdInfo
import com.ironsource.mediationsdk.logger.IronSourceError
import com.ironsource.r3_2
import com.ironsource.`r3_2$c`
import com.ironsource.th_2
import com.drarania.abcenter.bridge.AbUserTagData
import com.drarania.purchase.event.SwitchDispatchRunnable
import com.minovex.adsdk.core.config.model.AdConfigResult
import com.smaato.sdk.nativead.repository.NativeAdRepository
import com.smaato.sdk.rewarded.EventListener
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications
import com.unity3d.services.core.webview.WebView
import com.yandex.mobile.ads.impl.dh0
import com.yandex.mobile.ads.impl.nf0
import com.yandex.mobile.ads.impl.rz1

import io.bidmachine.media3.exoplayer.MediaSourceList
import io.bidmachine.media3.exoplayer.drm.DrmSession
import io.bidmachine.media3.exoplayer.drm.OfflineLicenseHelper
import io.bidmachine.media3.exoplayer.source.MediaLoadData
import io.bidmachine.media3.exoplayer.source.MediaSourceEventListener



/**
 * One Runnable covers many unrelated calls: b picks the call, and c_5, d and f are cast to
 * whatever that call needs. A wrong argument type for a given b fails with ClassCastException only
 * when run() executes, not when the object is built.
 */
class p_2(@JvmField val b:Int,@JvmField val c_5: Any?,@JvmField val d: Any?,@JvmField val f: Any?): Runnable{
    override fun run() {
        // Any b outside 1 to 27 falls through to the else branch, so an unknown code still runs
        // the MediaSourceEventListener dispatch.
        when(b){
            1-> b5_2.d(c_5 as b5_2,d as com.applovin.impl.sdk.ad.b_2,f as androidx.browser.customtabs.l_2)
            2-> bc_2.P(c_5 as AppLovinAdRewardListener,d as AppLovinAd, f as Map<*,*>)
            3-> bc_2.g(c_5 as AppLovinAdViewEventListener,d as AppLovinAd, f as AppLovinAdView)
            4-> MaxAdViewImpl.k(c_5 as MaxAdViewImpl, d as com.applovin.impl.mediation.ads.a_2.a_3,f as com.applovin.impl.mediation.d_2.b_2)
            5-> com.applovin.impl.mediation.g_2.p(c_5 as com.applovin.impl.mediation.g_2,d as MaxAdapterResponseParameters,f as Activity)
            6-> com.applovin.impl.mediation.g_2.g(c_5 as com.applovin.impl.mediation.g_2,d as be_2,f as Runnable)
            7->com.applovin.impl.sdk.network.b_2.e(c_5 as com.applovin.impl.sdk.network.b_2,d as com.applovin.impl.sdk.network.d_2,f as AppLovinPostbackListener)
            8->xd_2.a_2.e(c_5 as xd_2.a_2,d as xd_2,f as pd_2)
            9-> AFb1rSDK.d(c_5 as AFb1rSDK,d as Context,f as Intent)
            10-> AFd1bSDK.a(c_5 as AFd1bSDK,d as Throwable, f as String)
            11-> AFi1cSDK.c(c_5 as AFi1cSDK,d as AFi1lSDK,f as Runnable)
            12->{
                val player=c_5 as com.google.android.exoplayer2.s
                val builder=d as com.google.common.collect.w_2.a_2
                val periodId=f as com.google.android.exoplayer2.source.i_2.b_2
                // The builder's list is built here, before the call, so later changes to the
                // builder do not reach this call.
                val list: w0_2 = builder.g()
                player.c.j(list, periodId)
            }
            13->{
                val listener=c_5 as com.google.android.exoplayer2.t_2.a_2
                val pair=d as Pair<*,*>
                val loadData=f as LoadEventData
                // pair.first must be a non-null Int and pair.second a period id, or the unboxing
                // casts throw.
                listener.`this$0`.h.p(pair.first as Int, pair.second as com.google.android.exoplayer2.source.i_2.b_2, loadData)
            }
            14-> kh_2.k(c_5 as IronSourceError,d as AdInfo,f as kh_2)
            15-> `r3_2$c`.c(c_5 as r3_2,d as String,f as r3_2.d_2)
            16-> th_2.r(c_5 as IronSourceError,d as AdInfo,f as th_2)
            17-> ConfigParser.requestRemoteConfig(d as ObserveConfig)
            18->{
                val adManager=c_5 as AdManager
                val mediation=d as String
                val mCallback=f as InitCallback?
                val mediationManager = MediationManager.Holder.INSTANCE
                mediationManager.mediationName = mediation
                // A name other than "max" or "inhouse" leaves the adapter as it was, possibly
                // null, so the initialize call below may do nothing.
                when(mediation){
                    "max"-> mediationManager.adapter = MaxAdapter()
                    "inhouse"-> mediationManager.adapter = t_2(0)
                }
                if (TaskRegistry.instance == null) {
                    synchronized(TaskRegistry::class.java) {
                        // The second check under the lock makes sure two racing threads still
                        // create only one registry.
                        if (TaskRegistry.instance == null) {
                            TaskRegistry.instance = TaskRegistry()
                        }
                    }
                }
                val registry = TaskRegistry.instance
                val task = SwitchDispatchRunnable(1, adManager, mCallback)
                // runs at once when the app already came to the foreground, otherwise waits in the queue for that key
                synchronized(registry) {
                    // If the foreground key has already finished, the task runs at once on this
                    // thread while the registry lock is held. Otherwise it is added to that key's
                    // list, which is created on first use.
                    if (registry.finishedKeys.contains("task_key_app_enter_front")) {
                        task.run()
                    } else if (registry.pendingTasks.containsKey("task_key_app_enter_front")) {
                        (registry.pendingTasks.getOrDefault("task_key_app_enter_front", null) as MutableList<Runnable>).add(task)
                    } else {
                        val list = ArrayList<Runnable>()
                        list.add(task)
                        registry.pendingTasks.put("task_key_app_enter_front", list)
                    }
                }
                // The adapter is initialized only after the task has run or been queued.
                mediationManager.adapter?.initialize()
            }
            19->{
                val processor=c_5 as ConfigSource
                val abTagData=d as AbUserTagData?
                val mCallback=f as ConfigLoader.Callback?

                try {
                    // The cast is inside the try, so a processor of the wrong type reaches
                    // onFailure. With a null callback, both the result and the error are dropped.
                    val result: AdConfigResult? = (processor as AbstractConfigProcessor).generateResult(abTagData)
                    if (mCallback != null) {
                        mCallback.onSuccess(result)
                    }
                } catch (t: Throwable) {
                    if (mCallback != null) {
                        mCallback.onFailure(t)
                    }
                }
            }
            20 ->{
                val scoreManager=c_5 as DialogScoreManager
                // After the dialog is shown, every pending callback and message on the main
                // handler is removed.
                scoreManager.showRateDialog(d as m_2,f as String?)
                (scoreManager.mainHandler.value as Handler).removeCallbacksAndMessages(null)
            }
            21 -> com.monetization.ads.mediation.banner.d_2.b(c_5 as com.monetization.ads.mediation.banner.d_2,d as View,f as com.monetization.ads.mediation.banner.d_2.a_2)
            22 -> NativeAdRepository.q(c_5 as NativeAdRepository,d as Uri,f as ImageView)
            // Here d comes before c_5 in the call.
            23 -> RewardedAdEventListenerNotifications.f(d as EventListener,c_5 as RewardedAdEventListenerNotifications,f as Throwable)
            24 -> WebView.a(c_5 as WebView,d as String,f as ValueCallback<String>)
            25 -> nf0.t(c_5 as Set<String>,d as dh0,f as rz1)
            26 -> MediaSourceList.a_2.l(c_5 as MediaSourceList.a_2, d as Pair<*,*>, f as MediaLoadData)
            27 -> OfflineLicenseHelper.c(f as SettableResult,d as DrmSession,c_5 as OfflineLicenseHelper)
            else -> MediaSourceEventListener.EventDispatcher.b(c_5 as MediaSourceEventListener.EventDispatcher,d as MediaSourceEventListener,f as MediaLoadData)
        }
    }
}
