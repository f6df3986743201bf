/*
 * A tab strip RecyclerView wired on creation to a lazily built LibraryAdapter, a
 * StartLayoutManager and a TabFlingListener that uses a decelerating Scroller and the screen
 * width. setItems replaces the tabs; scrollToItem pushes tabs at the visible edges one step
 * further and animates or jumps to other tabs depending on fromUser.
 */
package com.minovex.vitacolor.common.widgt.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import android.widget.Scroller
import app.util2.ScreenUtils
import com.minovex.vitacolor.ColorApp
import library.CategoryTabItem
import library.TabFlingListener
import recycler.BaseTabRecyclerView
import recycler.LibraryAdapter
import recycler.TabAdapterFactory
import recycler.TabLayoutManagerFactory

class TabRecyclerView : BaseTabRecyclerView{

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val tabAdapter by lazy(TabAdapterFactory(this))

    private val tabLayoutManager by lazy(TabLayoutManagerFactory(this))

    /**
     * Reading mAdapter and mLayoutManager here triggers the lazy factories, which works because
     * those delegates are declared above this block.
     */
    init {
        adapter = mAdapter

        layoutManager = mLayoutManager

        val minFlingVelocity = minFlingVelocity
        val width = ScreenUtils.getScreenWidth(ColorApp.application)

        val interpolator = DecelerateInterpolator()
        val mScroller = Scroller(context, interpolator)

        // The width arguments are the screen width and 1.5 times it, e.g. 1080 and 1620 px.
        onFlingListener = TabFlingListener(minFlingVelocity, mScroller, width, (width * 1.5).toInt(), this, interpolator)

    }

    private val mAdapter: LibraryAdapter<CategoryTabItem>
    get() = tabAdapter

    private val mLayoutManager: StartLayoutManager
    get() = tabLayoutManager

    fun setItems(list: List<CategoryTabItem>) {
        mAdapter.listData.clear()

        mAdapter.listData.addAll(list)
        mAdapter.notifyDataSetChanged()
    }

    fun scrollToItem(position: Int, fromUser: Boolean) {
        val firstFullPosition = mLayoutManager.findLastVisibleItemPosition()
        val lastFullPosition = mLayoutManager.findLastCompletelyVisibleItemPosition()
        val firstPosition = mLayoutManager.findFirstVisibleItemPosition()
        val lastPosition = mLayoutManager.findFirstCompletelyVisibleItemPosition()
        // A position matching the last visible or last fully visible one scrolls one step past it.
        if (position == firstFullPosition || position == lastFullPosition) {
            val nextPosition = position + 1
            // Clamps to the last index: with 10 items, position 9 gives 10, which is clamped back
            // to 9.
            val positionIn = if (nextPosition > mAdapter.listData.size - 1) mAdapter.listData.size - 1 else nextPosition
            smoothScrollToPosition(positionIn)

        }else if ((position == firstPosition) || (position == lastPosition)) {
            val nextPosition = position - 1
            val positionIn = if (nextPosition >= 0) nextPosition else 0
            smoothScrollToPosition(positionIn)
        } else {
            // User requests animate; other calls jump without animation.
            if (fromUser) {
                // Nothing in this class sets the flag back, so later smooth scrolls also use the
                // default timing.
                mLayoutManager.scrollToStart = true
                smoothScrollToPosition(position)
            } else {
                scrollToPosition(position)
            }
        }



    }

}
