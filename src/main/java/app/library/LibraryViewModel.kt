/*
 * Holds companion helpers for the library list. fetchLibraryList calls the API for one 100-entry
 * page and turns failures into an error code. applyImgProgress copies saved progress from the
 * database onto fetched entries and caches their resources.
 */
package app.library

import app.base.BaseViewModel
import cache.ImageResourceCache
import app.net.ApiClient
import app.net.CacheConfig
import app.net.CacheStrategy
import com.minovex.vitacolor.color.entity.ImgDetailEntity
import com.minovex.vitacolor.home.library.entity.ImgEntityList
import com.minovex.vitacolor.home.library.entity.LibraryImgList
import com.minovex.vitacolor.net.ResultData
import com.minovex.vitacolor.net.exception.NoNetworkException
import data.json.AppComponents
import android.util.ArrayMap
import kotlin.coroutines.cancellation.CancellationException

class LibraryViewModel : BaseViewModel() {
    companion object {
        /**
         * 获取Library列表数据（带降级）
         */
        internal suspend fun LibraryViewModel.fetchLibraryList(
            cacheConfig: CacheConfig,
            bodyTag: String,
            position: Int
        ): Pair<ResultData<LibraryImgList>?, Int?> {
            // Success returns the result with no error code, after progress has been applied to
            // its content.
            return try {
                // 传递 CacheConfig（缓存键和策略）
                val result = ApiClient.getApiService()
                    .fetchLibraryListData(
                        cacheConfig,
                        bodyTag,
                        position,
                        100
                    )

                result?.data?.content?.let {
                    applyImgProgress(it)
                }
                Pair(result, null)
            } catch (e: Throwable) {
                // Cancellation is rethrown so the coroutine still stops.
                if (e is CancellationException) throw e
                val needDegrade = cacheConfig.cacheStrategy != CacheStrategy.CACHE_ONLY

                // CACHE_ONLY failures give no code. Otherwise no network gives 4 on the first page
                // and 6 later, and other errors give 5 and 7; e.g. position 200 offline gives
                // (null, 6).
                val errorType = when {
                    !needDegrade -> null
                    e is NoNetworkException -> {
                        if (position <= 0) {
                            4
                        } else {
                            6
                        }
                    }

                    else -> {
                        if (position <= 0) {
                            5
                        } else {
                            7
                        }
                    }
                }

                Pair(null, errorType)
            }
        }

        /**
         * Loads every stored detail into a map keyed by id. Then, for each list's first detail
         * that has an id and a resource, it copies the stored progress when one exists and always
         * puts the resource into ImageResourceCache under that id. Entities are changed in place,
         * and the database is queried on the calling thread.
         */
        fun applyImgProgress(data: List<ImgEntityList>) {
            val appComponents =
                AppComponents.lazyComponents
            val entities = appComponents.database().imgDetailDao().getAllDetails()
            val map = ArrayMap<String, ImgDetailEntity>()
            entities.forEach {
                map[it.id] = it
            }
            data.forEach {
                val imgEntity = it.detail?.get(0)
                val id = imgEntity?.id

                if (imgEntity != null && !id.isNullOrEmpty()) {
                    val imgEntitySource = imgEntity.resource
                    if (imgEntitySource != null) {
                        map[imgEntity.id]?.let { imgDetailEntity ->
                            imgEntitySource.progress = imgDetailEntity.progress
                        }
                        ImageResourceCache.put(imgEntity.id, imgEntitySource)
                    }
                }
            }
        }
    }
}
