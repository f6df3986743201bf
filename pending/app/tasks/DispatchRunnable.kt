/*
 * Bundles many unrelated deferred calls into one Runnable, where the integer type picks a branch
 * in run and the untyped target and arg are cast to what that branch needs. Most branches hand the
 * pair to a static or instance method elsewhere. The others add work of their own: type 1
 * schedules a delayed startup call, and types 21 and 22 run only while CrashTracker reports no
 * crash for their class and pass anything thrown back to it. Any type outside 0 to 27 falls to the
 * video decoder release branch.
 */
package app.tasks

import android.content.Context
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.Pair
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import android.widget.EditText

import androidx.profileinstaller.ProfileInstallerInitializer

import com.amazon.device.ads.DTBAdMRAIDController
import com.amazon.device.ads.DtbOmSdkSessionManager
import com.applovin.impl.ig_2
import com.applovin.impl.n9_2
import com.applovin.impl.ob_2
import com.applovin.impl.ok_2
import com.applovin.impl.p1_2
import com.applovin.impl.rr_2
import com.applovin.impl.sdk.w_2
import com.applovin.impl.y6_2
import com.applovin.impl.zp_2
import com.applovin.sdk.AppLovinAd
import com.applovin.sdk.AppLovinSdk
import com.appsflyer.internal.AFi1iSDK
import com.chartboost.sdk.ads.Interstitial
import com.chartboost.sdk.ads.Rewarded
import com.chartboost.sdk.callbacks.InterstitialCallback
import com.chartboost.sdk.callbacks.RewardedCallback
import com.chartboost.sdk.impl.ha_2
import com.chartboost.sdk.impl.t7_2
import com.google.android.exoplayer2.source.ads.AdsMediaSource
import com.google.android.exoplayer2.t_2

import fensatix.CrashTracker

import decoder.DecoderStats

import indexing.ViewIndexer

import java.util.Random
import java.util.Timer
import java.util.TimerTask

import media.MediaUtil

import startup.ContextRunnable

import video.VideoRendererListener

import viewtracking.ViewObserver

/**
 * Runs one of several deferred calls, chosen by [type], on [target] with [arg].
 */
class DispatchRunnable(
    @JvmField val type: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any?
) : Runnable {

    /**
     * Exactly one branch runs per call. A target or arg of the wrong class fails its cast with
     * ClassCastException. Nullable casts let null reach the callee unchanged.
     */
    override fun run() {
        when (type) {
            0 -> (target as FontResources.FontCallback).onFontRetrieved(arg as Typeface?)
            1 -> {
                target as ProfileInstallerInitializer
                val context = arg as Context?
                val handler = if (Build.VERSION.SDK_INT >= 28)
                    ProfileInstallerInitializer.b_2.a(Looper.getMainLooper())
                else
                    Handler(Looper.getMainLooper())
                // Math.max(1000, 1) is 1000, so nextInt returns 0 to 999.
                val nextInt = Random().nextInt(Math.max(1000, 1))
                // The delay is 5000 to 5999 ms; for example, a draw of 237 gives 5237 ms. The
                // context, possibly null, is passed into ContextRunnable as is.
                handler.postDelayed(ContextRunnable(context, 0), (nextInt + 5000).toLong())
            }
            2 -> DTBAdMRAIDController.b(target as DTBAdMRAIDController?, arg as String?)
            3 -> DtbOmSdkSessionManager.h(target as DtbOmSdkSessionManager?, arg as WebView?)
            4 -> com.applovin.impl.adview.a_2.q(target as com.applovin.impl.adview.a_2?, arg as AppLovinAd?)
            5 -> com.applovin.impl.adview.a_2.e(target as com.applovin.impl.adview.a_2?, arg as MotionEvent?)
            6 -> ig_2.b(target as ig_2?, arg as WebView?)
            7 -> n9_2.d(target as com.applovin.impl.adview.g_2?, arg as Runnable?)
            8 -> n9_2.a(target as n9_2?, arg as String?)
            9 -> ob_2.i(target as ob_2?, arg as com.applovin.impl.sdk.ad.b_2?)
            10 -> ok_2.b(target as ok_2?, arg as SurfaceTexture?)
            11 -> p1_2.a_2.b(target as p1_2.a_2?, arg as Exception?)
            12 -> rr_2.b(target as rr_2?, arg as WebView?)
            13 -> com.applovin.impl.sdk.j.c(target as com.applovin.impl.sdk.j?, arg as String?)
            14 -> com.applovin.impl.sdk.k_2.a(
                target as com.applovin.impl.sdk.k_2?,
                arg as AppLovinSdk.SdkInitializationListener?
            )
            15 -> w_2.e(target as w_2?, arg as String?)
            16 -> y6_2.a_2.c(target as y6_2.a_2?, arg as y6_2?)
            17 -> zp_2.g(target as Context?, arg as String?)
            18 -> AFi1iSDK.a(target as AFi1iSDK?, arg as Context?)
            19 -> ha_2.a(target as RewardedCallback?, arg as Rewarded?)
            20 -> t7_2.c(target as InterstitialCallback?, arg as Interstitial?)
            21 -> {
                val view = target as View?
                val observer = arg as ViewObserver?
                val observers = ViewObserver.observers
                // The whole branch is skipped while ViewObserver is flagged as crashing. A null
                // view or observer fails the !! checks, and the outer catch hands that to
                // CrashTracker.
                if (!CrashTracker.isCrashing(ViewObserver::class.java)) {
                    try {
                        val checkedView = view!!
                        val checkedObserver = observer!!
                        // Only EditText views are observed; any other view is ignored without
                        // error.
                        if (checkedView is EditText) {
                            checkedObserver.observeEditText(checkedView)
                        }
                    } catch (e: Throwable) {
                        CrashTracker.handleThrowable(ViewObserver::class.java, e)
                    }
                }
            }
            22 -> {
                val indexer = target as ViewIndexer?
                val indexingTask = arg as TimerTask?
                val tag = ViewIndexer.TAG
                // The outer try catches Throwable, including the null checks below, and reports it
                // to CrashTracker. The inner try catches only Exception from the scheduling steps.
                if (!CrashTracker.isCrashing(ViewIndexer::class.java)) {
                    try {
                        val checkedIndexer = indexer!!
                        val checkedTask = indexingTask!!
                        try {
                            // The old timer is cancelled before a new one replaces it, so at most
                            // one timer per indexer keeps running the task.
                            checkedIndexer.indexingTimer?.cancel()
                            checkedIndexer.lastResult = null
                            val timer = Timer()
                            // The task runs at once, then every 1000 ms. Timer throws
                            // IllegalStateException if this TimerTask was already scheduled or
                            // cancelled, which is logged by the catch below.
                            timer.scheduleAtFixedRate(checkedTask, 0L, 1000L)
                            checkedIndexer.indexingTimer = timer
                        } catch (e: Exception) {
                            Log.e(tag, "Error scheduling indexing job", e)
                        }
                    } catch (e: Throwable) {
                        CrashTracker.handleThrowable(ViewIndexer::class.java, e)
                    }
                }
            }
            23 -> {
                val listener = target as t_2.a_2
                // The Pair carries the two call arguments: first is cast to Int? and second to the
                // source type before both go to this$0.h.l.
                val pair = arg as Pair<*, *>
                listener.`this$0`.h.l(
                    pair.first as Int?,
                    pair.second as com.google.android.exoplayer2.source.i_2.b_2?
                )
            }
            24 -> {
                val dispatcher = target as com.google.android.exoplayer2.audio.b_2.a_2
                val stats = arg as DecoderStats
                synchronized(stats) {}
                // The stats object is forwarded unchanged to the dispatcher's listener b through
                // d.
                val listener = dispatcher.b
                val sdkInt = MediaUtil.SDK_INT
                listener.d(stats)
            }
            25 -> {
                // The dispatcher's fields a and b become the arguments of n, called on arg.
                val dispatcher = target as com.google.android.exoplayer2.drm.b_2.a_2
                (arg as com.google.android.exoplayer2.drm.b_2).n(dispatcher.a, dispatcher.b)
            }
            26 -> {
                androidx.activity.f_2.n(target)
                throw NullPointerException()
            }
            27 -> {
                target as AdsMediaSource.b_2
                val sourceState = AdsMediaSource.k
                throw NullPointerException()
            }
            else -> {
                // Reached for every type not matched above, so a stray type value ends up here and
                // fails on this cast unless target is a VideoRendererListener.Dispatcher.
                val dispatcher = target as VideoRendererListener.Dispatcher
                val decoderName = arg as String?
                val sdkInt = MediaUtil.SDK_INT
                dispatcher.listener.onVideoDecoderReleased(decoderName)
            }
        }
    }
}
