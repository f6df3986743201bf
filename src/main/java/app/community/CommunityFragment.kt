/*
 * Hosts the community screen. On first resume it sets up the load-status view, maps the view
 * model's numeric states to loading, success, empty and error displays, and builds a grid list
 * whose adapter starts with only a title row. When the view model publishes content, the adapter's
 * items are replaced by the title plus one item per non-null entry. The span lookup and scroll
 * listener read the shared adapter field on layout and scroll. Each resume asks the view model to
 * refresh, and entering the page smooth-scrolls back to the top.
 */
package app.community

import app.base.BaseFragment
import app.base.Prefs
import app.base.addTopInsetPadding
import app.throttle.RequestCounter
import app.util2.ScreenSize
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.HomeActivity
import com.minovex.vitacolor.common.widgt.recyclerview.GridSlowLayoutManager
import com.minovex.vitacolor.databinding.FragmentCommunityBinding
import com.minovex.vitacolor.home.library.item.LibraryPaintItem
import com.vitastudio.color.paint.free.coloring.number.R
import header.CommunityHeaderData
import app.adapter.AdapterItem
import recycler.LibraryAdapter

class CommunityFragment : BaseFragment<FragmentCommunityBinding, CommunityViewModel>() {

    override fun getScreenName(): String = "community_scr"

    override fun createBinding(): FragmentCommunityBinding =
        FragmentCommunityBinding.inflate(layoutInflater)

    override fun getViewModelClass(): Class<CommunityViewModel> = CommunityViewModel::class.java

    override fun initViews() {
    }

    override fun onFirstResume() {

        // The previous screen's last action is logged before it is overwritten with this screen's
        // name, so these two lines must stay in this order.
        logScreenEvent(HomeActivity.lastAction)
        HomeActivity.lastAction = "community_scr"

        binding?.loadStatus?.setErrorState(
            R.drawable.img_empty_networks,
            getString(R.string.empty_no_network),
            getString(R.string.empty_retry)
        )
        binding?.loadStatus?.setEmptyState(
            R.drawable.img_empty_community,
            ColorApp.instance.getString(R.string.empty_lib_list)
        )
        binding?.loadStatus?.setRetryClickListener { viewModel.retry() }

        // The states are 1 loading, 2 success, 3 empty, 4 and 5 errors, and any other value is
        // ignored. States 4 and 5 replace the error image and text before showing the error view.
        viewModel.stateLiveData.observe(this) {
            when (it) {
                1 -> {
                    binding?.loadStatus?.showLoading()
                }
                2 -> {
                    // 请求网络成功
                    RequestCounter.reset("pic_list_page")
                    binding?.loadStatus?.removeStateViews()
                }
                3 -> {
                    binding?.loadStatus?.showEmpty()
                }
                4 -> {
                    binding?.loadStatus?.let { loadStatus ->
                        loadStatus.setErrorState(
                            R.drawable.ic_no_network,
                            loadStatus.context.getString(R.string.warn_network_loaddata),
                            loadStatus.context.getString(R.string.warn_tap_refresh)
                        )
                    }
                    binding?.loadStatus?.showError(false)
                }
                5 -> {
                    binding?.loadStatus?.let { loadStatus ->
                        loadStatus.setErrorState(
                            R.drawable.ic_network_error,
                            loadStatus.context.getString(R.string.warn_network_res_err),
                            loadStatus.context.getString(R.string.warn_tap_refresh)
                        )
                        // Each response error increments the page's request counter, and showError
                        // receives true once the limit is reached. State 2 resets this counter.
                        RequestCounter.increment("pic_list_page")
                        loadStatus.showError(RequestCounter.isLimitReached("pic_list_page"))
                    }
                }
            }
        }

        mAdapter = LibraryAdapter(context, ArrayList())
        binding?.communityRv?.let { communityRv ->
            communityRv.adapter = mAdapter

            // span 设置
            val isLargeScreen = ScreenSize.isLargeScreen()
            // Large screens lay out two content cards per row and other screens one, while the
            // title and footer rows take the whole row through CommunitySpanSizeLookup.
            val spanCount = if (isLargeScreen) 2 else 1
            val layoutManager = GridSlowLayoutManager(spanCount)
            layoutManager.spanSizeLookup = CommunitySpanSizeLookup(this, spanCount)
            communityRv.layoutManager = layoutManager

            val header: CommunityHeaderData = createHeader()
            // The title row is shown at once, before any content arrives.
            mAdapter.setItems(listOf<AdapterItem<*>>(CommunityTitleItem(header, communityRv.context)))
            // listener
            communityRv.addOnScrollListener(BottomLogoScrollListener(this))

            LibraryPaintItem.applyPadding(false, communityRv)
            communityRv.addTopInsetPadding()
        }

        viewModel.listLiveData.observe(this) {
            // A null or empty list leaves the current items in place, so the screen keeps whatever
            // it last showed.
            if (!it.isNullOrEmpty()) {
                val items = mutableListOf<AdapterItem<*>>(CommunityTitleItem(createHeader(), requireContext()))
                for (data in it) {
                    if (data == null) { continue }
                    items.add(CommunityContentItem(data, requireContext()))
                }
                mAdapter.setItems(items)
                // The first entry's start_time is stored, and if that first element is null, null
                // is passed.
                Prefs.putString("key_list_view_message_date", it[0]?.start_time)
            }
        }
    }

    fun createHeader(): CommunityHeaderData = CommunityHeaderData(
        resources.getString(R.string.home_tab_community),
        resources.getString(R.string.community_header_title)
    )

    override fun onPageEnter() {
        binding?.communityRv?.let { rv ->
            rv.layoutManager?.let {
                // This cast relies on the layout manager set in onFirstResume. The scroller
                // targets position 0 at that manager's scrollSpeed.
                val layoutManager = it as GridSlowLayoutManager
                val smoothScroller = GridSlowLayoutManager.FixedSpeedSmoothScroller(
                    ColorApp.instance,
                    layoutManager.scrollSpeed
                )
                smoothScroller.targetPosition = 0
                layoutManager.startSmoothScroll(smoothScroller)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Content is refreshed each time the fragment resumes, not only on first display.
        viewModel.refresh()
    }

    companion object {
        @JvmField
        val defaultValue = 0
    }

    /**
     * This is assigned in onFirstResume. Because it is lateinit, any read before then, such as
     * from the span lookup or scroll listener, throws.
     */
    lateinit var mAdapter: LibraryAdapter<AdapterItem<*>>
}
