/*
 * Forwards any initialization failure to the `failed` lambda and ignores success. It also carries
 * the fragment, image entity and controller that `BeltaVoSourceHelper` reads while building the
 * paint setup. The nested `LayoutMetrics` object turns the screen size class into pixel margins
 * and a top offset, which are used as layout insets.
 */
package app.beltavo

import app.paint.ResultCallback
import app.util2.ScreenSize
import app.util2.ScreenUtils
import android.content.Context
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.home.library.entity.ImgEntity
import com.vitastudio.color.paint.free.coloring.number.R

class BeltaVoInitListener(
    val fragment: ColoringFragment,
    val imgEntity: ImgEntity,
    val beltaVoMediator: BeltaVoController,
    val failed: (Exception?) -> Unit
) : ResultCallback {


    /**
     * Passes the exception, which may be null, straight to `failed`, with no logging or retry.
     */
    override fun onError(e: Exception?) {
        failed.invoke(e)
    }

    /**
     * Success needs no action here.
     */
    override fun onSuccess() {}

    object LayoutMetrics {
        /**
         * Size class 1 gives `R.dimen.s24`, 2 gives `R.dimen.s32`, and any other value falls back
         * to `R.dimen.s4`.
         */
        fun getModeMargin(context: Context): Int {
            return when (ScreenSize.getSizeClass()) {
                1 -> context.resources.getDimensionPixelOffset(R.dimen.s24)
                2 -> context.resources.getDimensionPixelOffset(R.dimen.s32)
                else -> context.resources.getDimensionPixelOffset(R.dimen.s4)
            }
        }

        fun getTotalTopOffset(context: Context): Int {
            // Top margin plus the scaled toolbar height plus the mode margin
            val topMarginBase = if (ScreenSize.isLargeScreen()) {
                context.resources.getDimensionPixelSize(R.dimen.s90)
            } else {
                context.resources.getDimensionPixelSize(R.dimen.s60)
            }

            // The `R.dimen.s72` offset is scaled per size class. For example, if it resolves to
            // 144 px, class 1 gives 180 and class 2 gives 216. Other classes scale by screen
            // height over the `R.dimen.s360` offset, so 2000 / 720 gives about 2.78.
            val toolbarHeight = context.resources.getDimensionPixelOffset(R.dimen.s72) * when (ScreenSize.getSizeClass()) {
                1 -> 1.25f
                2 -> 1.5f
                else -> ScreenUtils.getScreenHeight(ColorApp.application).toFloat() / context.resources.getDimensionPixelOffset(R.dimen.s360)
            }

            // The scaled toolbar height is truncated toward zero before it is added, so 180.9
            // counts as 180.
            return topMarginBase + toolbarHeight.toInt() + getModeMargin(context)
        }
    }
}
