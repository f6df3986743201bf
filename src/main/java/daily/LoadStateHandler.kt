/*
 * Maps integer load-status codes to the daily list's status view, footer and toasts. Codes 1, 3, 4
 * and 5 change the status view, and 8 adds the loading footer, only while
 * fragment.hasMultipleItems() is false. Codes 6 and 7 always show a toast and call stopLoadMore.
 * Codes 2 and 5 share the "pic_list_page" counter in RequestCounter: 5 counts a resource error,
 * and 2 resets the count after a success. Null and unlisted codes do nothing.
 */
package daily

import androidx.recyclerview.widget.GridLayoutManager
import app.base.showToast
import com.minovex.vitacolor.ColorApp
import com.vitastudio.color.paint.free.coloring.number.R
import footer.LoadingFooterItem
import app.throttle.RequestCounter

// Applies the daily list's load state to the status view and the list footer
class LoadStateHandler(
    private val fragment: DailyFragment
) : (Int?) -> Unit {

    override fun invoke(value: Int?) {
        when (value) {
            // loading
            1 -> {
                if (!fragment.hasMultipleItems()) {
                    fragment.binding?.statusView?.showLoading()
                }
            }
            // empty
            3 -> {
                if (!fragment.hasMultipleItems()) {
                    (fragment.binding)?.statusView?.apply {
                        setEmptyState(
                            R.drawable.img_empty_community,
                            ColorApp.instance.getString(R.string.empty_lib_list)
                        )
                    }
                    // setEmptyState configures the empty state, and showEmpty then displays it.
                    fragment.binding?.statusView?.showEmpty()
                }
            }
            // loaded
            2 -> {
                // Clearing the count here means later resource errors start counting from zero
                // again.
                RequestCounter.reset("pic_list_page")
                fragment.binding?.statusView?.removeStateViews()
            }
            // no network
            4 -> {
                if (!fragment.hasMultipleItems()) {
                    fragment.binding?.statusView?.apply {
                        setErrorState(
                            R.drawable.ic_no_network,
                            context.getString(R.string.warn_network_loaddata),
                            context.getString(R.string.warn_tap_refresh)
                        )
                        // Network errors always pass false, unlike resource errors.
                        showError(false)
                    }
                }
            }
            // resource error
            5 -> {
                if (!fragment.hasMultipleItems()) {
                    fragment.binding?.statusView?.apply {
                        setErrorState(
                            R.drawable.ic_network_error,
                            context.getString(R.string.warn_network_res_err),
                            context.getString(R.string.warn_tap_refresh)
                        )
                        // Incremented before the limit check, so the error that reaches the limit
                        // already passes true to showError.
                        RequestCounter.increment("pic_list_page")
                        showError(RequestCounter.isLimitReached("pic_list_page"))
                    }
                }
            }
            // load more failed: no network
            6 -> {
                fragment.getString(R.string.warn_network_loadmore).showToast()
                // Called after the toast on both load-more failures.
                fragment.stopLoadMore()
            }
            // load more failed: resource error
            7 -> {
                fragment.getString(R.string.warn_network_res_err).showToast()
                fragment.stopLoadMore()
            }
            // loading more
            8 -> {
                if (!fragment.hasMultipleItems()) {
                    fragment.binding?.dailyRv?.apply {
                        val adapter = fragment.adapter
                        // Appends the footer after the current last item.
                        adapter.addItem(adapter.getItemCount(), LoadingFooterItem(context), true)
                        val manager = layoutManager
                        // If the last visible position is itemCount − 2, the row just above the
                        // new footer is the last one seen. With 10 items after the add and
                        // position 8 visible, the list scrolls down by s76 to show the footer.
                        if (manager is GridLayoutManager && manager.findLastVisibleItemPosition() == (fragment.adapter.getItemCount() - 2)) {
                            scrollBy(0, fragment.resources.getDimensionPixelOffset(R.dimen.s76))
                        }

                    }
                }
            }
        }
    }
}
