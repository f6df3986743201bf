package view.predraw

import android.view.View
import android.view.ViewGroup

/**
 * Pre-order, depth-first sequence of a [View] and its descendants.
 */
fun View.allViews(): Sequence<View> = sequence { yieldAllViews(this@allViews) }

/**
 * The view always comes first; a view that is not a group yields only itself.
 */
private suspend fun SequenceScope<View>.yieldAllViews(view: View) {
    yield(view)
    if (view is ViewGroup) {
        yieldAll(sequence { yieldDescendants(view) })
    }
}
