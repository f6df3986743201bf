/*
 * Drives two scroll reactions for the community list. When the scroll state changes, each visible
 * content item is told it has appeared. While scrolling, the bottom logo's alpha follows how far
 * the last list item's bottom has risen above the logo's bottom edge.
 */
package app.community

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class BottomLogoScrollListener(private val fragment: CommunityFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {

        val layoutManager = recyclerView.layoutManager
        if (layoutManager !is GridLayoutManager) {
            return
        }

        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        // Out-of-range positions are skipped before the adapter is asked for an item, including
        // the -1 that is returned when nothing is visible.
        for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
            if (position < 0 || position >= fragment.mAdapter.itemCount) {
                continue
            }
            val item = fragment.mAdapter.getItem(position)
            if (item is CommunityContentItem) {
                item.onAppear()
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

        val lastItemIndex = (recyclerView.layoutManager as GridLayoutManager).findLastVisibleItemPosition()

        val bottomLogo = fragment.binding?.bottomLogo ?: return
        // With one item or fewer, which is just the title row, there is nothing to scroll past, so
        // the logo stays hidden.
        if (fragment.mAdapter.getItemCount() <= 1) {
            bottomLogo.alpha = 0f
            return
        }

        if (lastItemIndex < 0 || lastItemIndex != fragment.mAdapter.getItemCount() - 1) {
            bottomLogo.alpha = 0f
            return
        }

        val rectItemLocation = IntArray(2)
        val rectLogoLocation = IntArray(2)

        val adapterItem = fragment.mAdapter.getItem(lastItemIndex)
        val itemView = adapterItem.viewHolder.itemView
        itemView.getLocationOnScreen(rectItemLocation)
        bottomLogo.getLocationOnScreen(rectLogoLocation)

        // This is positive when the last item ends above the logo's bottom. For example, a logo of
        // height 100 with its bottom at 1900 and an item bottom at 1850 gives a diff of 50 and an
        // alpha of 0.5, which is then clamped to 0..1.
        val diff = (rectLogoLocation[1] + bottomLogo.height) - (rectItemLocation[1] + itemView.height)
        val alpha = diff / bottomLogo.height.toFloat()

        bottomLogo.alpha = Math.min(1f, Math.max(0f, alpha))
    }
}
