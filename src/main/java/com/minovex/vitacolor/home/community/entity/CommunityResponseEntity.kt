/*
 * Wraps a list of community items and a total, both nullable.
 */
package com.minovex.vitacolor.home.community.entity

import androidx.annotation.Keep

@Keep
data class CommunityResponseEntity(
    val content: List<CommunityContentEntity>?,
    val total: Int?
) {
    companion object{
        /**
         * Fixed cache key string.
         */
        const val CACHE_KEY = "community_cache"
    }
}
