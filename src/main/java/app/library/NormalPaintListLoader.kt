/*
 * Loads one page of a category's picture list for the library view model. On page 0 without
 * refresh, a cache-only fetch and a network fetch start in parallel on the IO dispatcher, and a
 * non-empty cached page is delivered first with the flag true. The network result is then
 * delivered with the flag false, after statusCode is posted from its second element or, on page 0,
 * from whether its list is empty. Both fetches go through fetchLibraryList keyed by the category
 * key.
 */
package app.library

import app.net.CacheStrategy
import app.net.CacheConfig
import app.library.LibraryViewModel.Companion.fetchLibraryList
import com.minovex.vitacolor.home.library.entity.Category
import com.minovex.vitacolor.home.library.entity.LibraryImgList
import com.minovex.vitacolor.net.ResultData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * 主逻辑：加载普通画
 */
class NormalPaintListLoader(
    private val viewModel: LibraryViewModel,
    private val category: Category,
    private val page: Int,
    private val refresh: Boolean,
    private val resultCallback: (Int, ResultData<LibraryImgList>?, Boolean) -> Unit
) {

    suspend fun load(scope: CoroutineScope) {
        // Later pages and refreshes skip the cache, so they wait only on the network.
        val cacheJob = if (page == 0 && !refresh) {
            scope.async(Dispatchers.IO) {
                NormalPaintCacheFetch(viewModel, category, page).load()
            }
        } else null

        val networkJob = scope.async(Dispatchers.IO) {
            NormalPaintRemoteFetch(viewModel, category, page).load()
        }

        /**
         * cache 优先
         */
        if (cacheJob != null) {
            // Both jobs run concurrently, but the network result is not handled until the cache
            // read finishes.
            val cacheResult = cacheJob.await()
            val list = cacheResult.first?.data?.content
            if (!list.isNullOrEmpty()) {
                resultCallback(page, cacheResult.first, true)
                viewModel.statusCode.postValue(2)
            }
        }

        val networkResult = networkJob.await()
        val list = networkResult.first?.data?.content

        // A non-null second element is posted as-is. Otherwise, later pages leave statusCode
        // unchanged, while page 0 posts 3 for an empty list and 2 for a non-empty one.
        if (networkResult.second != null) {
            viewModel.statusCode.postValue(networkResult.second)
        } else if (page == 0) {
            if (list.isNullOrEmpty()) {
                viewModel.statusCode.postValue(3)
            } else {
                viewModel.statusCode.postValue(2)
            }
        }

        resultCallback(page, networkResult.first, false)
    }

    class NormalPaintCacheFetch(
        private val viewModel: LibraryViewModel,
        private val category: Category,
        private val page: Int
    ) {
        suspend fun load() = viewModel.fetchLibraryList(
            CacheConfig(
                category.key,
                CacheStrategy.CACHE_ONLY
            ),
            category.key,
            page
        )
    }

    class NormalPaintRemoteFetch(
        private val viewModel: LibraryViewModel,
        private val category: Category,
        private val page: Int
    ) {
        /**
         * Page 0 uses NETWORK_ONLY and later pages use NETWORK_ONLY_SKIP_WRITE, matching the
         * cache-only read that happens only for page 0.
         */
        suspend fun load() = viewModel.fetchLibraryList(
            CacheConfig(
                category.key,
                if (page == 0) CacheStrategy.NETWORK_ONLY
                else CacheStrategy.NETWORK_ONLY_SKIP_WRITE
            ),
            category.key,
            page
        )
    }
}
