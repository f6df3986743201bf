/*
 * Builds a screen with a title bar holding setting and help buttons, a horizontal tab strip, and a
 * pager of two WorkPage lists whose swiping is turned off. onViewReady sizes the header for the
 * ScreenSize size class and computes contentHeight. onFirstResume reads contentHeight and wires
 * the click handlers and observers, and it builds the tabs and pager inside the callback passed to
 * updateWorksSummary. selectTab keeps the tab highlight, the pager position and selectedTab in
 * step. onDestroyView and onDestroy remove the observers, image-bus registrations and unread-count
 * listener added along the way.
 */
package app.mywork

import android.os.Bundle
import android.util.TypedValue
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.HomeActivity
import com.minovex.vitacolor.databinding.FragmentMyworkBinding
import com.minovex.vitacolor.home.library.item.LibraryPaintItem
import com.vitastudio.color.paint.free.coloring.number.R
import recycler.LibraryAdapter
import tracking.EventTracker
import analytics.event2.AnalyticsEvent
import analytics.event2.ScreenEvent
import app.base.BaseFragment
import app.base.ChangeObserver
import app.base.addTopInsetPadding
import app.base.consumeTouches
import app.base.replaceWithAnimation
import app.base.setDebouncedClickListenerWithDelay
import app.base.setMarginEnd2
import app.base.setMarginTopAndEnd
import app.base.setPaddingRelative
import app.base.setSize
import app.base.setSizeOrDefault
import app.debug.SettingFragment
import app.feedback.ImgEventBus

import app.feedback.ObserverRemoval
import app.lifecycle.HelpshiftManager
import app.lifecycle.OpenMyWorkFeedbackAction
import app.util2.ScreenSize
import app.util2.ScreenUtils
import deeplink.PaintLinkRoute
import library.CategoryTabItem
import library.DimenCache

class MyWorkFragment: BaseFragment<FragmentMyworkBinding, MyWorkViewModel>() {
    companion object {
        /**
         * Index 0 titles the in-progress tab and index 1 the completed tab, matching the tabIndex
         * given to each WorkPage in pages.
         */
        val tabTitleRes = arrayOf(
            R.string.tab_inprogress, R.string.tab_completed
        )
    }

    /**
     * Used both as the analytics source and as the value stored in HomeActivity.lastAction, so it
     * identifies this screen to the next one that logs.
     */
    override fun getScreenName(): String {
        return "mywork_scr"
    }

    override fun createBinding(): FragmentMyworkBinding {
        return FragmentMyworkBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<MyWorkViewModel> {
        return MyWorkViewModel::class.java
    }

    override fun initViews() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Called on entering the page: the app bar is expanded with animation and the currently shown
     * WorkPage is scrolled back to the top.
     */
    override fun onPageEnter() {
        (binding as FragmentMyworkBinding?)?.appbar?.setExpanded(true, true)
        (binding as FragmentMyworkBinding?)?.workViewpager?.let {
            pages[it.currentItem].scrollToTop(false)
        }
    }

    /**
     * Minimum height of the scroll area, in pixels. It stays 0 until onViewReady runs, and
     * onFirstResume subtracts it when computing WorkPage.emptyTopMargin.
     */
    var contentHeight = 0

    override fun onViewReady() {
        val sizeClass = ScreenSize.getSizeClass()
        val binding = binding as FragmentMyworkBinding?
        if (sizeClass != 0) {
            binding?.titleBar?.setPaddingRelative(
                DimenCache.dimen24,
                8, true
            )
            binding?.tabRv?.setPaddingRelative(
                DimenCache.dimen24 - DimenCache.dimen8,
                10, true
            )
        }

        // Sums the minimum tab width and two dimen4 gaps; on a launch count of 0 it adds dimen8
        // more. For example, with a tab width of 100, dimen4 of 10 and dimen8 of 20 it becomes
        // 120, or 140 on that launch.
        contentHeight =
            CategoryTabItem.TabDimens.getMinWidth() + DimenCache.dimen4 + DimenCache.dimen4
        if (ColorApp.launchCount == 0) {
            contentHeight += DimenCache.dimen8
        }
        binding?.clScrollArea?.minimumHeight = contentHeight

        // Size classes 1 and 2 enlarge the title bar, title text, icon backgrounds and icons in
        // steps. Any other value keeps the layout's title bar size and uses the smallest
        // backgrounds and icons.
        when (sizeClass) {
            1 -> {
                binding?.titleBar?.setSizeOrDefault(height = DimenCache.dimen72 + DimenCache.dimen8)
                binding?.tvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache.dimen40.toFloat())
                binding?.ivSettingBg?.setBackgroundResource(R.drawable.img_icon_bg_round_d56)
                binding?.ivHelpBg?.setBackgroundResource(R.drawable.img_icon_bg_round_d56)
                binding?.redDotIv?.let { it.setMarginTopAndEnd(DimenCache.dimen8) }
                binding?.icSetting?.setSize(DimenCache.dimen36, DimenCache.dimen36)
                binding?.icHelp?.setSize(DimenCache.dimen36, DimenCache.dimen36)
                binding?.ivHelpBg?.let { it.setMarginEnd2(DimenCache.dimen8) }
            }
            2 -> {
                binding?.titleBar?.setSizeOrDefault(height = DimenCache.dimen84 + DimenCache.dimen8)
                binding?.tvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache.dimen48.toFloat())
                binding?.ivSettingBg?.setBackgroundResource(R.drawable.img_icon_bg_round_d64)
                binding?.ivHelpBg?.setBackgroundResource(R.drawable.img_icon_bg_round_d64)
                binding?.redDotIv?.let { it.setMarginTopAndEnd(DimenCache.dimen8) }
                binding?.icSetting?.setSize(DimenCache.dimen40, DimenCache.dimen40)
                binding?.icHelp?.setSize(DimenCache.dimen40, DimenCache.dimen40)
                binding?.ivHelpBg?.let { it.setMarginEnd2(DimenCache.dimen16) }
            }
            else -> {
                binding?.ivSettingBg?.setBackgroundResource(R.drawable.img_icon_bg_round_d48)
                binding?.ivHelpBg?.setBackgroundResource(R.drawable.img_icon_bg_round_d48)
                binding?.redDotIv?.let { it.setMarginTopAndEnd(DimenCache.dimen6) }
                binding?.icSetting?.setSize(DimenCache.dimen32, DimenCache.dimen32)
                binding?.icHelp?.setSize(DimenCache.dimen32, DimenCache.dimen32)
            }
        }

        binding?.appbar?.addTopInsetPadding()
    }

    /**
     * Created lazily, so onFirstResume and onDestroyView both use the same instance when they add
     * and remove it on summaryCounts.
     */
    val viewObserver by lazy { ChangeObserver(this, 1) }
    /**
     * Shows the red dot at full alpha when the unread count is positive and hides it with alpha 0,
     * so the view keeps its place in the layout either way.
     */
    val screenObserver = object: HelpshiftManager.UnreadCountListener {
        override fun onUnreadCountChanged(count: Int) {
            (binding as FragmentMyworkBinding?)?.redDotIv?.setAlpha(if (count > 0) 1f else 0f)
        }
    }
    override fun onFirstResume() {
        // Logs the previous screen's name before overwriting lastAction with this one; swapping
        // the two lines would log this screen as its own source.
        logScreenEvent(HomeActivity.lastAction)
        HomeActivity.lastAction = getScreenName()
        val viewModel = viewModel as MyWorkViewModel
        // The adapters are created only on the view model's first load, so a view model that
        // outlives a view keeps its existing paged lists.
        if (!viewModel.hasLoaded) {
            viewModel.fragment = this
            viewModel.allWorks.pagedList = LibraryAdapter(requireContext())
            viewModel.otherWorks.pagedList = LibraryAdapter(requireContext())
            viewModel.hasLoaded = true
        }
        val context = requireContext()
        // Screen height without the navigation bar, cached after the first computation
        var screenHeight = ScreenUtils.cachedScreenHeight
        // A cached height of 0 means none has been computed yet, so the real height is measured
        // once and the navigation-bar height is taken off it.
        if (screenHeight == 0) {
            val realHeight = ScreenUtils.getRealScreenHeight(context)
            var navigationBarHeight = 0
            try {
                // getIdentifier returns 0 when the resource is absent. The flag must be present
                // and true.
                val showNavId = context.resources.getIdentifier("config_showNavigationBar", "bool", "android")
                if (showNavId != 0 && context.resources.getBoolean(showNavId)) {
                    val identifier = context.resources
                        .getIdentifier("navigation_bar_height", "dimen", "android")
                    navigationBarHeight = context.resources.getDimensionPixelSize(identifier)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            screenHeight = realHeight - navigationBarHeight
            ScreenUtils.cachedScreenHeight = screenHeight
        }
        // Space left for the empty-state top margin. For example, a screen height of 2000 with
        // dimen68 at 180 and contentHeight at 300 gives 2000 - 180 - 180 - 300 = 1340.
        WorkPage.emptyTopMargin =
            screenHeight - DimenCache.dimen68 - DimenCache.dimen68 - contentHeight
        val binding = binding as FragmentMyworkBinding?
        binding?.appbar?.addOnOffsetChangedListener(AppBarOffsetListener(this))
        binding?.ivSettingBg?.consumeTouches()
        // The 300 ms debounce keeps rapid taps from pushing the setting fragment more than once.
        // Each push also sends a ScreenEvent naming the button and this screen as its source.
        binding?.ivSettingBg?.setDebouncedClickListenerWithDelay(300L) {
            val bundle = Bundle().apply {
                putString("source_name", getScreenName())
            }
            this@MyWorkFragment.replaceWithAnimation(
                "setting",
                bundle,
                SettingFragment()
            )
            val event: AnalyticsEvent = ScreenEvent(5)
            event.params.putString("btn_name", "setting_btn")
            event.params.putString("source", getScreenName())
            event.params.putString("id", "void")
            EventTracker.sendEvent(event)
        }
        binding?.ivHelpBg?.consumeTouches()
        binding?.ivHelpBg?.setDebouncedClickListenerWithDelay(300L) {
            activity?.let {
                HelpshiftManager.initialize(OpenMyWorkFeedbackAction(it))
            }
        }
        viewModel.summaryCounts.observe(this, viewObserver)
        // Tab strip and pager are built only if the fragment is not gone by the time this callback
        // runs. The adapter gets the same two pages that selectTab indexes into.
        viewModel.updateWorksSummary {
            val currentBinding = this.binding as FragmentMyworkBinding?
            currentBinding?.tabRv?.let { tabRv ->
                if (!isGone) {
                    tabRv.adapter = LibraryAdapter(tabRv.context, tabItems)
                    tabRv.itemAnimator = null
                    tabRv.layoutManager = LinearLayoutManager(tabRv.context, RecyclerView.HORIZONTAL, false)
                }
            }
            if (currentBinding != null && !isGone) {
                currentBinding.workViewpager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
                currentBinding.workViewpager.adapter = LibraryAdapter(currentBinding.workViewpager.context, pages.toMutableList())
                // User swiping is turned off, so within this code only selectTab changes the page.
                currentBinding.workViewpager.isUserInputEnabled = false
            }
            // selectedTab is a fragment field, so a recreated view returns to the last chosen tab.
            // Only the initial -1 falls back to tab 0.
            if (selectedTab == -1) {
                selectedTab = 0
            }
            selectTab(selectedTab)
            // viewLifecycleOwner throws while there is no view, so the null check on view must
            // come before observing progressLinks.
            if (lifecycle.currentState != Lifecycle.Event.ON_DESTROY.targetState && view != null && !isGone) {
                PaintLinkRoute.ProgressHolder.progressLinks.observe(viewLifecycleOwner, PaintSelectedCallback(this))
            }
        }
        // Restores the title bar fade from the value kept in the view model.
        binding?.titleBar?.alpha = viewModel.scale

        val listeners = HelpshiftManager.listeners
        // The contains check stops a repeated first resume from adding a second copy of the
        // listener. The immediate call shows the current count without waiting for a change.
        if (!listeners.contains(screenObserver)) {
            listeners.add(screenObserver)
            screenObserver.onUnreadCountChanged(HelpshiftManager.unreadCount)
        }
    }

    /**
     * Lazy and built once: if context is null on first access, the list stays empty for the
     * fragment's life.
     */
    val tabItems: MutableList<CategoryTabItem> by lazy {
        val list = arrayListOf<CategoryTabItem>()
        context?.let { ctx ->
            list.add(CategoryTabItem(ColorApp.instance.getString(tabTitleRes[0]), "", ctx, pagerAdapter))
            list.add(CategoryTabItem(ColorApp.instance.getString(tabTitleRes[1]), "", ctx, pagerAdapter))
        }
        list
    }
    val pagerAdapter: TabSelectCallback by lazy {
        TabSelectCallback(this)
    }

    /**
     * Two pages whose positions match the tab indexes, so pages[index] and tabItems[index]
     * describe the same tab.
     */
    val pages: List<WorkPage> by lazy {
        listOf(
            WorkPage(0, viewModel as MyWorkViewModel, this),
            WorkPage(1, viewModel as MyWorkViewModel, this)
        )
    }
    var selectedTab = -1
    /**
     * Does nothing once the fragment is gone. Otherwise only the item at index is marked selected,
     * and the pager jumps there without animation.
     */
    fun selectTab(index: Int) {
        if (isGone) {
            return
        }
        selectedTab = index
        tabItems.forEachIndexed { tabIndex, item ->
            if (tabIndex == index) {
                item.updateSelection(true)
            } else {
                item.updateSelection(false)
            }
        }
        (binding as FragmentMyworkBinding?)?.workViewpager?.setCurrentItem(
            index,
            false
        )
        // Posted, so it runs after this call returns rather than inline.
        // Once the page now shown is laid out, the bottom logo follows it.
        view?.post { if (!isGone) pages[index].updateBottomLogoAlpha() }
    }

    /**
     * Each registered observer has its flag cleared, and the main-thread check runs before
     * ImgEventBus.observers is changed. Items that are not LibraryPaintItem are skipped, and each
     * remaining item is unbound and has its image cleared.
     */
    override fun onDestroy() {
        super.onDestroy()
        pages.forEach { it.onDestroy() }
        val viewModel = viewModel as MyWorkViewModel
        viewModel.allObserver.let {
            if (it.registered) {
                it.registered = false
                val bus = ImgEventBus
                ImgEventBus.assertMainThread("removeObserver")
                bus.observers.removeAll(ObserverRemoval(it))
            }
        }
        viewModel.otherObserver.let {
            if (it.registered) {
                it.registered = false
                val bus = ImgEventBus
                ImgEventBus.assertMainThread("removeObserver")
                bus.observers.removeAll(ObserverRemoval(it))
            }
        }
        viewModel.allWorks.pagedList?.let { pagedList ->
            val list = pagedList.listData
            list?.forEach { item ->
                (item as? LibraryPaintItem)?.let {
                    it.bound = false
                    it.binding?.rootView?.clearImage()
                    it.request?.let { request ->
                        if (request.inProgress) {
                            request.inProgress = false
                            request.observer.let { observer ->
                                val bus = ImgEventBus
                                ImgEventBus.assertMainThread("removeObserver")
                                bus.observers.removeAll(ObserverRemoval(observer))
                            }
                        }
                    }
                }
            }
        }
        viewModel.otherWorks.pagedList?.let { pagedList ->
            val list = pagedList.listData
            list?.forEach { item ->
                (item as? LibraryPaintItem)?.let {
                    it.bound = false
                    it.binding?.rootView?.clearImage()
                    it.request?.let { request ->
                        if (request.inProgress) {
                            request.inProgress = false
                            request.observer.let { observer ->
                                val bus = ImgEventBus
                                ImgEventBus.assertMainThread("removeObserver")
                                bus.observers.removeAll(ObserverRemoval(observer))
                            }
                        }
                    }
                }
            }
        }
        // Pairs with the add in onFirstResume.
        HelpshiftManager.listeners.remove(screenObserver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val viewModel = viewModel as MyWorkViewModel
        // Detaches what onFirstResume attached. Each page passes null to observeWorks for its tab
        // index, and its listObserver is dropped.
        viewModel.summaryCounts.removeObserver(viewObserver)
        pages.forEach {
            it.viewModel.observeWorks(it.tabIndex, null)
            it.listObserver = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Asks for a fresh unread count on every resume. The red dot itself changes only through
        // screenObserver.
        HelpshiftManager.refreshUnreadCount()
    }
}
