/*
 * Runs one of two deferred home-screen jobs, chosen by kind. Kind 0 finds the smallest text size
 * among the tab views, saves it when it differs from the starting value, and applies it to every
 * tab. Kind 1 starts the finish screen's replay and then a one-second fade. The untyped first and
 * second fields are cast according to kind, so a mismatched pair throws.
 */
package app.home.callback

import android.animation.ValueAnimator
import app.base.Prefs
import app.base.createExitInterpolator
import app.feedback.ImageCache
import app.sharing.FinishFragment
import app.ui.anim.FadeUpdateListener
import com.minovex.vitacolor.HomeActivity
import com.minovex.vitacolor.common.widgt.HomeTabView
import com.minovex.vitacolor.databinding.ViewFinishContentBinding

internal class HomeTaskRunnable(
    private val first: kotlin.Any?,
    private val second: kotlin.Any?,
    private val value: Float,
    private val kind: Int
) : Runnable {
    /**
     * Builds kind 0, storing the tab list as first and the activity as second.
     */
    constructor(value: Float, list: List<HomeTabView?>, activity: HomeActivity) : this(list, activity, value, 0)

    override fun run() {
        var min: Float
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val list = first as List<HomeTabView?>
                val activity = second as HomeActivity
                // The minimum starts from the passed value. For example, with value -1 and sizes
                // 14 and 12, the first tab seeds 14 and then 12 wins; with value 10, the value
                // stays 10.
                min = value
                // -1 means no text size has been chosen yet
                list.forEach { view ->
                    if (view != null) {
                        if (min == -1f) {
                            min = view.getTabTextSize()
                        } else if (view.getTabTextSize() < min) {
                            min = view.getTabTextSize()
                        }

                    }
                }
                // Only writes the preference when the scan lowered the value, so an unchanged size
                // is not stored again.
                if (min != value) {
                    Prefs.prefs.putFloat(activity.tabSizeKey(),min)
                }
                // The sizes are applied even when nothing changed, so every tab shares one size.
                HomeActivity.setTabTextSizes(list, min)
            }
            1 -> {
                val binding = first as ViewFinishContentBinding
                val fragment = second as FinishFragment
                fragment.getReplayHelper()?.startReplay(ImageCache.entity,
                    ImageCache.colorData
                )
                // Animates from 0 to 1 over 1000 ms with the exit interpolator. FadeUpdateListener
                // in mode 1 receives each frame, and ThumbAnimListener is given the stored value.
                val animator = ValueAnimator.ofFloat(0f, 1f)
                animator.addUpdateListener(
                    FadeUpdateListener(
                        1,
                        binding,
                        fragment
                    )
                )
                animator.duration = 1000
                animator.interpolator = createExitInterpolator()
                animator.addListener(
                    FinishFragment.ThumbAnimListener(
                        value,
                        fragment,
                        binding
                    )
                )
                animator.start()
            }
        }
    }
}
