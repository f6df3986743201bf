/*
 * Turns dimension resources into pixel sizes and keeps each result for the life of the process.
 * Every size property is resolved lazily through resourceToPixels, which reads the resource's
 * stored number and multiplies it by a display density that is fetched once into the shared
 * density field. The named getters and functions and the nested Sizes class hold no values of
 * their own; they only return one of those cached properties. The first read of any size needs
 * ColorApp.application to return the running application.
 */
package library

import android.util.TypedValue
import com.minovex.vitacolor.ColorApp
import com.vitastudio.color.paint.free.coloring.number.R

/**
 * Instances carry no state; everything callers use lives in the companion object.
 */
class DimenCache {
  /**
   * DimenCache.x and DimenAccessor.x name the same companion member, so the mixed qualifiers below
   * all touch one shared object.
   */
  companion object DimenAccessor {
    /**
     * Zero means the density has not been read yet. resourceToPixels fills it on its first call,
     * and after that it is never refreshed. Because the field is a public var, a value assigned
     * before the first resolve is used instead of the display's density. Sizes that are already
     * cached keep their old pixels.
     */
    var density = 0f

    /**
     * Each size is resolved once, on first access, and then kept for the life of the process. The
     * default lazy mode synchronizes that first computation across threads. Nothing is resolved
     * until a property is read, so ColorApp.application must already return the application
     * when the first size is read.
     */
    private val dimen1: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s1) }
    /**
     * Each property reads only its own resource id. Its pixel value comes from that resource and
     * the density, not from the number in the property's name.
     */
    val dimen2: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s2) }
    private val dimen3: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s3) }
    val dimen4: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s4) }
    val dimen5: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s5) }
    val dimen6: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s6) }
    val dimen8: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s8) }
    private val dimen10: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s10) }
    val dimen12: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s12) }
    private val dimen14: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s14) }
    private val dimen15: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s15) }
    val dimen16: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s16) }
    private val dimen18: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s18) }
    val dimen20: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s20) }
    private val dimen22: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s22) }
    val dimen24: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s24) }
    private val dimen25: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s25) }
    val dimen28: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s28) }
    val dimen30: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s30) }
    val dimen32: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s32) }
    private val dimen34: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s34) }
    val dimen36: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s36) }
    private val dimen38: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s38) }
    val dimen40: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s40) }
    private val dimen42: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s42) }
    val dimen44: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s44) }
    private val dimen46: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s46) }
    val dimen48: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s48) }
    val dimen52: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s52) }
    private val dimen55: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s55) }
    val dimen56: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s56) }
    val dimen60: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s60) }
    private val dimen64: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s64) }
    private val dimen66: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s66) }
    private val dimen67: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s67) }
    val dimen68: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s68) }
    val dimen72: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s72) }
    private val dimen76: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s76) }
    val dimen80: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s80) }
    val dimen84: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s84) }
    private val dimen88: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s88) }
    private val dimen90: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s90) }
    private val dimen92: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s92) }
    private val dimen95: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s95) }
    val dimen96: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s96) }
    private val dimen102: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s102) }
    private val dimen104: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s104) }
    private val dimen108: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s108) }
    private val dimen112: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s112) }
    private val dimen120: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s120) }
    private val dimen128: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s128) }
    private val dimen132: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s132) }
    private val dimen136: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s136) }
    val dimen144: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s144) }
    private val dimen150: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s150) }
    private val dimen160: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s160) }
    private val dimen176: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s176) }
    private val dimen180: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s180) }
    private val dimen184: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s184) }
    private val dimen192: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s192) }
    private val dimen200: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s200) }
    private val dimen216: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s216) }
    private val dimen232: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s232) }
    val dimen240: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s240) }
    private val dimen242: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s242) }
    private val dimen244: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s244) }
    private val dimen256: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s256) }
    private val dimen270: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s270) }
    private val dimen280: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s280) }
    private val dimen320: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s320) }
    private val dimen360: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s360) }
    private val dimen480: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s480) }
    private val dimen512: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s512) }
    private val dimen640: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s640) }
    /**
     * A public size can be read from outside as DimenCache.dimen800; the private ones are
     * reachable only through the getters below.
     */
    val dimen800: Int by lazy { DimenAccessor.resourceToPixels(R.dimen.s800) }

    // The title bar's back-icon start margin on screens of size class 1 and 2.
    fun sizeClass1Margin(): Int = dimen48
    fun sizeClass2Margin(): Int = dimen72

    // Named sizes of the list items, headers, preview icons and settings panel, by screen size class.
    val largeHeaderHeight: Int get() = dimen84
    /**
     * Getters run on every read but return an already cached lazy value, so there is no repeated
     * resource lookup. Several names share one property: itemOffset, rootMargin,
     * screenEdgeCompact, topMargin and hintPaddingPhone all return dimen24 and are always equal.
     * To change just one of them, point its getter at another property; editing the resource
     * changes all of them.
     */
    val itemOffset: Int get() = dimen24
    val largeItemOffset: Int get() = dimen32
    val largeMonthMargin: Int get() = dimen32
    val largeRootMargin: Int get() = dimen32
    val rootMargin: Int get() = dimen24
    val phoneImageMargin: Int get() = dimen16
    val imageMargin: Int get() = dimen12
    /**
     * spacingMedium, imageMargin, screenSpacingCompact and iconMarginSmall all return dimen12,
     * just as spacingLarge, phoneImageMargin, screenSpacing and iconMarginLarge all return
     * dimen16.
     */
    val spacingSmall: Int get() = dimen8
    val spacingMedium: Int get() = dimen12
    val spacingLarge: Int get() = dimen16
    val screenEdge: Int get() = dimen32
    val screenEdgeCompact: Int get() = dimen24
    val screenSpacing: Int get() = dimen16
    val screenSpacingCompact: Int get() = dimen12
    val topMargin: Int get() = dimen24
    val hintPaddingPhone: Int get() = dimen24
    val hintPaddingTablet: Int get() = dimen40
    /**
     * The function form behaves like the property form; it only returns the cached value.
     */
    fun iconSizeSmall(): Int = dimen40
    fun iconSizeLarge(): Int = dimen48
    fun iconPadding(): Int = dimen8
    fun iconMarginSmall(): Int = dimen12
    fun iconMarginLarge(): Int = dimen16
    /**
     * Creating this object when the companion initializes resolves no size, since Sizes only reads
     * the lazy properties when its methods are called.
     */
    val sizes = Sizes()

    // The garden's back button on large screens.
    class Sizes {
      // buttonSize returns the same cached dimen48 as sizeClass1Margin and iconSizeLarge, so the
      // three always match.
      fun buttonSize(): Int = dimen48
      fun horizontalMargin(): Int = dimen32
    }

    // Reads the resource's raw dimension value and scales it by the display density.
    fun resourceToPixels(dimensionId: Int): Int {
      // Checking for the zero sentinel here means the display metrics are queried only on the
      // first call.
      if (DimenCache.density == 0.0f) {
        DimenCache.density = ColorApp.application.getResources().getDisplayMetrics().density
      }
      // A new TypedValue on each call keeps concurrent lazy initializers from sharing one output
      // object.
      val value = TypedValue()
      // The true argument follows resource references to the final value. An id with no resource
      // makes getValue throw Resources.NotFoundException, and that exception escapes the lazy
      // initializer.
      ColorApp.application.getResources().getValue(dimensionId, value, true)
      // complexToFloat returns the stored number without applying its unit, so dp, sp and px
      // resources are all scaled by density alone. For example, 16 with density 2.75 gives 44.0,
      // which becomes 44. The Int conversion truncates, so 12 at density 2.625 gives 31.5, which
      // becomes 31.
      return (TypedValue.complexToFloat(value.data) * DimenCache.density).toInt()
    }
  }
}
