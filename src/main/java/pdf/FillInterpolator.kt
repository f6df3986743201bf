package pdf

import android.view.animation.Interpolator

/**
 * The pace of a region's reveal in the replay: fast at first, slowing to the end (ease-out).
 */
class FillInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float = 1f - (1f - input) * (1f - input)
}
