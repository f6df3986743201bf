/*
 * Routes callbacks from many single-method listener interfaces to one stored target object. Each
 * override casts `target` to the type that method expects and then forwards the call or does a
 * small amount of work itself. Where one interface method serves several targets (`execute`,
 * `invoke`, `test`), `kind` picks the branch. Both `target` and `kind` are fixed at construction.
 * The creator must pair the target's type with the interface that will be called; a mismatched
 * pair fails with a ClassCastException at the cast.
 */
package app.dispatch2

import android.content.ClipData
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.InputContentInfo
import android.webkit.WebView

import com.applovin.impl.ql_2
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdImpl
import com.appsflyer.internal.AFb1rSDK
import com.appsflyer.internal.AFf1aSDK
import com.appsflyer.internal.AFg1zSDK
import com.google.android.exoplayer2.m_2
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.n_2
import com.google.android.exoplayer2.w_2
import com.ironsource.rb_2
import com.ironsource.sdk.controller.v_2
import com.ironsource.x7_2
import com.drarania.abcenter.model.AbFinalData
import com.drarania.luid.LUIDGenerator
import com.minovex.abtest.business.AbDataManager
import com.minovex.abtest.business.result.AbResultManager
import com.minovex.paintcolor.FillColorByNumCallback
import com.minovex.paintcolor.pdf.entity.PdfBaseData
import com.renlarix.sdk.AdController
import com.renlarix.sdk.AdLifecycleEvent
import com.renlarix.sdk.AdLifecycleEventListener
import com.renlarix.sdk.ExtendedAdType
import com.smaato.sdk.core.network.Request
import com.smaato.sdk.core.ub.AdMarkup
import com.smaato.sdk.core.ub.UbCache
import com.smaato.sdk.core.ub.UbId
import com.smaato.sdk.core.util.fi.Predicate
import com.smaato.sdk.video.vast.model.Tracking
import com.smaato.sdk.video.vast.tracking.VastEventTracker
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface
import com.yandex.mobile.ads.impl.mj_2

import app.cache.CacheFiller
import app.guard.SyncGuard
import app.loader.Loader
import app.offline.DownloadQueue
import app.offline.FileDownloader
import app.relay.Relay
import app.relay.Router
import app.scheduling.WorkStarter
import app.store.EventStore
import app.viewcontent.ContentPayload
import app.viewcontent.ViewSupport
import app.webkit.ReplyProxy
import app.webkit.WebMessage
import app.webkit.WebMessaging

import io.bidmachine.AdProcessCallback
import io.bidmachine.Executable
import io.bidmachine.media3.common.DeviceInfo
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.text.CueGroup
import io.bidmachine.media3.common.util.Consumer
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.exoplayer.drm.DefaultDrmSession
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener
import io.bidmachine.media3.exoplayer.o_2
import io.bidmachine.media3.exoplayer.y_2
import io.bidmachine.media3.extractor.BinarySearchSeeker
import io.bidmachine.media3.extractor.FlacStreamMetadata
import io.bidmachine.utils.BMError

import java.io.OutputStream
import java.util.HashMap

import kotlin.jvm.functions.Function1

import net.pubnative.lite.sdk.rewarded.activity.VastRewardedActivity
import net.pubnative.lite.sdk.vpaid.CloseButtonListener

class CallbackDispatcher(val target: Any, val kind: Int) : CommitContentListener, Registry.Callback, AFf1aSDK,
    SyncGuard.Section, m_2.e_2, CacheFiller.ProgressListener, MediaCodecUtil.e_2, Loader.Callback, x7_2.d_2,
    AbResultManager.AbParamsResultListener, FillColorByNumCallback, LUIDGenerator.ICallback, AdLifecycleEventListener,
    mj_2.a_2, Request.Body, Predicate<Any?>, WebMessaging.MessageListener, Relay.Listener, Router.Listener,
    Executable<Any?>, ListenerSet.Event<Any?>, Consumer<Any?>,
    BinarySearchSeeker.SeekTimestampConverter, CloseButtonListener {

    /**
     * Kind 3 cleans up the event store and returns its result. Any other kind treats the target as
     * a WorkStarter: it loads the active contexts from its store, schedules each one with the
     * value 1, and returns null.
     */
    override fun execute(): Any? = when (kind) {
        3 -> (target as EventStore).cleanUp()
        else -> (target as WorkStarter).let {
            it.store.loadActiveContexts().forEach { context ->
                it.scheduler.schedule(context, 1)
            }
            null
        }
    }

    /**
     * Turns content committed by an input method into a content payload and hands it to the view's
     * receive-content handling. It returns true only when `performReceiveContent` returns null.
     */
    override fun commitContent(handler: BonusHintHandler, flags: Int, bundle: Bundle?): Boolean {
        val view = target as View
        var b = bundle

        // On API 25 and above, flag bit 1 asks for read permission on the content first. If that
        // request throws, the method logs it and returns false, so nothing is delivered.
        if ((Build.VERSION.SDK_INT >= 25) && (flags and 1) != 0) {
            try {
                handler.impl.requestPermission()
            } catch (e: Exception) {
                Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
                return false
            }
            // Copies the caller's bundle, or makes a new one, before adding the InputContentInfo
            // under the androidx key. This leaves the caller's bundle unchanged and lets the
            // receiver reach the info object.
            val info = handler.impl.getInputContentInfo() as InputContentInfo
            if (b == null) {
                b = Bundle()
            } else {
                b = Bundle(b)
            }
            b.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", info)
        }
        // The clip holds one item, the content URI, with the handler's description. API 31 and
        // above uses the platform builder and older versions use the compat one; both get the same
        // clip and source value 2.
        val clip = ClipData(handler.impl.getDescription(), ClipData.Item(handler.impl.getContentUri()))
        val builder: ContentPayload.Builder = if (Build.VERSION.SDK_INT >= 31)
            ContentPayload.PlatformBuilder(clip, 2)
        else
            ContentPayload.CompatBuilder(clip, 2)

        builder.setLinkUri(handler.impl.getLinkUri())
        builder.setExtras(b)

        val resultPair = ViewSupport.performReceiveContent(view, builder.build())
        return resultPair == null
    }

    override fun updateProgress(length: Long, bytesCached: Long, newBytesCached: Long) {
        val listener = (target as FileDownloader).progressListener
        if (listener != null) {
            // A percentage is computed only when the length is known and non-zero. For example,
            // length 200 with 50 bytes cached gives 25.0. A length of -1 or 0 gives -1f.
            val percent = if (length != -1L && length != 0L) bytesCached * 100f / length else -1f
            val task = listener as DownloadQueue.Task
            task.progress.bytesDownloaded = bytesCached
            task.progress.percentDownloaded = percent
            // A message is sent only when the reported length differs from the stored one. Message
            // 10 carries the length split into its high and low 32 bits: length 0x100000005 gives
            // arg1 1 and arg2 5.
            if (length != task.contentLength) {
                task.contentLength = length
                val handler = task.handler
                if (handler != null) {
                    handler.obtainMessage(10, (length shr 32).toInt(), length.toInt(), task).sendToTarget()
                }
            }
        }
    }

    override fun getScore(o: Any?): Int {
        val format = target as n_2
        val info = o as com.google.android.exoplayer2.mediacodec.d_2
        val mimeType = format.n
        val infoMimeType = info.b
        // Scores 1 when the codec info's MIME type matches the format's own type, or the
        // alternative from `MediaCodecUtil.b(format)`, and `info.c(format, false)` also holds.
        // Otherwise it scores 0.
        return if ((infoMimeType.equals(mimeType) || infoMimeType.equals(MediaCodecUtil.b(format))) && info.c(format, false)) 1 else 0
    }

    /**
     * Kind 7 passes the source's stored metadata to the listener. Kinds 23 to 25 and every other
     * kind hand the target and the Player.Listener to a static helper.
     */
    override fun invoke(o: Any?) = when (kind) {
        7 -> {
            val source = target as com.google.android.exoplayer2.k_2.b_2
            (o as w_2.c_2).onMediaMetadataChanged(source.`this$0`.P)
        }
        23 -> o_2.q(target as y_2, o as Player.Listener)
        24 -> o_2.e(target as o_2, o as Player.Listener)
        25 -> o_2.c_2.c(target as CueGroup, o as Player.Listener)
        else -> o_2.c_2.g(target as DeviceInfo, o as Player.Listener)
    }

    /**
     * The target must be a function that takes the generated string.
     */
    override fun onLUIDGenerated(luid: String) {
        (target as Function1<String, Unit>)(luid)
    }

    override fun a(length: Long, bytesCached: Long, newBytesCached: Long) {
        // Passes all three progress values straight to the static helper. Unlike `updateProgress`,
        // it computes nothing here.
        com.monetization.ads.exo.offline.e_2.a(target as com.monetization.ads.exo.offline.e_2, length, bytesCached, newBytesCached)
    }

    override fun a(data: rb_2) {
        v_2.b(target as v_2, data)
    }

    override fun accept(o: Any?) {
        DefaultDrmSession.b(target as Exception, o as DrmSessionEventListener.EventDispatcher)
    }

    override fun apply(t: Any?): Any? = AppLovinNativeAdImpl.y(target as AppLovinNativeAdImpl, t as ql_2)

    /**
     * Looks `num` up in the target map through `PdfBaseData.lookupColor`.
     */
    override fun callback(num: Int) = PdfBaseData.lookupColor(target as HashMap<Int, Int>, num)

    override fun execute(o: Any?) {
        io.bidmachine.b_2.d_2.a(target as BMError, o as AdProcessCallback)
    }

    override fun onAdLifecycleEvent(event: AdLifecycleEvent, type: ExtendedAdType, map: Map<String?, Any?>?) {
        (target as AdController).onAdLifecycleEvent(event, type, map)
    }

    override fun onCloseButtonVisible() {
        VastRewardedActivity.e(target as VastRewardedActivity)
    }

    override fun onPostMessage(webView: WebView, message: WebMessage, uri: Uri, isMainFrame: Boolean, replyProxy: ReplyProxy) {
        (target as WebViewBridgeInterface).onHandleInvocation(webView, message, uri, isMainFrame, replyProxy)
    }

    override fun onRemoteConfigUpdateFinished(config: AFg1zSDK) {
        AFb1rSDK.b(target as AFb1rSDK, config)
    }

    override fun onResult(data: AbFinalData) {
        AbDataManager.applyResult(target as AbDataManager, data)
    }

    /**
     * Kind 17 tests ad markup against the stored id. Any other kind tests a tracking entry with
     * the event tracker.
     */
    override fun test(o: Any?) = when (kind) {
        17 -> UbCache.b(target as UbId, o as AdMarkup)
        else -> VastEventTracker.c(target as VastEventTracker, o as Tracking)
    }

    /**
     * Converts a time in microseconds into a sample number using the stream metadata held as the
     * target.
     */
    override fun timeUsToTargetTime(timeUs: Long) = (target as FlacStreamMetadata).getSampleNumber(timeUs)

    /**
     * Writes the byte array held as the target to the stream through `Request.a`.
     */
    override fun writeTo(stream: OutputStream) {
        Request.a(stream, target as ByteArray)
    }
}
