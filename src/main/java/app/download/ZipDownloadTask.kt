/*
 * Downloads a zip from zipUrl into a fixed temp.zip file through the shared OkHttp client,
 * returning a ZipResult with the file path, or null when the HTTP response fails or the copy
 * throws. The save directory is resolved once per instance in init, from a cached base path under
 * external or internal app storage. While copying, it posts at most three progress runnables to
 * the main thread, spaced by byte count. When the stream ends, it removes any of those posts that
 * are still pending.
 */
package app.download

import android.content.Context
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.net.ApiClient
import app.tutorial.TutorialTask
import app.util2.StorageUtils
import app.validation.AppUtils
import com.minovex.vitacolor.ColorApp
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.util.concurrent.Callable
import okhttp3.Request

class ZipDownloadTask(
    private val imgId: String,
    private val zipUrl: String?
) : Callable<ZipDownloadTask.ZipResult?> {

    class ZipResult {
        var filePath: String? = null
    }

    /**
     * Running total of bytes copied, divided by progressUpdateLength to find the current progress
     * step.
     */
    var writtenBytes = 0
    /**
     * Reference time for delaying progress posts: each post waits 500 ms minus the time elapsed
     * since this value, and never less than zero.
     */
    var startTime: Long = 0
    var progressCounter = 0

    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val fileName = "temp.zip"
    private val saveToFile = true

    private val saveDir: String

    init {
        // The base storage path is looked up once and then cached in StorageUtils
        val context: Context = ColorApp.application
        var baseDir: String? = StorageUtils.cachedBaseDir
        if (baseDir == null) {
            // External app storage is used only when it is mounted, and an exception there yields
            // null. Either null result falls back to the internal filesDir path.
            baseDir = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                try {
                    context.getExternalFilesDir("")!!.path
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            } else {
                null
            }
            if (baseDir == null && context.filesDir != null) {
                baseDir = context.filesDir.path
            }
            StorageUtils.cachedBaseDir = baseDir
        }
        val builder = StringBuilder()
        builder.append(baseDir)
            .append(File.separator).append("VitaColor").append(File.separator)
        // saveDir is whatever AppUtils.appendTwo builds from the base path plus the VitaColor
        // prefix, color_temp and the separator.
        saveDir = AppUtils.appendTwo(builder, "color_temp", File.separator)
    }

    private fun checkImageId() {
        if (TextUtils.isEmpty(imgId)) {
            return
        }
        val length = imgId.length
        if (length < 5) {
            return
        }
        imgId.substring(length - 5)
    }

    override fun call(): ZipResult? {
        val result = ZipResult()

        var output: File? = File(saveDir, fileName)
        // Removing an old temp.zip matters because the output stream below opens in append mode
        // and would otherwise add to previous bytes.
        if (output!!.exists()) {
             output.delete()
        }

        val finalFile: File
        if (saveToFile) {
            val dir = File(saveDir)
            if (!dir.exists()) {
                dir.mkdirs()
            }
            finalFile = File(saveDir, fileName)
        } else {
            finalFile = File(saveDir)
        }

        // If a file still exists at the target path, its path is returned without any network
        // request.
        if (finalFile.exists()) {
            result.filePath = finalFile.path
            return result
        }

        // This is outside the try block, so a null zipUrl, or an IOException from execute,
        // propagates out of call instead of returning null.
        val urlString = zipUrl!!

        urlString.endsWith("zip")


        checkImageId()
        val request = Request.Builder().url(urlString).build()
        val response = ApiClient.httpClient.newCall(request).execute()
        val respBody = response.body
        // A response whose message is exactly "error", or whose status is not successful, counts
        // as a failure before the body is touched.
        if (TextUtils.equals(response.message, "error") || !response.isSuccessful) {
            respBody?.close()
            return null
        }

        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null

        try {
            val totalLength = respBody!!.contentLength().toInt()
            // Example: 1,200,000 bytes gives ceil(2.34) = 3 steps of 400,000 bytes each, while
            // 300,000 bytes gives 1 step of 300,000. An unknown length of -1 gives 0 steps, so the
            // divisor becomes 1.
            val totalProgress = Math.min(Math.ceil(totalLength / 512000.0).toInt(), 3)
            val progressUpdateLength = totalLength / Math.max(totalProgress, 1)
            inputStream = respBody.byteStream()

            outputStream = FileOutputStream(finalFile, true)
            val buf = ByteArray(10 * 1024)

            var progress = 0

            checkImageId()

            val totalLengthKb = totalLength / 1024
            while (true) {
                val read = inputStream.read(buf)
                if (read == -1) {
                    break
                }
                outputStream.write(buf, 0, read)
                writtenBytes += read

                // With a length of -1, progressUpdateLength is -1, so currentProgress is negative
                // and never exceeds progress, and nothing is posted.
                val currentProgress = writtenBytes / progressUpdateLength
                if (currentProgress > progress) {
                    val diff = System.currentTimeMillis() - startTime
                    val delay = 500 - diff
                    mainHandler.postDelayed(TutorialTask(this, totalLength, 3), if (delay < 0) 0L else delay)
                    progress = currentProgress
                }
            }
            // The handler belongs to this instance, so this removes only this task's progress
            // posts that have not run yet.
            mainHandler.removeCallbacksAndMessages(null)

            checkImageId()
            outputStream.flush()
            result.filePath = finalFile.path

        } catch (e: Exception) {
            e.message

            return null
        } finally {
            inputStream?.close()
            outputStream?.close()
            respBody?.close()
        }
        return result
    }

}
