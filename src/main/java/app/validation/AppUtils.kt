/*
 * Groups stateless helpers for starting a named HandlerThread, joining strings, appending to a
 * caller's StringBuilder, mapping small codes to values, and integer index arithmetic. Each helper
 * is @JvmStatic on the companion, so Java calls them as static methods of AppUtils.
 */
package app.validation

import android.os.HandlerThread
import android.widget.Space
import kotlin.jvm.internal.Intrinsics
import org.json.JSONObject

class AppUtils() {


    companion object {

        @JvmStatic
        fun startHandlerThread(name: String): HandlerThread {
            // The thread is already running on return, and calling start on it again throws
            // IllegalThreadStateException.
            val thread = HandlerThread(name)
            thread.start()
            return thread
        }

        @JvmStatic
        fun buildKey(prefix1: String, bankAccountOrLoanId: Int, prefix2: String, paymentNumber: Int, postfix: String): String {
            // Parts are joined with no separators, so ("a", 12, "b", 3, "") gives "a12b3".
            return "$prefix1$bankAccountOrLoanId$prefix2$paymentNumber$postfix"
        }

        @JvmStatic
        fun concatTwo(a: String, b: String?): String {
            // A null b becomes the text "null", so ("x", null) gives "xnull".
            return a + b
        }

        @JvmStatic
        fun concatThree(a: String, b: String, c: String): String {
            return a + b + c
        }

        @JvmStatic
        fun appendWithChar(builder: StringBuilder, text: String, char: Char): String {
            // The caller's builder keeps the appended text after the call.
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
            return builder.append(e.message).toString()
        }

        @JvmStatic
        fun toZeroBased(value: Int): Long {
            // Maps 1..5 to 0..4, and any other input, such as 0 or 6, throws NullPointerException.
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
            // Division truncates first, so (25, 10, 4, 1) gives 2*4+1 = 9.
            return coordinate / blockSize * blockCount + offset
        }

        @JvmStatic
        fun computeOffset(value: Int, start: Int, scale: Int, offset: Int): Int {
            return (value - start) * scale + offset
        }

        @JvmStatic
        fun httpMethodName(method: Int): String {
            // Codes outside 1..4 throw NullPointerException instead of returning a default.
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
