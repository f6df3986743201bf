/*
 * Fetches one day's daily list from the network and warms caches for its first entry: its image
 * resource goes into ImageResourceCache and the large thumbnail URL is downloaded to a file at the
 * device's size bucket. The date is saved to Prefs before the request, so DailyPreloader will not
 * start another preload for that date even if this one fails. runCatching swallows failures in
 * both the request and the caching step.
 */
package daily

import app.base.Prefs
import cache.ImageResourceCache
import com.bumptech.glide.signature.ObjectKey
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.home.library.entity.ImgEntity
import app.net.ApiClient
import app.net.CacheConfig
import app.net.CacheStrategy
import app.image.ImageLoader
import library.ImageSizing

suspend fun runDailyPreload(date: String) {
    runCatching {
        Prefs.putString("preload_daily_date", date)
        ApiClient.getApiService().getDailyList(
            CacheConfig(cacheKey = "daily", cacheStrategy = CacheStrategy.NETWORK_ONLY),
            date
        )?.data
    }.onSuccess {
        runCatching {
            it?.content?.get(0)?.let { content ->
                val imgEntity = content.detail[0] as ImgEntity
                imgEntity.resource?.let { src -> ImageResourceCache.put(imgEntity.id, src) }
                val size = ImageSizing.ThumbnailUrls.getSizeBucket(ColorApp.instance, true)
                imgEntity.resource?.showThumbnailLargeMode?.let { url ->
                    ImageLoader.loadImageAsFile(ColorApp.instance, url)
                        .signature(ObjectKey(0f))
                        .submit(size, size)
                }
            }
        }
    }
}
