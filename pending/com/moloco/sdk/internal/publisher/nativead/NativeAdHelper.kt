/*
 * Collects static helpers in one object: hex and MD5 hashing, UTF-8 byte counting, alpha scaling,
 * data store setup and rethrowing, plus overrides that map a string to another object. md5 builds
 * on toHexString and on the shared messageDigest field, which is filled on the first success and
 * then reused. g both reads and changes placement state, so its result depends on earlier calls
 * for the same string.
 */
package com.moloco.sdk.internal.publisher.nativead

import android.util.JsonReader
import io.bidmachine.R
import io.ktor.utils.io.d0_2
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

internal object AdRegistry :
    com.bumptech.glide.manager.h_2,
    gi.b_2,
    ie.a_2.a_3 {

    /** MD5 digest, created on first use by [md5]. */
    @JvmField
    var messageDigest: MessageDigest? = null

    @JvmField
    var flag: Boolean = false

    /**
     * Lookup table for toHexString: index n, from 0 to 15, gives the lowercase hex digit for n.
     */
    @JvmField
    val HEX_DIGITS: Array<String> = arrayOf("0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e", "f")

    @JvmField
    val flags: BooleanArray = BooleanArray(3)

    @JvmField
    val resizeModeAttrs: IntArray = intArrayOf(R.attr.resize_mode)

    /**
     * Rethrows [t], replaced by the throwable that d0_2.b derives from it when that call succeeds
     * and returns one.
     */
    @JvmStatic
    fun computeUnchecked(t: Throwable) {
        val recovered: Throwable? = try {
            d0_2.b(t, t)
        } catch (e: Throwable) {
            null
        }
        throw recovered ?: t
    }

    @JvmStatic
    fun toHexString(bArr: ByteArray): String {
        val stringBuffer = StringBuffer()
        for (b2 in bArr) {
            // Bytes are signed, so negative values are shifted into 0..255. For example, -1
            // becomes 255, which splits into 15 and 15 and gives "ff", while 10 gives "0a".
            val b: Int = if (b2.toInt() < 0) b2 + 256 else b2.toInt()
            val i = b / 16
            val i2 = b % 16
            val hexDigits = HEX_DIGITS
            stringBuffer.append(hexDigits[i] + hexDigits[i2])
        }
        return stringBuffer.toString()
    }

    /**
     * The migrations go into a single initializer. When scope is omitted, a new default scope is
     * built on each call.
     */
    @JvmStatic
    fun <T> createDataStore(
        serializer: h3.l_2<T>,
        migrations: List<Any?> = emptyList(),
        scope: ov.f_2 = kv.k0_2.a(kv.y0_2.d.plus(kv.g_2.b())),
        produceFile: () -> Any?,
    ): h3.p_2<T> {
        val corruptionHandler = i3.a_2<T>()
        val initializers = listOf(h3.d_2(migrations, null))
        return h3.p_2(produceFile, serializer, initializers, corruptionHandler, scope)
    }

    /** Hex MD5 of [str], or [str] itself when hashing is not possible. */
    @JvmStatic
    fun md5(str: String): String {
        return try {
            // After the first successful lookup the digest is cached in the shared field; while
            // MD5 is unavailable the field stays null and each call retries.
            var digest = messageDigest
            if (digest == null) {
                try {
                    digest = MessageDigest.getInstance("MD5")
                    messageDigest = digest
                } catch (e: NoSuchAlgorithmException) {
                    e.printStackTrace()
                    digest = null
                }
            }
            if (digest == null) {
                str
            } else {
                toHexString(digest.digest(str.toByteArray(charset("UTF-8"))))
            }
        } catch (e2: Exception) {
            str
        }
    }

    /** Number of bytes [str] takes in UTF-8; an unpaired surrogate counts as one byte. */
    @JvmStatic
    fun length(str: String): Long {
        val length = str.length
        require(length >= 0) { "endIndex < beginIndex: $length < 0" }
        require(length <= str.length) { "endIndex > string.length: $length > ${str.length}" }
        var c = 0L
        var i = 0
        while (i < length) {
            val charAt = str[i]
            // A char takes one byte below U+0080, two below U+0800, and three anywhere outside the
            // surrogate range. For example, "aé€" counts 1 + 2 + 3 = 6.
            if (charAt < '\u0080') {
                c++
            } else {
                val n = if (charAt < '\u0800') 2 else {
                    if (charAt < '\ud800' || charAt > '\udfff') {
                        3
                    } else {
                        val j = i + 1
                        val charAt2 = if (j < length) str[j] else '\u0000'
                        if (charAt <= '\udbff' && charAt2 in '\udc00'..'\udfff') {
                            c += 4
                            i += 2
                            continue
                        } else {
                            c++
                            i = j
                            continue
                        }
                    }
                }
                c += n.toLong()
            }
            i++
        }
        return c
    }

    /**
     * Loader for the first format still supported by the placement, native before banner;
     * that format is then removed from the placement.
     */
    override fun g(str: String): ii.b_2? {
        val placement = ri.b_2.a_2.a.c(str)
        val native = pi.e_2.NATIVE
        val inhouseloader = placement.a(native)
        val banner = pi.e_2.BANNER
        // Both formats are checked before either is removed. So when both are supported, only
        // native is removed, and banner stays for a later call.
        val removeBanner_LR = placement.a(banner)

        return when {
            inhouseloader -> {
                placement.b(native)
                mi.b_2(str)
            }
            removeBanner_LR -> {
                placement.b(banner)
                li.a_2(str)
            }
            else -> null
        }
    }

    @JvmStatic
    fun toAlphaByte(d: Double): Int {
        // Maps 0..1 to 0..255 with rounding: 0.5 gives 127.5 + 0.5 = 128, and 1.0 gives 255. NaN
        // passes the check, because both comparisons are false, and it converts to 0.
        return if (d < 0.0 || d > 1.0) {
            throw IllegalArgumentException()
        } else {
            (d * 255.0f + 0.5f).toInt()
        }
    }

    override fun a(str: String): gi.a_2 {
        return ki.b_2(str)
    }

    override fun b(str: String): ni.a_2 {
        return ni.a_2(str)
    }

    override fun c(str: String): ji.b_2 {
        return ji.b_2(str)
    }

    @Throws(IOException::class)
    override fun d(reader: JsonReader): Any? {
        return ie.a_2.d(reader)
    }

    override fun e(str: String): ki.d_2 {
        return ki.d_2(str)
    }

    override fun f() {
    }
}
