/*
 * Groups small helpers that build drawables, strings, layout rules and maps, plus a lookup from
 * status codes to names. All of them except create and log sit in the companion. None keeps state
 * of its own: each is one expression or a short series of changes to the objects passed in. The
 * caller therefore owns every builder, map and layout object and sees any change made to it.
 */
package mediaplayer

import android.graphics.drawable.ColorDrawable
import android.widget.RelativeLayout
import com.minovex.abtest.business.remote.AbConfigLoader
import org.json.JSONObject
import java.io.IOException
import java.util.HashMap
import java.util.UUID

class CommonUtils {

    fun create(i: Int): ColorDrawable {
        return ColorDrawable(i)
    }

    fun log(paramString: String) {
        AbConfigLoader.logRemoteConfig(paramString)
    }
    companion object {

        @JvmStatic
        fun addRuleHash(
            runtArgsHashCode: String,
            runtArgsIndex: Int,
            lpContent: RelativeLayout.LayoutParams,
            rule: Int
        ) {
            // The rule's anchor id is the hash code of the string's tail starting at
            // runtArgsIndex, so substring(2) of "abcd" hashes "cd". An index past the length
            // throws StringIndexOutOfBoundsException.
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
            // The four pairs are stored in this order, so when keys are equal the later value
            // wins. For example, if key1 equals button, strokeWidth is kept.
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
            // Appends to the caller's builder in place before returning its text, so the builder
            // keeps the added number and text afterwards.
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
            // The slice runs from index up to, but not including, singleConfigParams + paramsData.
            // For type "abcdef" with index 1 and the two counts 2 and 2, it returns "bcd".
            return type.subSequence(index, singleConfigParams + paramsData).toString()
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
            constraintSet: Any?,
            set: String,
            resultText: Any?,
            tvResultText: String,
            listAb: List<Any?>,
            ab: String,
            i: Int,
            abcostTime: String
        ): Any {
            // Throws NullPointerException with abcostTime as its message when the element is null.
            // Only listAb, i and abcostTime are read, and an out-of-range i throws
            // IndexOutOfBoundsException.
            return (listAb[i] ?: throw NullPointerException(abcostTime))
        }
        @JvmStatic
        fun combineHash(
            c: Float,
            i: Int,
            hash: Int,
        ): Int{
            // Int overflow wraps silently. For c = 0f, whose hash is 0, with i = 3 and hash = 31,
            // the result is 93.
            return ((c.hashCode() + i) * hash)
        }

        @JvmStatic
        fun statusName(
            inst: Int,
        ): String{
            // Codes 1 to 4 map to fixed names. Any other code, including 0 or a negative one,
            // yields the four-letter string "null", not a null reference.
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
