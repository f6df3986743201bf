package app.paint

import ads.AdFactory
import ads.AdLoader
import adtypes.AdType
import android.os.Bundle
import android.util.JsonReader
import android.util.Log
import banners.BannerDisplayAd
import com.bumptech.glide.manager.o_2
import com.google.common.collect.t_2
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.vitastudio.color.paint.free.coloring.number.R
import display.DisplayAd
import java.io.IOException
import kotlinx.coroutines.flow.FlowCollector
import loaders.DefaultAdLoader
import natives.NativeDisplayAd
import org.slf4j.ILoggerFactory
import org.slf4j.Logger
import org.slf4j.helpers.NOPLogger
import placements.PlacementRepository
import slots.SlotAd
import analytics.event.EventSender
import units.AdUnit

open class PushHelper : o_2, ie.a_2.a_3, AdFactory, EventSender, ILoggerFactory {
    companion object {
        @JvmField
        var logEnabled = false

        @JvmField
        val roundedAttrs = intArrayOf(
            R.attr.rCornerSize,
            R.attr.rStrokeColor,
            R.attr.rStrokeWidth,
        )

        @JvmField
        val instance = PushHelper()

        @JvmStatic
        fun isEmptyText(s: String?): Boolean {
            return s == null || s == ""
        }

        @JvmStatic
        fun logDebug(info: String?) {
            if (logEnabled)
                // A null message throws here only while logging is enabled. logError always
                // rejects null.
                Log.i("pushLog", info!!)
        }

        @JvmStatic
        fun logError(info: String?) {
            Log.e("pushLog", info!!)
        }

        @JvmStatic
        fun recordException(e: Throwable) {
            try {
                // Crashlytics is looked up reflectively so it stays optional
                if (t_2.h == null) {
                    t_2.h = FirebaseCrashlytics::class.java.getDeclaredMethod("getInstance").invoke(null)
                    t_2.i = FirebaseCrashlytics::class.java.getMethod("recordException", Throwable::class.java)
                }
                t_2.i.invoke(t_2.h, e)
            } catch (t: Throwable) {
                logError("no FirebaseCrashlytics")
            }
            // The stack trace goes to logcat only when logging is enabled.
            if (logEnabled) {
                Log.e("pushLog", "error" + e.message)
                for (element in e.stackTrace) {
                    if (element != null) {
                        Log.e("pushLog", element.toString())
                    }
                }
            }
        }

        /**
         * Runs [action] on [collector]; a failure gets [cause] attached as suppressed
         * before it is rethrown.
         */
        @JvmStatic
        suspend fun <T> invokeWithCause(
            collector: FlowCollector<T>,
            action: suspend FlowCollector<T>.(Throwable?) -> Unit,
            cause: Throwable?,
        ) {
            try {
                collector.action(cause)
            } catch (e: Throwable) {
                // Throwable.addSuppressed rejects the exception itself, so the same instance is
                // not attached to itself.
                if (cause != null && cause !== e) {
                    e.addSuppressed(cause)
                }
                throw e
            }
        }

        /**
         * Binary search over entries sorted by position, where a negative position
         * counts back from [type]. Returns the index of [key], or -(insertion point) - 1.
         */
        @JvmStatic
        fun binarySearch(
            root: ArrayList<h0.c_2>,
            key: Int,
            type: Int,
        ): Int {
            var low = 0
            var high = root.size - 1
            while (low <= high) {
                // An unsigned shift keeps the midpoint correct even if low + high overflows Int.
                val mid = (low + high).ushr(1)
                val midVal: h0.c_2 = root[mid]
                var gg = midVal.a
                // A negative position counts back from type. For example, -3 with type 10 compares
                // as 7.
                if (gg < 0) {
                    gg += type
                }
                val c: Int = (gg).compareTo( ( key))
                if (c < 0) {
                    low = mid + 1;
                } else if (c > 0) {
                    high = mid - 1;
                } else {
                    return mid; // key found
                }
            }
            return -(low + 1)  // key not found
        }


        @JvmStatic
        fun insertionPoint(root: ArrayList<h0.c_2>,
                           key: Int,
                           type: Int): Int {
            val index: Int = binarySearch(root, key, type)
            // Maps a miss, -(low + 1), back to low. For example, -3 becomes 2, and a hit index is
            // returned unchanged.
            return if (index < 0) (-index) - 1 else index
        }

        // Records are packed five ints apiece in the array.

        @JvmStatic
        fun hasFlag26(data: IntArray, index: Int): Boolean {
            return (data[index * 5 + 1] and 0x4000000) != 0
        }

        @JvmStatic
        fun getField3(data: IntArray, index: Int): Int {
            return data[index * 5 + 3]
        }

        @JvmStatic
        fun hasFlag28(data: IntArray, index: Int): Boolean {
            return (data[index * 5 + 1] and 0x10000000) != 0
        }

        @JvmStatic
        fun hasFlag30(data: IntArray, index: Int): Boolean {
            return (data[index * 5 + 1] and 0x40000000) != 0
        }

        @JvmStatic
        fun getField1Value(data: IntArray, index: Int): Int {
            // The low 26 bits of word 1 hold the value. Bits 26, 28 and 30 are separate flags.
            return data[index * 5 + 1] and 0x3ffffff
        }

        @JvmStatic
        fun getField4PlusFlagCount(data: IntArray, index: Int): Int {
            val base = index * 5
            val field4 = data[base + 4]
            // Word 1 shifted right by 28 leaves flag bits 28 to 30 when bit 31 is clear. For
            // example, 0x50000000 gives 5, two flags, plus field 4.
            return countSetBits(data[base + 1] shr 28) + field4
        }

        @JvmStatic
        fun setField3(index: Int, value: Int, data: IntArray) {
            require(value >= 0)
            data[index * 5 + 3] = value
        }

        @JvmStatic
        fun setField1Value(index: Int, value: Int, data: IntArray) {
            // Only 0 to 67108862 are accepted, so the value never reaches the flag bits.
            require(value >= 0 && value < 67108863)
            val position = index * 5 + 1
            // The top six bits of the word are kept, so existing flags survive the write.
            data[position] = value or (data[position] and 0xfc000000.toInt())
        }

        /** Number of set bits in a 3-bit value; anything else yields 3. */
        @JvmStatic
        fun countSetBits(value: Int): Int {
            return when (value) {
                0 -> 0
                1, 2, 4 -> 1
                3, 5, 6 -> 2
                else -> 3
            }
        }
    }

    override fun createAdLoader(name: String): AdLoader {
        return DefaultAdLoader(name)
    }

    override fun createDefaultLoader(name: String): DefaultAdLoader {
        return DefaultAdLoader(name)
    }

    override fun createAdUnit(name: String): AdUnit {
        return AdUnit(name)
    }

    override fun createSlotAd(name: String): SlotAd {
        return SlotAd(name)
    }

    @Throws(IOException::class)
    override fun d(reader: JsonReader): Any? {
        return ie.a_2.d(reader)
    }

    override fun getLogger(name: String): Logger {
        return NOPLogger.NOP_LOGGER
    }

    override fun createDisplayAd(name: String): DisplayAd? {
        val placement =
            PlacementRepository.Holder.INSTANCE.getPlacement(name)
        val nativeAllowed = placement.isAllowed(AdType.NATIVE)
        val bannerAllowed = placement.isAllowed(AdType.BANNER)
        // Native is preferred over banner, and only the type returned is consumed. Returns null
        // when neither is allowed.
        if (nativeAllowed) {
            placement.consume(AdType.NATIVE)
            return NativeDisplayAd(name)
        } else if (bannerAllowed) {
            placement.consume(AdType.BANNER)
            return BannerDisplayAd(name)
        }
        return null
    }

    override fun sendEvent(eventName: String, bundle: Bundle) {
        val set = bundle.keySet()
        val sb = StringBuilder()
        if (set.size > 0) {
            sb.append("[")
            for (key in set) {
                val value = bundle[key]
                sb.append(key)
                    .append(":")
                    .append(value)
                    .append(",")
            }
            // Drops the trailing comma. This is reached only for a non-empty bundle, so the index
            // is never -1. For example, a=1 and b=2 give "[a:1,b:2]".
            sb.deleteCharAt(sb.length - 1)
            sb.append("]")
        }
        logDebug("eventName:$eventName $sb")
    }

    // Ad listener callback for a click; a placement that needs it overrides it.
    open fun rejectBanner(s: String) {
    }

    // The following always throw NullPointerException.

    open fun rejectNative(s: String) {
        throw NullPointerException()
    }

    open fun rejectEvent(s: String) {
        throw NullPointerException()
    }

    open fun rejectAd(s: String) {
        throw NullPointerException()
    }

    open fun rejectClick(s: String) {
        throw NullPointerException()
    }

    open fun rejectInterstitial(s: String) {
        throw NullPointerException()
    }

    open fun rejectReward(s: String) {
        throw NullPointerException()
    }
}
