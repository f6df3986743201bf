/*
 * Acts on a held paint link: picks a tab from the pair's number, scrolls the shown page to the
 * paint id, collapses the app bar and clears the held value.
 */
package app.mywork

import deeplink.PaintLinkRoute

class PaintSelectedCallback(val fragment: MyWorkFragment) : (Pair<Float, String>?) -> Unit {

    override fun invoke(it: Pair<Float, String>?) {
        it?.let {
            // A value of 1 or more opens tab 1, and anything lower opens tab 0.
            if (it.first >= 1) {
                fragment.selectTab(1)
            } else {
                fragment.selectTab(0)
            }
            fragment.binding?.workViewpager?.run {
                val selectedTab = currentItem
                val work = fragment.pages[selectedTab] as WorkPage
                work.scrollToPaint(it.second)
                fragment.binding?.appbar?.setExpanded(false, false)
            }
            PaintLinkRoute.ProgressHolder.progressLinks.value = null
        }
    }
}
