/*
 * Adapts one object to many single-method callback interfaces, each override casting the stored
 * target to the type it needs and mostly forwarding to a static helper or a method on it. Where
 * several interfaces share one method signature, the kind value picks the branch, so a router only
 * works when built with the kind matching the callback it is registered for. A few overrides hold
 * their logic inline: a Firebase auto-init start check, vsync timing from the display refresh
 * rate, grouping cursor rows by id, and loading a weights file that becomes a model, after which
 * rule downloads are started.
 */
package app.dispatch3

import android.database.Cursor
import android.net.Uri
import android.view.Display
import android.webkit.WebView

import com.chartboost.sdk.impl.b2_2
import com.google.android.exoplayer2.k_2
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.w_2
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.f0_2
import com.ironsource.m5_2
import com.ironsource.un_2
import com.ironsource.v_2
import com.ironsource.y_2
import com.drarania.abcenter.model.AbFinalData
import com.minovex.abtest.business.AbDataManager
import com.minovex.abtest.business.result.AbResultManager
import com.renlarix.sdk.vast.VastAdRenderer
import com.renlarix.videoplayer.controller.ExternalFullscreenControlBridge
import com.smaato.sdk.core.datacollector.c_2
import com.smaato.sdk.core.util.fi.BiFunction
import com.smaato.sdk.core.util.fi.NullableSupplier
import com.smaato.sdk.core.util.fi.Predicate
import com.smaato.sdk.rewarded.csm.SMARewardedNetworkEvent
import com.smaato.sdk.rewarded.model.csm.RewardedCsmAdLoader
import com.smaato.sdk.video.vast.tracking.macro.MacroInjector
import com.unity3d.services.core.webview.bridge.WebViewBridgeInterface

import io.bidmachine.media3.common.AudioAttributes
import io.bidmachine.media3.common.Format
import io.bidmachine.media3.common.Player
import io.bidmachine.media3.common.VideoSize
import io.bidmachine.media3.common.util.ListenerSet
import io.bidmachine.media3.datasource.cache.CacheWriter
import io.bidmachine.media3.exoplayer.analytics.PlayerId
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecInfo
import io.bidmachine.media3.exoplayer.mediacodec.MediaCodecUtil
import io.bidmachine.media3.exoplayer.o_2
import io.bidmachine.media3.exoplayer.offline.ProgressiveDownloader
import io.bidmachine.media3.exoplayer.source.ProgressiveMediaExtractor
import io.bidmachine.media3.exoplayer.source.ProgressiveMediaSource
import io.bidmachine.media3.exoplayer.video.VideoFrameReleaseHelper
import io.bidmachine.media3.extractor.ExtractorsFactory

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays

import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.text.Charsets

import net.pubnative.lite.sdk.TopicManager
import net.pubnative.lite.sdk.api.RequestManager
import net.pubnative.lite.sdk.contentinfo.AdFeedbackView
import net.pubnative.lite.sdk.models.AdRequest
import net.pubnative.lite.sdk.models.AdRequestFactory
import net.pubnative.lite.sdk.mraid.MRAIDView
import net.pubnative.lite.sdk.provider.TopicProvider

import org.json.JSONObject

import callbacks.PairCallback
import fensatix.CrashTracker
import download.BonusRewardViewModel
import media.ChunkedMediaDownloader
import mediaplayer.CommonUtils
import model.Model
import model.ModelManager
import model.Task
import model.Tensor
import playerutil.ListenerList
import playerutil.Logger
import store.MediaCache
import store.PendingWork
import sync.SyncGuard
import text.CueList
import video.FrameReleaseHelper
import webmessage.MessagePayload
import webmessage.ReplyProxy
import webmessage.WebMessaging

/**
 * One object serving many single-method callbacks; [kind] selects the behaviour where several of them share a method.
 */
@Suppress("UNCHECKED_CAST")
class CallbackRouter(val target: Any?, val kind: Int) : OnSuccessListener<Any?>, BonusRewardViewModel.Callback,
	SyncGuard.GuardedWork<Any?>, MediaCache.Reader<Any?, Any?>, ListenerList.Event<Any?>,
	ChunkedMediaDownloader.Listener, FrameReleaseHelper.DisplayWatcher.Listener, y_2,
	com.ironsource.mediationsdk.p_2.c_2, AbResultManager.AbParamsResultListener,
	ExternalFullscreenControlBridge, NullableSupplier<Any?>, Predicate<Any?>, BiFunction<Any?, Any?, Any?>,
	WebMessaging.MessageListener, ListenerSet.Event<Any?>, MediaCodecUtil.f_2<Any?>,
	CacheWriter.ProgressListener, ProgressiveMediaExtractor.Factory,
	VideoFrameReleaseHelper.DisplayHelper.Listener, TopicProvider.Callback, AdRequestFactory.Callback,
	MRAIDView.OnExpandCreativeFailListener {
	override fun onResult(data: AbFinalData) = AbDataManager.d(target as AbDataManager, data)

	override fun a(argument: com.ironsource.w_2): v_2 = m5_2.i(target as m5_2, argument)

	override fun a(value: String) = un_2.b(target as un_2.a_2, value)

	/**
	 * Kind 0 passes the result to the stored function through b2_2.a; any other kind treats the
	 * target as FirebaseMessaging and the result as the subscriber to start.
	 */
	override fun onSuccess(result: Any?) {
		when (kind) {
			0 -> b2_2.a(target as Function1<Any?, Unit>, result)

			else -> with(target as FirebaseMessaging) {
				val subscriber = result as f0_2
				val autoInit = g
				// The flag is read while holding the lock on g, after calling a(); when field c is
				// null the value from a.g() is used instead.
				val isAutoInitEnabled = synchronized(autoInit) {
					autoInit.a()
					val enabledFlag = autoInit.c
					enabledFlag ?: a.g()
				}
				// f(0L) runs only when the flag is true, subscriber.h.a() is non-null and
				// subscriber.g, read under the subscriber's own lock, is false.
				if (isAutoInitEnabled && subscriber.h.a() != null) {
					val started = synchronized(subscriber) {
						subscriber.g
					}
					if (!started) {
						subscriber.f(0L)
					}
				}
			}
		}
	}

	override fun onDefaultDisplayChanged(display: Display?) {
		when (kind) {
			9 -> with(target as FrameReleaseHelper) {
				if (display != null) {
					// At 60 Hz, 1e9 / 60 truncates to 16666666 ns, and the offset becomes 80 *
					// 16666666 / 100 = 13333332 ns; multiplying before dividing keeps the integer
					// result exact to the nanosecond.
					vsyncDurationNs = (1000000000.0 / display.refreshRate).toLong()
					vsyncOffsetNs = 80 * vsyncDurationNs / 100
				} else {
					Logger.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate")
					// Both fields get Long.MIN_VALUE + 1 instead of a computed duration when no
					// display is available.
					vsyncDurationNs = -9223372036854775807L
					vsyncOffsetNs = -9223372036854775807L
				}
			}

			else -> VideoFrameReleaseHelper.a(target as VideoFrameReleaseHelper, display)
		}
	}

	override fun onFullscreenChangeStarted(fullscreen: Boolean, onCompletion: Function0<Unit>) =
		VastAdRenderer.d(target as VastAdRenderer, fullscreen, onCompletion)

	override fun execute(): Any? =
		(target as PendingWork).perform()

	override fun test(argument: Any?): Boolean =
		RewardedCsmAdLoader.c(target as String, argument as SMARewardedNetworkEvent)

	override fun apply(input: Any?): Any? {
		// Reads rows from the cursor's current position to its end, with column 0 as the id and
		// columns 1 and 2 as the key and value; the cursor is not closed here and the result is
		// always null.
		val metadataById = target as MutableMap<Long, MutableSet<MediaCache.KeyValue>>
		val cursor = input as Cursor
		while (cursor.moveToNext()) {
			val id = cursor.getLong(0)
			var entries = metadataById[id]
			// A set is created the first time an id appears, so later rows with the same id add to
			// it.
			if (entries == null) {
				entries = HashSet()
				metadataById[id] = entries
			}
			entries.add(MediaCache.KeyValue(cursor.getString(1), cursor.getString(2)))
		}
		return null
	}

	override fun apply(entry: Any?, text: Any?): Any? =
		MacroInjector.a(target as MacroInjector, entry as Map.Entry<String, String>, text as String)

	override fun getScore(format: Any?): Int =
		MediaCodecUtil.d(target as Format, format as MediaCodecInfo)

	override fun onResult(tasks: List<*>?) =
		TopicManager.a(target as TopicManager, tasks)

	override fun onRequestCreated(request: AdRequest) =
		RequestManager.a(target as RequestManager, request)

	override fun onExpandFailed() =
		AdFeedbackView.a(target as AdFeedbackView)

	override fun onProgress(requestLength: Long, bytesCached: Long, newBytesCached: Long) =
		ProgressiveDownloader.a(target as ProgressiveDownloader, requestLength, bytesCached, newBytesCached)

	override fun onPostMessage(view: WebView?, message: MessagePayload?, event: Uri?, isMainFrame: Boolean, source: ReplyProxy?) =
		(target as WebViewBridgeInterface).onHandleCallback(view, message, event, isMainFrame, source)

	/**
	 * Parses the weights file, renames tensors through the model's key mapping, builds a Model and
	 * only then starts a rule download per handler; failure at any stage leaves nothing
	 * downloaded.
	 */
	override fun loadRulesFile(assetFile: File) {
		val slaves = target as List<ModelManager.TaskHandler>
		// Layout: 4-byte little-endian header length, a JSON header of name -> shape, then float32 data in sorted name order
		var weights: HashMap<String, Tensor>? = null
		// If CrashTracker reports Task as crashing, the file is never read and no downloads start.
		if (!CrashTracker.isCrashing(Task::class.java)) {
			try {
				try {
					val stream: InputStream = FileInputStream(assetFile)
					// available() is taken as the file length; readFully then reads exactly that
					// many bytes.
					val available = stream.available()
					val dataStream = DataInputStream(stream)
					val bytes = ByteArray(available)
					dataStream.readFully(bytes)
					dataStream.close()
					// Files shorter than the 4-byte length prefix yield no weights.
					if (available >= 4) {
						val header = ByteBuffer.wrap(bytes, 0, 4)
						header.order(ByteOrder.LITTLE_ENDIAN)
						val headerLength = header.getInt()
						// Tensor data starts right after the JSON header; a 20-byte header puts
						// the first float at byte 24.
						var offset = headerLength + 4
						if (available >= offset) {
							val shapes = JSONObject(String(bytes, 4, headerLength, Charsets.UTF_8))
							val names = shapes.names()
							val count = names.length()
							val keys = arrayOfNulls<String>(count)
							for (i in 0 until count) {
								keys[i] = names.getString(i)
							}
							// Sorting fixes the data order: with names "b" and "a", the floats for
							// "a" are read first.
							if (count > 1) {
								Arrays.sort(keys)
							}
							val parsed = HashMap<String, Tensor>()
							var complete = true
							for (key in keys) {
								if (key == null) {
									continue
								}
								val shapeArray = shapes.getJSONArray(key)
								val shape = IntArray(shapeArray.length())
								// The element count is the product of the dimensions, so shape [2,
								// 3] needs 6 floats, 24 bytes; an empty shape counts as one float.
								var size = 1
								for (i in shape.indices) {
									shape[i] = shapeArray.getInt(i)
									size *= shape[i]
								}
								val byteCount = size * 4
								val end = offset + byteCount
								// If any tensor would run past the end of the file, the whole set
								// is discarded rather than kept partially.
								if (end > available) {
									complete = false
									break
								}
								val buffer = ByteBuffer.wrap(bytes, offset, byteCount)
								buffer.order(ByteOrder.LITTLE_ENDIAN)
								val tensor = Tensor(shape)
								// Copies size little-endian floats into the tensor's data array.
								buffer.asFloatBuffer().get(tensor.data, 0, size)
								parsed[key] = tensor
								offset = end
							}
							if (complete) {
								weights = parsed
							}
						}
					}
				} catch (e: Exception) {
					// An unreadable or truncated file yields no weights
				}
			} catch (e: Throwable) {
				CrashTracker.handleThrowable(Task::class.java, e)
			}
		}
		var renamedWeights: HashMap<String, Tensor>? = null
		if (weights != null) {
			// The mapping is null when Model is flagged as crashing or reading it throws.
			val keyMapping: Map<String, String>? = if (!CrashTracker.isCrashing(Model::class.java)) {
				try {
					Model.weightKeyMapping
				} catch (e: Throwable) {
					CrashTracker.handleThrowable(Model::class.java, e)
					null
				}
			} else {
				null
			}
			val result = HashMap<String, Tensor>()
			var allMapped = true
			for (entry in weights.entries) {
				var key = entry.key
				// Names present in the mapping are replaced, for example "w1" mapped to
				// "dense.weight"; names absent from it keep their original key.
				if (keyMapping!!.containsKey(entry.key)) {
					val mappedKey = keyMapping[entry.key]
					// A mapping entry whose value is null abandons the rename, leaving no weights
					// and no model.
					if (mappedKey == null) {
						allMapped = false
						break
					}
					key = mappedKey
				}
				result[key] = entry.value
			}
			if (allMapped) {
				renamedWeights = result
			}
		}
		var model: Model? = null
		if (renamedWeights != null) {
			// A constructor exception leaves the model null, so no downloads are requested.
			model = try {
				Model(renamedWeights)
			} catch (e: Exception) {
				null
			}
		}
		if (model != null) {
			for (handler in slaves) {
				// Each handler's file name is built from its useCase, an underscore, its versionId
				// and "_rule", and the download callback is a kind 4 PairCallback carrying the
				// handler and the shared model.
				val ruleFileName = CommonUtils.finishString(StringBuilder().append(handler.useCase).append('_'), handler.versionId, "_rule")
				val callback = PairCallback(4, handler, model)
				ModelManager.TaskHandler.Companion.download(handler.ruleUri, ruleFileName, callback)
			}
		}
	}

	override fun createProgressiveMediaExtractor(playerId: PlayerId): ProgressiveMediaExtractor =
		ProgressiveMediaSource.Factory.a(target as ExtractorsFactory, playerId)

	/**
	 * Kinds 5, 6 and 7 call the w_2.c_2 listener with the target's O field, the metadata or the
	 * cue list; kinds 19 and 20 pass audio attributes or video size to o_2 helpers; any other kind
	 * goes to o_2.c_2.b.
	 */
	override fun invoke(listener: Any?) {
		when (kind) {
			5 -> (listener as w_2.c_2).onAvailableCommandsChanged((target as k_2).O)

			6 -> (listener as w_2.c_2).onMetadata(target as Metadata)

			7 -> (listener as w_2.c_2).onCues(target as CueList)

			19 -> o_2.x(target as AudioAttributes, listener as Player.Listener)

			20 -> o_2.c_2.d(target as VideoSize, listener as Player.Listener)

			else -> o_2.c_2.b(target as o_2.c_2, listener as Player.Listener)
		}
	}

	/**
	 * A new WebView is created on every call, built from field a of the target, only to read its
	 * default user-agent string.
	 */
	override fun get(): Any? = WebView((target as c_2).a).settings.userAgentString
}
