/*
 * Shows the coloring library screen: a collapsing app bar holding the logo, a large/normal picture
 * mode button and category tabs, above the paint list and a load status view. onCreate restores
 * the picture mode into LargeModeState.mode, where 3 means large and 2 means normal. onViewReady
 * sizes the header views for the screen size class. onFirstResume then wires the status view, the
 * scroll-driven header fade, the mode button and the LibraryPresenter, and starts loading
 * categories. Retry, resume, mode toggling and destroy all reach the list and the selected
 * category through that presenter.
 */
package library

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.base.BaseFragment
import app.base.Prefs
import app.base.addTopInsetMargin
import app.base.addTopInsetPadding
import app.base.consumeTouches
import app.base.setDebouncedClickListenerWithDelay
import app.base.setMarginEnd2
import app.base.setMarginStart2
import app.base.setMarginTop
import app.base.setPaddingRelative
import app.base.setSize
import app.abtest.HintConfig
import app.analytics.ActionType
import app.analytics.TraceRegistry
import app.hidecolor.HideColorManager
import app.layout.LayoutMode
import app.library.CategoryUpdater
import app.library.LibraryCategoryLoader
import app.library.LibraryViewModel
import app.util2.ScreenSize
import analytics.event2.AnalyticsEvent
import analytics.event2.ColoringActionEvent
import tracking.EventTracker
import com.google.android.material.appbar.AppBarLayout
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.HomeActivity
import com.minovex.vitacolor.databinding.FragmentLibraryBinding
import com.vitastudio.color.paint.free.coloring.number.R
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers

class LibraryFragment : BaseFragment<FragmentLibraryBinding, LibraryViewModel>() {

    /**
     * Starts true and is set to false in onCreate when the fragment is rebuilt from a saved state.
     */
    var needReport = true

    /**
     * Stays null until onFirstResume builds it, so retry, toggle, onResume and onDestroy skip
     * their presenter work until then.
     */
    var presenter: LibraryPresenter? = null // 延迟初始化

    override fun getViewModelClass() = LibraryViewModel::class.java

    override fun createBinding(): FragmentLibraryBinding =
        FragmentLibraryBinding.inflate(layoutInflater)

    /**
     * Resolved once, on first use; the header fade ORs a computed alpha byte into this color's
     * bits.
     */
    private val bgMaskColor by lazy {
        ContextCompat.getColor(ColorApp.appContext, R.color.bg_mask_0)
    }

    override fun getScreenName(): String = "library_scr"

    // Whether the paint list already shows any items
    fun hasItems(): Boolean {
        val adapter = binding?.paintRv?.adapter
        // Returns false while there is no binding or no adapter, not just when the list is empty.
        return adapter != null && adapter.itemCount > 0
    }

    // Shows the status area, padded according to the current mode state
    fun updateListVisibility() {
        binding?.statusRoot?.visibility = View.VISIBLE
        // A status code of 1 picks the wider padding. Any other value, including null before the
        // first post, uses statusPadding.
        if (viewModel.statusCode.value != 1) {
            binding?.statusRoot?.setPaddingRelative(Dimens.statusPadding, 4, true)
        } else {
            binding?.statusRoot?.setPaddingRelative(Dimens.statusPaddingWide, 4, true)
        }
    }

    override fun onViewReady() {
        // Size classes 1 and 2 get larger margins, background drawables and text, and every other
        // class uses the compact set. For example, class 2 sets the mode button's end margin to
        // dimen32 - dimen4 and its text size to dimen24.
        val sc = ScreenSize.getSizeClass()
        when (sc) {
            1 -> {
                binding?.tabRv?.let { it.setMarginTop(DimenCache.dimen48 + Dimens.headerOffsetMedium) }
                binding?.tabRv?.setPaddingRelative(Dimens.tabPaddingMedium, 10, true)
                binding?.largeMode?.setBackgroundResource(R.drawable.img_icon_bg_d56)
                binding?.largeMode?.let { it.setMarginEnd2(DimenCache.dimen24 - DimenCache.dimen4) }
                binding?.vcLogo?.setSize(Dimens.logoWidthMedium, DimenCache.dimen72)
                binding?.vcLogo?.let { it.setMarginStart2(DimenCache.dimen24) }

                binding?.tvLargeMode?.setTextSize(TypedValue.COMPLEX_UNIT_PX, Dimens.modeTextSizeMedium.toFloat())

                binding?.tvLargeMode?.compoundDrawablePadding = DimenCache.dimen6
            }
            2 -> {
                binding?.tabRv?.let { it.setMarginTop(DimenCache.dimen48 + Dimens.headerOffsetLarge) }
                binding?.tabRv?.setPaddingRelative(DimenCache.dimen24, 10, true)
                binding?.largeMode?.setBackgroundResource(R.drawable.img_icon_bg_d64)
                binding?.largeMode?.let { it.setMarginEnd2(DimenCache.dimen32 - DimenCache.dimen4) }
                binding?.vcLogo?.setSize(Dimens.logoWidthLarge, DimenCache.dimen84)
                binding?.vcLogo?.let { it.setMarginStart2(DimenCache.dimen32) }

                binding?.tvLargeMode?.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache.dimen24.toFloat())
                binding?.tvLargeMode?.compoundDrawablePadding = DimenCache.dimen8
            }
            else -> {
                binding?.tabRv?.let { it.setMarginTop(DimenCache.dimen48 + DimenCache.dimen144) }
                binding?.tabRv?.setPaddingRelative(DimenCache.dimen12, 10, true)
                binding?.largeMode?.setBackgroundResource(R.drawable.img_icon_bg_d48)
                binding?.largeMode?.let { it.setMarginEnd2(DimenCache.dimen16 - DimenCache.dimen4) }
                binding?.vcLogo?.setSize(DimenCache.dimen80, DimenCache.dimen60)
                binding?.vcLogo?.let { it.setMarginStart2(DimenCache.dimen16) }

                binding?.tvLargeMode?.setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache.dimen20.toFloat())
                binding?.tvLargeMode?.compoundDrawablePadding = DimenCache.dimen4
            }
        }

        // The collapsed header keeps room for one tab plus dimen4 above and below it. On the very
        // first launch (launchCount == 0) it gets dimen8 more.
        val height = CategoryTabItem.MIN_WIDTH + DimenCache.dimen4 + DimenCache.dimen4 + if (ColorApp.launchCount == 0) {
            DimenCache.dimen8
        } else {
            0
        }
        binding?.clScrollArea?.minimumHeight = height
        binding?.appbar?.isEnabled = false
        binding?.clScrollArea?.isEnabled = false

        binding?.appbar?.addTopInsetPadding()
        binding?.titleBar?.addTopInsetMargin()
    }

    /**
     * selectedIndex is -1 while no tab is chosen. Any other value must be a valid index into
     * tabItems, because onFirstResume reads that item.
     */
    val tabItems = mutableListOf<CategoryTabItem>()
    var selectedIndex = -1

    /**
     * A Kotlin Lazy, so the CategorySelectedHandler is only created on the first read of its
     * value.
     */
    val tabClickCallback = lazy { CategorySelectedHandler(this) }

    override fun onFirstResume() {
        logScreenEvent(HomeActivity.lastAction)
        HomeActivity.lastAction = "library_scr"
        binding?.loadStatus?.setRetryClickListener(
            View.OnClickListener { retryLoad() }
        )

        binding?.loadStatus?.setErrorState(
            R.drawable.img_empty_networks,
            getString(R.string.empty_no_network),
            getString(R.string.empty_retry)
        )
        binding?.loadStatus?.setEmptyState(R.drawable.img_empty_community, ColorApp.appContext.getString(R.string.empty_lib_list))
        // mode state
        viewModel.statusCode.observe(this, LoadStateCallback(this))
        // icon
        binding?.vcLogo?.setImageResource(
            if (HintConfig.instance.isEnabled("rose_theme")) {
                R.drawable.library_rose_vita_color
            } else {
                R.drawable.library_vita_color
            }
        )
        // Listener state held in the closure. totalScrollRange stays 0 until a valid range can be
        // measured.
        var lastOffset = -1
        var totalScrollRange = 0
        binding?.appbar?.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, scrolledY: Int) {
                // Repeated offsets are ignored, so alpha and background are not recomputed for the
                // same position.
                if (lastOffset == scrolledY) return
                lastOffset = scrolledY
                if (totalScrollRange <= 0) {
                    // The range is the distance the tab list can move up before only the collapsed
                    // tab row remains. It is recomputed on each offset change until it comes out
                    // positive.
                    totalScrollRange =
                        (binding?.tabRv?.top ?: 0) - DimenCache.dimen4 - CategoryTabItem.MIN_WIDTH
                }
                if (totalScrollRange > 0) {
                    // Example: with a range of 200 and an offset of -50, min(50, 200) / 200 =
                    // 0.25, so progress is 0.75. The mask alpha is then (153 * 0.25).toInt() = 38.
                    val progress = (1 - min(
                        abs(scrolledY),
                        totalScrollRange
                    ) / totalScrollRange.toFloat())
                    binding?.titleBar?.alpha = progress
                    // The mode button is hidden only when the header is fully collapsed, and shown
                    // again at any other position.
                    if (progress <= 0f) {
                        binding?.largeMode?.visibility = View.GONE
                    } else {
                        binding?.largeMode?.visibility = View.VISIBLE
                    }
                    binding?.root?.setBackgroundColor(((153 * (1 - progress)).toInt() shl 24) or bgMaskColor)
                }
            }
        })
        // 初始化切换按钮
        updateModeViews()
        binding?.largeMode?.consumeTouches()
        // Clicks are debounced with a 300 ms delay, so rapid taps do not flip the mode back and
        // forth.
        binding?.largeMode?.setDebouncedClickListenerWithDelay(300L) { ToggleLargeMode() }

        binding?.run {
            // A presenter is only built when none exists, so later calls reuse it and skip the
            // observer registration below.
            presenter ?: LibraryPresenter(
                this@LibraryFragment,
                loadStatus,
                paintRv
            ).also {
                presenter = it
                val fragment = it.fragment
                // viewLifecycleOwner throws when the fragment has no view. The observer is
                // therefore only attached while the fragment is not destroyed and its view is
                // alive.
                if (fragment.lifecycle.currentState != Lifecycle.Event.ON_DESTROY.targetState &&
                    fragment.view != null && !fragment.isViewDestroyed()
                ) {
                    HideColorManager.hiddenEvents.observe(fragment.viewLifecycleOwner, androidx.lifecycle.Observer(SettingsEventHandler(it)))
                }
            }
            // Runs on every call, whether the presenter is new or reused.
            paintRv.initView()
        }

        // tabs
        if (selectedIndex >= 0) { // 确保不是默认值
            // Reapplies the highlight of the tab chosen before, once the tab list exists again.
            tabItems[selectedIndex].updateSelection(true)
        }

        // fetch data
        val complete = LibraryLoadHandler(this)
        // The category loader reports through LibraryLoadHandler. The category updater is launched
        // separately on the main dispatcher.
        viewModel.viewModelScope.launch { LibraryCategoryLoader(complete).load() }
        viewModel.viewModelScope.launch(Dispatchers.Main) { CategoryUpdater().update() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the fragment is being recreated, not opened fresh.
        if (savedInstanceState != null) {
            needReport = false
        }
        if (com.moloco.sdk.internal.publisher.nativead.TraceSwitch.enabled) {
            TraceRegistry.mainHandler.post(
                androidx.room.q_2(
                    ActionType.START, "main", 15, "main"
                )
            )
        }
        // A stored "normal" gives 2 and "large" gives 3. Anything else, including null, falls back
        // to the trimmed "image_size" config value. For example, no stored value and a config of "
        // large " gives 3.
        val modeStr: String? = Prefs.getString("k_s_large_mode")
        LargeModeState.mode = if (modeStr == "normal") {
            2
        } else if (modeStr == "large") {
            3
        } else { // default mode
            if (HintConfig.instance.getString("image_size", "normal").trim() == "large") {
                3
            } else {
                2
            }
        }
    }

    /**
     * The status view's retry: the selected category loads its first page again, or, while no category list has
     * arrived yet, the category list is requested again.
     */
    private fun retryLoad() {
        val selected = presenter?.selectedState
        if (selected != null) {
            selected.requestLoad(true, 0)
        } else {
            // A fresh handler is made for each retry, just as in onFirstResume.
            val complete = LibraryLoadHandler(this)
            viewModel.viewModelScope.launch { LibraryCategoryLoader(complete).load() }
        }
    }

    override fun onPageEnter() {
        // Entering the page expands the header with animation and returns the list to its top.
        binding?.appbar?.setExpanded(true, true)
        binding?.paintRv?.scrollToTop(false)
    }

    private fun updateModeViews() {
        // Only mode 3 counts as large. Every other value, including 2, is treated as normal.
        val currentNormalMode = LargeModeState.mode != 3
        binding?.tvLargeMode?.text = if (currentNormalMode) {
            ColorApp.appContext.resources.getString(R.string.mode_enlarge)
        } else {
            ColorApp.appContext.resources.getString(R.string.mode_shrink)
        }
        val resList = arrayListOf(
            R.drawable.vector_ic_picturemode_grid_1, R.drawable.vector_ic_picturemode_grid_2,
            R.drawable.vector_ic_picturemode_grid_3
        )
        // The icon is picked by mode and screen. Normal on a phone gives grid_1, normal on a large
        // screen or large on a phone gives grid_2, and large on a large screen gives grid_3.
        val index = if (currentNormalMode) {
            if (ScreenSize.isLargeScreen()) 1 else 0
        } else {
            if (ScreenSize.isLargeScreen()) 2 else 1
        }
        val drawable = ContextCompat.getDrawable(ColorApp.appContext, resList[index])
        binding?.tvLargeMode?.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
    }

    private fun ToggleLargeMode() {
        val normalMode = LargeModeState.mode != 3
        // Flips between 3 and 2. The analytics event is tracked with the new mode before the state
        // changes.
        val mode = if (normalMode) 3 else 2
        val event: AnalyticsEvent = ColoringActionEvent(5)
        event.params.putString("source", "library_scr")
        event.params.putString("id", if (mode == 3) "large" else "small")
        event.params.putString("btn_name", "large_pic_btn")
        EventTracker.track(event)
        LargeModeState.mode = mode
        // Stored under the same key that onCreate reads back.
        Prefs.putString("k_s_large_mode", LayoutMode.toModeString(mode))

        // Span count and cache are only updated when a presenter exists. Before that, only the
        // state, the stored value and the button change.
        presenter?.also {
            val isLarge = LargeModeState.mode == 3
            it.recyclerView.updateSpanCount(isLarge)
            HideColorManager.clearCache()
        }

        // The button's label and icon are refreshed after the mode changes, so they show the new
        // state.
        updateModeViews()
    }

    override fun onResume() {
        super.onResume()
        presenter?.also {
            // The first page is reloaded only when refreshVersion(false) returns true. With no
            // selected category nothing happens.
            if (it.selectedState?.refreshVersion(false) == true) {
                it.selectedState?.requestLoad(true, 0)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The safe calls skip the release when onFirstResume never built a presenter.
        presenter?.recyclerView?.releaseItems()
    }

    /**
     * Left empty, since the views are set up in onViewReady and onFirstResume.
     */
    override fun initViews() {
    }

}
