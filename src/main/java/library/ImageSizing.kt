/*
 * Chooses thumbnail pixel sizes from the screen width and rewrites image addresses to request that
 * size. getSizeBucket computes and caches one size for normal grid items and one for wide grid
 * items. buildThumbnailUrls runs both sizes through buildThumbnailUrl and returns the normal
 * address first and the wide one second.
 */
package library

import android.app.Application
import android.content.Context
import android.text.TextUtils
import app.util2.ScreenSize
import app.util2.ScreenUtils
import com.minovex.vitacolor.ColorApp

object ImageSizing {
    /**
     * Zero means the size is not computed yet. Once a bucket is set, it is reused for the life of
     * the process, even if the screen width changes later.
     */
    private var cachedSizeWide = 0
    private var cachedSizeNormal = 0

    object ThumbnailUrls {
        fun buildThumbnailUrl(size: Int, originUrl: String): String {
            if (TextUtils.isEmpty(originUrl)) {
                return originUrl
            }
            // Insert the resize segment right after the host part of the URL.
            val sb = StringBuilder(originUrl)
            var slashCount = 0
            var replaceAt = -1
            for (i in 0 until originUrl.length) {
                if (sb[i] == '/') {
                    if (slashCount == 2) {
                        replaceAt = i
                        break
                    } else {
                        slashCount++
                    }
                }
            }
            if (replaceAt < 0) {
                return originUrl
            }
            sb.insert(replaceAt + 1, "imageView/$size/$size/")
            return sb.toString()
        }

        fun buildThumbnailUrls(context: Application, originUrl: String): Pair<String, String> {
            val sizeNormal = getSizeBucket(context, false)
            val sizeWide = getSizeBucket(context, true)
            val normalUrl = buildThumbnailUrl(sizeNormal, originUrl)
            val wideUrl = buildThumbnailUrl(sizeWide, originUrl)
            return Pair(normalUrl, wideUrl)
        }

        fun getSizeBucket(context: Context, useWideColumns: Boolean): Int {
            val cached = if (useWideColumns) cachedSizeWide else cachedSizeNormal
            if (cached > 0) return cached

            val columns = if (ScreenSize.isLargeScreen()) 3 else 2
            // Wide items span one fewer column. On a non-large screen 1080 wide, normal items are
            // 540 wide and get 576, and wide items are 1080 wide and get 1024.
            val columnsForSize = if (useWideColumns) columns - 1 else columns
            val screenWidth = ScreenUtils.getScreenWidth(context)
            val itemWidth = screenWidth / columnsForSize

            var bucket = when {
                itemWidth <= 272 -> 256
                itemWidth <= 336 -> 320
                itemWidth <= 400 -> 384
                itemWidth <= 464 -> 448
                itemWidth <= 528 -> 512
                itemWidth <= 592 -> 576
                itemWidth <= 656 -> 640
                else -> 1024
            }
            if (useWideColumns) {
                cachedSizeWide = bucket
            } else {
                // The low-memory cap applies only to the normal bucket, so 1024 becomes 576 there
                // while the wide bucket keeps 1024. The check runs only on the first, uncached
                // call.
                if (ColorApp.isLowMemory()) {
                    bucket = if (bucket > 576) 576 else bucket
                }
                cachedSizeNormal = bucket
            }
            return bucket
        }
    }
}
