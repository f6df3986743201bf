/*
 * A grid list for library items, backed by a LibraryAdapter whose listData the public methods edit
 * directly. initView must run first: it attaches the adapter, builds the grid layout and installs
 * the scroll listener. Callers fill pages through setItems and appendItems and manage the footer
 * rows (loading, end, share), which are appended after the content. On each scroll-state change,
 * the listener calls onAppear on fully visible paint items. When scrolling stops, it may also show
 * a hide-colored guide dialog and ask the attached CategoryLoader for the next page.
 */
package com.minovex.vitacolor.home.library

import analytics.event2.AnalyticsEvent
import analytics.event2.ScreenEvent
import android.content.Context
import android.util.AttributeSet
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.library.CategoryLoader
import com.minovex.vitacolor.common.widgt.recyclerview.FlingRecyclerView
import com.minovex.vitacolor.common.widgt.recyclerview.GridSlowLayoutManager
import com.minovex.vitacolor.home.library.item.LibraryPaintItem
import com.vitastudio.color.paint.free.coloring.number.R
import dialog.DialogConfig
import footer.EndFooterItem
import footer.LoadingFooterItem
import footer.ShareFooterItem
import app.hidecolor.ConfirmHideCallback
import app.hidecolor.DenyHideCallback
import app.hidecolor.DismissHideCallback
import app.hidecolor.HideColorManager
import library.ImgEntityRequest
import library.LargeModeState
import app.base.Prefs
import recycler.LibraryAdapter
import app.util2.ScreenSize
import tracking.EventTracker

class LibraryRecyclerView(context: Context, attrs: AttributeSet?) : FlingRecyclerView(context, attrs) {


    /**
     * Created on first access and attached by initView. Each list method below reads or mutates
     * this adapter's listData.
     */
    private val mAdapter: LibraryAdapter<Any> by lazy {
        LibraryAdapter<Any>()
    }

    /**
     * While this is null, the scroll listener skips both the guide dialog check and paging.
     */
    var mCategoryImgDataModel: CategoryLoader? = null

    /**
     * Running sum of the dy values reported to onScrolled. For example, scrolling down 120 and
     * then up 40 leaves 80. Only the listener adds to it; resetting it is up to callers.
     */
    var scrollOffset: Int = DEFAULT_FLAG
    /**
     * While true, scroll deltas are dropped rather than added to scrollOffset.
     */
    var ignoreOffset: Boolean = false

    fun initView() {
        adapter = mAdapter
        // Mode 3 selects the large grid, which has one column fewer.
        layoutManager = createLayoutManager(LargeModeState.mode == 3)

        addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                if (ignoreOffset) {
                    return
                }
                scrollOffset += dy
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is GridLayoutManager) {
                    // Both positions can be -1 when no item is fully visible. The range check and
                    // the 0..itemCount bounds check then skip every index.
                    val firstVisiblePosition: Int = layoutManager.findFirstCompletelyVisibleItemPosition()
                    val lastVisiblePosition: Int = layoutManager.findLastCompletelyVisibleItemPosition()
                    if (firstVisiblePosition <= lastVisiblePosition) {
                        for (i in firstVisiblePosition..lastVisiblePosition) {
                            if (i >= 0 && i < mAdapter.itemCount) {
                                val item = mAdapter.getItem(i)
                                if (item is LibraryPaintItem) {
                                    item.onAppear()
                                }
                            }
                        }
                    }

                    // load next page if need load
                    mCategoryImgDataModel?.also {
                        // Dialog and paging checks run only when scrolling has come to rest.
                        if (state == RecyclerView.SCROLL_STATE_IDLE && recyclerView.layoutManager is GridLayoutManager) {
                            val hideSourceActivity = context
                            // The guide shows at most once: hideColoredGuid is set and the cache
                            // is cleared before the dialog is built, so the 5-entry threshold
                            // cannot fire again. If the context is not a FragmentActivity, the
                            // flag is still set in memory, but no preference is written and no
                            // dialog appears.
                            if (HideColorManager.isFinishedPicHidden() && !HideColorManager.hideColoredGuid) {
                                if (HideColorManager.cache.value.size >= 5) {
                                    HideColorManager.hideColoredGuid = true
                                    HideColorManager.cache.value.clear()
                                    if (hideSourceActivity is FragmentActivity) {
                                        Prefs.putBoolean("hide_colored_guid", true)
                                        DialogConfig.DialogConfigBuilder().apply {
                                            content = hideSourceActivity.getString(R.string.dialog_hidecolor_message)
                                            ratio = "360:240"
                                            titleIcon = R.drawable.img_dialog_hide_picture
                                            cancelable = true
                                            setSureButton(hideSourceActivity.getString(R.string.dialog_hidecolor_enable),
                                                    0,
                                                    ConfirmHideCallback(hideSourceActivity))
                                            setCancelButton(hideSourceActivity.getString(R.string.dialog_hidecolor_cancel),
                                                    DenyHideCallback(hideSourceActivity))
                                            onDismiss = DismissHideCallback(hideSourceActivity)
                                        }
                                                .build(hideSourceActivity).show()

                                        // Records that the dialog was shown automatically from the
                                        // library screen.
                                        val event: AnalyticsEvent = ScreenEvent(3)
                                        event.params.putString("dlg_name", "hidden_completed_dlg")
                                        event.params.putString("source", "library_scr")
                                        event.params.putString("timing", "auto")
                                        event.params.putString("id", "void")
                                        EventTracker.send(event)
                                    }
                                }
                            }
                            // Paging is skipped for the selected category and for the "bonus" key.
                            // It triggers when at most 20 category items lie from the first fully
                            // visible position to the end. For example, with 100 items and
                            // position 85 the distance is 15, so the next page loads. A position
                            // of -1 gives 101, so nothing loads.
                            if (!it.category.selected && it.category.key != "bonus") {
                                val count = it.category.items.size
                                if (count > 0) {
                                    if (count - firstVisiblePosition <= 20) {
                                        it.loadNextPage()
                                    }
                                }
                            }

                        }
                    }
                }
            }

        })


        LibraryPaintItem.applyPadding(LargeModeState.mode == 3, this)
    }

    /**
     * Does nothing when the adapter holds no rows; otherwise it appends only the share footer, and
     * only when showShare is true.
     */
    fun addFooterItem(showShare: Boolean) {
        if (mAdapter.listData.size <= 0) {
            return
        }
        if (showShare) {
            mAdapter.addItem(mAdapter.itemCount, ShareFooterItem(context) {
                showShareDialog()
            }, false)
        }
    }

    /**
     * An empty input clears the current rows and returns without a footer. A non-empty input
     * replaces the rows and then may add the share footer.
     */
    fun setItems(items: ArrayList<Any>, showShare: Boolean) {
        if (!items.isEmpty()) {
            mAdapter.setItems(items)
        } else {
            val list = mAdapter.listData
            if (list != null) {
                list.clear()
                mAdapter.notifyDataSetChanged()
            }
            return
        }

        addFooterItem(showShare)
    }

    private fun showShareDialog() {
        val sheetFragment = ShareDialog()
        // The context is cast to FragmentActivity, so a view hosted in any other context throws
        // here.
        sheetFragment.show(context as FragmentActivity)

        val event: AnalyticsEvent = ScreenEvent(3)
        event.params.putString("dlg_name", "share_dlg")
        event.params.putString("source", "library_scr")
        event.params.putString("id", "void")
        // Uses "self" when the loaded category is selected; a null loader or category counts as
        // "recommend".
        if (mCategoryImgDataModel?.category?.selected == true) {
            event.params.putString("type", "self")
        } else {
            event.params.putString("type", "recommend")
        }
        EventTracker.send(event)
    }

    /**
     * The footer step runs even when items is empty, as long as the adapter already has rows.
     */
    fun appendItems(items: ArrayList<Any>, showShare: Boolean) {
        if (!items.isEmpty()) {
            mAdapter.listData.addAll(items)
            mAdapter.notifyDataSetChanged()
        }
        addFooterItem(showShare)
    }

    /**
     * Acts only once a layout manager exists, that is, after initView. It swaps in a fresh grid,
     * reapplies padding and rebinds every row.
     */
    fun updateSpanCount(large: Boolean) {
        layoutManager?.also {
            layoutManager = createLayoutManager(large)
            LibraryPaintItem.applyPadding(large, this)
            mAdapter.notifyDataSetChanged()
        }
    }

    fun clearItems() {
        val list = mAdapter.listData
        list?.apply {
            list.clear()
            mAdapter.notifyDataSetChanged()
        }
    }

    fun createLayoutManager(large: Boolean): GridSlowLayoutManager {

        // Size class 0 gives 2 columns, any other gives 3. Large mode removes one: size class 0 in
        // large mode yields 1 column, and a larger class in large mode yields 2.
        val span = if (ScreenSize.sizeClass != 0) {
            3
        } else {
            2
        }
        val spanCount = if (large) {
            span - 1
        } else {
            span
        }
        setHasFixedSize(true)
        val layoutManager = GridSlowLayoutManager(spanCount)
        layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // if not the last item
                if (position != mAdapter.itemCount - 1) {

                    return 1
                }
                return when (mAdapter.getItem(
                        position)) {
                    is LoadingFooterItem,
                    is EndFooterItem,
                    is ShareFooterItem -> spanCount

                    else -> 1
                }
            }
        }
        return layoutManager
    }

    fun releaseItems() {
        // Image loads are cancelled before the list is dropped. Afterwards listData is empty.
        mAdapter.listData.forEach {
            if (it is LibraryPaintItem) {
                it.cancelImageLoad()
            }
        }
        mAdapter.listData.clear()
    }

    /**
     * Returns early when the first visible position is already 0. A smooth scroll turns off nested
     * scrolling, so nested-scrolling parents get no events for it, and turns it back on after 100
     * ms.
     */
    fun scrollToTop(smooth: Boolean) {
        if (mAdapter.itemCount > 0) {
            val lm = layoutManager
            if (lm != null && lm is GridLayoutManager) {
                if (lm.findFirstVisibleItemPosition() == 0) {
                    return
                }
                if (smooth) {
                    isNestedScrollingEnabled = false
                    smoothScrollToPosition(0)
                    postDelayed({ isNestedScrollingEnabled = true }, 100)
                } else {
                    scrollToPosition(0)
                }
            }
        }
    }

    /**
     * An empty adapter counts as empty. A single row counts as empty when that row is not a paint
     * item, for example a lone footer. Two or more rows never count as empty.
     */
    fun isAdapterEmpty(): Boolean {
        return if (mAdapter.itemCount == 0) {
            true
        } else if (mAdapter.itemCount == 1) {
            mAdapter.listData.last() !is LibraryPaintItem
        } else {
            false
        }
    }

    // only add load more
    fun addMoreItem() {
        // After the loading footer is added, itemCount - 2 is the previous last row. If that row
        // is the last visible one, the list scrolls by the s76 dimension so the footer comes into
        // view.
        if (mAdapter.itemCount > 0) {
            mAdapter.addItem(mAdapter.itemCount, LoadingFooterItem(context), true)

            val layoutManager = layoutManager
            if (layoutManager is GridLayoutManager) {
                if (layoutManager.findLastVisibleItemPosition() ==
                        mAdapter.itemCount - 2) {
                    scrollBy(0, resources.getDimensionPixelOffset(R.dimen.s76))
                }
            }
        }
    }

    /**
     * Removes the last row only if it is a loading, end or share footer. Then it notifies the
     * removal at that same index. An empty adapter gives last = -1 and nothing happens.
     */
    fun removeFooterItem() {
        var supportRemove = false
        val last = mAdapter.itemCount - 1
        if (mAdapter.itemCount > 0) {
            mAdapter.getItem(last).also {
                if (it is LoadingFooterItem || it is EndFooterItem || it is ShareFooterItem) {
                    mAdapter.removeItem(last)
                    supportRemove = true
                }
            }
        }
        if (supportRemove) {
            mAdapter.notifyItemRemoved(last)
        }
    }

    companion object {
        /**
         * Starting value of scrollOffset.
         */
        const val DEFAULT_FLAG = 0
    }

    /**
     * Removes only the first paint item whose request key equals id; no match leaves the list
     * unchanged. The cast throws if a paint item's request is not an ImgEntityRequest.
     */
    fun removeItemById(id: String) {
        val list = mAdapter.listData
        val toRemove = list?.let {
            var index = -1
            for ((i, it2) in list.withIndex()) {
                if (it2 is LibraryPaintItem && (it2.request as ImgEntityRequest).getKey() == id) {
                    index = i
                    break
                }
            }
            index
        }
        toRemove?.also {
            if (toRemove != -1) {
                mAdapter.removeItem(toRemove)
            }
        }
    }

    /**
     * The count includes footer rows, not only paint items.
     */
    fun countItems(): Int {
        return mAdapter.itemCount
    }
}
