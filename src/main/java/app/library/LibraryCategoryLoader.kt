/*
 * Loads library categories off the main thread and hands the result to a callback. It uses the
 * cached API response under key "category" when that response has a non-empty category list.
 * Otherwise it parses a bundled JSON asset into a result. The callback receives null only when
 * building that asset-based result throws.
 */
package app.library

import android.content.Context
import app.net.CacheConfig
import app.net.ApiClient
import app.net.CacheStrategy
import app.util2.JsonUtils
import com.google.gson.reflect.TypeToken
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.home.library.entity.Category
import com.minovex.vitacolor.home.library.entity.CategoryEntityList
import com.minovex.vitacolor.net.ResultData
import com.vitastudio.color.paint.free.coloring.number.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException

/**
 * 主逻辑 1：加载分类
 */
class LibraryCategoryLoader(
    private val callback: (ResultData<CategoryEntityList>?) -> Unit
) {

    suspend fun load() {
        val result = withContext(Dispatchers.IO) {
            CategoryResultLoader().load()
        }
        // Runs after withContext returns, so the callback executes on the caller's dispatcher
        // rather than IO.
        callback(result)
    }

    /**
     * 主逻辑 2：
     * 优先 CACHE → 取不到再读 asset
     */
    class CategoryResultLoader {

        suspend fun load(): ResultData<CategoryEntityList>? {

            // Any exception from the cache-only fetch becomes null, which sends control to the
            // asset fallback.
            val resultData = try {
                ApiClient.getApiService()
                    .fetchLibraryCategory(
                        CacheConfig(
                            "category",
                            CacheStrategy.CACHE_ONLY
                        )
                    )
            } catch (e: Exception) {
                null
            }

            // A response whose category list is null or empty counts as no cache.
            val hasCache = resultData?.data?.categoryList?.isNotEmpty() == true

            if (!hasCache) {
                try {
                    var fileName = "default/categories"

                    val lang = ColorApp.instance.getString(R.string.language_flag)
                    // Only the exact flag "zh-Hans" selects the Chinese asset; every other
                    // language gets the default file.
                    if (lang == "zh-Hans") {
                        fileName = "default/categories_zh-Hans"
                    }
                    val context: Context = ColorApp.instance
                    val jsonString = try {
                        context.assets.open(fileName).use {
                            val buffer = ByteArray(it.available())
                            it.read(buffer)
                            String(buffer, Charsets.UTF_8)
                        }
                    } catch (e: IOException) {
                        e.printStackTrace()
                        null
                    }

                    // If the asset could not be read, jsonString is null, and categories ends up
                    // null either way.
                    val categories: List<Category>? = try {
                        JsonUtils.gson.value.fromJson(
                            jsonString,
                            object : TypeToken<List<Category>>() {}.type
                        )
                    } catch (ex: Throwable) {
                        null
                    }

                    // Even when parsing fails, the result is non-null, holding a null list and a
                    // count of 0.
                    return ResultData(
                        data = CategoryEntityList(
                            categories?.toMutableList(),
                            categories?.size ?: 0
                        )
                    )
                } catch (e: Exception) {
                    return null
                }
            }

            return resultData
        }
    }
}
