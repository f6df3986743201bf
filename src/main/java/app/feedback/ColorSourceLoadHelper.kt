/*
 * Loads the coloring resources for one image: it gets the image detail from the local database or
 * the API, makes sure the resource zip is downloaded and extracted into per-image storage, and
 * reports each step as a ColoringActionEvent. One shared instance holds the current load job. Each
 * new load clears the DownloadNotifier state, tells its listeners, and cancels the previous job.
 * Network, download and unzip work runs on Dispatchers.IO inside GlobalScope coroutines, and
 * results are handed back on Dispatchers.Main. Downloads are shared per zip URL through the
 * futures map in DownloadTaskRegistry, and isCached decides both whether a download is skipped and
 * whether an extraction counts as complete.
 */
package app.feedback

import net.lingala.zip4j.ZipFile
import android.text.TextUtils
import app.download.DownloadListener
import app.download.DownloadNotifier
import app.download.DownloadTaskRegistry
import app.download.DownloadTaskRegistry.TaskHolder
import app.download.ZipDownloadTask
import app.download.ZipDownloadTask.ZipResult
import app.net.ApiClient
import app.util2.StorageUtils
import analytics.event2.ColoringActionEvent
import com.minovex.vitacolor.color.download.DownloadInfo
import com.minovex.vitacolor.home.library.entity.ImgEntity
import data.json.AppComponents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import net.lingala.zip4j.exception.ZipException
import java.io.File
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Locale
import java.util.concurrent.Future
import tracking.EventTracker
import cache.ImageResourceCache

/**
 * The constructor is private, so the only instance comes from the companion's lazy singleton.
 */
class ColorSourceLoadHelper private constructor() {

    /**
     * This is the handle to the latest load. load cancels it if it is still active before
     * replacing it, and the isActive check at the end of the job then drops a cancelled load's
     * result.
     */
    private var loadJob: Job? = null
    /**
     * This is set when the singleton is created, and total_time in every report is measured from
     * it. It is a public var, so callers can move the reference point.
     */
    var startTime = 0L

    init {
        this.startTime = System.currentTimeMillis()
    }

    /**
     * This shorter form is for reports without ad data; it fills adState with "void" and adTime
     * with 0.
     */
    fun reportStep(imgId: String, step: String, cost: Int, pathColor: String?, success: Boolean, fromCache: Boolean) {
        reportStep(imgId, step, cost, pathColor, success, fromCache, "void", 0)
    }

    /**
     * Builds and logs one event. A null pathColor becomes "normal", fromCache selects cache or
     * network for load_type, and success selects the status. cost is the step duration supplied by
     * the caller, while total_time is now minus startTime cut to Int; for example, a startTime
     * 2500 ms earlier gives 2500.
     */
    fun reportStep(id: String, step: String, cost: Int, pathColor: String?, success: Boolean, fromCache: Boolean, adState: String, adTime: Int) {
        val e = ColoringActionEvent(1)
        e.params.putString("pic_id", id)
        e.params.putString("step", step)
        e.params.putString("color", pathColor ?: "normal")
        e.params.putString("load_type", if(fromCache) "cache" else "network")
        e.params.putInt("cost_time", cost)
        e.params.putInt("total_time", (System.currentTimeMillis() - startTime).toInt())
        e.params.putString("status", if (success) "success" else "failed")
        e.params.putString("ads", adState)
        e.params.putInt("ad_time", adTime)
        EventTracker.logEvent(e)
    }

    /**
     * Runs on the caller's thread, and fetchDetail calls it on IO. The database is tried first: a
     * stored row gives its entity, with the resource progress copied from the row, or 0f when the
     * row has none. Otherwise the API is asked, and a successful detail_req is reported only for a
     * non-null result. Any exception reports a failed detail_req with color "void" and returns
     * null.
     */
    private suspend fun fetchDetailData(id: String, startTime: Long): ImgEntity? {
        return try {
            val appComponents = AppComponents.lazyComponents
            val dbResp = appComponents.database().imgDetailDao().getDetailById(id)
            var detail = dbResp?.imgEntity
            if (detail != null) {
                if (detail.resource != null) {
                    ImageResourceCache.put(detail.id, detail.resource!!)
                }
                detail.resource?.progress = dbResp?.progress ?: 0f
            } else {
                val resp = ApiClient.getApiService().fetchPaintDetail(id)
                detail = resp?.data
                if(detail != null){
                    reportStep(id, "detail_req", (System.currentTimeMillis()-startTime).toInt(), detail.resource?.colorType?.lowercase(Locale.ENGLISH), true, false)
                }
            }
            if (detail != null) {
                // This caches the resource for both sources, so an entity that came from the API
                // also ends up in ImageResourceCache.
                detail.resource?.let { ImageResourceCache.put(detail.id, it) }
            }
            detail
        } catch (e: Exception) {
            reportStep(id, "detail_req", (System.currentTimeMillis()-startTime).toInt(), "void", false, false)
            null
        }
    }

    /**
     * Hops from Main to IO for the lookup and calls complete on Main with the entity or null. This
     * job is not stored in loadJob, so load never cancels it.
     */
    fun fetchDetail(id: String, complete: (imgEntity: ImgEntity?) -> Unit) {
        GlobalScope.launch(Dispatchers.Main) {
            val startTime = System.currentTimeMillis()
            val imgEntity = withContext(Dispatchers.IO) {
                fetchDetailData(id, startTime)
            }
            complete(imgEntity)
        }
    }

    /**
     * Resolves the entity's zip URL, reuses or downloads the zip, extracts it, and checks the
     * cached files. It then publishes a DownloadInfo stamped with timeStamp, which lets listeners
     * match the result to their request.
     */
    fun load(detail: ImgEntity, timeStamp: Long) {
        val imgId = detail.id
        // Before a new load starts, the previous published result is cleared and each listener is
        // told, so no listener keeps state from the earlier image.
        if (DownloadNotifier.downloadInfo != null) {
            DownloadNotifier.downloadInfo = null
        }
        if (DownloadNotifier.getListeners().isNotEmpty()) {
            for (listener in DownloadNotifier.getListeners()) {
                listener.onDownloadCleared()
            }
        }
        if (loadJob?.isActive == true) {
            loadJob?.cancel()
        }
        loadJob = GlobalScope.launch(Dispatchers.Main) {
            // The passed entity is used when it already has a non-empty zip URL. Otherwise the
            // detail is fetched again, and an API failure or exception gives null, which turns
            // into a load-failed info.
            val detailData = if (!TextUtils.isEmpty(detail.resource?.zip)) {
                detail
            } else {
                withContext(Dispatchers.IO) {
                    try {
                        val resp = ApiClient.getApiService().fetchPaintDetail(imgId)
                        resp?.data
                    } catch (e: Exception) {
                        null
                    }
                }
            }
            val downloadInfo = if (detailData == null) {
                DownloadInfo(imgId, null).apply { setLoadFailed(true) }
            } else {
                withContext(Dispatchers.IO) {
                    var createInfo: DownloadInfo
                    // When the files are already present the download is skipped, and the info is
                    // marked cache=true with the detail attached.
                    if (isCached(imgId)) {
                        createInfo = DownloadInfo(imgId, detailData).apply { setCache(true) }
                    }else {
                        val t3 = System.currentTimeMillis()
                        var result: ZipResult? = null
                        val url: String? = detailData.resource?.zip
                        // running is true only when a future exists for this URL and has not
                        // finished. If it is false, every registered task is cancelled; if it is
                        // true, the in-flight download for the same URL is left alone and reused
                        // below.
                        val running = url != null && DownloadTaskRegistry.getFutures()[url]?.isDone == false
                        if (!running) {
                            DownloadTaskRegistry.cancelAll()
                        }
                        try {
                            if(url != null){
                                @Suppress("UNCHECKED_CAST") var future = DownloadTaskRegistry.getFutures()[url] as Future<ZipResult?>?
                                if (future != null && future.isDone) {
                                    DownloadTaskRegistry.getFutures().remove(url)
                                    future = null
                                }
                                // A task object is built every time, but it is submitted only when
                                // no pending future exists for the URL.
                                val singleTask = ZipDownloadTask(imgId, url)
                                if (future == null) {
                                    future = DownloadTaskRegistry.executor.value.submit(singleTask)
                                    DownloadTaskRegistry.getFutures()[url] = future
                                }
                                // This blocks the IO thread until the download ends. Any exception
                                // drops the stored future for this URL and leaves result null, which
                                // is reported as a failed zip_req.
                                result = future?.get()
                            }
                        }catch (e: Exception) {
                            e.printStackTrace()
                            if (url != null) {
                                DownloadTaskRegistry.getFutures().remove(url)
                            }
                        }

                        // dur covers both waiting for an existing future and the download itself,
                        // and is reported as the zip_req cost.
                        val dur = System.currentTimeMillis() - t3
                        var holder: TaskHolder? = null
                        // The holder wraps the result only so its filePath can be read. A null
                        // result or a null path leads to a failed zip_req.
                        if(result != null){
                            holder = TaskHolder().apply { this.zipResult = result }
                        }
                        val zipPath = holder?.zipResult?.filePath
                        var isUnzipSuccess = false
                        if (zipPath != null) {
                            reportStep(imgId, "zip_req", dur.toInt(), detailData.resource?.colorType?.lowercase(Locale.ENGLISH), true, false)
                            val t4 = System.currentTimeMillis()
                            val file = File(zipPath)
                            val destPath = StorageUtils.getStorageDir("VitaColor" + File.separator + imgId, true).absolutePath
                            // archive password: hex MD5 of the image id followed by a fixed salt
                            val salted = "${imgId}ZIP_PASSWORD_SALT_PLACEHOLDER"
                            val digest = try {
                                MessageDigest.getInstance("MD5").digest(salted.toByteArray(Charset.forName("UTF-8")))
                            } catch (e: NoSuchAlgorithmException) {
                                throw RuntimeException("NoSuchAlgorithmException", e)
                            } catch (e: UnsupportedEncodingException) {
                                throw RuntimeException("UnsupportedEncodingException", e)
                            }
                            // Each byte is masked to 0..255 and written as two lowercase hex
                            // digits, with a zero added for values under 16. For example, byte 10
                            // becomes "0a" and byte -1 becomes "ff", so the 16-byte MD5 gives 32
                            // characters.
                            val hex = StringBuilder(digest.size * 2)
                            for (b in digest) {
                                val value = b.toInt() and 0xff
                                if (value < 16) {
                                    hex.append("0")
                                }
                                hex.append(Integer.toHexString(value))
                            }
                            val password = hex.toString()
                            try {
                                val zipFile = ZipFile(file, password.toCharArray())
                                // extract only if the archive exists, its headers read and, when flagged, all listed files exist
                                val isValidZip = if (zipFile.file.exists()) {
                                    try {
                                        zipFile.fileHeaders
                                        !zipFile.isSplitArchive || zipFile.splitZipFiles.none { !it.exists() }
                                    } catch (e: Exception) {
                                        false
                                    }
                                } else {
                                    false
                                }
                                if(isValidZip){
                                    val unZipDestDir = File(destPath)
                                    if (unZipDestDir.isDirectory && !unZipDestDir.exists()) {
                                        unZipDestDir.mkdir()
                                    }
                                    zipFile.extractAll(destPath)
                                    isUnzipSuccess = true
                                }
                            } catch (e: ZipException) {
                                e.printStackTrace()
                            }
                            // zip_unzip is reported whether or not extraction succeeded. Its time
                            // runs from t4, so it includes deriving the password and validating
                            // the archive.
                            reportStep(imgId, "zip_unzip", (System.currentTimeMillis()-t4).toInt(), detailData.resource?.colorType?.lowercase(Locale.ENGLISH), isUnzipSuccess, false)
                        } else {
                            reportStep(imgId, "zip_req", dur.toInt(), detailData.resource?.colorType?.lowercase(Locale.ENGLISH), false, false)
                        }
                        // A zip that was downloaded but failed to extract is deleted and the load
                        // fails. Otherwise, if the cached files are still incomplete, including
                        // when no zip was obtained, the load fails. Only when the files are
                        // complete is the zip deleted and a success returned with cache=false.
                        if (zipPath != null && !isUnzipSuccess) {
                            val zipFile = File(zipPath)
                            if (zipFile.exists()) {
                                zipFile.delete()
                            }
                            createInfo = DownloadInfo(imgId, null).setLoadFailed(true)
                        } else if (!isCached(imgId)) {
                            createInfo = DownloadInfo(imgId, null).setLoadFailed(true)
                        }else {
                            if (zipPath != null) {
                                val zipFile = File(zipPath)
                                if (zipFile.exists()) {
                                    zipFile.delete()
                                }
                            }
                            createInfo = DownloadInfo(imgId, detailData).apply { setCache(false) }
                        }
                    }
                    createInfo
                }
            }
            // This is false when a newer load has cancelled this job, and in that case the stale
            // result is not published.
            if (isActive) {
                downloadInfo.timeStamp = timeStamp
                // A failure is broadcast through notifyDownloadChanged. A success is stored as
                // DownloadNotifier.downloadInfo and delivered to each listener whose isValidFile
                // accepts this timeStamp and id. Each such listener is removed after
                // onDownloadStarted, so it is called once, while other listeners stay registered.
                if (downloadInfo.isLoadFailed) {
                    DownloadNotifier.notifyDownloadChanged(downloadInfo)
                } else {
                    downloadInfo.setSuccess(true)
                    downloadInfo.also { DownloadNotifier.downloadInfo = it }
                    if (DownloadNotifier.getListeners().isNotEmpty()) {
                        // An explicit iterator is used so that matching listeners can be removed
                        // during the loop without a concurrent modification error.
                        val it: MutableIterator<DownloadListener> = DownloadNotifier.getListeners().iterator()
                        while (it.hasNext()) {
                            val listener = it.next()
                            if (listener.isValidFile(downloadInfo.timeStamp, downloadInfo.id)) {
                                listener.onDownloadStarted(downloadInfo)
                                it.remove()
                            }
                        }
                    }
                }
            }
        }
    }
    companion object {
        /**
         * SYNCHRONIZED mode makes concurrent first calls share a single instance.
         */
        val instanceLazy: Lazy<ColorSourceLoadHelper> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ColorSourceLoadHelper() }

        fun getInstance(): ColorSourceLoadHelper = instanceLazy.value

        /**
         * An image counts as cached only when detail.json and the origin and region files all
         * exist. If any one is missing, load downloads the zip again, and a finished extraction is
         * treated as a failure.
         */
        fun isCached(imageId: String): Boolean {
            val originFile = ImageFiles.getFile(imageId, "origin")
            val regionFile = ImageFiles.getFile(imageId, "region")
            val detailFile = File(ImageFiles.getDir(imageId), "detail.json")
            return detailFile.exists() && originFile.exists() && regionFile.exists()
        }
    }
}
