/*
 * Builds the picture that gets saved or shared: the stored thumbnail is decoded, the watermark
 * logo is drawn into its bottom-right corner, and the result is written as a PNG into the share
 * directory. A file already present in the image directory is returned at once. The thumbnail file
 * itself is the fallback when decoding or compressing fails. SaveImageJob and ShareImageJob both
 * call createImage inside Dispatchers.IO.
 */
package app.sharing

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import app.feedback.ImageFiles
import com.vitastudio.color.paint.free.coloring.number.R
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream

internal class CreateImageJob(private val dialog: DownloadShareDialog) {

    suspend fun createImage(): File? {
        // already create
        val filePath = File(ImageFiles.getDir(dialog.imageEntity.id),
            dialog.imageEntity.id + "share.png")
        if (filePath.exists()) return filePath

        val thumbPath = File(ImageFiles.getDir(dialog.imageEntity.id), dialog.imageEntity.id + "thumb")
        val savePicture = File(
            ImageFiles.shareDir(dialog.imageEntity.id),
            dialog.imageEntity.id + "share.png"
        )

        val context = dialog.activity

        // Canvas can only draw into a mutable bitmap, so inMutable is required; RGB_565 has no
        // alpha channel, so the saved PNG is opaque.
        val opts = BitmapFactory.Options()
        opts.inMutable = true
        opts.inPreferredConfig = Bitmap.Config.RGB_565
        val saveBitmap = BitmapFactory.decodeFile(thumbPath.absolutePath, opts)

        // Decoding fails when the thumbnail is missing or unreadable; the returned file may then
        // not exist, which SaveImageJob checks with exists().
        if (saveBitmap == null) return thumbPath

        val canvas = Canvas(saveBitmap)
        val paint = Paint()
        paint.isAntiAlias = false

        val logo = BitmapFactory.decodeResource(
            context.resources,
            R.drawable.ic_logo_text_watermark
        )

        // watermark goes into the bottom right corner
        val logoWidth = logo.width
        val logoHeight = logo.height
        // Example: a 512x512 thumbnail and a 200x60 logo give a translation of (312, 452), so the
        // logo's right and bottom edges meet the bitmap's.
        val matrix = Matrix()
        matrix.postTranslate(
            (saveBitmap.width - logoWidth).toFloat(),
            (saveBitmap.height - logoHeight).toFloat()
        )
        canvas.drawBitmap(logo, matrix, paint)

        val os = BufferedOutputStream(FileOutputStream(savePicture))
        try {
            if (!saveBitmap.compress(Bitmap.CompressFormat.PNG, 100, os)) {
                // the partial file would be returned as already created next time
                savePicture.delete()
                return thumbPath
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // fall back to the plain thumbnail
            return thumbPath
        } finally {
            try {
                os.flush()
            } catch (ignored: Exception) {
            }

            os.close()
            // Recycling happens on every exit path, including success, since only the written file
            // leaves this method.
            saveBitmap.recycle()
        }
        return savePicture
    }
    
}
