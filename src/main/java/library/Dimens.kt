package library

import com.vitastudio.color.paint.free.coloring.number.R

/**
 * Sizes of the library header, its category tabs and the colour panel's items, in pixels, each read once from
 * the dimension resources (sN is N dp). The category tab's sizes are lazies, read as `value` or called.
 */
object Dimens {
    private fun px(id: Int): Lazy<Int> = lazy { DimenCache.resourceToPixels(id) }

    val colorItemSize: Int by px(R.dimen.s40)
    val statusPadding: Int by px(R.dimen.s16)
    val statusPaddingWide: Int by px(R.dimen.s24)
    val headerOffsetMedium: Int by px(R.dimen.s8)
    val headerOffsetLarge: Int by px(R.dimen.s12)
    val tabPaddingMedium: Int by px(R.dimen.s20)
    val logoWidthMedium: Int by px(R.dimen.s200)
    val logoWidthLarge: Int by px(R.dimen.s232)
    val modeTextSizeMedium: Int by px(R.dimen.s20)

    val textPadding = px(R.dimen.s12)
    val textPaddingClass1 = px(R.dimen.s16)
    val textSize = px(R.dimen.s14)
    val textSizeClass1 = px(R.dimen.s18)
    val textSizeClass2 = px(R.dimen.s20)
    val tabWidth = px(R.dimen.s64)
    val tabWidthClass1 = px(R.dimen.s80)
    val tabWidthClass2 = px(R.dimen.s96)
    val tabSpacing = px(R.dimen.s8)
    val minTabWidth = px(R.dimen.s56)
    val minTabWidthClass2 = px(R.dimen.s88)
}

/** A lazily read size called as a function gives its value. */
operator fun <T> Lazy<T>.invoke(): T = value
