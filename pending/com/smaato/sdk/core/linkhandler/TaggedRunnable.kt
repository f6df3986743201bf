/*
 * Packs many small actions into a single Runnable type: the int tag set at construction picks
 * which call to make, and target is the object that call works on. Each run reads tag and takes
 * exactly one branch, so the same instance can be posted again and again. The caller must pair
 * each tag with a target of the type that branch casts to. A mismatch throws ClassCastException
 * only when run executes, not at construction.
 */
package com.smaato.sdk.core.linkhandler

import android.webkit.WebView
import com.ironsource.bi_2
import com.smaato.sdk.core.locationaware.LocationAwareGdprImpl
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel
import com.smaato.sdk.core.openmeasurement.OMWebViewViewabilityTracker
import com.smaato.sdk.interstitial.view.InterstitialAdActivity
import com.smaato.sdk.rewarded.view.RewardedAdDelegate
import com.smaato.sdk.rewarded.viewmodel.RewardedAdViewModel
import com.smaato.sdk.richmedia.util.ViewUtils
import com.smaato.sdk.richmedia.widget.ResizeManager
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView
import com.smaato.sdk.video.vast.widget.element.VastElementView
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import com.unity3d.ironsourceads.banner.BannerAdLoader
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.operation.load.LoadModuleDecoratorTimeout
import com.unity3d.services.ads.operation.load.LoadOperationState
import com.vungle.ads.e_2
import com.vungle.ads.y_2
import io.bidmachine.ads.networks.gam.InternalGAMAd
import io.bidmachine.media3.exoplayer.StreamVolumeManager
import io.bidmachine.media3.exoplayer.dash.DashMediaSource
import io.bidmachine.media3.exoplayer.hls.HlsSampleStreamWrapper
import io.bidmachine.media3.exoplayer.source.f_2
import io.bidmachine.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import io.bidmachine.media3.ui.LegacyPlayerControlView
import jp.b_2
import kq.c_2

/**
 * Runs the action selected by [tag] on [target].
 */
internal class TaggedRunnable(
    private val target: Any,
    private val tag: Int,
) : Runnable {
    override fun run() {
        // Tags 0 to 28 have their own branches. Any other value, whether negative or above 28,
        // falls to the else branch, so an unexpected tag still casts target instead of failing at
        // once.
        when (tag) {
            0 -> LinkHandler.a(target as Runnable)
            1 -> (target as LocationAwareGdprImpl).checkConsentCountry()
            2 -> ViewVisibilityObserver.c(target as ViewVisibilityObserver)
            3 -> SmaatoSdkViewModel.b(target as SmaatoSdkViewModel)
            4 -> OMWebViewViewabilityTracker.b(target as WebView)
            // Tags 5 and 7 reach through the inner object's enclosing-instance reference and call
            // the method on that outer instance, not on target itself.
            5 -> (target as InterstitialAdActivity.b).`this$0`.onCloseClicked()
            6 -> RewardedAdDelegate.q(target as RewardedAdDelegate)
            7 -> (target as RewardedAdViewModel.a).`this$0`.rewardedAdDelegate.showAd()
            8 -> ViewUtils.removeFromParent((target as ResizeManager).d)
            9 -> VideoPlayerView.e(target as VideoPlayerView)
            10 -> VastElementView.b(target as VastElementView)
            11 -> CommonInitAwaitingGetHeaderBiddingToken.a(target as CommonInitAwaitingGetHeaderBiddingToken)
            12 -> BannerAdLoader.b(target as bi_2)
            13 -> UnityAdsImplementation.a(target as IUnityAdsTokenListener)
            14 -> LoadModuleDecoratorTimeout.a(target as LoadOperationState)
            // Reports completion straight to the listener passed in as target.
            15 -> (target as IUnityAdsInitializationListener).onInitializationComplete()
            16 -> e_2.b.e(target as e_2)
            17 -> y_2.b.f(target as y_2)
            18 -> b_2.a(target as b_2)
            19 -> {
                // The call runs only while the flag d is set, and d is then cleared. Repeated runs
                // therefore make the call at most once until something sets d again.
                val action = target as c_2
                if (action.d) {
                    action.a(action.a, true)
                }
                action.d = false
            }
            20 -> io.bidmachine.b_2.a(target as io.bidmachine.b_2)
            21 -> InternalGAMAd.b(target as InternalGAMAd)
            22 -> ws.a_2.a(target as ws.a_2)
            23 -> StreamVolumeManager.b_2.a(target as StreamVolumeManager)
            24 -> DashMediaSource.a(target as DashMediaSource)
            25 -> HlsSampleStreamWrapper.a(target as HlsSampleStreamWrapper)
            26 -> f_2.b(target as f_2)
            27 -> SphericalGLSurfaceView.a(target as SphericalGLSurfaceView)
            // Hides the control view directly on target.
            28 -> (target as LegacyPlayerControlView).hide()
            else -> io.bidmachine.rendering.internal.adform.html.a_2.n(target as io.bidmachine.rendering.internal.adform.html.a_2)
        }
    }
}
