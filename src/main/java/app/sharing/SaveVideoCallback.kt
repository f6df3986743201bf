/*
 * Receives the video file produced by DownloadShareDialog.saveVideo and stores it in MediaStore's
 * Video collection. A null file dismisses the dialog and shows the failure toast. An existing file
 * is inserted with mp4 metadata, and the dialog is dismissed one second later. On Android 10 and
 * above the bytes are copied into a new row under Movies and the source file is deleted. Older
 * versions point the row's DATA column at the file and trigger a media scan instead.
 */
package app.sharing

import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import app.base.FileUtils
import app.base.showToast
import com.vitastudio.color.paint.free.coloring.number.R
import java.io.File

internal class SaveVideoCallback(private val dialog: DownloadShareDialog) : (File?) -> Unit {

    override fun invoke(path: File?) {
        if (path != null) {
            val context = dialog.activity
            var success: Pair<Boolean, Uri?>? = null
            if (path.exists()) {
                try {
                    val values = ContentValues()
                    // Width, height and resolution are fixed at 512, not read from the file.
                    values.put(MediaStore.Video.Media.WIDTH, 512)
                    values.put(MediaStore.Video.Media.HEIGHT, 512)
                    values.put(MediaStore.Video.Media.RESOLUTION, "512x512")
                    values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis())

                    values.put(MediaStore.Video.VideoColumns.ARTIST, "Hue Palette")
                    values.put(MediaStore.Video.VideoColumns.MIME_TYPE, "video/mp4")

                    values.put(MediaStore.Video.Media.DISPLAY_NAME, path.name)

                    val resolver = context.contentResolver
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        values.put(
                            MediaStore.Video.Media.RELATIVE_PATH,
                            Environment.DIRECTORY_MOVIES
                        )
                        // Any earlier row with the same display name is removed, so the new insert
                        // replaces it.
                        resolver.delete(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            MediaStore.Video.Media.DISPLAY_NAME + "=?",
                            arrayOf(path.name)
                        )
                        val uri =
                            resolver.insert(
                                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                values
                            )
                        // uri!! throws when insert returns null; the catch below then leaves
                        // success null, which leads to the toast.
                        FileUtils.writeFileTo(path, resolver.openOutputStream(uri!!))
                        path.delete()
                        success = Pair(true, uri)
                    } else {
                        values.put(MediaStore.Video.Media.DATA, path.absolutePath)
                        val uri = resolver.insert(
                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                            values
                        )
                        context.sendBroadcast(Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri))
                        success = Pair(true, uri)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            if (success?.first == true) {
                dialog.binding.root.postDelayed({
                    DownloadShareDialog.cancelDownload(dialog)
                }, 1000L)
            } else {
                val text = context.resources
                    .getString(R.string.paint_save_failed)

                text.showToast()
            }
        } else {
            DownloadShareDialog.cancelDownload(dialog)

            val text =
                dialog.activity.resources.getString(R.string.paint_save_failed)
            text.showToast()
        }
    }

}
