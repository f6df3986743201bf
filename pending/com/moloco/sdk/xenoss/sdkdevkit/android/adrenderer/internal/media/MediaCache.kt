/*
 * Downloads media for a URL by suspending the caller on a MediaCacheWriter built with this cache,
 * and finds the directory where cached media is stored. getMediaCacheDirectory tries a folder in
 * the app's external cache storage first, and tries the same folder name in internal cache storage
 * only when the external attempt fails. Each attempt reports failure as a MolocoError with a code:
 * 102 when the folder is missing after creation, 101 for IOException, 100 for SecurityException
 * and 200 for any other exception.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import com.moloco.sdk.internal.MolocoError
import com.moloco.sdk.internal.MolocoLogger
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.MediaResult
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kv.g_2
import kv.k0_2
import kv.y0_2

internal class MediaCache(
    mediaDownloader: MediaDownloaderImpl,
    mediaCacheLocationProvider: MediaCacheLocationProvider,
) : BonusPicHandler {
    /**
     * Typed as the ColorErrorCallback interface, so callers see only its download contract and not
     * which downloader MediaDownloaderImpl picks.
     */
    val mediaDownloader: ColorErrorCallback = mediaDownloader
    /**
     * getMediaCacheDirectory casts this back to MediaCacheLocationProvider to reach its context,
     * folder name and tag. The cast holds because the field is always assigned from that
     * constructor provider.
     */
    val cacheLocation: MediaCacheLocation = mediaCacheLocationProvider
    val pendingDownloads: ConcurrentHashMap<String, sv.a_2> = ConcurrentHashMap()

    init {
        k0_2.a(y0_2.d)
    }

    /**
     * Passes the caller's continuation, y0_2.d and a MediaCacheWriter for this url and this cache
     * to g_2.j, then returns that result directly. This lets the call either finish at once or
     * suspend until the continuation is resumed.
     */
    override suspend fun downloadMedia(url: String): Any =
        suspendCoroutineUninterceptedOrReturn { continuation ->
            g_2.j(continuation, y0_2.d, MediaCacheWriter(url, this, null))
        }

    /**
     * Creates the media cache directory in external storage, falling back to internal storage.
     */
    fun getMediaCacheDirectory(): MediaResult<File, MolocoError> {
        val externalLocationProvider = cacheLocation as MediaCacheLocationProvider
        val external: MediaResult<File, MolocoError> = try {
            val externalCacheDir = externalLocationProvider.context.externalCacheDir
            // A null externalCacheDir gives a null directory, which leads to the external failure
            // with code 102.
            val directory = externalCacheDir?.let { File(it, externalLocationProvider.cacheDirectoryName) }
            directory?.mkdir()
            // mkdir returns false for a folder that already exists, so success is judged by
            // exists(). A folder left from an earlier run is reused.
            if (directory != null && directory.exists()) {
                MolocoLogger.debug(externalLocationProvider.tag, "Able to write to external storage cache directory")
                MediaResult.Success(directory)
            } else {
                MolocoLogger.warn(externalLocationProvider.tag, "Failed to create cache directory in external storage")
                MediaResult.Failure(MolocoError("Failed to create cache directory in external storage", 102))
            }
        } catch (e: IOException) {
            MolocoLogger.error(externalLocationProvider.tag, "Failed to create cache directory in external storage", e)
            MediaResult.Failure(MolocoError("Failed to create cache directory in external storage", 101))
        } catch (e: SecurityException) {
            MolocoLogger.error(externalLocationProvider.tag, "Failed to create cache directory in external storage", e)
            MediaResult.Failure(MolocoError("Failed to create cache directory in external storage", 100))
        } catch (e: Exception) {
            MolocoLogger.error(externalLocationProvider.tag, "Failed to create cache directory in external storage", e)
            MediaResult.Failure(MolocoError("Failed to create cache directory in external storage", 200))
        }

        // A successful external directory is returned unchanged. After any external failure,
        // whatever its code, that result is dropped and only the internal result is reported.
        return when (external) {
            is MediaResult.Failure -> {
                val internalLocationProvider = cacheLocation as MediaCacheLocationProvider
                val context = internalLocationProvider.context
                try {
                    if (context.cacheDir != null) {
                        val file = File(context.cacheDir, internalLocationProvider.cacheDirectoryName)
                        file.mkdir()
                        if (file.exists()) {
                            MolocoLogger.debug(internalLocationProvider.tag, "Able to write to internal storage cache directory")
                            return MediaResult.Success(file)
                        }
                    }
                    // Reached when cacheDir is null or the folder still does not exist after
                    // mkdir.
                    MolocoLogger.error(internalLocationProvider.tag, "Failed to create cache directory in internal storage")
                    MediaResult.Failure(MolocoError("Failed to create cache directory in internal storage", 102))
                } catch (e: IOException) {
                    MolocoLogger.error(internalLocationProvider.tag, "Failed to create cache directory in internal storage", e)
                    MediaResult.Failure(MolocoError("Failed to create cache directory in internal storage", 101))
                } catch (e: SecurityException) {
                    MolocoLogger.error(internalLocationProvider.tag, "Failed to create cache directory in internal storage", e)
                    MediaResult.Failure(MolocoError("Failed to create cache directory in internal storage", 100))
                } catch (e: Exception) {
                    MolocoLogger.error(internalLocationProvider.tag, "Failed to create cache directory in internal storage", e)
                    MediaResult.Failure(MolocoError("Failed to create cache directory in internal storage", 200))
                }
            }
            is MediaResult.Success -> external
        }
    }
}
