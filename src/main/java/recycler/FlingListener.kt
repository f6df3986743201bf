package recycler

import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * The picture lists' fling: a fling faster than half of [view]'s maximum fling velocity is
 * flung again at that cap, so a hard swipe does not race past pages whose thumbnails have not
 * loaded yet. Slower flings go to the RecyclerView's own fling unchanged.
 */
class FlingListener(private val view: RecyclerView) : RecyclerView.OnFlingListener() {
    override fun onFling(velocityX: Int, velocityY: Int): Boolean {
        val cap = view.maxFlingVelocity / 2
        if (abs(velocityX) <= cap && abs(velocityY) <= cap) return false
        // The capped fling passes through here again and is then left to the RecyclerView.
        return view.fling(velocityX.coerceIn(-cap, cap), velocityY.coerceIn(-cap, cap))
    }
}
