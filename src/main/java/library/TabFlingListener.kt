package library

import android.view.animation.Interpolator
import android.widget.Scroller
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Flings the category tab strip: a horizontal fling faster than [minFlingVelocity] scrolls it by the distance
 * [scroller] works out for that velocity, at most [maxDistance], eased by [interpolator].
 */
class TabFlingListener(
    private val minFlingVelocity: Int,
    private val scroller: Scroller,
    private val width: Int,
    private val maxDistance: Int,
    private val view: RecyclerView,
    private val interpolator: Interpolator
) : RecyclerView.OnFlingListener() {
    override fun onFling(velocityX: Int, velocityY: Int): Boolean {
        if (abs(velocityX) < minFlingVelocity) return false
        scroller.fling(0, 0, velocityX, 0, -maxDistance, maxDistance, 0, 0)
        val dx = scroller.finalX.coerceIn(-maxDistance, maxDistance)
        scroller.abortAnimation()
        view.smoothScrollBy(dx, 0, interpolator)
        return true
    }
}
