package com.drarania.purchase.event

import adconfig.AdConfigManager
import adconfig.SdkEnvironment
import adinit.InitCallback
import admixer.AdsdkInitCallback
import admixer.Mixer
import adsdk.data.AdStats
import adsdk.AdsdkConfig
import adutil.InitTiming
import android.app.ActivityManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import app.base.Prefs
import app.base.ViewExtensionsKt
import evtarex.EvtaRexController
import evtarex.EvtaRexController.ObserverAdapter
import evtarex.BonusStateCallback
import com.applovin.impl.lu_2
import com.drarania.abcenter.util.AbCenterAnalyzeUtil
import com.drarania.abcenter.util.AbCenterUtil
import com.minovex.vitacolor.databinding.FragmentSettingBinding
import com.renlarix.sdk.RenlaRixOmniAd
import com.smaato.sdk.core.linkhandler.LinkHandler
import com.smaato.sdk.nativead.view.RendererHelper
import com.smaato.sdk.rewarded.EventListener
import com.smaato.sdk.rewarded.RewardedRequestError
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView
import com.smaato.sdk.video.vast.tracking.VastBeaconTracker
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.operation.show.ShowOperationState
import com.vungle.ads.VungleError
import com.vungle.ads.`e_2$b`
import futures.PendingFuture
import io.bidmachine.media3.common.SimpleBasePlayer
import io.bidmachine.media3.exoplayer.DecoderCounters
import io.bidmachine.media3.exoplayer.ExoPlayerImplInternal
import io.bidmachine.media3.exoplayer.PlayerMessage
import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener
import io.bidmachine.media3.exoplayer.source.MediaSource
import io.bidmachine.media3.exoplayer.source.ads.AdsMediaSource
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener
import io.bidmachine.media3.extractor.SeekMap
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd
import itemanim.CustomItemAnimator
import itemanim.MoveAnimatorListener
import java.util.ArrayList
import mediation.MediationManager
import net.pubnative.lite.sdk.analytics.ReportingController
import net.pubnative.lite.sdk.analytics.ReportingEvent
import observable.ValueNotifier
import revenue.AdEvents
import revenue.AdInfo
import sdkutil.SdkUtils
import app.debug.SettingFragment
import tracking.AnalyticsTracker
import app.remoteconfig.ConfigRequest

/**
 * Runnable that performs one of several deferred tasks, selected by [opcode],
 * on the given [target] and [payload].
 */
class SwitchDispatchRunnable(val opcode: Int, val target: Any?, val payload: Any?) :
    Runnable {
    /**
     * Each opcode expects its own target and payload types. A mismatched pair throws
     * ClassCastException, and any opcode above 25 falls through to the last branch.
     */
    override fun run() {
        when (opcode) {
            0 -> EventManager.handleStringEvent(target as EventManager?, payload as String?)
            1 -> {
                val mixer = target as Mixer
                val mixerCallback = payload as InitCallback?
                var adAbTestTag = AdsdkConfig.Holder.INSTANCE.adAbTestTag
                // A null or empty tag is sent as an empty string, so the event property is always
                // set.
                if (TextUtils.isEmpty(adAbTestTag)) {
                    adAbTestTag = ""
                }
                if (SdkUtils.loggingEnabled) {
                    lu_2.k("setEventProperty: adAbTestTag = ", adAbTestTag, "ADSDK.Mixer")
                }
                AbCenterAnalyzeUtil.setEventProperty("adAbTestTag", adAbTestTag)
                // This is the elapsed time in milliseconds since the start time, for example a
                // start of 1000 and a current time of 1450 give 450. It is stored before the
                // bundle is built, so "init_cost" below reads this value.
                InitTiming.initCost.set(System.currentTimeMillis() - InitTiming.startTime.get())
                // Everything in this block only feeds the "adsdk_core_init" event. Any Throwable
                // here is printed and swallowed, so initialization carries on.
                try {
                    val bundle = Bundle()
                    AdStats.addCommonParams(bundle)
                    val environment = SdkEnvironment.Holder.INSTANCE
                    bundle.putString("country", AbCenterUtil.getCountry(environment.context))
                    bundle.putInt("sample_number", SdkUtils.getSampleNumber())
                    var totalRam = -1.0
                    val manager =
                        environment.context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                    if (manager != null) {
                        val memoryInfo = ActivityManager.MemoryInfo()
                        manager.getMemoryInfo(memoryInfo)
                        // totalMem is in bytes, and dividing by 1E6 gives decimal megabytes, for
                        // example 4000000000 bytes gives 4000.0. The division is done in Float, so
                        // large values keep only about seven significant digits. RAM stays -1.0
                        // when no ActivityManager is returned.
                        totalRam = (memoryInfo.totalMem / 1E6f).toDouble()
                    }
                    bundle.putDouble("RAM", totalRam)
                    bundle.putString("mediation", MediationManager.Holder.INSTANCE.getMediationName())
                    val context = environment.context
                    var versionName: String? = "unset"
                    try {
                        val packageInfo =
                            context.packageManager.getPackageInfo("com.google.android.webview", 0)
                        versionName = packageInfo.versionName
                    } catch (throwable: Throwable) {
                        // the version stays "unset" when the package is missing
                    }
                    val webViewVersion = versionName
                    bundle.putString("webview_version", webViewVersion)
                    val app = environment.context
                    versionName = "unset"
                    try {
                        val packageInfo = app.packageManager.getPackageInfo("com.google.android.gms", 0)
                        versionName = packageInfo.versionName
                    } catch (throwable: Throwable) {
                        // the version stays "unset" when the package is missing
                    }
                    val gmsVersion = versionName
                    bundle.putString("play_service_version", gmsVersion)
                    bundle.putString(
                        "strategy_id_list",
                        AdsdkConfig.Holder.INSTANCE.allStrategy
                    )
                    bundle.putDouble("config_cost", InitTiming.configCost.get().toDouble())
                    bundle.putDouble("init_cost", InitTiming.initCost.get().toDouble())
                    AdStats.dispatchEvent(bundle, "adsdk_core_init")
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                // The flag is set before the queue is drained and before the callback fires. The
                // stats event above comes first, but a failure inside it is only printed, so it
                // never blocks initialization.
                mixer.initialized = true
                // The head of the queue is removed and run first, so tasks run in the order they
                // were queued. The list is read again on every pass, so tasks added while draining
                // also run before the callback. A null list ends the loop the same way an empty
                // one does.
                while (true) {
                    val tasks = mixer.pendingTasks
                    if (tasks == null || tasks.isEmpty()) {
                        break
                    }
                    val runnable = tasks.removeAt(0) as Runnable
                    runnable.run()
                }
                // This runs only after every queued task has run. A null callback is skipped
                // without error.
                if (null != mixerCallback) {
                    mixerCallback.onSuccess()
                }
                val instance = AdConfigManager.Holder.INSTANCE
                val initCallback = AdsdkInitCallback()
                // no forced local config is given here, so the config is always fetched
                if (!TextUtils.isEmpty(null)) {
                    SdkUtils.logInfoIfEnabled("ADSDK_AdConfigManager", "forceLocal not update adConfig")
                } else {
                    instance.fetchConfig(
                        ConfigRequest(instance.requestContext, instance.requestParams),
                        initCallback
                    )
                }
            }
            2 -> {
                val handler = target as AdEvents
                val key = payload as String?
                if (!handler.listeners.isEmpty()) {
                    val adInfo = AdInfo.parse(key)
                    if (SdkUtils.loggingEnabled) {
                        SdkUtils.logInfoIfEnabled("ADSDK.AdRevenueManager", "onAdFill result: $adInfo")
                    }
                    for (callback in handler.listeners) {
                        callback.onResult(adInfo)
                    }
                }
            }
            3 -> {
                @Suppress("UNCHECKED_CAST")
                val holders = target as ArrayList<CustomItemAnimator.MoveInfo>
                val defaultItemAnimator = payload as CustomItemAnimator
                for (moveInfo in holders) {
                    val holder = moveInfo.holder
                    val view = holder.itemView
                    // A nonzero delta animates that axis's translation back to 0. An axis with a
                    // zero delta keeps its current translation. For example, fromX 40 and toX 100
                    // give deltaX 60, which is passed on to the listener.
                    val deltaX = moveInfo.toX - moveInfo.fromX
                    val deltaY = moveInfo.toY - moveInfo.fromY
                    if (deltaX != 0) {
                        view.animate().translationX(0f)
                    }
                    if (deltaY != 0) {
                        view.animate().translationY(0f)
                    }
                    val animation = view.animate()
                    // The holder is tracked in moveAnimations before the animation starts. The
                    // listener receives both deltas and the same animator.
                    defaultItemAnimator.moveAnimations.add(holder)
                    animation.setDuration(200L)
                        .setInterpolator(ViewExtensionsKt.createStandardInterpolator())
                        .setListener(MoveAnimatorListener(defaultItemAnimator, holder, deltaX, view, deltaY, animation))
                        .start()
                }
                // The batch is cleared only after the loop has finished iterating it, and then
                // that emptied list is dropped from movesList.
                holders.clear()
                defaultItemAnimator.movesList.remove(holders)
            }
            4 -> {
                val controller = target as EvtaRexController
                val activity = payload as FragmentActivity
                val viewModel = controller.viewModel
                // The observer is attached only when both the view model and its result are
                // non-null. The loading state is shown in every case.
                if (null != viewModel) {
                    val adResp = viewModel.resultCode
                    if (null != adResp) {
                        adResp.observe(activity, ObserverAdapter(BonusStateCallback(controller)))
                    }
                }
                controller.showLoading()
            }
            5 -> {
                val settingFragment = target as SettingFragment
                val binding = payload as FragmentSettingBinding
                val colorView = binding.llSwitchColor
                // The switch is flipped from its current checked state, and the value stored is
                // whatever updateSwitch returns, not the negated flag itself.
                Prefs.putBoolean(
                    "settings_auto_switch_color",
                    settingFragment.updateSwitch(colorView, !binding.llSwitchColor.isChecked(), "auto_switch_color_sw")
                )
            }
            // Each branch from here on forwards target and payload to one static handler. The
            // casts are to nullable types, so a null passes straight through to that handler.
            6 -> RenlaRixOmniAd.h(target as RenlaRixOmniAd?, payload as RenlaRixOmniAd.Position?)
            7 -> com.monetization.ads.exo.drm.f_2.a_2.a(
                target as com.monetization.ads.exo.drm.f_2.a_2?,
                payload as com.monetization.ads.exo.drm.f_2?
            )
            8 -> LinkHandler.c(target as LinkHandler?, payload as List<*>?)
            9 -> ValueNotifier.deliver(target as ValueNotifier?, payload)
            10 -> RendererHelper.a(target as View?, payload as RichMediaAdContentView?)
            11 -> RewardedAdEventListenerNotifications.h(target as EventListener?, payload as RewardedRequestError?)
            12 -> VastBeaconTracker.a(target as VastBeaconTracker?, payload as Set<*>?)
            13 -> BiddingBaseManager.b(target as BiddingBaseManager?, payload as String?)
            14 -> ShowOperationState.b(target as ShowOperationState?, payload as String?)
            15 -> `e_2$b`.b(target as com.vungle.ads.e_2?, payload as VungleError?)
            16 -> com.vungle.ads.internal.ui.e_2.b(target as com.vungle.ads.internal.ui.e_2?, payload as WebView?)
            17 -> AnalyticsTracker.NetworkHandler.processEntry(
                target as AnalyticsTracker.NetworkHandler?,
                payload as io.bidmachine.analytics.tracker.network.e_2?
            )
            18 -> SimpleBasePlayer.L(target as SimpleBasePlayer?, payload as PendingFuture?)
            19 -> ExoPlayerImplInternal.a(target as ExoPlayerImplInternal?, payload as PlayerMessage?)
            20 -> AudioRendererEventListener.EventDispatcher.a(
                target as AudioRendererEventListener.EventDispatcher?,
                payload as Exception?
            )
            21 -> io.bidmachine.media3.exoplayer.source.f_2.c(
                target as io.bidmachine.media3.exoplayer.source.f_2?,
                payload as SeekMap?
            )
            22 -> AdsMediaSource.b_2.a(target as AdsMediaSource.b_2?, payload as MediaSource.MediaPeriodId?)
            23 -> VideoRendererEventListener.EventDispatcher.f(
                target as VideoRendererEventListener.EventDispatcher?,
                payload as DecoderCounters?
            )
            24 -> FullScreenAd.i(target as FullScreenAd?, payload as io.bidmachine.rendering.model.Error?)
            25 -> io.bidmachine.rendering.internal.adform.html.a_2.g(
                target as io.bidmachine.rendering.internal.adform.html.a_2?,
                payload as String?
            )
            else -> ReportingController.b(target as ReportingController?, payload as ReportingEvent?)
        }
    }
}
