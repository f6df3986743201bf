/*
 * Mixes pure helpers with a few shared mutable fields held by this singleton: logging switches and
 * level, a lazily created worker handler, a cached daily sample number and an optional report
 * sink. Most logging calls are gated. log filters by logLevel and prefixes the tag, logInfo and
 * logError check loggingEnabled, and report and reportError do nothing until logger is set.
 * getSampleNumber reads and writes a preference entry through AdSdk's application, so that holder
 * must be ready before the first call. Packed ranges keep start in the high 32 bits and end in the
 * low 32, and the color helpers scale by whitePoint.
 */
package app.learnings.util

import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log

import androidx.datastore.preferences.protobuf.g1_2

import com.pubmatic.sdk.nativead.R

import colors.ColorUtils

import util.DateFormats

import datetime.ZonedTimestamp

import enums.EnumOrdinals

import fontcompat.FontResources

import fonts.FontLoaderApi26
import fonts.FontResource

import formats.FormatErrors

import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.TimeZone
import java.util.concurrent.ExecutorService

import logging.LogSink

import predicates.ElementPredicate

import prefs.PrefsHelper

import sdk.AdSdk

import support.Helpers

import textrange.PackedTextRange

import timing.TimeSource

import tracing.TraceLog

object CommonUtils {
    @JvmField var counter = 0
    /**
     * Stays null until a caller assigns it, and while it is null report and reportError return
     * without doing anything.
     */
    @JvmField var logger: LogSink? = null
    @JvmField var executor: ExecutorService? = null
    /**
     * Created on the first postToWorker call and reused afterwards, so every posted runnable runs
     * on that one thread in posting order.
     */
    @JvmField var workerHandler: Handler? = null
    /**
     * Caches the value for the process after the first getSampleNumber call, so later calls skip
     * the preference read.
     */
    @JvmField var sampleNumber: Int? = null
    /**
     * Each attribute array lists ids by position, so reordering an array changes the index at
     * which each id sits.
     */
    @JvmField val summaryOnOffAttrs =
        intArrayOf(
            android.R.attr.summaryOn, android.R.attr.summaryOff, android.R.attr.disableDependentsState,
            R.attr.disableDependentsState, R.attr.summaryOff, R.attr.summaryOn
        )
    @JvmField val dialogPreferenceAttrs =
        intArrayOf(
            android.R.attr.dialogTitle, android.R.attr.dialogMessage, android.R.attr.dialogIcon,
            android.R.attr.positiveButtonText, android.R.attr.negativeButtonText, android.R.attr.dialogLayout,
            R.attr.dialogIcon, R.attr.dialogLayout, R.attr.dialogMessage, R.attr.dialogTitle,
            R.attr.negativeButtonText, R.attr.positiveButtonText
        )
    @JvmField val simpleSummaryProviderAttrs =
        intArrayOf(R.attr.useSimpleSummaryProvider)
    @JvmField val listPreferenceAttrs =
        intArrayOf(
            android.R.attr.entries, android.R.attr.entryValues, R.attr.entries, R.attr.entryValues,
            R.attr.useSimpleSummaryProvider
        )
    @JvmField val entryAttrs =
        intArrayOf(android.R.attr.entries, android.R.attr.entryValues, R.attr.entries, R.attr.entryValues)
    @JvmField val preferenceAttrs =
        intArrayOf(
            android.R.attr.icon, android.R.attr.persistent, android.R.attr.enabled, android.R.attr.layout,
            android.R.attr.title, android.R.attr.selectable, android.R.attr.key, android.R.attr.summary,
            android.R.attr.order, android.R.attr.widgetLayout, android.R.attr.dependency,
            android.R.attr.defaultValue, android.R.attr.shouldDisableView, android.R.attr.fragment,
            android.R.attr.singleLineTitle, android.R.attr.iconSpaceReserved, R.attr.allowDividerAbove,
            R.attr.allowDividerBelow, R.attr.defaultValue, R.attr.dependency, R.attr.enableCopying, R.attr.enabled,
            R.attr.fragment, com.appsflyer.R.attr.icon, R.attr.iconSpaceReserved, R.attr.isPreferenceVisible,
            R.attr.key, com.appsflyer.R.attr.layout, R.attr.order, R.attr.persistent, R.attr.selectable,
            R.attr.shouldDisableView, R.attr.singleLineTitle, R.attr.summary, com.appsflyer.R.attr.title,
            R.attr.widgetLayout
        )
    @JvmField val preferenceGroupAttrs =
        intArrayOf(android.R.attr.orderingFromXml, R.attr.initialExpandedChildrenCount, R.attr.orderingFromXml)
    @JvmField val sizeAttrs =
        intArrayOf(
            android.R.attr.maxWidth, android.R.attr.maxHeight, com.appsflyer.R.attr.maxHeight,
            com.appsflyer.R.attr.maxWidth
        )
    @JvmField val seekBarPreferenceAttrs =
        intArrayOf(
            android.R.attr.layout, android.R.attr.max, R.attr.adjustable, R.attr.min, R.attr.seekBarIncrement,
            R.attr.showSeekBarValue, R.attr.updatesContinuously
        )
    @JvmField val switchPreferenceAttrs =
        intArrayOf(
            android.R.attr.summaryOn, android.R.attr.summaryOff, android.R.attr.disableDependentsState,
            android.R.attr.switchTextOn, android.R.attr.switchTextOff, R.attr.disableDependentsState,
            R.attr.summaryOff, R.attr.summaryOn, R.attr.switchTextOff, R.attr.switchTextOn
        )
    /**
     * Holds the same ids in the same order as switchPreferenceAttrs.
     */
    @JvmField val switchPreferenceCompatAttrs =
        intArrayOf(
            android.R.attr.summaryOn, android.R.attr.summaryOff, android.R.attr.disableDependentsState,
            android.R.attr.switchTextOn, android.R.attr.switchTextOff, R.attr.disableDependentsState,
            R.attr.summaryOff, R.attr.summaryOn, R.attr.switchTextOff, R.attr.switchTextOn
        )
    @JvmField val easingNames = arrayOf("standard", "accelerate", "decelerate", "linear")
    @JvmField val rgbToLmsMatrix = arrayOf(
        floatArrayOf(0.401288f, 0.650173f, -0.051461f),
        floatArrayOf(-0.250268f, 1.204414f, 0.045854f),
        floatArrayOf(-0.002079f, 0.048952f, 0.953127f)
    )
    @JvmField val lmsToRgbMatrix = arrayOf(
        floatArrayOf(1.8620678f, -1.0112547f, 0.14918678f),
        floatArrayOf(0.38752654f, 0.62144744f, -0.00897398f),
        floatArrayOf(-0.0158415f, -0.03412294f, 1.0499644f)
    )
    /**
     * Multiplied into the normalized X, Y and Z values in argbFromLstar.
     */
    @JvmField val whitePoint = floatArrayOf(95.047f, 100.0f, 108.883f)
    @JvmField val rgbToXyzMatrix = arrayOf(
        floatArrayOf(0.41233894f, 0.35762063f, 0.18051042f),
        floatArrayOf(0.2126f, 0.7152f, 0.0722f),
        floatArrayOf(0.01932141f, 0.11916382f, 0.9503448f)
    )
    /**
     * The three flags are volatile so a switch made on one thread is seen by logging calls on
     * other threads.
     */
    @JvmField @Volatile var loggingEnabled = false
    @JvmField @Volatile var debugLoggingEnabled = false
    @JvmField @Volatile var verboseLoggingEnabled = false
    /**
     * log drops a message when its level minus one is above EnumOrdinals.ordinal of this value,
     * and hasLogLevel tests that ordinal against zero.
     */
    @JvmField var logLevel = 1
    @JvmStatic
    fun getSampleNumber(): Int {
        // The in-memory cache wins, and the preference entry is read only when it is empty.
        sampleNumber?.let { return it }
        val appContext: Application = AdSdk.Holder.INSTANCE.application
        val sp = PrefsHelper.getInstance(appContext).preferences.getString("adsdk_sample_random_number", "")
        // A candidate in 0..9999 is drawn on every uncached call, but it is kept only when there
        // is no stored entry or the stored date differs from today.
        val newSampleNumber = Random().nextInt(10000)
        val date = Date()
        val format = DateFormats.dateFormat.get() as SimpleDateFormat
        val timeZoneUTC = TimeZone.getTimeZone("UTC")
        // The date string is built in UTC, so the number changes when the UTC day changes, not the
        // local day.
        format.timeZone = timeZoneUTC
        val dateString = format.format(date)
        if (TextUtils.isEmpty(sp)) {
            sampleNumber = newSampleNumber
            PrefsHelper.getInstance(appContext).putString("adsdk_sample_random_number", dateString + "_" + newSampleNumber)
            return sampleNumber as Int
        }
        // The stored form is date, underscore, number, as written above, and split[0] and split[1]
        // take those two parts back out.
        val split = sp!!.split("_".toRegex())
        val trackDate = split[0]
        val number = split[1].toInt()
        // A stored entry for today is reused, so calls within one UTC day return the same number.
        // An entry from another day is replaced with a new draw.
        if (TextUtils.equals(trackDate, dateString)) {
            sampleNumber = number
        } else {
            sampleNumber = newSampleNumber
            PrefsHelper.getInstance(appContext).putString("adsdk_sample_random_number", dateString + "_" + newSampleNumber)
        }
        return sampleNumber as Int
    }
    @JvmStatic
    fun withDefaultConfig(userParams: HashMap<String, Any>): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        params["enableLogging"] = false
        params["notificationChannelId"] = ""
        params["notificationSoundId"] = 0
        params["notificationIcon"] = 0
        params["notificationLargeIcon"] = 0
        params["manualLifecycleTracking"] = false
        params["enableInAppNotification"] = true
        // putAll runs after the defaults, so a caller's key replaces the default. For example,
        // passing enableLogging=true yields true.
        params.putAll(userParams)
        return params
    }
    @JvmStatic
    fun readAllAndClose(input: InputStream) {
        try {
            // Reads and discards every line until end of stream, then closes. Any exception is
            // sent to logException, which logs it at error level through log.
            BufferedReader(InputStreamReader(input, StandardCharsets.UTF_8)).use { reader ->
                while (true) {
                    val line = reader.readLine()
                    if (line == null) break
                }
            }
            input.close()
        } catch (e: Exception) {
            logException(e)
        }
    }
    @JvmStatic
    fun writeStringToFile(file: File, content: String) {
        val outputStream: FileOutputStream
        try {
            outputStream = FileOutputStream(file)
        } catch (e: IOException) {
            e.printStackTrace()
            return
        }
        val output = BufferedOutputStream(outputStream)
        try {
            // Kotlin's toByteArray uses UTF-8 by default. If opening the file fails, the method
            // prints the trace and returns without writing.
            output.write(content.toByteArray())
            output.flush()
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                outputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            try {
                output.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }
    @JvmStatic
    fun toDateWithOffset(calendar: ZonedTimestamp): Date {
        // Only the raw offset is subtracted, and daylight time is ignored. For example, millis
        // 3600000 in a zone with a +1h raw offset gives Date(0).
        val rawOffset = calendar.timeZone.rawOffset.toLong()
        val time = calendar.millis - rawOffset
        return Date(time)
    }
    @JvmStatic
    fun toCalendar(input: ZonedTimestamp): Calendar {
        val instance = Calendar.getInstance()
        // The zone is set first and the millis second, so the calendar fields reflect the input's
        // own zone.
        instance.timeZone = input.timeZone
        instance.timeInMillis = input.millis
        return instance
    }
    @JvmStatic
    fun <T> removeIfInRange(
        list: MutableList<T>,
        predicate: ElementPredicate<in T>,
        from: Int,
        to: Int
    ) {
        // Walks from the end toward to, so a removal never shifts an index that is still to be
        // visited. Positions above to are removed only when the predicate accepts them.
        var i = list.size - 1
        while (i > to) {
            if (predicate.apply(list[i])) {
                list.removeAt(i)
            }
            i--
        }
        // Every position from to-1 down to from is then removed without testing, highest first, so
        // the lower indices stay valid.
        for (i in to - 1 downTo from) {
            list.removeAt(i)
        }
    }
    @JvmStatic
    fun packRange(start: Int, end: Int): Long {
        require(start >= 0) { "start cannot be negative. [start: $start]" }
        require(end >= 0) { "end cannot negative. [end: $end]" }
        // Start goes into the high 32 bits and end into the low 32. For example, (2, 5) packs to
        // (2 shl 32) or 5.
        return (end.toLong() and 0xffffffffL) or (start.toLong() shl 32)
    }
    @JvmStatic
    fun validateNoZ(name: String, input: String, list: List<*>) {
        // The input is lowercased first, so both z and Z are caught.
        if (input.lowercase(Locale.getDefault()).contains("z", false)) {
            FormatErrors.fail(name, list, Helpers.concat("z/Z not supported in [", input, "]."), null)
        }
    }
    @JvmStatic
    fun clampRange(limit: Int, range: Long): Long {
        // The high 32 bits hold the start, matching packRange.
        val start = (range shr 32).toInt()
        val clampedStart = start.coerceIn(0, limit)
        val clampedEnd = PackedTextRange.getEnd(range).coerceIn(0, limit)
        // The same Long is returned when nothing changes. For example, limit 4 with range (2, 5)
        // repacks as (2, 4).
        if (clampedStart == start && clampedEnd == PackedTextRange.getEnd(range)) {
            return range
        }
        return packRange(clampedStart, clampedEnd)
    }
    @JvmStatic
    fun resetTimeSource() {
        TimeSource.setTime(0L)
    }
    @JvmStatic
    fun logInfoIfVerbose(tag: String, message: String) {
        if (verboseLoggingEnabled) {
            Log.i(tag, message)
        }
    }
    @JvmStatic
    fun reportUnusualPush(pushId: String?, reason: String?, msg: String?) {
        val bundle = Bundle()
        // Only the push id goes through g1_2.p, while reason and msg are stored as given.
        bundle.putString("push_id", g1_2.p(pushId))
        bundle.putString("type", "online")
        bundle.putString("reason", reason)
        bundle.putString("msg", msg)
        bundle.putString("sdk_version", "1.9.0.1")
        g1_2.W("hms_show_unusual", bundle)
    }
    // level: 2 error, 3 warn, 4 info, 5 debug, anything else info; skipped when above the configured level
    @JvmStatic
    fun log(level: Int, tag: String, message: String) {
        // level 2 becomes ordinal 1. The message is dropped if that exceeds the ordinal of
        // logLevel.
        val ordinal = level - 1
        if (ordinal > EnumOrdinals.ordinal(logLevel)) {
            return
        }
        when (ordinal) {
            1 -> Log.e("AnalyzeLog_acme-".concat(tag), message)
            2 -> Log.w("AnalyzeLog_acme-".concat(tag), message)
            3 -> Log.i("AnalyzeLog_acme-".concat(tag), message)
            4 -> Log.d("AnalyzeLog_acme-".concat(tag), message)
            else -> Log.i("AnalyzeLog_acme-".concat(tag), message)
        }
    }
    @JvmStatic
    fun logException(e: Exception) {
        // Level 2 goes through the error branch of log, subject to the same logLevel filter.
        log(2, "AnalyzeLog_acme-Exception", e.toString())
    }
    @JvmStatic
    fun logWithPriority(priority: Int, tag: String, message: String) {
        // Priorities 1 to 6 map from verbose up to wtf. Any other value is silently dropped, and
        // no flag gates this method.
        when (priority) {
            1 -> Log.v(tag, message)
            2 -> Log.d(tag, message)
            3 -> Log.i(tag, message)
            4 -> Log.w(tag, message)
            5 -> Log.e(tag, message)
            6 -> Log.wtf(tag, message)
            else -> {}
        }
    }
    @JvmStatic
    fun splitByComma(value: String?): List<String>? {
        // A null or empty input gives null, not an empty list.
        if (TextUtils.isEmpty(value)) {
            return null
        }
        // Only trailing empty pieces are dropped. For example, "a,,b," gives [a, "", b].
        // Arrays.asList returns a fixed-size list, so adding or removing items throws.
        val parts = value!!.split(",".toRegex()).dropLastWhile { it.isEmpty() }
        return Arrays.asList(*parts.toTypedArray())
    }
    // Rounds down to a step that grows with the value; negatives give 0, 50000 and above give 50000
    @JvmStatic
    fun roundToBucket(value: Long): Long {
        if (value < 0L) {
            return 0L
        }
        return when {
            // Worked cases: 37 → 20, 1234 → 1200 (step 200), 7777 → 7000 (step 1000).
            value < 100L -> value / 20L * 20L
            value < 1000L -> value / 100L * 100L
            value < 2000L -> value / 200L * 200L
            value < 5000L -> value / 500L * 500L
            value < 10000L -> value / 1000L * 1000L
            value < 20000L -> value / 2000L * 2000L
            value < 50000L -> value / 5000L * 5000L
            else -> 50000L
        }
    }
    // Lazily starts the worker thread on first use
    @JvmStatic
    fun postToWorker(runnable: Runnable) {
        if (workerHandler == null) {
            val thread = Helpers.startHandlerThread("acme_grt_config_worker")
            workerHandler = Handler(thread.looper)
        }
        workerHandler!!.post(runnable)
    }
    @JvmStatic
    fun postToMain(runnable: Runnable) {
        // A zero delay still queues the runnable on the main looper, so it runs later even when
        // called from the main thread.
        Handler(Looper.getMainLooper()).postDelayed(runnable, 0L)
    }
    @JvmStatic
    fun traceInfo(message: String, vararg args: Any?) {
        if (args.isEmpty()) {
            // With no arguments, null goes in the first position and the message is passed as the
            // only argument. Otherwise the message comes first, followed by the arguments. The
            // level is 4 here, 2 in traceVerbose and 5 in traceWarn.
            TraceLog.log(null, 4, message)
        } else {
            TraceLog.log(message, 4, *args)
        }
    }
    @JvmStatic
    fun loadFont(context: Context, font: FontResource): Typeface {
        return if (Build.VERSION.SDK_INT >= 26) {
            FontLoaderApi26.load(context, font)
        } else {
            // The !! means a null font from FontResources throws NullPointerException below API
            // 26.
            FontResources.getFont(font.resId, context)!!
        }
    }
    @JvmStatic
    fun checkEntryNotNull(key: Any?, value: Any?) {
        // The key is checked first, so when both are null the error names the key.
        if (key == null) {
            throw NullPointerException("null key in entry: null=$value")
        }
        if (value == null) {
            throw NullPointerException("null value in entry: $key=null")
        }
    }
    @JvmStatic
    fun report(tag: String, message: String, e: Exception) {
        val sink = logger ?: return
        sink.report(tag, message, e)
    }
    @JvmStatic
    fun traceVerbose(message: String, vararg args: Any?) {
        if (args.isEmpty()) {
            TraceLog.log(null, 2, message)
        } else {
            TraceLog.log(message, 2, *args)
        }
    }
    @JvmStatic
    fun reportError(tag: String, message: String, e: Throwable) {
        val sink = logger ?: return
        sink.reportError(tag, message, e)
    }
    @JvmStatic
    fun traceWarn(message: String, vararg args: Any?) {
        if (args.isEmpty()) {
            TraceLog.log(null, 5, message)
        } else {
            TraceLog.log(message, 5, *args)
        }
    }
    @JvmStatic
    fun logError(tag: String, message: String) {
        if (!loggingEnabled) {
            return
        }
        Log.e(tag, message)
    }
    @JvmStatic
    fun lastElement(iterable: Iterable<*>): Any? {
        // Lists are read by index in constant time. Other iterables are walked to the end.
        if (iterable is List<*>) {
            if (iterable.isEmpty()) {
                throw NoSuchElementException()
            }
            return iterable[iterable.size - 1]
        }
        val iterator = iterable.iterator()
        var element: Any?
        do {
            // On an empty non-list iterable, next() throws NoSuchElementException, matching the
            // list branch.
            element = iterator.next()
        } while (iterator.hasNext())
        return element
    }
    @JvmStatic
    fun lastOrNull(list: List<*>): Any? {
        if (list.isEmpty()) {
            return null
        }
        return list[list.size - 1]
    }
    // Last value of the progression from start towards end with the given step
    @JvmStatic
    fun progressionLastElement(start: Int, end: Int, step: Int): Int {
        // With a positive step and start >= end, or a negative step and start <= end, end is
        // returned unchanged.
        var last = end
        if (step > 0) {
            if (start < end) {
                // Subtracts how far end overshoots the last reachable value. For example, start 0,
                // end 10, step 3: (10 mod 3) - (0 mod 3) = 1, so the result is 9.
                last -= positiveMod(positiveMod(end, step) - positiveMod(start, step), step)
            }
        } else {
            // Reached only when step is not positive, so this test is true just for zero.
            if (step >= 0) {
                throw IllegalArgumentException("Step is zero.")
            }
            if (start > end) {
                val absStep = -step
                // For example, start 10, end 0, step -3: (10 mod 3) - (0 mod 3) = 1, so the result
                // is 1, the last value of 10, 7, 4, 1.
                last += positiveMod(positiveMod(start, absStep) - positiveMod(end, absStep), absStep)
            }
        }
        return last
    }
    /**
     * Brings Kotlin's sign-following remainder into 0 until modulus. For example, -1 mod 3 gives
     * 2.
     */
    private fun positiveMod(value: Int, modulus: Int): Int {
        val remainder = value % modulus
        return if (remainder < 0) remainder + modulus else remainder
    }
    @JvmStatic
    fun propertiesInfo(message: String) {
        // Level 4 goes through the info branch of log.
        log(4, "PropertiesManager", message)
    }
    @JvmStatic
    fun logInfo(tag: String, message: String) {
        if (!loggingEnabled) {
            return
        }
        Log.i(tag, message)
    }
    @JvmStatic
    fun hasLogLevel(): Boolean {
        return EnumOrdinals.ordinal(logLevel) != 0
    }
    // sRGB component (0..255) to linear value scaled to 0..100
    @JvmStatic
    fun linearized(rgbComponent: Int): Float {
        val normalized = rgbComponent / 255.0f
        return (if (normalized <= 0.04045f) {
            normalized / 12.92f
        } else {
            // For example, component 128 normalizes to about 0.502, which gives about 0.216 and
            // then 21.6 after scaling.
            Math.pow(((normalized + 0.055f) / 1.055f).toDouble(), 2.4000000953674316).toFloat()
        }) * 100.0f
    }
    // 2xx and 4xx give 0, everything else 1
    @JvmStatic
    fun statusCategory(code: Int): Int {
        // Classified by range: 200..299 and 400..499 return 0, 300..399 returns 1, and anything
        // else, including negatives and 5xx, falls through to 1.
        if (code in 200..299) {
            return 0
        }
        if (code in 300..399) {
            return 1
        }
        if (code in 400..499) {
            return 0
        }
        return 1
    }
    // Treats the value as unsigned
    @JvmStatic
    fun unsignedToDouble(value: Long): Double {
        // The shift keeps the top 53 bits, which a double holds exactly. Multiplying by 2048
        // restores their weight, and the low 11 bits are added back. For example, -1L gives about
        // 1.8e19, not -1.0.
        return (value ushr 11).toDouble() * 2048 + (value and 0x7ffL)
    }
    @JvmStatic
    fun midGrayY(): Float {
        // This is the Y for L* 50: (66/116)³ × 100 ≈ 18.42.
        return Math.pow((50.0f + 16.0) / 116.0, 3.0).toFloat() * 100.0f
    }
    @JvmStatic
    fun toHex(bytes: ByteArray): String {
        val builder = StringBuilder()
        for (b in bytes) {
            var value = b.toInt()
            // A negative byte is moved into 0..255, and a value below 16 gets a leading zero. For
            // example, -1 gives "ff" and 10 gives "0a".
            if (value < 0) {
                value += 256
            }
            if (value < 16) {
                builder.append("0")
            }
            builder.append(Integer.toHexString(value))
        }
        return builder.toString()
    }
    @JvmStatic
    fun checkNonNegative(value: Int, name: String) {
        if (value < 0) {
            throw IllegalArgumentException("$name cannot be negative but was: $value")
        }
    }
    @JvmStatic
    fun debug(tag: String, message: String) {
        // Level 5 goes through the debug branch of log.
        log(5, tag, message)
    }
    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        // Adding 0.5 before truncation rounds half up for positive results. For example, 10 dp at
        // density 2.75 gives 28.
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }
    // ARGB for a gray of the given L* (0..100)
    @JvmStatic
    fun argbFromLstar(lstar: Float): Int {
        // Both ends return fixed values without converting: L* below 1 and L* above 99.
        if (lstar < 1.0f) {
            return -16777216
        }
        if (lstar > 99.0f) {
            return -1
        }
        val fy = (lstar + 16.0f) / 116.0f
        // Y uses the cube only above L* 8. X and Z use the cube-versus-threshold test instead, so
        // all three share fy.
        val yNormalized = if (lstar > 8.0f) fy * fy * fy else lstar / 903.2963f
        val cube = fy * fy * fy
        val xNormalized = if (cube > 0.008856452f) cube else (fy * 116.0f - 16.0f) / 903.2963f
        val zNormalized = if (cube > 0.008856452f) cube else (fy * 116.0f - 16.0f) / 903.2963f
        return ColorUtils.argbFromXyz(
            xNormalized * whitePoint[0],
            yNormalized * whitePoint[1],
            zNormalized * whitePoint[2]
        )
    }
}
