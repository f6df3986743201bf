/*
 * Static helpers that build Bundles, layout params and strings, forward null-checked arguments to
 * logging and parsing calls, and map small integer constants to codes or names. The companion
 * object has no fields, so no helper keeps state between calls. The lookups come in pairs.
 * compressionCode and compressionMethodForCode convert between method constants and header codes.
 * unitName and unitFromName convert between unit numbers and names. gravity and positionName share
 * one 1..7 position numbering. The class itself is a listener callback whose invoke does nothing
 * with the listener.
 */
package androidx.activity

import android.net.Uri
import android.os.Bundle
import android.widget.RelativeLayout
import com.applovin.impl.sdk.t_2
import com.chartboost.sdk.impl.w7_2
import com.inmobi.media.e5_2
import com.ironsource.mediationsdk.logger.IronLog
import com.yandex.mobile.ads.impl.i72
import h0.z0_2
import kotlin.jvm.internal.Intrinsics
import net.lingala.zip4j.exception.ZipException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import java.io.IOException
import java.util.Collections

class f_2(eventTime: wa.b_2.a_2?, first: Int, second: Int) : mc.m_2.a_2<wa.b_2> {

    override fun invoke(listener: wa.b_2) {
    }

    companion object {
        @JvmStatic
        @Throws(ZipException::class)
        fun compressionMethodForCode(code: Int): Int {
            // Walks the values z0_2.c(3) yields and returns the first one whose compressionCode
            // equals code. For example, code 8 returns method 2 if 2 is among them. If no value
            // matches, it throws ZipException.
            for (method in z0_2.c(3)) {
                if (compressionCode(method) == code) {
                    return method
                }
            }
            throw ZipException("Unknown compression method", 0)
        }

        @JvmStatic
        fun bundleOf(capacity: Int, key: String?, value: String?): Bundle {
            // The capacity only sizes the Bundle up front. The Bundle holds a single string entry.
            val bundle = Bundle(capacity)
            bundle.putString(key, value)
            return bundle
        }

        @JvmStatic
        fun layoutParams(width: Int, height: Int, verb: Int): RelativeLayout.LayoutParams {
            val params = RelativeLayout.LayoutParams(width, height)
            params.addRule(verb)
            return params
        }

        @JvmStatic
        fun appendClassName(value: Any, builder: StringBuilder): String {
            // Class.toString adds a "class " or "interface " prefix before the name. The caller's
            // builder keeps the appended text.
            builder.append(value.javaClass)
            return builder.toString()
        }

        @JvmStatic
        fun concat(prefix: String, uri: Uri?): String {
            return StringBuilder(prefix).append(uri).toString()
        }

        @JvmStatic
        fun builderOf(prefix: String, value: Long, suffix: String?): StringBuilder {
            return StringBuilder(prefix).append(value).append(suffix)
        }

        @JvmStatic
        fun synchronizedHashMap(): MutableMap<Any?, Any?> {
            return Collections.synchronizedMap(HashMap<Any?, Any?>())
        }

        @JvmStatic
        fun checkedRequest(request: zr.c_2?, requestName: String, json: JSONObject?, jsonName: String): zr.e_2? {
            // Both arguments are null-checked, with their names as the failure messages, before
            // request.b() is called. A null json fails here even though only request is used
            // afterwards.
            Intrinsics.checkNotNullParameter(request, requestName)
            Intrinsics.checkNotNullParameter(json, jsonName)
            return request!!.b()
        }

        @JvmStatic
        fun logAdapterBundle(adapter: com.applovin.impl.mediation.g_2, builder: StringBuilder, separator: String?,
                             bundle: Bundle?, logger: t_2, tag: String?) {
            // Writes the adapter text, the separator and the Bundle's string form into the
            // caller's builder in that order, then logs the whole buffer under tag.
            builder.append(com.applovin.impl.mediation.g_2.c(adapter))
            builder.append(separator)
            builder.append(bundle)
            logger.d(tag, builder.toString())
        }

        @JvmStatic
        @Throws(IOException::class, XmlPullParserException::class)
        fun requireTag(reader: i72, parser: XmlPullParser?, parserName: String, type: Int, namespace: String?,
                       name: String?) {
            // XmlPullParser.require throws XmlPullParserException unless the current event matches
            // type. A null namespace or name matches any value.
            Intrinsics.checkNotNullParameter(parser, parserName)
            parser!!.require(type, namespace, name)
        }

        @JvmStatic
        fun logWithInMobiTag(expression: String, logger: e5_2, message: String?) {
            // The tag comes from a static call rather than an argument. It is null-checked, with
            // expression as the message, before logging.
            val tag = com.inmobi.ads.controllers.a_2.k()
            Intrinsics.checkNotNullExpressionValue(tag, expression)
            logger.c(tag, message)
        }

        @JvmStatic
        fun logException(value: String?, expression: String, prefix: String, e: Exception?, tag: String?) {
            // value is only null-checked. The logged text is prefix followed by the exception's
            // toString, which is its class name and message, or "null" when e is null.
            Intrinsics.checkNotNullExpressionValue(value, expression)
            w7_2.a(tag, StringBuilder(prefix).append(e).toString())
        }

        @JvmStatic
        fun verboseLog(builder: StringBuilder, first: String?, second: String?, log: IronLog) {
            // Appends to the caller's builder, so first and second stay in it after the verbose
            // log.
            builder.append(first)
            builder.append(second)
            log.verbose(builder.toString())
        }

        // Maps a position constant to its Gravity flags.
        @JvmStatic
        fun gravity(position: Int): Int {
            // Positions 1 to 7 each return one fixed flag value, for example 4 returns 17. Any
            // other position throws instead of returning a default.
            if (position == 1) {
                return 51
            }
            if (position == 2) {
                return 49
            }
            if (position == 3) {
                return 53
            }
            if (position == 4) {
                return 17
            }
            if (position == 5) {
                return 83
            }
            if (position == 6) {
                return 81
            }
            if (position != 7) {
                throw NullPointerException()
            }
            return 85
        }

        // Maps a zip compression method constant to its code in the archive header.
        @JvmStatic
        fun compressionCode(method: Int): Int {
            // Only methods 1, 2 and 3 are mapped, to 0, 8 and 99. compressionMethodForCode depends
            // on this table, and any other method throws.
            if (method == 1) {
                return 0
            }
            if (method == 2) {
                return 8
            }
            if (method != 3) {
                throw NullPointerException()
            }
            return 99
        }

        @JvmStatic
        fun hashWith(value: Long, offset: Int, factor: Int): Int {
            // Long.hashCode folds the high and low 32 bits. For example, hashWith(5, 31, 7) gives
            // (5 + 31) * 7 = 252. Large results wrap around in Int arithmetic.
            return (value.hashCode() + offset) * factor
        }

        // Only a null value passes; any other value fails the cast.
        @JvmStatic
        fun castFromNull(value: Any?) {
            if (value != null) {
                throw ClassCastException()
            }
        }

        @JvmStatic
        fun positionName(position: Int): String {
            // Uses the same 1..7 numbering as gravity. Unlike gravity, it returns the string
            // "null" for unknown positions instead of throwing.
            if (position == 1) {
                return "TopLeft"
            }
            if (position == 2) {
                return "TopCenter"
            }
            if (position == 3) {
                return "TopRight"
            }
            if (position == 4) {
                return "Center"
            }
            if (position == 5) {
                return "BottomLeft"
            }
            if (position == 6) {
                return "BottomCenter"
            }
            if (position == 7) {
                return "BottomRight"
            }
            return "null"
        }

        @JvmStatic
        fun unitName(unit: Int): String {
            // Inverse of unitFromName, so unitName(5) is "cm" and unitFromName("cm") is 5. Unknown
            // units give the string "null".
            if (unit == 1) {
                return "px"
            }
            if (unit == 2) {
                return "em"
            }
            if (unit == 3) {
                return "ex"
            }
            if (unit == 4) {
                return "in"
            }
            if (unit == 5) {
                return "cm"
            }
            if (unit == 6) {
                return "mm"
            }
            if (unit == 7) {
                return "pt"
            }
            if (unit == 8) {
                return "pc"
            }
            if (unit == 9) {
                return "percent"
            }
            return "null"
        }

        @JvmStatic
        fun statusName(status: Int): String {
            // Only 1 to 3 have names. Anything else returns the string "null".
            if (status == 1) {
                return "OK"
            }
            if (status == 2) {
                return "BAD_CONFIG"
            }
            if (status == 3) {
                return "AUTH_ERROR"
            }
            return "null"
        }

        @JvmStatic
        fun unitFromName(name: String?): Int {
            // Names are matched exactly and case-sensitively. For example, "percent" gives 9, "PX"
            // throws IllegalArgumentException, and a null name throws NullPointerException.
            if (name == null) {
                throw NullPointerException("Name is null")
            }
            if (name == "px") {
                return 1
            }
            if (name == "em") {
                return 2
            }
            if (name == "ex") {
                return 3
            }
            if (name == "in") {
                return 4
            }
            if (name == "cm") {
                return 5
            }
            if (name == "mm") {
                return 6
            }
            if (name == "pt") {
                return 7
            }
            if (name == "pc") {
                return 8
            }
            if (name != "percent") {
                throw IllegalArgumentException("No enum constant com.caverock.androidsvg.SVG.Unit.$name")
            }
            return 9
        }
    }
}
