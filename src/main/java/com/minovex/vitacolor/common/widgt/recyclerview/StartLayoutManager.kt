/*
 * A horizontal LinearLayoutManager whose smooth scrolls use a StartSmoothScroller; the
 * scrollToStart flag picks between the library's distance-based timing and a fixed scrollSpeed per
 * step. Both fields are read on each smoothScrollToPosition call, so a change takes effect on the
 * next scroll.
 */
package com.minovex.vitacolor.common.widgt.recyclerview

import android.app.Application
import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.LinearSmoothScroller
import com.minovex.vitacolor.ColorApp

class StartLayoutManager : LinearLayoutManager {

    var scrollSpeed = 100

    /**
     * Passed on as useDefaultSpeed: true gives LinearSmoothScroller's own timing, false the fixed
     * scrollSpeed.
     */
    var scrollToStart = false

    /**
     * Horizontal, not reversed, built on the application context.
     */
    constructor() : super(ColorApp.application, HORIZONTAL, false)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) :
            super(context, attrs, defStyleAttr, defStyleRes)

    override fun smoothScrollToPosition(
        recyclerView: RecyclerView?,
        state: RecyclerView.State?,
        position: Int
    ) {

        val smoothScroller = StartSmoothScroller(
            ColorApp.application, scrollSpeed, scrollToStart)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    class StartSmoothScroller(app: Application?, val duration: Int, val useDefaultSpeed: Boolean):
        LinearSmoothScroller(app){
        override fun calculateTimeForScrolling(dx: Int): Int {
            if (useDefaultSpeed){
                return super.calculateTimeForScrolling(dx)
            }

            return duration
        }

    }

}
