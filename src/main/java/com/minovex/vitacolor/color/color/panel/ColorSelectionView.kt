/*
 * A horizontal RecyclerView of colour holders. items holds them and mAdapter.listData mirrors it.
 * setData appends unfinished holders and rebuilds the adapter list, and removeItem marks a holder
 * toRemove and takes it out of both lists. setSelectedItem swaps the scaled-up holder and nudges
 * the scroll when the item sits near an edge. scrollToItem sets the companion flag
 * pendingSmoothScroll, so the layout manager's next smoothScrollToPosition uses
 * CenterSmoothScroller once. The flag is shared by every instance.
 */
package com.minovex.vitacolor.color.color.panel

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import app.colorselection.ColorPanelData
import app.colorselection.ColorSelectionHolder
import colorselection.PanelItemAnimator
import com.minovex.vitacolor.ColorApp
import com.vitastudio.color.paint.free.coloring.number.R
import recycler.BaseTabRecyclerView
import recycler.LibraryAdapter
import library.Dimens
import app.util2.ScreenSize
import app.util2.ScreenUtils
import kotlin.math.roundToInt

class ColorSelectionView(context: Context, attrs: AttributeSet?) : BaseTabRecyclerView(context, attrs) {

    class CenterSmoothScroller(context: Context?) : LinearSmoothScroller(context) {
        /**
         * A fixed 100 ms is returned whatever the distance.
         */
        override fun calculateTimeForScrolling(dx: Int): Int {
            return 100
        }

        // Offset that brings the center of the view to the center of the box
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // For example, box 0..1000 and view 700..800 give 500 - 750 = -250.
            return (boxEnd - boxStart) / 2 + boxStart -
                ((viewEnd - viewStart) / 2 + viewStart)
        }
    }

    /**
     * Built VERTICAL, but init switches it to HORIZONTAL before attaching it.
     */
    class SmoothScrollLayoutManager : LinearLayoutManager(ColorApp.application, VERTICAL, false) {
        override fun smoothScrollToPosition(
            recyclerView: RecyclerView,
            state: RecyclerView.State,
            position: Int
        ) {
            // The flag is cleared here, so only the first call after scrollToItem centres the
            // item; later calls use the default scroller.
            if (pendingSmoothScroll) {
                pendingSmoothScroll = false
                val centerSmoothScroller = CenterSmoothScroller(recyclerView.context)
                centerSmoothScroller.targetPosition = position

                startSmoothScroll(centerSmoothScroller)
            } else {
                super.smoothScrollToPosition(recyclerView, state, position)
            }
        }
    }

    val mAdapter = LibraryAdapter<ColorSelectionHolder>(context)
    private val items = ArrayList<ColorSelectionHolder>()
    val itemList: List<ColorSelectionHolder> get() = items
    private val manager by lazy {
        SmoothScrollLayoutManager()
    }

    private val currentColorItem: ColorSelectionHolder?
        get() {
            // The first holder that is selected and not marked for removal. A holder whose data is
            // not ColorPanelData makes the cast throw.
            return items.find {
                val c = it.data as ColorPanelData
                c.selected && !c.toRemove
            }
        }

    /**
     * A linear search by blockNo. The returned index counts every entry in items, including those
     * with null data, and it is null when nothing matches.
     */
    fun findItem(offset: Int): Pair<ColorSelectionHolder, Int>? {
        var pos = 0
        for (selectionItem in items) {
            val data = selectionItem.data as ColorPanelData?
            if (data != null) {
                if (data.blockNo == offset) {
                    return Pair(selectionItem, pos)
                }
            }
            pos++
        }
        return null
    }


    fun setSelectedItem(colorPanelItem: ColorSelectionHolder, animated: Boolean) {
        currentColorItem?.let {
            if (!(it.data as ColorPanelData).toRemove) {
                it.setVisibilityWithScaling(false)
            }
        }

        // The old holder is scaled down before the new one is scaled up, so reselecting the same
        // holder leaves it visible.
        colorPanelItem.setVisibilityWithScaling(true)
        if (animated) {
            val adapterIndex = mAdapter.listData.indexOf(colorPanelItem)
            if (adapterIndex >= 0) {
                // For example, with a screen 1080 wide and colorItemSize 120, offRightHiddenWidth
                // is 480 and offLeftLessWidth is 360.
                val halfScreen = ScreenUtils.getScreenWidth(context) / 2
                val offRightHiddenWidth = halfScreen - Dimens.colorItemSize / 2
                val offLeftLessWidth = offRightHiddenWidth - Dimens.colorItemSize
                val first = manager.findLastVisibleItemPosition()
                val last = manager.findLastCompletelyVisibleItemPosition()
                val firstVis = manager.findFirstVisibleItemPosition()
                val lastVis = manager.findFirstCompletelyVisibleItemPosition()

                // Only the first matching branch runs. Per the assignments above: equal to the
                // last visible position scrolls by offLeftLessWidth; at or after the last
                // completely visible scrolls by offRightHiddenWidth; equal to the first visible
                // scrolls back by offLeftLessWidth; at or before the first completely visible
                // scrolls back by offRightHiddenWidth. An item strictly inside the range matches
                // none.
                when {
                    adapterIndex == first -> {
                        smoothScrollBy(offLeftLessWidth, 0)
                    }
                    last <= adapterIndex -> {
                        smoothScrollBy(offRightHiddenWidth, 0)
                    }
                    adapterIndex == firstVis -> {
                        smoothScrollBy(-offLeftLessWidth, 0)
                    }
                    lastVis >= adapterIndex -> {
                        smoothScrollBy(-offRightHiddenWidth, 0)
                    }
                }
            }
        }
    }


    fun removeItem(selectionItem: ColorSelectionHolder) {
        (selectionItem.data as ColorPanelData).toRemove = true
        items.remove(selectionItem)
        val itemIndex = mAdapter.listData.indexOf(selectionItem)
        if (itemIndex == -1) return
        mAdapter.removeAt(itemIndex)
    }

    fun getCenterItemPos(): Point? {
        val first = manager.findFirstCompletelyVisibleItemPosition()
        val last = manager.findLastCompletelyVisibleItemPosition()
        // The middle of the completely visible range. For example, first 2 and last 7 give
        // round(2.5) = 3 and index 4. With nothing completely visible both are -1, the index is
        // -1, no view is found and the result is null.
        val offset = ((last - first) / 2f).roundToInt()
        val index = last - offset
        if (index < mAdapter.itemCount) {
            val view = manager.findViewByPosition(index)
            val bg = view?.findViewById<View>(R.id.panel_bg)
            if (bg != null) {
                val location = IntArray(2)
                bg.getLocationOnScreen(location)

                // Returns the screen x of the panel_bg centre and its screen top plus the s10
                // dimension.
                val topWithPadding = location[1] +
                    context.resources.getDimensionPixelSize(R.dimen.s10)
                return Point(
                    location[0] + bg.width / 2,
                    topWithPadding
                )
            }
        }
        return null
    }

    /**
     * scrollToItem sets the flag, so its smoothScrollToPosition call centres the item and clears
     * it.
     */
    /** Redraws [item]'s row. */
    fun refreshItem(item: ColorSelectionHolder) {
        val index = mAdapter.listData.indexOf(item)
        // An item not in the adapter list is ignored.
        if (index >= 0) mAdapter.notifyItemChanged(index)
    }

    fun scrollToItem(adapterIndex: Int) {
        // Despite its name, this holds the first partially visible position, so only items fully
        // off-screen trigger a scroll.
        val firstCompletelyVisible = manager.findFirstVisibleItemPosition()
        if (adapterIndex > manager.findLastVisibleItemPosition() ||
            firstCompletelyVisible > adapterIndex
        ) {
            pendingSmoothScroll = true
            smoothScrollToPosition(adapterIndex)
        }
    }

    /**
     * Only holders with progress below 1 that are not marked for removal are kept. Existing items
     * stay, and the adapter list is rebuilt from all of them.
     */
    fun setData(list: List<ColorSelectionHolder>?) {
        // A null list adds nothing but still rebuilds the adapter from the current items.
        list?.forEach {
            if ((it.data as ColorPanelData).progress < 1f && !(it.data as ColorPanelData).toRemove
            ) {
                items.add(it)
            }
        }
        mAdapter.listData.clear()
        mAdapter.listData.addAll(items)
        mAdapter.notifyDataSetChanged()
    }


    init {
        val extWid = resources.getDimensionPixelSize(R.dimen.s12)
        RecyclerView(getContext())
        var ext = extWid
        // The padding is s12, or s24 when the size class is 1.
        if (ScreenSize.getSizeClass() == 1) {
            ext = resources.getDimensionPixelSize(R.dimen.s24)
        } else if (ScreenSize.getSizeClass() == 1) {
            ext = resources.getDimensionPixelSize(R.dimen.s32)
        }
        // With neither clipping on, items can scroll into the padding and scaled items can draw
        // past their bounds.
        clipChildren = false
        setPadding(ext, 0, ext, 0)
        clipToPadding = false
        adapter = mAdapter
        manager.orientation = HORIZONTAL
        layoutManager = manager
        itemAnimator = PanelItemAnimator()
    }

    fun setEnableTouch(enabled: Boolean) {
        isEnabled = enabled
    }

    companion object {
        /**
         * Set by scrollToItem and cleared by SmoothScrollLayoutManager.
         */
        var pendingSmoothScroll = false
    }
}
