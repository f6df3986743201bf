/*
 * Makes the first and last adapter positions span the full row when they hold the title or end
 * footer item. Every other position, and those two positions when holding anything else, takes one
 * span.
 */
package app.community

import androidx.recyclerview.widget.GridLayoutManager
import footer.EndFooterItem

class CommunitySpanSizeLookup(
    private val fragment: CommunityFragment,
    private val spanCount: Int
) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        val adapter = fragment.mAdapter
        if (position != adapter.getItemCount() - 1 && position != 0) {
            return 1
        } else {
            val item = adapter.getItem(position)
            val isSpecialSize = item is EndFooterItem || item is CommunityTitleItem
            return if (isSpecialSize) spanCount else 1
        }
    }
}
