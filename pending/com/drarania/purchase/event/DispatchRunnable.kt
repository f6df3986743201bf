package com.drarania.purchase.event

import aderror.AdError2
import adinit.InitCallback
import admixer.Mixer
import adsdk.data.AdStats
import adsdk.data.AdView2
import android.content.Context
import android.os.Build
import android.util.Pair
import app.base.Prefs
import app.task.UserBehaviorReporter
import com.ironsource.us_2
import com.drarania.abcenter.model.AbFinalData
import com.minovex.abtest.business.result.AbResultManager
import com.minovex.vitacolor.databinding.FragmentSettingBinding
import com.renlarix.sdk.RenlaRixOmniAd
import com.monetization.ads.exo.drm.f_2
import com.smaato.sdk.core.mvvm.model.AdResponse
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.util.Threads
import com.smaato.sdk.core.util.fi.Consumer
import com.smaato.sdk.video.vast.widget.element.VastElementView
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.ads.gmascar.models.BiddingSignals
import com.vungle.ads.VungleError
import com.vungle.ads.y_2
import com.vungle.ads.`y_2$b`
import app.feedback.VibrationManager
import http.ContentType
import http.HttpBody
import http.Request2
import io.bidmachine.analytics.entity.Event
import io.bidmachine.media3.common.AdPlaybackState
import io.bidmachine.media3.common.VideoSize
import io.bidmachine.media3.exoplayer.DecoderCounters
import io.bidmachine.media3.exoplayer.ExoPlayerImplInternal
import io.bidmachine.media3.exoplayer.MediaSourceList
import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener
import io.bidmachine.media3.exoplayer.source.ads.AdsMediaSource
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener
import io.bidmachine.rendering.ad.view.AdView
import itemanim.CustomItemAnimator
import itemanim.NewViewChangeListener
import itemanim.OldViewChangeListener
import java.io.Serializable
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean
import net.pubnative.lite.sdk.utils.PNBitmapDownloader
import org.json.JSONObject
import push.PushLogger
import push2.RequestData
import serial.SerialHandler
import app.debug.SettingFragment
import ads.strategy.InHouseStrategy
import text.StringUtil
import tracking.AnalyticsTracker
import usertag2.UserTagConfigLoader

/**
 * Runnable that performs one of several deferred tasks, selected by [opcode],
 * on the given [target] and [payload].
 */
class DispatchRunnable(val opcode: Int, val target: Any?, val payload: Any?) :
    Runnable {
    /**
     * Each opcode expects its own target and payload types. A mismatched pair throws
     * ClassCastException, and any opcode above 28 falls through to the last branch.
     */
    override fun run() {
        when (opcode) {
            0 -> EventManager.handleEventBuilder(target as EventManager?, payload as EventBuilder?)
            1 -> (target as UserTagConfigLoader).requestRemoteConfig(payload as UserTagConfigLoader.ConfigCallback?)
            2 -> AbResultManager.deliverObserveUserTagChangeResult(
                target as AbResultManager.AbParamsResultListener?,
                payload as AbFinalData?
            )
            3 -> {
                val throwable = target as Throwable
                val initCallback = payload as InitCallback?
                val message = throwable.message
                AdStats.reportCoreInitError(0, message)
                // The error is reported before the callback is called. A null callback then throws
                // NullPointerException at this line, after the report has already been sent.
                initCallback!!.onFailure(AdError2(1001, StringUtil.concat("adsdkInitFail:", message)))
            }
            4 -> (target as Mixer).onMessage(payload as String?)
            5 -> (target as InHouseStrategy).innerLoad(payload as AdView2?, true)
            6 -> {
                val behaviorReporter = target as UserBehaviorReporter
                val requestData = payload as RequestData
                val mainHandler = behaviorReporter.mainHandler
                val jsonObject = JSONObject()
                // If a put fails, the exception is printed and the body is still sent with
                // whatever fields were added before it.
                try {
                    // This is seconds since the epoch, truncated, for example 1700000000123 ms
                    // gives 1700000000.
                    val timestamp = (System.currentTimeMillis() / 1000).toInt()
                    jsonObject.put("scope", "hermes")
                    jsonObject.put("type", "last_activity")
                    jsonObject.put("production_id", requestData.productionId)
                    jsonObject.put("luid", requestData.luid)
                    jsonObject.put("last_activity_time", timestamp)
                } catch (exception: Exception) {
                    exception.printStackTrace()
                }
                val requestBody = HttpBody.create(
                    ContentType.Parser.parse("application/json; charset=utf-8"),
                    jsonObject.toString()
                )
                val requestBuilder = Request2.RequestBuilder()
                requestBuilder.post(requestBody)
                requestBuilder.addHeader("sdk_version", requestData.sdkVersion)
                // The format is "android/<SDK_INT> <extraInfo>/<appVersion>", for example
                // "android/33 x/1.2".
                requestBuilder.addHeader("User-Agent", "android/" + Build.VERSION.SDK_INT + " " + requestData.extraInfo + "/" + requestData.appVersion)
                requestBuilder.url("https://push-api.example/track/v1/push-received")
                val build = requestBuilder.build()
                // A null body, a non-success status and a thrown exception all post the same
                // follow-up task, with the reporter and the request data, to mainHandler. Only a
                // successful response with a body ends without posting it.
                try {
                    val response = behaviorReporter.httpClient
                        .newCall(build)
                        .execute()
                    val body = response.body
                    if (null == body) {
                        PushLogger.logDebug("user behavior request fail : body is null")
                        mainHandler.post(us_2(11, behaviorReporter, requestData))
                    } else if (response.isSuccessful()) {
                        PushLogger.logDebug("user behavior request successful :" + body.string())
                    } else {
                        PushLogger.logDebug("user behavior request fail :" + body.string())
                        mainHandler.post(us_2(11, behaviorReporter, requestData))
                    }
                } catch (exception2: Exception) {
                    exception2.printStackTrace()
                    PushLogger.logDebug("user behavior request error :" + exception2.message)
                    mainHandler.post(us_2(11, behaviorReporter, requestData))
                }
            }
            7 -> {
                @Suppress("UNCHECKED_CAST")
                val changeInfos = target as ArrayList<CustomItemAnimator.ChangeInfo>
                val itemViewHelper = payload as CustomItemAnimator
                for (changeInfo in changeInfos) {
                    // Either holder may be null, and each side is animated only when its view
                    // exists. Both sides use the same changeDuration. The old view moves by the
                    // delta while fading to alpha 0, and the new view returns to translation 0
                    // while fading to alpha 1.
                    val view = changeInfo.oldHolder?.itemView
                    val view2 = changeInfo.newHolder?.itemView
                    val changeAnimations = itemViewHelper.changeAnimations
                    val duration = itemViewHelper.changeDuration
                    if (view != null) {
                        val animation = view.animate().setDuration(duration)
                        // Each holder is tracked in changeAnimations before its animation starts.
                        changeAnimations.add(changeInfo.oldHolder)
                        animation.translationX((changeInfo.toX - changeInfo.fromX).toFloat())
                        animation.translationY((changeInfo.toY - changeInfo.fromY).toFloat())
                        animation.alpha(0.0f)
                            .setListener(OldViewChangeListener(itemViewHelper, changeInfo, animation, view)).start()
                    }
                    if (view2 != null) {
                        val animation2 = view2.animate()
                        changeAnimations.add(changeInfo.newHolder)
                        animation2.translationX(0.0f).translationY(0.0f).setDuration(duration).alpha(1.0f)
                            .setListener(NewViewChangeListener(itemViewHelper, changeInfo, animation2, view2)).start()
                    }
                }
                // The batch is cleared only after the loop has finished iterating it, and then
                // that emptied list is dropped from changesList.
                changeInfos.clear()
                itemViewHelper.changesList.remove(changeInfos)
            }
            8 -> {
                val settingFragment = target as SettingFragment
                val binding = payload as FragmentSettingBinding
                val llVibration = binding.llVibration
                Prefs.putBoolean(
                    "settings_vibrate",
                    settingFragment.updateSwitch(llVibration, !binding.llVibration.isChecked(), "vibration_sw")
                )
                val instance = VibrationManager.instance.value
                // The preference is read back right after it is written, so the default of true
                // applies only if the write did not store the key. Turning it off drops the
                // vibrator and sets canVibrate to false.
                if (Prefs.getBoolean("settings_vibrate", true)) {
                    instance.initVibrator()
                } else {
                    instance.vibrator = null
                    instance.canVibrate = false
                }
            }
            // Each branch from here on forwards target and payload to one static handler. The
            // casts are to nullable types, so a null passes straight through to that handler.
            9 -> RenlaRixOmniAd.g(target as RenlaRixOmniAd?, payload as RenlaRixOmniAd.AdState?)
            10 -> f_2.a_2.b(target as f_2.a_2?, payload as f_2?)
            11 -> SmaatoSdkRepository.l(target as Consumer<*>?, payload as Throwable?)
            12 -> SmaatoSdkRepository.i(target as Consumer<*>?, payload as AdResponse?)
            13 -> Threads.c(target as Runnable?, payload as AtomicBoolean?)
            14 -> VastElementView.g(target as VastElementView?, payload as String?)
            15 -> BiddingBaseManager.c(target as BiddingBaseManager?, payload as BiddingSignals?)
            16 -> `y_2$b`.b(target as y_2?, payload as VungleError?)
            17 -> SerialHandler.handle(target as SerialHandler?, payload as Serializable?)
            18 -> com.vungle.ads.internal.util.a_2.a(target as Context?, payload as com.vungle.ads.internal.util.a_2?)
            19 -> AnalyticsTracker.trackEvent(target as AnalyticsTracker?, payload as Event?)
            20 -> AnalyticsTracker.NetworkHandler.finishEntry(
                target as AnalyticsTracker.NetworkHandler?,
                payload as io.bidmachine.analytics.tracker.network.e_2?
            )
            21 -> io.bidmachine.media3.exoplayer.o_2.t(
                target as io.bidmachine.media3.exoplayer.o_2?,
                payload as ExoPlayerImplInternal.PlaybackInfoUpdate?
            )
            22 -> MediaSourceList.a_2.e(target as MediaSourceList.a_2?, payload as Pair<*, *>?)
            23 -> AudioRendererEventListener.EventDispatcher.c(
                target as AudioRendererEventListener.EventDispatcher?,
                payload as DecoderCounters?
            )
            24 -> DrmSessionEventListener.EventDispatcher.f(
                target as DrmSessionEventListener.EventDispatcher?,
                payload as DrmSessionEventListener?
            )
            25 -> AdsMediaSource.c(target as AdsMediaSource?, payload as AdsMediaSource.c_2?)
            26 -> AdsMediaSource.c_2.a(target as AdsMediaSource.c_2?, payload as AdPlaybackState?)
            27 -> VideoRendererEventListener.EventDispatcher.e(
                target as VideoRendererEventListener.EventDispatcher?,
                payload as VideoSize?
            )
            28 -> AdView.q(target as AdView?, payload as io.bidmachine.rendering.internal.view.e_2?)
            else -> PNBitmapDownloader.b(target as PNBitmapDownloader?, payload as Exception?)
        }
    }
}
