/*
 * Sends each media download to one of two downloaders, chosen per call by the mediaConfig flag
 * useChunkedDownloader. It logs which path was taken and returns that downloader's DownloadResult
 * unchanged.
 */
package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.media

import com.moloco.sdk.internal.MolocoLogger
import java.io.File

internal class MediaDownloaderImpl(
    private val chunkedMediaDownloader: ChunkedMediaDownloader,
    private val legacyMediaDownloader: BannerSize,
    private val mediaConfig: AdUtils,
) : ColorErrorCallback {
    val TAG = "MediaDownloaderImpl"
    override suspend fun download(url: String, mediaFile: File): BonusPicHandler.DownloadResult {
        // The flag is read on each call rather than stored when the object is built.
        return if (mediaConfig.useChunkedDownloader) {
            // Use chunked downloader
            MolocoLogger.debug(TAG, "Downloading media using chunked downloader")
            chunkedMediaDownloader.download(url, mediaFile)
        } else {
            // Use legacy downloader
            MolocoLogger.debug(TAG, "Downloading media using legacy downloader")
            legacyMediaDownloader.download(url, mediaFile)
        }
    }
}
