/*
 * Small stateless helpers: string builders that append values and return the builder's full text,
 * argument null checks, logging and error-report forwards, set filling, and integer-code-to-name
 * lookups. The class also implements both extractor factory interfaces, returning the array from
 * d51 for one and an empty array for the other.
 */
package app.media

import app.common.MediaResult
import app.region.RegionListener
import app.region.RegionTarget
import com.applovin.impl.sdk.t_2
import com.inmobi.media.b2_2
import com.inmobi.media.p5_2
import com.mbridge.msdk.foundation.tools.ad_2
import com.yandex.mobile.ads.impl.b20
import com.yandex.mobile.ads.impl.d51
import com.yandex.mobile.ads.impl.f20
import io.bidmachine.media3.common.util.Log
import java.util.HashSet
import kotlin.jvm.internal.Intrinsics
import net.pubnative.lite.sdk.analytics.ReportingEvent

class MediaUtils : ExtractorsFactory, f20 {
    override fun a(): Array<b20> {
        return d51.b()
    }

    override fun createExtractors(): Array<Extractor> {
        return arrayOf()
    }

    companion object {
        fun concatIntAndString(value: Int, str: String): String {
            val sb = StringBuilder()
            sb.append(value)
            sb.append(str)
            return sb.toString()
        }

        /**
         * Appends the unsigned hex form, so 255 adds "ff" and -1 adds "ffffffff". The builder is
         * changed in place, and the whole builder text is returned, not only the new digits.
         */
        fun appendHex(value: Int, sb: StringBuilder): String {
            sb.append(Integer.toHexString(value))
            return sb.toString()
        }

        fun appendObjectAndString(sb: StringBuilder, value: Any?, str: String): String {
            sb.append(value)
            sb.append(str)
            return sb.toString()
        }

        fun appendListAndString(
            sb: StringBuilder,
            list: List<*>,
            str: String
        ): String {
            sb.append(list)
            sb.append(str)
            return sb.toString()
        }

        fun createReportingEvent(type: String): ReportingEvent {
            return ReportingEvent().also { it.eventType = type }
        }

        /**
         * Checks a, b and c in that order, so when several are null the first one is reported,
         * named by its paired string.
         */
        fun checkNotNullArguments(
            a: RegionTarget?,
            argA: String,
            b: RegionListener?,
            argB: String,
            c: List<*>?,
            argC: String
        ) {
            Intrinsics.checkNotNullParameter(a, argA)
            Intrinsics.checkNotNullParameter(b, argB)
            Intrinsics.checkNotNullParameter(c, argC)
        }

        fun reportError(e: Exception, p5: p5_2) {
            p5.a(b2_2(e))
        }

        /**
         * Uses eventKey as the tag and joins prefix straight to the count, so "events=" and 3 give
         * "events=3".
         */
        fun logWarning(prefix: String, eventCount: Int, eventKey: String) {
            Log.w(eventKey, "$prefix$eventCount")
        }

        fun logMessage(tag: String, msg: String, tag2: String) {
            ad_2.a(tag2, "$tag$msg")
        }

        fun sendSdkLog(prefix: String, infoData: String, methodName: String, sdkLogger: t_2, sdkTag: String) {
            sdkLogger.a(sdkTag, "$prefix$infoData$methodName")
        }

        /**
         * Duplicates collapse, so the set grows by zero to four entries.
         */
        fun addAllToSet(set: HashSet<String>, first: String, second: String, third: String, fourth: String) {
            set.add(first)
            set.add(second)
            set.add(third)
            set.add(fourth)
        }

        fun createDefaultArray(): IntArray {
            return MediaResult.valuesOf(8)
        }

        fun fail(value: Any?): Nothing {
            throw NullPointerException()
        }

        /**
         * Valid codes are 1 to 8. Any other value, including 0, yields the text "null", not a null
         * reference, and runReasonName below does the same outside 1 to 3.
         */
        fun anchorTypeName(value: Int): String {
            return when (value) {
                1 -> "UNKNOWN"
                2 -> "HORIZONTAL_DIMENSION"
                3 -> "VERTICAL_DIMENSION"
                4 -> "LEFT"
                5 -> "RIGHT"
                6 -> "TOP"
                7 -> "BOTTOM"
                8 -> "BASELINE"
                else -> "null"
            }
        }

        fun runReasonName(value: Int): String {
            return when (value) {
                1 -> "INITIALIZE"
                2 -> "SWITCH_TO_SOURCE_SERVICE"
                3 -> "DECODE_DATA"
                else -> "null"
            }
        }
    }
}
