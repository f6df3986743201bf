package view.predraw

import android.view.View
import android.view.ViewGroup

/**
 * Returns the first [View] within a [ViewGroup],
 * throwing [IndexOutOfBoundsException] when the group has no children.
 */
fun ViewGroup.first(): View =
    getChildAt(0) ?: throw IndexOutOfBoundsException("Index: 0, Size: $childCount")

/**
 * Returns a [Sequence] over all descendant [View]s of this [ViewGroup].
 */
fun ViewGroup.descendants(): Sequence<View> =
    sequence { yieldDescendants(this@descendants) }

// Yields each child of parentGroup, each followed by its own descendants.
internal suspend fun SequenceScope<View>.yieldDescendants(
    parentGroup: ViewGroup,
) {
    // The range is fixed from childCount when the loop starts.
    for (index in 0 until parentGroup.childCount) {
        val child = parentGroup.getChildAt(index)
        yield(child)
        if (child is ViewGroup) {
            // Recursing through a nested sequence keeps depth-first pre-order: a group comes
            // before its own children.
            yieldAll(sequence { yieldDescendants(child) })
        }
    }
}
