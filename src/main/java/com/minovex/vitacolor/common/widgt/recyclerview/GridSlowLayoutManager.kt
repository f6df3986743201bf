/*
 * A GridLayoutManager whose smooth scrolls run at a fixed pace: smoothScrollToPosition ignores a
 * target that is already the first visible item and otherwise starts a FixedSpeedSmoothScroller
 * timed by scrollSpeed.
 */
package com.minovex.vitacolor.common.widgt.recyclerview

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSmoothScroller
import com.minovex.vitacolor.ColorApp

class GridSlowLayoutManager: GridLayoutManager {

    val scrollSpeed = 100

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes)
    /**
     * Builds from the application context, so it can be created without a view's context.
     */
    constructor(spanCount: Int) : super(ColorApp.application, spanCount)

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        state: RecyclerView.State?,
        position: Int
    ) {

        val smoothScroller = FixedSpeedSmoothScroller(
            ColorApp.application, scrollSpeed)

        // Asking for the first visible item does nothing, since it is already at least partly on
        // screen.
        if (position == findFirstVisibleItemPosition()){
            return
        }

        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    class FixedSpeedSmoothScroller(app: Application?, val duration: Int):
        LinearSmoothScroller(app){
        /**
         * Returns the same duration whatever dx is, so with scrollSpeed 100 a 50 px step and a 500
         * px step both take 100 ms.
         */
        override fun calculateTimeForScrolling(dx: Int): Int {
            return duration
        }

    }

}
