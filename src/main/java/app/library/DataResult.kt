/*
 * Carries one page outcome to the category callback; category is taken but not stored.
 */
package app.library

import com.minovex.vitacolor.home.library.entity.Category

class DataResult(
    category: Category,
    val position: Int,
    val total: Int,
    val hasMore: Boolean,
    val forceRefresh: Boolean,
    val isBusinessBusy: Boolean
)
