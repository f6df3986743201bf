/*
 * Loads the daily picture list for a date and keeps each result in an in-memory map keyed by cache
 * key. loadDailyData is the entry point: it answers from dailyCache when the date key is present,
 * otherwise it launches a coroutine that calls fetchDailyList on the IO dispatcher, first with a
 * cache-only strategy for a fresh stateful load and then from the network. fetchDailyList calls
 * checkDayChanged first, merges saved progress and day labels into each item through
 * attachDetails, records the map entry and sets isEmptyResult, which loadDailyData reads
 * afterwards. statusCode gets 1 when a stateful load starts, 2 or 3 for non-empty or empty
 * content, and 4 to 7 for fetch errors.
 */
package daily

import android.util.ArrayMap
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.base.DateUtils
import app.net.ApiClient
import app.net.CacheConfig
import app.net.CacheStrategy
import app.network2.UserAgentInterceptor
import cache.ImageResourceCache
import com.minovex.vitacolor.color.entity.ImgDetailEntity
import com.minovex.vitacolor.home.daily.entity.DailyContent
import com.minovex.vitacolor.home.daily.entity.DailyEntity
import com.minovex.vitacolor.net.ResultData
import com.minovex.vitacolor.net.exception.NoNetworkException
import data.json.AppComponents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DailyViewModel : BaseViewModel() {
    /**
     * Set by each fetchDailyList that does not throw; true only when the status code is 0 and the
     * content is null or empty.
     */
    var isEmptyResult = false
        private set
    /**
     * Day count from DateUtils.daysSinceFirstLaunch at the last updating check; null until the
     * first fetch.
     */
    private var cachedDate: Int? = null
    val dailyCache = HashMap<String, CacheEntry>()
    /**
     * Holds the map size just before the latest new key was added, so with an empty map the first
     * key gives 0 and the second gives 1; lastCacheKey is that key.
     */
    private var maxSize = 0
    var lastCacheKey = ""
        private set

    var isLoading = false
        private set

    /**
     * i is the map size before insertion, so only an entry added to an empty map has i == 0.
     */
    class CacheEntry(key: String, val i: Int, val isEmpty: Boolean, var entity: DailyEntity?)

    /**
     * 每日一图接口请求
     * @param cacheKey key in cache
     * @param fromCache 优先读缓存，同时继续加载网络
     *
     */
    private suspend fun fetchDailyList(
        cacheKey: String,
        fromCache: Boolean,
        fromNet: Boolean,
        todayDate: String,
    ): Pair<ResultData<DailyEntity>?, Int?> {
        val res: ResultData<DailyEntity>?
        try {
            // Runs before the request so that on a new day the stale "daily" entry is dropped
            // before this result is stored.
            checkDayChanged(true)
            res = ApiClient.getApiService().getDailyList(
                CacheConfig(
                    cacheKey = cacheKey,
                    cacheStrategy = when {
                        // fromCache wins over fromNet: (true, any) gives CACHE_ONLY, (false, true)
                        // gives NETWORK_ONLY, and (false, false) gives NETWORK_ONLY_SKIP_WRITE.
                        fromCache -> CacheStrategy.CACHE_ONLY
                        fromNet -> CacheStrategy.NETWORK_ONLY
                        else -> CacheStrategy.NETWORK_ONLY_SKIP_WRITE
                    }
                ), todayDate
            )
            val data = res?.data
            val isSuccess = res?.status?.code == 0
            val isEmpty = isSuccess && data?.content.isNullOrEmpty()
            attachDetails(data)
            // A new key gets an entry whose i and isEmpty are fixed at insertion; an existing key
            // only has its entity replaced.
            dailyCache[cacheKey].apply {
                if (this == null) {
                    val size = dailyCache.size
                    if (size >= maxSize) {
                        maxSize = size
                        lastCacheKey = cacheKey
                    }
                    dailyCache[cacheKey] = CacheEntry(cacheKey, size, isEmpty, data)
                } else {
                    this.entity = data
                }
            }
            isEmptyResult = isEmpty
            return res to null
        } catch (e: Throwable) {
            // A failed cache-only read returns (null, null), so a missing local copy never becomes
            // an error code. Otherwise NoNetworkException maps to 4 for a network fetch or 6 for a
            // skip-write fetch, and other errors map to 5 or 7.
            if (!fromCache) {
                val errCode = if (e is NoNetworkException) {
                    if (fromNet) 4 else 6
                } else {
                    if (fromNet) 5 else 7
                }
                return null to errCode
            }
            return null to null
        }
    }

    /**
     * Indexes every saved detail row from the database by id, so each daily item can pick up its
     * own progress.
     */
    private fun attachDetails(data: DailyEntity?) {
        val unfinisheds: List<ImgDetailEntity> =
            AppComponents.lazyComponents.database().imgDetailDao().getAllDetails()
        val idString = ArrayMap<String, ImgDetailEntity>()

        for (bean in unfinisheds) {
            idString.put(bean.id, bean)
        }

        // Each item uses only the first entry of its detail list.
        data?.content?.forEachIndexed { index, content ->
            val imgDetail = content.detail[0]
            // Without showTime, the text after the last '-' of daily is used, e.g. "2024-06-12" gives
            // "12". With no '-' or a leading '-', it is null.
            imgDetail.resource?.showDay = content.showTime ?: run {
                val time = content.daily
                val indexBar = time.lastIndexOf('-')
                if (indexBar > 0) time.substring(indexBar + 1) else null
            }
            imgDetail.releation?.category?.add("DAILY")
            val unfinished = idString.get(imgDetail.id)

            if (unfinished != null) {
                imgDetail.resource?.progress = unfinished.progress
            }

            // The resource is cached under the image id after the progress and showDay updates
            // above, so the cached object carries them.
            imgDetail.resource?.let { ImageResourceCache.put(imgDetail.id, it) }
        }
    }

    /**
     * 每日一图接口请求
     */
    fun loadDailyData(
        time: String,
        loadMoreAction: Boolean,
        stateAction: Boolean,
        endCallback: (List<DailyContent>?, Boolean, Boolean) -> Unit,
    ) {
        // Ignores calls while a load is running; the flag is cleared on the cache hit and after
        // the network fetch.
        if (isLoading) {
            return
        }
        isLoading = true
        if (stateAction) {
            statusCode.value = 1
        }
        val cacheKey = "daily_list_$time"
        // Stateful loads store their result under the shared "daily" key, while the early lookup
        // below always uses the date key.
        val recordCacheKey = if (stateAction) "daily" else cacheKey

        // 缓存中有
        val cachedData = dailyCache[cacheKey]
        if (cachedData != null) {
            isLoading = false
            if (cachedData.entity?.content != null && stateAction) {
                if (cachedData.entity!!.content!!.size == 0) {
                    statusCode.value = 3
                } else {
                    statusCode.value = 2
                }
            }
            // Passes the content, whether the entry was the first one added, and its empty flag.
            endCallback.invoke(cachedData.entity?.content, cachedData.i == 0, cachedData.isEmpty)
            return
        }
        viewModelScope.launch {
            // On a fresh stateful load, the local copy is read and shown first; the callback's
            // second and third arguments are fixed to true and false here.
            if (!loadMoreAction && stateAction) {
                // 请求本地数据
                val (localData, err) = withContext(Dispatchers.IO) {
                    fetchDailyList(recordCacheKey, true, true, time)
                }
                localData?.let {
                    it.data?.content?.let { content ->
                        if (content.size > 0) {
                            statusCode.value = 2
                        }
                        endCallback.invoke(content, true, false)
                    }
                }
            }

            // 请求网络数据
            val (data, netErr) = withContext(Dispatchers.IO) {
                // fromNet is stateAction, so only stateful loads use NETWORK_ONLY; the others skip
                // the cache write.
                fetchDailyList(recordCacheKey, false, stateAction, time)
            }
            if (netErr != null) {
                statusCode.value = netErr
            } else {
                val content = data?.data?.content
                val size = content?.size
                val code = data?.status?.code
                if (data != null) {
                    if (data.data?.content != null && stateAction) {
                        if (data.data!!.content!!.size == 0) {
                            statusCode.value = 3
                        } else {
                            statusCode.value = 2
                        }
                    }
                }
            }
            isLoading = false

            // Skipped when the response reports not modified, which leaves the locally shown list
            // in place; isEmptyResult is kept from an earlier fetch if this one threw.
            if (data?.isNotModified != true) {
                endCallback.invoke(data?.data?.content, stateAction, isEmptyResult)
            }
        }
    }

    /**
     * Returns true only when the day differs from cachedDate (or none is recorded) and the map is
     * not empty; updateDate = false checks and evicts without recording the new day.
     */
    fun checkDayChanged(updateDate: Boolean): Boolean {
        val today = DateUtils.daysSinceFirstLaunch()
        if (cachedDate == null || (cachedDate != today)) {
            if (updateDate) {
                cachedDate = today
            }
            if (dailyCache.size > 0) {
                UserAgentInterceptor.installDay = today
                dailyCache.remove("daily")
                return true
            }
        }
        return false
    }
}
