package view.predraw

import android.view.View
import android.view.ViewGroup
import androidx.core.view.iterator

/**
 * A sequence over the [View]s of a [ViewGroup], iterated by the group's own iterator.
 */
class ChildViewSequence(
    val group: ViewGroup,
) : Sequence<View> {
    /**
     * Each call builds a new iterator, so the sequence can be iterated more than once.
     */
    override fun iterator(): Iterator<View> = group.iterator()
}
