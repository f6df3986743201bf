/*
 * Compares two values in one of three ways picked by kind: kind 0 puts higher scores first using a
 * MediaCodecUtil.e_2 scorer, kind 1 passes a stored comparator to TrackSelectionView.a, and any
 * other kind compares through an array of selector functions.
 */
package app.comparators

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import comparison.SelectorComparisons
import io.bidmachine.media3.ui.TrackSelectionView

class CompositeComparator(
    private val payload: Any,
    private val kind: Int,
) : Comparator<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun compare(x: Any?, y: Any?): Int = when (kind) {
        0 -> {
            val scorer = payload as MediaCodecUtil.e_2<Any?>
            // A positive result sorts x after y, e.g. scores 3 for x and 5 for y give 5 - 3 = 2.
            scorer.getScore(y) - scorer.getScore(x)
        }

        1 -> {
            val comparator = payload as Comparator<TrackSelectionView.c_2>
            val first = x as TrackSelectionView.c_2
            val second = y as TrackSelectionView.c_2
            TrackSelectionView.a(comparator, first, second)
        }

        else -> {
            val fns = payload as Array<out Function1<Any?, Comparable<Any>>>
            SelectorComparisons.compareBySelectors(x, y, fns)
        }
    }
}
