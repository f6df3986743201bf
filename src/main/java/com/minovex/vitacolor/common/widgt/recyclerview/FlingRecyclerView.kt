/*
 * A RecyclerView that, when inflated with a context and attributes, replaces its fling handling
 * with a FlingListener built around this view.
 */
package com.minovex.vitacolor.common.widgt.recyclerview

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import recycler.FlingListener

@Suppress("LeakingThis")
open class FlingRecyclerView : RecyclerView {

    companion object {
        const val DEFAULT_VALUE = 0

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        onFlingListener = FlingListener(this)
    }
}
