package app.validation

import android.os.HandlerThread
import android.widget.Space
import binding.ViewBinder
import com.applovin.impl.kc_2
import com.explorestack.protobuf.Struct
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.mbridge.msdk.foundation.tools.ai_2
import com.yandex.mobile.ads.impl.a9_2
import com.yandex.mobile.ads.impl.b20
import com.yandex.mobile.ads.impl.f20
import common.ListenerRegistry
import common.LogWriter
import components.ColorDrawMediator
import components.InstanceFactory
import kotlin.jvm.internal.Intrinsics
import layout.AnchorSettings
import listeners.EventListener
import net.pubnative.lite.sdk.analytics.ReportingEvent
import net.pubnative.lite.sdk.models.Ad
import org.json.JSONObject
import results.ParsedResult
import results.ResultFactory
import views.HostView

class AppUtils() : InstanceFactory, f20, ViewBinder, ListenerRegistry.Notification {

    @Suppress("UNUSED_PARAMETER")
    constructor(data: EventListener.EventData, value: Float) : this()

    override fun attachView(m: HostView) {
        Space(m.context)
    }

    override fun invoke(o: Any?) {
        o as EventListener
    }

    override fun a(): Array<b20> = a9_2.b()

    override fun createComponent(mediator: ColorDrawMediator): Any {
        return ExecutorsRegistrar.b.get()
    }

    companion object {

        @JvmStatic
        fun layoutMode(params: AnchorSettings): Int {
            // A bottom anchor of 2 matters only when the top anchor is also 2. Both give 3, the
            // top alone gives 2, and anything else gives 1.
            val easilyReachableTopAnchor = params.topAnchor == 2
            val easilyReachableBottomAnchor = params.bottomAnchor == 2
            return when {
                easilyReachableTopAnchor ->
                    if (easilyReachableBottomAnchor) {
                        3
                    } else {
                        2
                    }
                else -> 1
            }
        }

        @JvmStatic
        fun dpToPx(size: Float): Int {
            val context = com.mbridge.msdk.foundation.controller.c_2.m().c()
            return ai_2.a(context, size)
        }

        @JvmStatic
        fun startHandlerThread(name: String): HandlerThread {
            // The thread is started before it is returned, and the caller owns quitting it.
            val thread = HandlerThread(name)
            thread.start()
            return thread
        }

        @JvmStatic
        fun mergeStructs(a: Struct, b: Struct): Struct {
            // Entries of b replace entries of a that have the same key, and buildPartial skips the
            // initialization check.
            return Struct.newBuilder(a).mergeFrom(b).buildPartial()
        }

        @JvmStatic
        fun buildKey(prefix1: String, bankAccountOrLoanId: Int, prefix2: String, paymentNumber: Int, postfix: String): String {
            // Parts are joined without separators: "a", 12, "_", 3 and ".x" give "a12_3.x".
            return "$prefix1$bankAccountOrLoanId$prefix2$paymentNumber$postfix"
        }

        @JvmStatic
        fun concatTwo(a: String, b: String): String {
            return a + b
        }

        @JvmStatic
        fun concatThree(a: String, b: String, c: String): String {
            return a + b + c
        }

        @JvmStatic
        fun appendWithChar(builder: StringBuilder, text: String, char: Char): String {
            // The builder is changed in place, and the result includes any text it already held.
            return builder.append(text).append(char).toString()
        }

        @JvmStatic
        fun appendTwo(builder: StringBuilder, a: String, b: String): String {
            return builder.append(a).append(b).toString()
        }

        @JvmStatic
        fun appendMap(builder: StringBuilder, map: Map<*, *>, char: Char): String {
            return builder.append(map).append(char).toString()
        }

        @JvmStatic
        fun exceptionMessage(e: Throwable, builder: StringBuilder): String {
            // A null message is appended as the text "null".
            return builder.append(e.message).toString()
        }

        // Checks the arguments against the given parameter names, then asks the factory for its result.
        @JvmStatic
        fun resolveResponse(
            key: String?,
            keyName: String,
            json: JSONObject?,
            jsonName: String,
            factory: ResultFactory?,
            factoryName: String
        ): ParsedResult {
            // Checks run in the order key, json, factory, and the first null throws with its given
            // name before the factory is asked.
            Intrinsics.checkNotNullParameter(key, keyName)
            Intrinsics.checkNotNullParameter(json, jsonName)
            Intrinsics.checkNotNullParameter(factory, factoryName)
            return factory!!.create()
        }

        @JvmStatic
        fun subclassLogMessage(prefix: String, value: Int, tag: String) {
            kc_2.d(tag, "$prefix$value")
        }

        @JvmStatic
        fun subclassLogError(prefix: String, suffix: String, tag: String) {
            LogWriter.write(tag, prefix + suffix)
        }

        @JvmStatic
        fun copyAdFields(ad: Ad, model: ReportingEvent) {
            model.setImpId(ad.sessionId)
            model.setCampaignId(ad.campaignId)
            model.setConfigId(ad.configId)
        }

        @JvmStatic
        fun toZeroBased(value: Int): Long {
            // Maps 1 to 5 onto 0 to 4; any other value throws NullPointerException.
            return when (value) {
                1 -> 0L
                2 -> 1L
                3 -> 2L
                4 -> 3L
                5 -> 4L
                else -> throw NullPointerException()
            }
        }

        @JvmStatic
        fun computeIndex(coordinate: Int, blockSize: Int, blockCount: Int, offset: Int): Int {
            // Integer division truncates first: coordinate 37, block size 10, count 4 and offset 2
            // give 3 * 4 + 2 = 14. A block size of 0 throws.
            return coordinate / blockSize * blockCount + offset
        }

        @JvmStatic
        fun computeOffset(value: Int, start: Int, scale: Int, offset: Int): Int {
            // Value 15, start 10, scale 3 and offset 1 give 16. A value below start makes the
            // product negative.
            return (value - start) * scale + offset
        }

        @JvmStatic
        fun httpMethodName(method: Int): String {
            // Only codes 1 to 4 have names; any other code throws NullPointerException.
            return when (method) {
                1 -> "GET"
                2 -> "POST"
                3 -> "PUT"
                4 -> "DELETE"
                else -> throw NullPointerException()
            }
        }
    }
}
