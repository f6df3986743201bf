/*
 * Opens the system share sheet for a local file. shareFile turns the file into a content URI
 * through FileProvider, and startShareIntent wraps that URI in a send intent.
 */
package app.base

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import java.io.File

object ShareUtils {

    fun shareFile(context: FragmentActivity, type: String, file: File) {
        if (type == "image/*") {
            val authority = context.packageName + ".file-provider"
            val contentUri = FileProvider.getUriForFile(context, authority, file)
            if (contentUri != null) {
                startShareIntent(context, contentUri, "image/*")
            }
        } else {
            val file_uri = FileProvider.getUriForFile(context, context.packageName + ".file-provider", file)
            if (file_uri != null) {
                startShareIntent(context, file_uri, "video/*")
            }
        }
    }

    fun startShareIntent(context: FragmentActivity?, uri: Uri, type: String) {
        try {
            val shareIntent = Intent()
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            shareIntent.action = Intent.ACTION_SEND
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            shareIntent.putExtra(Intent.EXTRA_TEXT, "share in Vita Color")
            shareIntent.type = type
            // Failures, including no matching activity or a null context, are printed and
            // swallowed.
            context!!.startActivity(shareIntent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
