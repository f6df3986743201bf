package com.minovex.vitacolor.common.dialog.concrete.bottomsheet

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The bottom-sheet behaviour of the app's dialogs: Material's, with a plain list of [callbacks] that are told of each
 * state change and slide.
 */
class MyBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet?) : BottomSheetBehavior<V>(context, attrs) {
    interface BottomSheetCallback {
        fun onStateChanged(newState: Int, bottomSheet: View)
        fun onSlide(bottomSheet: View)
    }

    val callbacks = ArrayList<BottomSheetCallback>()

    init {
        addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                ArrayList(callbacks).forEach { it.onStateChanged(newState, bottomSheet) }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                ArrayList(callbacks).forEach { it.onSlide(bottomSheet) }
            }
        })
    }
}
