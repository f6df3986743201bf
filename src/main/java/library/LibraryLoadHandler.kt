/*
 * Handles the result of loading the library's category list. On success it appends a bonus
 * category, then builds one tab and one CategoryLoader per category. It then selects the first tab
 * and starts observing two events that either jump to a category or load the bonus one. Both
 * observers find categories by key in the same list, so the order of tabs and loaders must follow
 * that list. A null result or a missing list only reports a failed step, and only when the
 * fragment asks for reporting.
 */
package library

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import analytics3.StepAnalytics
import app.dialog.DialogViewModel
import app.library.CategoryLoader
import app.library.LibraryViewModel
import app.tutorial.TutorialTask
import com.minovex.vitacolor.home.library.entity.Category
import com.minovex.vitacolor.home.library.entity.CategoryEntityList
import com.minovex.vitacolor.home.library.entity.ImgEntityList
import com.minovex.vitacolor.home.library.item.LibraryPaintItem
import com.minovex.vitacolor.net.ResultData
import com.vitastudio.color.paint.free.coloring.number.R
import deeplink.LinkRoute

class LibraryLoadHandler(private val fragment: LibraryFragment) : (ResultData<CategoryEntityList>?) -> Unit {
    override fun invoke(resultData: ResultData<CategoryEntityList>?) {
        val entity = resultData?.data as CategoryEntityList?
        val categories = entity?.categoryList
        if (categories != null) {
            if (fragment.needReport) {
                StepAnalytics.reportStep("list_load", true)
            }
            val bonusName = fragment.getString(R.string.bonus_category_title)
            // The bonus category is added to the received list itself, at the end. This makes it
            // the last tab and lets the pendingBonus observer find it by key.
            categories.add(Category("bonus", "bonus", bonusName))
            val tabItems = fragment.tabItems
            val tabCallback = fragment.tabClickCallback.value
            for (category in categories) {
                // With no attached activity, the category gets neither a tab nor a loader, which
                // keeps those two lists in step.
                val context = fragment.activity ?: continue
                tabItems.add(CategoryTabItem(category.name, category.key, context, tabCallback))
                val categoryItems = ArrayList<LibraryPaintItem>()
                // Each category starts with fresh, empty item and list collections for its loader
                // to fill.
                category.items = categoryItems
                val categoryList = ArrayList<ImgEntityList>()
                category.imgEntityLists = categoryList
                val presenter = fragment.presenter
                if (presenter != null) {
                    val vm = fragment.viewModel as LibraryViewModel
                    val category1 = category
                    val items = presenter.items
                    items.add(CategoryLoader(vm, category1, fragment, presenter.impressionCallback.value))
                }
            }
            val tlRef = fragment.binding?.tabRv
            tlRef?.setItems(tabItems)
            val tabSelection = 0
            // Selects the first tab once the tabs are set, passing false where a user click passes
            // true.
            fragment.tabClickCallback.value.invoke(tabSelection, false, false)
            val hostActivity = fragment.hostActivity
            val dialogViewModel = if (hostActivity != null) {
                ViewModelProvider(hostActivity)[DialogViewModel::class.java]
            } else null
            dialogViewModel?.resultEvent?.observe(fragment, Observer { param ->
                param?.let { key ->
                    val insIdx = categories.indexOfFirst { it.key == key }
                    if (insIdx != -1) {
                        fragment.binding?.root?.postDelayed(TutorialTask(fragment, insIdx, 4), 1000)
                        val currentActivity = fragment.hostActivity
                        val currentViewModel = if (currentActivity != null) {
                            ViewModelProvider(currentActivity)[DialogViewModel::class.java]
                        } else null
                        currentViewModel?.resultEvent?.value = null
                    }
                }
            })
            LinkRoute.LinkHolder.pendingBonus.observe(fragment, Observer { bonusParam ->
                bonusParam ?: return@Observer
                // The bonus key was appended above, so idx is always found. presenter.items is
                // indexed in category order, and clearing the value stops a repeat load.
                val idx = categories.indexOfFirst { it.key == "bonus" }
                fragment.presenter?.items?.get(idx)?.requestLoad(true, 0)
                LinkRoute.LinkHolder.pendingBonus.value = null
            })
        } else if (fragment.needReport) {
            StepAnalytics.reportStep("list_load", false)
        }
    }
}
