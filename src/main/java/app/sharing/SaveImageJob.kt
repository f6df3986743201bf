/*
 * Saves the watermarked picture into MediaStore's Images collection and then reports the outcome
 * in the dialog. The image is built on Dispatchers.IO. The rest resumes on the caller's context,
 * which is the main thread when launched from lifecycleScope, so the binding can be touched safely
 * there. On success the progress view plays its completion animation and then dismisses the dialog
 * through ScheduleDismiss. On failure the dialog is dismissed at once and a toast is shown.
 */
package app.sharing

import com.minovex.vitacolor.common.widgt.ProgressAndTickView.Companion.animateComplete
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.base.FileUtils
import app.base.showToast
import com.vitastudio.color.paint.free.coloring.number.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SaveImageJob(private val dialog: DownloadShareDialog) {

    suspend fun saveImage() {
        val file = withContext(Dispatchers.IO) { CreateImageJob(dialog).createImage() }

        val context = dialog.activity

        // Stays null when the file is missing or any step throws, including the uri!! below when
        // insert returns null; that leads to the failure branch.
        var success: Pair<Boolean, Uri?>? = null
        if (file?.exists() == true) {
            try {
                val time = System.currentTimeMillis()
                val filename = file.name
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DATE_TAKEN, time)
                values.put(MediaStore.Images.Media.DATE_ADDED, time)
                values.put(MediaStore.Images.Media.DATE_MODIFIED, time)
                values.put(MediaStore.Images.ImageColumns.ARTIST, "Hue Palette")
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png")

                values.put(MediaStore.Images.Media.DISPLAY_NAME, filename)

                val resolver = context.contentResolver
                // Rows with the same display name are removed first, so repeated saves of one
                // image do not pile up duplicate entries.
                resolver.delete(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    MediaStore.Images.Media.DISPLAY_NAME + "=?",
                    arrayOf(filename)
                )

                var uri: Uri? = null
                val isSupport = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                // From Android 10 on, the bytes are copied into the new MediaStore row under
                // Pictures and the local PNG is then deleted. Older versions instead record the
                // existing file path in the DATA column and ask the media scanner to pick it up,
                // so the file must stay in place.
                if (isSupport) {
                    values.put(
                        MediaStore.Images.Media.RELATIVE_PATH,
                        Environment.DIRECTORY_PICTURES
                    )
                    resolver.delete(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media.DISPLAY_NAME + "=?",
                        arrayOf(filename)
                    )
                    uri =
                        resolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            values
                        )
                    FileUtils.writeFileTo(file, resolver.openOutputStream(uri!!))
                    file.delete()
                } else {
                    values.put(MediaStore.Images.Media.DATA, file.absolutePath)
                    uri =
                        resolver.insert(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            values
                        )
                    context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                }
                success = Pair(true, uri)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        if (success != null && success.first) {
            val text = context.resources.getString(R.string.paint_pic_save_in_album)
            dialog.binding.progressView.setImageBitmap(null)
            dialog.showProgressState()
            dialog.binding.state.text = text
            val progressView = dialog.binding.progressView
            progressView.progress = 1.0f
            progressView.invalidate()
            dialog.binding.progressView.animateComplete(ScheduleDismiss(dialog))
        } else {
            DownloadShareDialog.cancelDownload(dialog)
            val text =
                context.resources.getString(R.string.paint_save_failed)
            text.showToast()
        }
    }

}
