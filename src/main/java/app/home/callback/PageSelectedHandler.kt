/*
 * Handles a page selection on the home screen. It highlights the matching tab and clears its red
 * dot, then either re-enters the current page or switches the pager to the new position. It also
 * refreshes the unread count.
 */
package app.home.callback

import app.base.BaseFragment
import app.hidecolor.HideColorManager
import app.lifecycle.HelpshiftManager
import com.minovex.vitacolor.HomeActivity
import com.minovex.vitacolor.common.widgt.HomeTabView
import com.minovex.vitacolor.home.HomePagerAdapter

internal class PageSelectedHandler(private val activity: HomeActivity) : Function1<Int?, Unit> {
    override  operator fun invoke(position: Int?) {
        val selectTabView: HomeTabView? = activity.binding?.let {
            // Positions 1 to 3 map to daily, community and my work; 0, null or anything else maps
            // to library.
            when (position) {
                1 -> it.tabDaily
                2 -> it.tabCommunity
                3 -> it.tabMywork
                else -> it.tabLibrary
            }
        }

        // The tabs are reset only when the target is not already selected, which also clears the
        // hide-color cache.
        if (selectTabView == null || !selectTabView.isSelected) {
            if (selectTabView !== activity.binding?.tabLibrary) {
                activity.binding?.tabLibrary?.setSelected(false)
            }
            if (selectTabView !== activity.binding?.tabDaily) {
                activity.binding?.tabDaily?.setSelected(false)
            }
            if (selectTabView !== activity.binding?.tabCommunity) {
                activity.binding?.tabCommunity?.setSelected(false)
            }

            if (selectTabView !== activity.binding?.tabMywork) {
                activity.binding?.tabMywork?.setSelected(false)
            }
            selectTabView?.setSelected(true)
            selectTabView?.setRedDot(false)
            HideColorManager.clearCache()
        }

        // When the pager already shows this position and the resume flag is set, the flag is
        // cleared and that page's fragment is told it was entered. Position 2, for example, looks
        // up "f2".
        if (activity.binding?.viewPager?.currentItem == position && activity.isResume) {
            activity.isResume = false
            if (position != null) {
                activity.binding?.viewPager!!.adapter as HomePagerAdapter
                // The pager's fragments are tagged "f" followed by their item id
                val fragment = activity.supportFragmentManager.findFragmentByTag("f" + position.toLong())
                if (fragment is BaseFragment<*, *>) {
                    fragment.onPageEnter()
                    // Returning here skips the page switch and the unread-count refresh.
                    return
                }
            }
        }
        // Otherwise it jumps without animation, and a null position goes to page 0.
        activity.isResume = false
        activity.binding?.viewPager?.setCurrentItem(position ?: 0, false)

        HelpshiftManager.refreshUnreadCount()
    }
}
