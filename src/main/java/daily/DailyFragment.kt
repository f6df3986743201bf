/*
 * Shows the daily pictures as a grid list, loading entries through the view model and letting
 * DailyLoadCallback append them to the shared adapter. On first resume it seeds the adapter with a
 * title header, sets up the grid, padding, scroll listener and retry button, then starts the first
 * load; onResume reloads when the view model reports that the day changed. The isLoading flag is
 * set by loadDaily and cleared by the callback, so further calls are ignored until the pending
 * response arrives. removeFooter drops a trailing loading, end or share footer so new items can be
 * appended after the real content.
 */
package daily

import android.view.View
import androidx.viewbinding.ViewBinding
import app.base.BaseFragment
import app.base.addTopInsetPadding
import app.util2.ScreenSize
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.HomeActivity
import com.minovex.vitacolor.common.widgt.recyclerview.GridSlowLayoutManager
import com.minovex.vitacolor.databinding.FragmentDailyBinding
import com.minovex.vitacolor.home.library.item.LibraryPaintItem
import com.vitastudio.color.paint.free.coloring.number.R
import footer.EndFooterItem
import footer.LoadingFooterItem
import footer.ShareFooterItem
import app.cache.BigTitleHeaderItem
import recycler.LibraryAdapter
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DailyFragment : BaseFragment<FragmentDailyBinding, DailyViewModel>() {

    /**
     * Written here and by DailyLoadCallback; while true, loadDaily returns without requesting.
     */
    var isLoading = false
    /**
     * DailyLoadCallback edits this adapter's listData directly and sends its own notify calls.
     */
    val adapter by lazy {
        LibraryAdapter<Any>(context, ArrayList())
    }

    val loadCallback by lazy { DailyLoadCallback(this) }

    override fun getScreenName(): String = "daily_scr"

    override fun createBinding(): FragmentDailyBinding {
        return FragmentDailyBinding.inflate(layoutInflater)
    }

    override fun onPageEnter() {
        binding?.dailyRv?.smoothScrollToPosition(0)
    }

    override fun getViewModelClass(): Class<DailyViewModel> {
        return DailyViewModel::class.java
    }

    override fun initViews() {
    }

    override fun onFirstResume() {
        logScreenEvent(HomeActivity.lastAction)
        HomeActivity.lastAction = "daily_scr"
        binding?.apply {
            dailyRv.run {
                val adapterList = ArrayList<Any>()
                adapterList.add(
                    BigTitleHeaderItem(
                        requireContext(),
                        ColorApp.instance.resources.getString(R.string.home_tab_daily)
                    )
                )
                this@DailyFragment.adapter.setItems(adapterList)
                adapter = this@DailyFragment.adapter
                setHasFixedSize(true)
                // Large screens get 3 columns and others 2; BannerSize gets the same count so its
                // span sizes match the grid.
                val spanCount = if (ScreenSize.isLargeScreen()) 3 else 2
                layoutManager = GridSlowLayoutManager(spanCount).apply {
                    setSpanSizeLookup(BannerSize(this@DailyFragment, spanCount))
                }

                LibraryPaintItem.ItemPaddingHelper.applyPadding(false, this)

                binding?.dailyRv?.addTopInsetPadding()
                addOnScrollListener(DailyScrollListener(this@DailyFragment))
            }
        }

        // The retry button below repeats this same non-user load.
        loadDaily(false)
        binding?.statusView?.setRetryClickListener(View.OnClickListener {
            loadDaily(false)
        })
        viewModel.statusCode.observe(this@DailyFragment, LoadStateHandler(this@DailyFragment))
    }

    fun hasMultipleItems(): Boolean {
        var has = false
        binding?.dailyRv?.apply {
            // Elvis binds tighter than the comparison, so a missing adapter counts as 0; true only
            // when there is more than the title header.
            has = adapter?.itemCount ?: 0 > 1
        }
        return has
    }

    // A failed load-more drops its loading footer.
    fun stopLoadMore() = removeFooter()

    fun removeFooter() {
        val ctx = requireContext()
        adapter.apply {
            val itemCount = itemCount
            // defaultIndex is 0, so this only skips an empty list; just the last item is examined.
            if (itemCount > defaultIndex) {
                val index = itemCount - 1
                val item = getItem(index)
                var needNotify = false
                if (item is LoadingFooterItem
                    || item is EndFooterItem
                    || item is ShareFooterItem
                ) {
                    // Removed straight from listData, then notifyItemRemoved animates that single
                    // slot.
                    listData.removeAt(index)
                    needNotify = true
                }
                if (needNotify) {
                    notifyItemRemoved(index)
                }
            }
        }
    }

    fun loadDaily(byUserControl: Boolean) {
        // Drops repeat calls, such as scroll-triggered ones, until the callback clears the flag.
        if (isLoading) {
            return
        }
        isLoading = true
        // Today's date as yyyy-MM-dd, empty if formatting fails
        val currentTimeMillis = System.currentTimeMillis()
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
        val date = Date(if (currentTimeMillis == 0L) System.currentTimeMillis() else currentTimeMillis)
        var today = ""
        try {
            today = format.format(date)
        } catch (e: Exception) {
        }
        // Results come back through loadCallback; the flags it receives are the ones the view
        // model passes on.
        viewModel.loadDailyData(today, byUserControl, true, loadCallback)
    }

    override fun onResume() {
        super.onResume()
        // Returning to the screen on a new day reloads with byUserControl set to true.
        if (viewModel.checkDayChanged(false)) {
            loadDaily(true)
        }
    }

    companion object {
        /**
         * Used as an item count meaning "empty adapter", both here and in DailyLoadCallback.
         */
        const val defaultIndex = 0
    }
}
