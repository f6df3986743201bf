/*
 * Groups static helpers with a small ad-setup implementation. The helpers are Preconditions-style
 * index and state checks that share rangeMessage for their text, an MD5 hex encoder, a smeared
 * hash, file read and recursive delete that report failures through Logger instead of throwing,
 * and JSON-to-map parsing. It also has two lazily created background Handlers that share the
 * companion's lock. Instances act as a TaskSubmitter that runs work on the main thread, and as a
 * NativeAdFactory that builds network parameters from DataRepository and initializes the
 * APPLOVINMAX and PANGLE adapters.
 */
package com.google.common.collect

import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import adsdk.adapter.AdapterRepository
import adsdk.data.DataRepository
import model.AdNetwork
import model.AdType
import adsdk.data.PlacementConfig
import nativead.NativeAdFactory
import com.minovex.adsdk.core.config.model.NetworkConfig
import app.executor.TaskSubmitter
import app.learnings.util.LearningsUtils as Logger
import app.validation.AppUtils as HandlerThreads
import app.util3.StringUtils
import com.vitastudio.color.paint.free.coloring.number.R
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.lang.reflect.Method
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.ArrayList
import java.util.Comparator
import java.util.HashMap
import java.util.SortedSet
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONObject
import app.executor.CompletionTask

class t_2() : TaskSubmitter, NativeAdFactory {

    /**
     * The Int argument is ignored; this only delegates to the no-arg constructor.
     */
    constructor(i: Int) : this()

    companion object {
        // Each array's element order fixes the index at which an attribute is read back from a
        // TypedArray obtained with that array.
        @JvmField
        val progressBarAttrs = intArrayOf(
            R.attr.background_color,
            R.attr.border_width,
            R.attr.progress,
            R.attr.progress_color
        )
        @JvmField
        val buttonAttrs = intArrayOf(
            R.attr.buttonHeight,
            R.attr.buttonShadowHeight,
            R.attr.buttonText,
            R.attr.buttonTxtSize,
            R.attr.button_style
        )
        @JvmField
        val tabAttrs = intArrayOf(
            R.attr.tab_img,
            R.attr.tab_txt
        )
        @JvmField
        val textAttrs = intArrayOf(
            R.attr.text,
            R.attr.txt_color,
            R.attr.txt_icon
        )
        @JvmField
        val settingViewAttrs = intArrayOf(
            R.attr.setting_view_desc,
            R.attr.setting_view_icon,
            R.attr.setting_view_right_arrow,
            R.attr.setting_view_right_icon,
            R.attr.setting_view_switch,
            R.attr.setting_view_title
        )
        @JvmField
        val updateAttrs = intArrayOf(
            R.attr.bg_icon,
            R.attr.icon,
            R.attr.need_update
        )
        @JvmField
        val titleBarAttrs = intArrayOf(
            R.attr.back_icon,
            R.attr.title,
            R.attr.title_color
        )

        // Null or empty input returns "". Otherwise the UTF-8 bytes are digested, and each of the
        // 16 digest bytes becomes two lowercase hex digits, giving 32 characters.
        @JvmStatic
        fun md5Hex(string: String?): String {
            return if (string.isNullOrEmpty()) {
                ""
            } else {
                try {
                    val messageDigest = MessageDigest.getInstance("MD5")
                    val bytes: ByteArray =
                        messageDigest.digest(string.toByteArray(StandardCharsets.UTF_8))
                    val result = StringBuilder()
                    for (byte in bytes) {
                        // The mask is needed because toInt sign-extends. Byte -1 would otherwise
                        // give "ffffffff" instead of "ff", while byte 10 gives "a", which is
                        // padded below to "0a".
                        var hex = Integer.toHexString(byte.toInt() and 0xFF)
                        if (hex.length == 1) {
                            hex = "0$hex"
                        }
                        result.append(hex)
                    }
                    result.toString()
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                    ""
                }
            }
        }

        @JvmStatic
        fun rangeMessage(index: Int, size: Int, desc: String) : String {
            // The negative index is checked first, so index -1 with size -3 returns a message
            // rather than throwing. The last branch assumes index > size, e.g. (5, 3, "index")
            // gives "index (5) must not be greater than size (3)".
            return if (index < 0) {
                String.format("%s (%s) must not be negative", desc, index)
            } else if (size < 0) {
                val msg = "negative size: $size"
                throw IllegalArgumentException(msg)
            } else {
                String.format("%s (%s) must not be greater than size (%s)", desc, index, size)
            }
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            val msg: String
            // The valid range is 0 until size, so size 0 rejects every index. For example, index 3
            // with size 3 throws "index (3) must be less than size (3)".
            if (index < 0 || index >= size) {
                msg = if (index < 0) {
                    String.format("%s (%s) must not be negative", "index", index)
                } else if (size < 0) {
                    val msg0 = "negative size: $size"
                    throw IllegalArgumentException(msg0)
                } else {
                    String.format("%s (%s) must be less than size (%s)", "index", index, size)
                }

                throw IndexOutOfBoundsException(msg)
            }
        }

        @JvmStatic
        fun checkRangeBounds(start: Int, end: Int, size: Int) {
            // Requires 0 <= start <= end <= size. The message blames start first, then end, then
            // their order. For example, start 6, end 7, size 5 blames start, while start 2, end 1,
            // size 5 reaches the ordering message.
            if (start < 0 || end < start || end > size) {
                val msg: String = when {
                    start < 0 || start > size -> rangeMessage(start, size, "start index")
                    end < 0 || end > size -> rangeMessage(end, size, "end index")
                    else -> String.format("end index (%s) must not be less than start index (%s)", end, start)
                }

                throw IndexOutOfBoundsException(msg)
            }
        }

        @JvmStatic
        fun deleteRecursively(filePath: String) {
            val file = File(filePath)
            if (!file.exists()) {
                return
            }

            val files = file.listFiles()
            // listFiles is null for a plain file, so a file path is deleted directly here, as is
            // an empty directory.
            if (files == null || files.isEmpty()) {
                if (!file.delete()) {
                    Logger.reportException("fileutil", "Failed to delete directory : $filePath", null)
                }
                return
            }

            files.forEach { f ->
                if (f.isDirectory) {
                    deleteRecursively(f.absolutePath)
                } else if (!f.delete()) {
                    Logger.reportException("fileutil", "Failed to delete file : ${f.path}", null)
                }
            }

            if (!file.delete()) {
                Logger.reportException("fileutil", "Failed to delete directory : $filePath", null)
            }
        }

        @JvmStatic
        fun debugLog(tag: String, msg: String) {
            // debugEnabled is volatile, so a change made on another thread is seen here.
            if (debugEnabled) {
                Log.i(tag, msg)
            }
        }

        // 读文件到字符串
        @JvmStatic
        fun readFileText(filePath: String): String {
            var result = ""
            var fileInputStream: FileInputStream? = null
            try {
                val file = File(filePath)
                fileInputStream = FileInputStream(file)
                // The length is truncated to Int, which limits the buffer size.
                val fileSize = file.length().toInt()
                val buffer = ByteArray(fileSize)
                fileInputStream.read(buffer, 0, fileSize)
                result = String(buffer)
            } catch (e: Exception) {
                Logger.reportThrowable("fileutil", "Error reading file: $filePath", e)
            } finally {
                StringUtils.closeQuietly(fileInputStream)
            }
            return result
        }

        //将json字符串转换为map对象
        @JvmStatic
        fun parseJsonToMap(string: String?): HashMap<String, String>? {
            // Returns null for empty input, for invalid JSON, and for an object with no keys,
            // never an empty map.
            if (TextUtils.isEmpty(string)) {
                return null
            }
            return try {
                val jsonObject = JSONObject(string)
                val iterator = jsonObject.keys()
                val map = HashMap<String, String>()
                while (iterator.hasNext()) {
                    val key = iterator.next() as String
                    val value = jsonObject.opt(key)
                    if (value != null) {
                        // A non-string value fails this cast. The exception is caught below, so
                        // {"a":"1","b":2} yields null for the whole object.
                        map[key] = value as String
                    }
                }
                if (map.size > 0) {
                    map
                } else null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        // Synchronized on the companion, so concurrent first calls create only one worker thread.
        // postToPushThread shares this lock. Runnables run in posting order on that single thread.
        @JvmStatic
        @Synchronized
        fun postToEventThread(run: Runnable) {
            if (eventHandler == null) {
                val thread = HandlerThreads.startHandlerThread("learnings_grt_event_worker")
                eventHandler = Handler(thread.looper)
            }
            eventHandler!!.post(run)
        }

        @JvmStatic
        @Synchronized
        fun postToPushThread(run: Runnable) {
            // A separate worker from the event thread, so push work does not queue behind event
            // work.
            if (pushHandler == null) {
                val thread = HandlerThreads.startHandlerThread("minovex_push_work")
                pushHandler = Handler(thread.looper)
            }
            pushHandler!!.post(run)
        }

        @JvmStatic
        fun closeQuietly(vararg closeables: Closeable?) {
            // Null entries are skipped, and each close failure is swallowed so the remaining
            // closeables are still closed.
            closeables.forEach { closeable ->
                closeable?.let {
                    try {
                        closeable.close()
                    } catch (_: Exception) {
                    }
                }
            }
        }

        @JvmStatic
        fun smearedHash(o: Any?): Int {
            // Kotlin's Any?.hashCode() returns 0 for null, so null maps to mixHash(0), which is 0.
            return mixHash(o.hashCode())
        }

        // Spreads the bits of a hash code.
        @JvmStatic
        fun mixHash(h: Int): Int {
            // Multiply, rotate left 15, multiply, with Int overflow wrapping. Zero stays zero
            // through every step, so all inputs whose hash is 0 collide here.
            val k1 = -862048943 * h
            val k2 = k1.rotateLeft(15)
            return 461845907 * k2
        }

        @JvmStatic
        fun checkArgument(expression: Boolean) {
            if (!expression) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkNotNull(reference: Any?, errorMessage: String) {
            if (reference == null) {
                throw NullPointerException(errorMessage)
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(
                    rangeMessage(index, size, "index")
                )
            }
        }

        @JvmStatic
        fun checkState(expression: Boolean, errorMessage: String) {
            if (!expression) {
                throw IllegalStateException(errorMessage)
            }
        }

        // The message is formatted only when the check fails, so a passing check does no
        // formatting work.
        @JvmStatic
        fun checkStateWithArgs(expression: Boolean, errorMessageTemplate: String, errorMessageArg: Any?) {
            if (!expression) {
                throw IllegalStateException(String.format(errorMessageTemplate, errorMessageArg))
            }
        }

        @JvmField
        var instance: t_2? = null

        @JvmField
        var lock: Any? = null
        @JvmField
        var handler: Handler? = null
        @JvmField
        var uiHandler: Handler? = null

        @JvmField
        var eventHandler: Handler? = null
        @JvmField
        var pushHandler: Handler? = null

        @Volatile
        @JvmField
        var debugEnabled: Boolean = false

        @JvmField
        var method: Method? = null
    }

    /**
     * apsAppKey is added only when the first app id is non-empty. allAdUnitIds lists the adUnits
     * keys in the map's iteration order.
     */
    override fun buildNetworkParams(map: NetworkConfig): Map<String?, Any?> {
        val params: MutableMap<String?, Any?> = map.toMap()
        val dataRepository = DataRepository.InstanceHolder.INSTANCE

        val network = AdNetwork.APPLOVINMAX
        val apsAppId = dataRepository.getFirstAppId()
        if (!TextUtils.isEmpty(apsAppId)) {
            params["apsAppKey"] = apsAppId
        }

        val allAdUnitIds: MutableList<String?> = ArrayList(dataRepository.adUnits.keys)
        params["allAdUnitIds"] = allAdUnitIds

        val adType = AdType.BANNER
        val b2bDisablePlacementIds = dataRepository.getPlacementIds()
        val disableB2BAdUnitIds: MutableList<String?> = ArrayList()
        // Flattens every placement's ad unit ids into one list, keeping duplicates. The cast is
        // unchecked, so an element of another type throws out of this method.
        for (config in b2bDisablePlacementIds) {
            for (adUnitConfig in (config as PlacementConfig).adUnits) {
                disableB2BAdUnitIds.add(adUnitConfig.adUnitId)
            }
        }
        params["disable_b2b_ad_unit_ids"] = disableB2BAdUnitIds
        return params
    }

    override fun initAdNetworks() {
        val adapterHolder = AdapterRepository.InstanceHolder.INSTANCE
        // APPLOVINMAX is initialized before PANGLE, in this fixed order.
        adapterHolder.initAdapter(adapterHolder.getAdapter(AdNetwork.APPLOVINMAX))
        adapterHolder.initAdapter(adapterHolder.getAdapter(AdNetwork.PANGLE))
    }

    /**
     * On the main thread the task runs synchronously; otherwise it is posted to the main looper.
     * If creating or posting the task throws, the exception is logged and a fresh false flag is
     * returned.
     */
    override fun submit(runnable: Runnable): AtomicBoolean {
        var completed = AtomicBoolean(false)
        try {
            val task = CompletionTask(runnable)
            if (Looper.myLooper() == Looper.getMainLooper()) {
                task.run()
            } else {
                Handler(Looper.getMainLooper()).post(task)
            }
            // Returns the task's own flag object rather than a snapshot, so a caller holding it
            // sees any later change the task makes.
            completed = task.done
        } catch (t: Exception) {
            Logger.reportThrowable("HSUIThreader", "Error executing task in UI threader", t)
        }
        return completed
    }

    fun hasPrefix(configLabel: String, prefix: String): Boolean {
        // Case-sensitive, and an empty prefix always matches.
        return configLabel.startsWith(prefix)
    }
}
