package app.cache

import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.AudioTrack
import android.net.Uri
import android.util.Pair
import androidx.appcompat.widget.AppCompatImageView
import app.base.EventLogger
import app.debug.SettingFragment
import com.minovex.vitacolor.databinding.FragmentSettingBinding
import com.smaato.sdk.banner.viewmodel.BannerViewModel
import com.smaato.sdk.banner.widget.BannerView
import com.smaato.sdk.core.appbgdetection.AppBackgroundAwareHandler
import com.smaato.sdk.core.linkhandler.IntentLauncher
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository
import com.smaato.sdk.core.network.Callback
import com.smaato.sdk.core.util.Intents
import com.smaato.sdk.core.util.fi.Consumer
import com.smaato.sdk.core.violationreporter.AdQualityViolationReporter
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications
import com.unity3d.ads.core.domain.CommonInitAwaitingGetHeaderBiddingToken
import com.vungle.ads.VungleError
import io.bidmachine.media3.common.util.ConditionVariable
import io.bidmachine.media3.common.util.NetworkTypeObserver
import io.bidmachine.media3.exoplayer.DecoderCounters
import io.bidmachine.media3.exoplayer.MediaSourceList
import io.bidmachine.media3.exoplayer.audio.AudioRendererEventListener
import io.bidmachine.media3.exoplayer.audio.DefaultAudioSink
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener
import io.bidmachine.media3.exoplayer.drm.OfflineLicenseHelper
import io.bidmachine.media3.exoplayer.hls.playlist.DefaultHlsPlaylistTracker
import io.bidmachine.media3.exoplayer.offline.DownloadHelper
import io.bidmachine.media3.exoplayer.source.MediaSource
import io.bidmachine.media3.exoplayer.video.VideoRendererEventListener
import io.bidmachine.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd
import io.bidmachine.rendering.ad.view.AdView
import java.io.IOException

/**
 * Runs one of several actions chosen by opcode. first and second are cast to whatever types that
 * branch expects, so a mismatched pair throws ClassCastException only when the runnable runs, not
 * when it is built.
 */
class SwitchRunnable(val opcode: Int, val first: Any?, val second: Any?) :
    Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (opcode) {
            0 -> {
                // This branch reads only second, so first may be anything, including null.
                val icon = second as AppCompatImageView
                // Scale around the bottom centre once the icon has been laid out
                if (icon.width != 0) {
                    icon.pivotX = icon.width / 2.0f
                    icon.pivotY = icon.height.toFloat()
                }
            }

            1 -> {
                val fragment = first as SettingFragment
                val binding = second as FragmentSettingBinding
                // The checked state is toggled, and whatever toggleSetting returns is logged as
                // the event value.
                EventLogger.log(
                    "settings_hidden",
                    fragment.toggleSetting(
                        binding.llHiddenColored,
                        !binding.llHiddenColored.isChecked(),
                        "hidden_completed_sw"
                    )
                )
            }

            2 -> com.monetization.ads.exo.drm.f_2.a_2.d(
                first as com.monetization.ads.exo.drm.f_2.a_2,
                second as com.monetization.ads.exo.drm.f_2
            )

            3 -> BannerViewModel.j(first as Consumer<BannerView>, second as BannerView)
            4 -> AppBackgroundAwareHandler.a(first as AppBackgroundAwareHandler, second as Runnable)
            5 -> IntentLauncher.a(first as IntentLauncher, second as Intent)
            6 -> SmaatoSdkRepository.m(first as SmaatoSdkRepository, second as Consumer<Any?>)
            7 -> SmaatoSdkRepository.j(first as Consumer<Any?>, second as Exception)
            8 -> {
                val call = first as com.smaato.sdk.core.network.f_2
                val callback = second as Callback
                try {
                    // use closes the response even when onResponse throws. Such a throw lands in
                    // the catch below, so onFailure can follow onResponse for the same call.
                    call.call().use { response -> callback.onResponse(call, response) }
                } catch (e: Exception) {
                    // Report the first IOException in the cause chain
                    var cause: Throwable? = e
                    val ioException: IOException
                    while (true) {
                        // If the chain has no IOException, a generic one is made, so onFailure
                        // always receives an IOException.
                        if (cause == null) {
                            ioException = IOException(Throwable("Unknown Error"))
                            break
                        }
                        if (cause is IOException) {
                            ioException = cause
                            break
                        }
                        cause = cause.cause
                    }
                    callback.onFailure(call, ioException)
                }
            }

            9 -> Intents.a(first as Context, second as Intent)
            10 -> AdQualityViolationReporter.a(
                first as AdQualityViolationReporter,
                second as String
            )

            11 -> RewardedAdEventListenerNotifications.d(
                first as RewardedAdEventListenerNotifications,
                second as Consumer<Any?>
            )

            12 -> CommonInitAwaitingGetHeaderBiddingToken.b(
                first as CommonInitAwaitingGetHeaderBiddingToken,
                second as String
            )

            13 -> com.vungle.ads.e_2.c(first as com.vungle.ads.e_2, second as VungleError)
            14 -> com.vungle.ads.j.a(first as com.vungle.ads.j, second as VungleError)
            15 -> com.vungle.ads.n_2.a.f(first as com.vungle.ads.n_2, second as VungleError)
            16 -> com.vungle.ads.internal.platform.a_2.b(
                first as com.vungle.ads.internal.platform.a_2,
                second as y2.a_2
            )

            17 -> jp.b_2.b(first as jp.b_2, second as String)
            18 -> NetworkTypeObserver.a(
                first as NetworkTypeObserver,
                second as NetworkTypeObserver.Listener
            )

            19 -> MediaSourceList.a_2.b(
                first as MediaSourceList.a_2,
                second as Pair<Int, MediaSource.MediaPeriodId?>
            )

            20 -> AudioRendererEventListener.EventDispatcher.e(
                first as AudioRendererEventListener.EventDispatcher,
                second as Exception
            )

            21 -> DefaultAudioSink.a(first as AudioTrack, second as ConditionVariable)
            22 -> DrmSessionEventListener.EventDispatcher.b(
                first as DrmSessionEventListener.EventDispatcher,
                second as DrmSessionEventListener
            )

            23 -> OfflineLicenseHelper.d(first as OfflineLicenseHelper, second as sd.p_2)
            24 -> DefaultHlsPlaylistTracker.c_2.a(
                first as DefaultHlsPlaylistTracker.c_2,
                second as Uri
            )

            25 -> DownloadHelper.f(first as DownloadHelper, second as IOException?)
            26 -> VideoRendererEventListener.EventDispatcher.i(
                first as VideoRendererEventListener.EventDispatcher,
                second as DecoderCounters?
            )

            27 -> SphericalGLSurfaceView.b(
                first as SphericalGLSurfaceView,
                second as SurfaceTexture?
            )

            // The else branch handles every other opcode, including negative or out-of-range
            // values, as an AdView call.
            28 -> FullScreenAd.b(first as FullScreenAd, second as io.bidmachine.rendering.model.Error)
            else -> AdView.u(first as AdView, second as io.bidmachine.rendering.internal.view.e_2?)
        }
    }
}
