/*
 * Maps an integer load state from the library's picture list to what the fragment shows. Codes 1,
 * 3, 4 and 5 change the full-screen status view only while the fragment has no items, then call
 * updateListVisibility. Codes 6 and 7 show a toast and remove the list's footer instead, and code
 * 8 asks the list to add more items. Code 2 clears the state views, hides the status root and
 * resets the "pic_list_page" request counter. Null or unlisted codes do nothing.
 */
package library

import android.view.View
import app.base.showToast
import com.minovex.vitacolor.ColorApp
import com.vitastudio.color.paint.free.coloring.number.R
import app.throttle.RequestCounter

class LoadStateCallback(private val fragment: LibraryFragment) : (Int?) -> Unit {
    override fun invoke(integer: Int?) {
        with(fragment) {
            when (integer) {
                5 -> {
                    if (!fragment.hasItems()) {
                        binding?.loadStatus?.apply {
                            setErrorState(
                                R.drawable.ic_network_error,
                                context.getString(R.string.warn_network_res_err),
                                context.getString(R.string.warn_tap_refresh)
                            )
                        }
                        updateListVisibility()
                        // Each such error increments the "pic_list_page" counter, and showError is
                        // given whether that counter's limit is reached, until code 2 resets it.
                        RequestCounter.increment("pic_list_page")
                        binding?.loadStatus?.showError(
                            RequestCounter.isLimitReached(
                                "pic_list_page"
                            )
                        )
                    }
                }
                4 -> {
                    if (!fragment.hasItems()) {
                        binding?.loadStatus?.apply {
                            setErrorState(
                                R.drawable.ic_no_network,
                                context.getString(R.string.warn_network_loaddata),
                                context.getString(R.string.warn_tap_refresh)
                            )
                            // This branch always passes false to showError, unlike code 5, and
                            // leaves the counter untouched.
                            showError(false)
                            updateListVisibility()
                        }
                    }
                }
                7 -> {
                    getString(R.string.warn_network_res_err).showToast()
                    presenter?.recyclerView?.removeFooterItem()
                }
                6 -> {
                    getString(R.string.warn_network_loadmore).showToast()
                    presenter?.recyclerView?.removeFooterItem()
                }
                1 -> {
                    if (!fragment.hasItems()) {
                        binding?.loadStatus?.showLoading()
                        updateListVisibility()
                    }
                }
                3 -> {
                    if (!fragment.hasItems()) {
                        binding?.loadStatus?.apply {
                            // Empty-state text is taken from the application instance rather than
                            // the fragment's context.
                            setEmptyState(
                                R.drawable.img_empty_community,
                                ColorApp.instance.getString(R.string.empty_lib_list)
                            )
                            showEmpty()
                            updateListVisibility()
                        }
                    }
                }
                2 -> {
                    binding?.loadStatus?.removeStateViews()
                    binding?.statusRoot?.visibility = View.GONE
                    RequestCounter.reset("pic_list_page")
                }
                8 -> presenter?.recyclerView?.addMoreItem()
            }
        }
    }
}
