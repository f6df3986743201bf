/*
 * Holds the selected category loader and drives the list and status views. showItems filters a
 * category from a start index, then either appends to or replaces the list. It then calls
 * refreshStatus, which picks the empty state or asks for the next page. CategoryLoadHandler reads
 * selectedState and sets impressionSent. SettingsEventHandler calls showItems and refreshStatus.
 */
package library

import app.adapter.AdapterItem
import android.view.View
import app.base.setPaddingRelative
import app.library.CategoryLoader
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.common.widgt.LoadStatusView
import com.minovex.vitacolor.home.library.LibraryRecyclerView
import com.minovex.vitacolor.home.library.entity.Category
import com.minovex.vitacolor.home.library.item.LibraryPaintItem
import com.vitastudio.color.paint.free.coloring.number.R
import app.hidecolor.HideColorManager
import app.cache.FacebookEventClickListener

class LibraryPresenter(
    val fragment: LibraryFragment,
    val statusView: LoadStatusView,
    val recyclerView: LibraryRecyclerView
) {
    var selectedState: CategoryLoader? = null
    var impressionSent = false
    val items = ArrayList<CategoryLoader>()
    val impressionCallback = lazy { CategoryLoadHandler(this) }

    fun setStatusVisible(visible: Boolean, hasBottomMargin: Boolean) {
        // Does nothing when the status view's parent is not a View.
        val parent = statusView.parent as? View ?: return
        parent.visibility = if (visible) View.VISIBLE else View.GONE
        if (!visible) {
            return
        }
        // A bottom margin selects the larger of the two cached dimensions.
        val margin = if (hasBottomMargin) {
            DimenCache.dimen96
        } else {
            DimenCache.dimen48
        }
        parent.setPaddingRelative(margin, 4, true)
    }

    fun showItems(category: Category, start: Int) {
        val settingsHidden = HideColorManager.isFinishedPicHidden() && HideColorManager.settingsHidden
        val visibleItems = ArrayList<Any>()
        // A start at or beyond the item count leaves visibleItems empty.
        for (i in start until category.items.size) {
            // Every category item must be a LibraryPaintItem, or the cast throws.
            val item = category.items[i] as LibraryPaintItem
            if (settingsHidden) {
                // Skip pictures that are already fully colored.
                val imgRequest = (item.data as ImgEntityRequest).entity
                val resource = imgRequest?.resource
                // A progress of 1 or more marks the picture as finished, so it is hidden.
                if (imgRequest != null && resource != null && resource.progress >= 1f) {
                    continue
                }
            }
            visibleItems.add(item)
        }
        recyclerView.removeFooterItem()
        // A positive start, such as 20, means a later page, so the items are appended. A start of
        // 0 replaces the whole list.
        if (start > 0) {
            recyclerView.appendItems(visibleItems, category.selected)
        } else {
            recyclerView.setItems(visibleItems, category.selected)
        }
        refreshStatus()
    }

    fun refreshStatus() {
        val current = selectedState ?: return
        // Any visible item hides the status view.
        if (!recyclerView.isAdapterEmpty()) {
            statusView.removeStateViews()
            setStatusVisible(false, false)
            return
        }
        val displayCat = current.category
        // When the category is selected and the list is empty, a category with no items at all
        // gets the empty-library tip. A category whose items were all filtered out gets the
        // finished-all tip with a share button.
        if (displayCat.selected) {
            recyclerView.removeFooterItem()
            if (displayCat.items.isEmpty()) {
                val tips = ColorApp.instance.getString(R.string.empty_lib_list)
                statusView.setEmptyState(R.drawable.img_empty_community, tips)
            } else {
                val tips = ColorApp.instance.getString(R.string.empty_finished_all_pic)
                val buttonText = ColorApp.instance.getString(R.string.paint_share)
                statusView.setEmptyState(R.drawable.img_empty_community, tips)
                statusView.emptyTips = tips
                statusView.emptyButtonText = buttonText
                statusView.visibility = View.VISIBLE
                statusView.setEmptyClickListener(FacebookEventClickListener(statusView, displayCat.key))
            }
            statusView.showEmpty()
            setStatusVisible(true, false)
        }
        // Filtering may leave too few items on screen, so fetch the next page.
        if (recyclerView.countItems() < 40 && !displayCat.selected) {
            // Loading the next page is needed only while finished pictures are hidden, because
            // only then does showItems drop items.
            if (HideColorManager.isFinishedPicHidden() && HideColorManager.settingsHidden) {
                selectedState?.loadNextPage()
            }
        }
    }
}
