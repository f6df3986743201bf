/*
 * Switches the library to the category at a tab index. It is called with the index, a flag that
 * sends an analytics event, and a flag passed on to the tab list's scrollToItem. Choosing the tab
 * that is already selected only scrolls the picture list to the top. Otherwise it moves the tab
 * highlight, swaps the presenter's selected state, and saves and restores each category's scroll
 * position in the list's data model.
 */
package library

import analytics.event2.ColoringActionEvent
import callback.TriConsumer
import app.hidecolor.HideColorManager
import tracking.EventTracker

class CategorySelectedHandler(private val fragment: LibraryFragment) : TriConsumer<Int, Boolean, Boolean, Unit> {
    override fun invoke(t1: Int, t2: Boolean, t3: Boolean) {
        with(fragment) {
            // Re-selecting the current tab returns before any state changes, so selectedIndex and
            // the loaded data stay as they are.
            if (t1 == selectedIndex) {
                binding?.paintRv?.scrollToTop(true)
                return@with
            }

            var index = t1
            if (index < 0) {
                // array out of bound. handle it directly
                index = 0
            }

            val items = tabItems
            // An index at or past the end of tabItems is ignored entirely, and the current
            // selection is left unchanged.
            if (index < items.size) {
                if (selectedIndex != -1) {
                    items[selectedIndex].updateSelection(false)
                }
                items[index].updateSelection(true)
                binding?.tabRv?.scrollToItem(index, t3)
                presenter?.let {
                    HideColorManager.hiddenEvents
                    HideColorManager.clearCache()

                    val rv = it.recyclerView
                    // Stores the outgoing category's scroll position in its model's page field so
                    // it can be restored when that category is selected again.
                    if (rv.mCategoryImgDataModel != null) {
                        rv.stopScroll()
                        rv.mCategoryImgDataModel?.page = rv.scrollOffset
                    }

                    it.selectedState?.category?.items?.forEach { item ->
                        item.cancelImageLoad()
                    }
                    it.selectedState = it.items[index]
                    rv.mCategoryImgDataModel = it.selectedState
                    if (it.selectedState?.requestLoad(false, null) == true) {
                        rv.clearItems()
                        it.statusView.showLoading()
                        it.setStatusVisible(visible = true, hasBottomMargin = true)
                    }

                    // restore the scroll position saved for the newly selected category
                    rv.mCategoryImgDataModel?.let { model ->
                        val offset = model.page - rv.scrollOffset
                        // Example: a saved page of 300 with scrollOffset 1200 gives an offset of
                        // -900, so the list scrolls up 900 and scrollOffset becomes 300, set by
                        // hand while ignoreOffset is raised.
                        rv.ignoreOffset = true
                        rv.scrollBy(0, offset)
                        rv.scrollOffset += offset
                        rv.ignoreOffset = false
                    }
                }
                selectedIndex = index
                if (t2) {
                    val event = ColoringActionEvent(5)
                    event.params.putString("source", "library_scr")
                    event.params.putString("id", items[index].categoryKey)
                    event.params.putString("btn_name", "category_btn")
                    EventTracker.send(event)
                }
            }
        }
    }
}
