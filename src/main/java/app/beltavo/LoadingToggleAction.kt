/*
 * Swaps the loading screen for the paint view. It stops the loading view from taking clicks,
 * cross-fades both views over 800 ms, and hands `SetFragmentFlagAction` to the paint view's fade.
 */
package app.beltavo

import app.base.animateAlpha
import app.base.createEnterInterpolator
import com.amazon.device.ads.ShowPaintViewRunnable

class LoadingToggleAction(
    private val fragment: ColoringFragment,
    private val pageIndex: Int,
    private val animate: Boolean
) : () -> Unit {
    override fun invoke() {
        fragment.binding?.loadingView?.root?.apply {
            isEnabled = false; isClickable = false
        }
        // Fade the paint view in and the loading view out
        fragment.drawBinding?.paintView?.animateAlpha(
            0.0f,
            1.0f,
            800L,
            null,
            createEnterInterpolator(),
            null,
            SetFragmentFlagAction(
                fragment,
                pageIndex,
                animate
            )
        )
        fragment.binding?.loadingView?.root?.animateAlpha(1.0f, 0.0f, 800L)
        // Posted 900 ms later, 100 ms after both fades should end. If the root binding is null,
        // nothing is posted.
        fragment.binding?.root?.postDelayed(
            ShowPaintViewRunnable(pageIndex, 1, fragment, animate),
            900L
        )
    }
}
