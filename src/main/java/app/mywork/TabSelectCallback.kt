/*
 * Reacts to a tab tap: a new tab is selected and, when the flag is set, reported as a screen
 * event, while tapping the tab already shown smoothly scrolls its page to the top.
 */
package app.mywork

import tracking.EventTracker
import analytics.event2.AnalyticsEvent
import analytics.event2.ScreenEvent

class TabSelectCallback(val fragment: MyWorkFragment) : (Int, Boolean, Boolean) -> Unit {

    override fun invoke(p1: Int, p2: Boolean, p3: Boolean) {
        val tabIndex = p1
        val byClickOrResume = p2
        if (tabIndex != fragment.selectedTab) {
            fragment.selectTab(tabIndex)
            if (byClickOrResume) {
                val event: AnalyticsEvent = ScreenEvent(5)
                event.params.putString("btn_name", "category_btn")
                event.params.putString("source", "mywork_scr")
                // Any index other than 0 is reported as finished.
                event.params.putString("id", if (tabIndex == 0) "inprogress" else "finished")
                EventTracker.send(event)
            }
        } else {
            val work = fragment.pages[tabIndex] as WorkPage
            work.scrollToTop(true)
        }
    }
}
