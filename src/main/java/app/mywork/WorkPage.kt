/*
 * Binds one tab page of the work list: it hangs the view model's adapter on a grid, reacts to the
 * tab's work events and loads the tab's works once. Loading ends in onDataPrepared, which marks
 * the data ready, settles the empty state and replays any scroll request that came too early. The
 * binding lives from bindView to onDestroy, and each view access is skipped while it is null.
 */
package app.mywork

import android.view.View
import android.widget.ImageView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import app.base.setSizeOrDefault
import recycler.LibraryAdapter
import app.adapter.AdapterItem
import app.util2.ScreenSize
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.common.widgt.recyclerview.GridSlowLayoutManager
import com.minovex.vitacolor.databinding.ItemMyworkContentBinding
import com.minovex.vitacolor.home.library.item.LibraryPaintItem
import com.vitastudio.color.paint.free.coloring.number.R
import kotlinx.coroutines.launch

// Tab 0 lists the works in progress, tab 1 the finished ones.
class WorkPage(
    val tabIndex: Int,
    val viewModel: MyWorkViewModel,
    private val fragment: MyWorkFragment
) : AdapterItem<Int>(R.layout.item_mywork_content, fragment.requireContext(), tabIndex) {

    /**
     * Set in bindView and cleared in onDestroy; null means there is no view to touch.
     */
    private var binding: ItemMyworkContentBinding? = null

    private val layoutId = R.layout.item_mywork_content

    /**
     * This page's callback on its tab's work events (the one observeWorks sets); null while no view
     * listens.
     */
    var listObserver: ((String, Int, Int) -> Unit)?
        get() = (if (tabIndex == 0) viewModel.allObserver else viewModel.otherObserver).callback
        set(value) {
            (if (tabIndex == 0) viewModel.allObserver else viewModel.otherObserver).callback = value
        }

    /**
     * The fragment is gone: the list lets go of the view model's adapter, which outlives it.
     */
    fun onDestroy() {
        binding?.myworkRv?.adapter = null
        binding = null
    }

    /**
     * Shared by every page: a positive value is applied to each page's load status view on bind,
     * and zero leaves it alone.
     */
    companion object {
        @JvmField
        var emptyTopMargin = 0
    }

    override fun getLayoutId(): Int = layoutId

    override fun bindView(view: View, _realData: Int?, position: Int) {
        // A count of -1 on either side re-checks the empty state. "complete" on tab 0 jumps to tab
        // 1 at its top and "restart" on tab 1 jumps to tab 0 at its top, both skipped once the
        // fragment is gone. Every other case scrolls this page to the top unless newCount is -1.
        viewModel.observeWorks(tabIndex) { event, oldCount, newCount ->
            if (oldCount == -1 || newCount == -1) {
                updateEmptyState()
            }
            if (event == "complete" && tabIndex == 0) {
                if (fragment.isGone) {
                    return@observeWorks
                }
                fragment.selectTab(1)
                val finishedPage = fragment.pages[1] as WorkPage
                finishedPage.scrollToTop(false)
            } else if (event == "restart" && tabIndex == 1) {
                if (fragment.isGone) {
                    return@observeWorks
                }
                fragment.selectTab(0)
                val progressPage = fragment.pages[0] as WorkPage
                progressPage.scrollToTop(false)
            } else {
                if (newCount != -1) {
                    scrollToTop(false)
                }
            }
        }

        val _binding = ItemMyworkContentBinding.bind(view)
        binding = _binding

        val checkTime =
            if (tabIndex == 0) viewModel.allWorks else viewModel.otherWorks
        _binding?.myworkRv?.run {
            adapter = viewModel.getWorkLiveData(tabIndex)

            val columnCount = if (ScreenSize.isLargeScreen()) 3 else 2
            layoutManager = GridSlowLayoutManager(columnCount).apply {
                spanSizeLookup = SingleSpanSizeLookup()
            }
            LibraryPaintItem.applyPadding(false, this)

            val needRefresh = if (tabIndex == 0) {
                checkTime.loadTime > checkTime.updateTime
            } else {
                checkTime.loadTime > checkTime.updateTime
            }
            // When loadTime is not later than updateTime, the whole adapter is redrawn at once.
            if (!needRefresh) {
                adapter?.notifyDataSetChanged()
            }
            addOnScrollListener(WorkScrollListener(this@WorkPage))
        }

        binding?.loadStatus?.let {
            if (emptyTopMargin > 0) {
                it.setSizeOrDefault(null, emptyTopMargin)
            }

            // Tab 0 gets the in-progress image, while the text uses the completed string only for
            // tab 1.
            val imageRes =
                if (tabIndex == 0) R.drawable.img_empty_inprogress else R.drawable.img_empty_completed
            val textRes =
                if (tabIndex == 1) R.string.empty_completed else R.string.empty_inprogress
            it.setEmptyState(imageRes, ColorApp.instance.getString(textRes))
        }

        if (binding != null) {
            // data is the tabIndex given to the constructor. The cast throws on null.
            val type = data as Int
            // Both paths end in onDataPrepared: with false straight away when the tab is already
            // loaded, or through loadWorkItems after fetching.
            val endCallback: (Boolean) -> Unit = ::onDataPrepared
            // data already loaded: nothing to fetch
            if (type == 0) {
                if (viewModel.allWorks.loaded) {
                    endCallback(false)
                    return
                }
            } else if (viewModel.otherWorks.loaded) {
                endCallback(false)
                return
            }
            // Launched in the view model's scope, so the load is not bound to this page's view.
            viewModel.viewModelScope.launch {
                viewModel.loadWorkItems(type, endCallback)
            }
        }
    }

    /**
     * Turns true in onDataPrepared; until then scrollToPaint only records its target.
     */
    private var dataReady = false

    /**
     * Only the latest request is kept; onDataPrepared replays it and then clears it.
     */
    private var pendingPaintId: String? = null

    /**
     * 滚动到指定图片位置, 图片未加载时, 需要等待加载成功后才去滚动
     */
    fun scrollToPaint(paintId: String) {
        val adapter = viewModel.getWorkLiveData(tabIndex)
        if (!dataReady) {
            pendingPaintId = paintId
        } else {
            // Finds the first paint item whose request key equals paintId; an absent id leaves the
            // list where it is.
            val index = adapter?.listData?.indexOfFirst {
                it is LibraryPaintItem && it.request.getKey() == paintId
            } ?: -1
            if (index != -1) {
                binding?.myworkRv?.scrollToPosition(index)
            }
        }
    }

    private fun onDataPrepared(needRefresh: Boolean) {
        dataReady = true
        // The loading state shows only briefly, because updateEmptyState below either replaces it
        // with the empty view or removes it.
        binding?.loadStatus?.showLoading()
        viewModel.getWorkLiveData(tabIndex)
        if (needRefresh) {
            binding?.myworkRv?.let { rv ->
                rv.post {
                    rv.adapter?.notifyDataSetChanged()
                    updateBottomLogoAlpha()
                }
            }
        }
        updateEmptyState()
        // A scroll asked for before the data was ready runs now, and then the request is cleared.
        if (pendingPaintId != null) {
            scrollToPaint(pendingPaintId!!)
            pendingPaintId = null
        }
    }

    fun updateEmptyState() {
        val adapter = viewModel.getWorkLiveData(tabIndex)
        // A missing adapter counts as zero items.
        if (adapter?.itemCount ?: 0 == 0) {
            binding?.loadStatus?.showEmpty()
        } else {
            binding?.loadStatus?.removeStateViews()
        }
    }

    fun scrollToTop(smooth: Boolean) {
        val _binding = binding ?: return
        if (smooth) _binding.myworkRv?.smoothScrollToPosition(0) else _binding.myworkRv?.scrollToPosition(
            0
        )
    }

    fun updateBottomLogoAlpha() {
        val targetView = fragment.view?.findViewById<ImageView>(R.id.bottom_logo)
        val adapter = viewModel.getWorkLiveData(tabIndex)
        if (adapter?.itemCount ?: 0 == 0) {
            targetView?.alpha = 0F
            return
        }
        val layoutMgr = binding?.myworkRv?.layoutManager as? GridLayoutManager
        if (layoutMgr == null) {
            targetView?.alpha = 1F
            return
        }
        val index = layoutMgr.findLastVisibleItemPosition()
        // A last visible position beyond 0 shows the logo fully, so only a list showing at most
        // its first item goes on.
        if (index > 0) {
            targetView?.alpha = 1F
            return
        }

        val itemAdapter =
            binding?.myworkRv?.adapter as LibraryAdapter<*>
        targetView?.let {
            // Fades only when the last visible item is the adapter's last. For example, logo top
            // 1000, height 100 and item bottom 1050 give (1100 - 1050)/100 = 0.5, while an item
            // bottom of 900 caps at 1.
            if (index == itemAdapter.itemCount - 1) {
                val itemLocationOnScreen = IntArray(2)
                val logoLocationOnScreen = IntArray(2)
                val lastItem = (itemAdapter.getItem(index) as AdapterItem<*>).viewHolder.itemView
                lastItem.getLocationOnScreen(itemLocationOnScreen)
                it.getLocationOnScreen(logoLocationOnScreen)
                val bottom = logoLocationOnScreen[1] + it.height
                val itemBottom = itemLocationOnScreen[1] + lastItem.height
                // item 底部高于logo底部, 则逐渐显示
                val alpha = (bottom - itemBottom).toFloat() / it.height
                it.alpha = alpha.coerceAtMost(1F)
            } else {
                it.alpha = 0F
            }
        }
    }
}
