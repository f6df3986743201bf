/*
 * Forces a network-only fetch of the library categories under cache key "category", discarding the
 * result and swallowing any exception.
 */
package app.library

import app.net.CacheConfig
import app.net.ApiClient
import app.net.CacheStrategy

/**
 * 主逻辑：刷新分类
 */
class CategoryUpdater {

    suspend fun update() {
        try {
            ApiClient.getApiService().fetchLibraryCategory(
                CacheConfig(
                    "category",
                    CacheStrategy.NETWORK_ONLY
                )
            )
        } catch (e: Exception) {
            // 忽略错误
        }
    }
}
