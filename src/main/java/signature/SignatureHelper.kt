/*
 * Reads the app's signing certificates from PackageManager and returns one Base64 SHA1 digest per
 * certificate.
 */
package signature

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.util.Base64
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object SignatureHelper {

    /**
     * Returns the Base64 encoded SHA1 digests of the app's signatures joined by ':',
     * or an empty string if they can't be read.
     */
    @JvmStatic
    fun getSignatureSha1(ctx: Context): String {
        return try {
            @SuppressLint("PackageManagerGetSignatures") val sigs =
                ctx.packageManager.getPackageInfo(ctx.packageName,
                    PackageManager.GET_SIGNATURES).signatures
            val sb = StringBuilder()
            val digest = MessageDigest.getInstance("SHA1")
            // sigs!! throws when signatures is null, and that exception is not caught.
            for (sig in sigs!!) {
                digest.update(sig.toByteArray())
                // digest() also resets the MessageDigest, so each signature is hashed alone;
                // Base64.DEFAULT ends each value with a newline, which stays before the ':'.
                val b64 = Base64.encodeToString(digest.digest(), Base64.DEFAULT)
                sb.append(b64).append(":")
            }

            // Drops the trailing ':', so two signatures give "A\n:B\n", and no signatures give an
            // empty string.
            if (sb.isNotEmpty()) {
                sb.setLength(sb.length - 1)
            }
            sb.toString()
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        } catch (e: NoSuchAlgorithmException) {
            ""
        }
    }

}
