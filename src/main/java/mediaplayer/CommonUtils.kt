package mediaplayer

import android.graphics.drawable.ColorDrawable
import android.media.UnsupportedSchemeException
import android.widget.RelativeLayout
import com.explorestack.protobuf.CodedOutputStream
import com.explorestack.protobuf.GeneratedMessageV3
import com.explorestack.protobuf.LazyStringList
import com.google.android.exoplayer2.drm.UnsupportedDrmException
import com.google.android.exoplayer2.drm.d_2
import com.google.android.exoplayer2.drm.f_2
import com.google.android.exoplayer2.drm.g_2
import com.google.android.gms.internal.ads.zzfk
import com.minovex.abtest.business.remote.AbConfigLoader
import com.yandex.mobile.ads.impl.b20
import com.yandex.mobile.ads.impl.f20
import com.yandex.mobile.ads.impl.h60
import common.BonusPicHandler
import cx.a_2
import drawables.ColorDrawableFactory
import environment.ParsingSession
import models.EntryHolder
import models.EntrySource
import org.json.JSONObject
import parsing.JsonFields
import java.io.IOException
import java.util.HashMap
import java.util.UUID

class CommonUtils : f_2.c_2, f20, a_2.b_2, ColorDrawableFactory {
    /**
     * Neither catch rethrows, so any failure from g_2 ends in the log line and a d_2 instance.
     */
    override fun acquireExoMediaDrm(uuid: UUID): f_2 {
        try {
            return g_2(uuid)
        } catch (e: UnsupportedSchemeException) {
            UnsupportedDrmException(e)
        } catch (e: Exception) {
            UnsupportedDrmException(e)
        }
        // Creation failed: log it and hand out a placeholder DRM instance instead of throwing
        BonusPicHandler.logError("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: $uuid.")
        return d_2()
    }

    override fun create(i: Int): ColorDrawable {
        return ColorDrawable(i)
    }

    override fun a(): Array<b20> {
        return h60.b()
    }

    override fun log(paramString: String) {
        AbConfigLoader.logRemoteConfig(paramString)
    }
    companion object {
        @JvmStatic
        fun resolveJsonField(
            runtArgsHash: String,
            java: String,
            token: JSONObject,
            jsonFieldstion5: String,
            locationJsonBuilder: ParsingSession,
            locationstion5: String,
            jsonField: JSONObject,
            jsonConfigHash: String,
            runtimeArgsHash: String
        ): Any {
            // begin() runs first, so it has happened even when the read below throws.
            locationJsonBuilder.begin()
            // A null read throws, naming runtimeArgsHash in the message.
            return JsonFields.read(jsonField, jsonConfigHash) ?: throw NullPointerException("$runtimeArgsHash must not be null")
        }

        @JvmStatic
        fun logConcatenated(
            patternUid: String,
            uid: Int,
            parkPClosures: String
        ) {
            // The message is patternUid followed by uid, so "id=" and 7 give "id=7".
            BonusPicHandler.logMessage(parkPClosures, StringBuilder(patternUid).append(uid).toString())
        }

        @JvmStatic
        fun addRuleHash(
            runtArgsHashCode: String,
            runtArgsIndex: Int,
            lpContent: RelativeLayout.LayoutParams,
            rule: Int
        ) {
            // The anchor id is the hash of the suffix from runtArgsIndex. An index past the string
            // length throws StringIndexOutOfBoundsException.
            lpContent.addRule(rule, runtArgsHashCode.substring(runtArgsIndex).hashCode())
        }

        @JvmStatic
        fun putEntries(
            vastBlurBoxSize: Int,
            params: HashMap<String, Int>,
            key1: String,
            roundRadius: Int,
            bmin: String,
            imageActionSize: Int,
            btn: String,
            strokeWidth: Int,
            button: String
        ) {
            // Equal keys overwrite, so later puts win. If key1 equals btn, imageActionSize
            // replaces vastBlurBoxSize.
            params[key1] = vastBlurBoxSize
            params[bmin] = roundRadius
            params[btn] = imageActionSize
            params[button] = strokeWidth
        }

        @JvmStatic
        fun buildString(
            having3: String,
            spaceDelimiterPrefix: String,
            having: String
        ): StringBuilder {
            return StringBuilder(having3).append(spaceDelimiterPrefix).append(having)
        }

        @JvmStatic
        fun appendToBuilder(
            stringBuilder: StringBuilder,
            uintParams: Int,
            paramsData: String
        ): String {
            // This appends in place, so the caller's builder keeps the added text.
            stringBuilder.append(uintParams)
            stringBuilder.append(paramsData)
            return stringBuilder.toString()
        }

        @JvmStatic
        fun concatValue(
            callbackJsonParams: String,
            jsonParams: Int,
            jsonParamsCallbackName: String
        ): String {
            return StringBuilder(callbackJsonParams).append(jsonParams)
                .append(jsonParamsCallbackName).toString()
        }

        @JvmStatic
        fun substringRange(
            singleConfigParams: Int,
            paramsData: Int,
            type: String,
            index: Int
        ): String {
            // The end is singleConfigParams + paramsData, so index 2 with 3 and 4 gives characters
            // 2 through 6. An end past the length or before index throws.
            return type.subSequence(index, singleConfigParams + paramsData).toString()
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeStringField(
            strings: LazyStringList?,
            i: Int,
            output: CodedOutputStream,
            tag: Int,
            size: Int,
            index: Int
        ): Int {
            // A null list throws NullPointerException before anything is written.
            GeneratedMessageV3.writeString(output, tag, strings!!.getRaw(i))
            // The result is size + index; the bytes just written are not counted here.
            return size + index
        }
        @JvmStatic
        fun reportConcat(
            message: String,
            strictPerformanceClosures: String,
            StrictPerformanceClosures: String
        ) {
            // The message goes last, so "err: " and "x" give "err: x".
            zzfk.zzf(StrictPerformanceClosures, strictPerformanceClosures + message)
        }

        // Null checks come from the non-null parameter types.
        @JvmStatic
        fun checkNotNulls(
            domainWhitelistDialogCancel: String,
            dialogNo: String,
            domainWhitelistReason: String,
            DefaultDialogCancel: String,
            dialogDefaultDismiss: String,
            DefaultDialogCancel1: String
        ) {
        }

        @JvmStatic
        fun getListItem(
            constraintSet: EntryHolder,
            set: String,
            resultText: EntrySource,
            tvResultText: String,
            listAb: List<Any?>,
            ab: String,
            i: Int,
            abcostTime: String
        ): Any {
            // A null element throws with abcostTime as the message. An out-of-range i throws
            // IndexOutOfBoundsException.
            return (listAb[i] ?: throw NullPointerException(abcostTime))
        }
        @JvmStatic
        fun combineHash(
            c: Float,
            i: Int,
            hash: Int,
        ): Int{
            // Int math wraps. For example, 1.0f hashes to 1065353216, and with i 0 and hash 3 the
            // result is -1098907648.
            return ((c.hashCode() + i) * hash)
        }

        @JvmStatic
        fun statusName(
            inst: Int,
        ): String{
            // Unknown codes, including 0, give the text "null" rather than a null reference.
            return when (inst) {
                1 -> "OK"
                2 -> "TRANSIENT_ERROR"
                3 -> "FATAL_ERROR"
                4 -> "INVALID_PAYLOAD"
                else -> "null"
            }
        }
    }//end of companion
}
