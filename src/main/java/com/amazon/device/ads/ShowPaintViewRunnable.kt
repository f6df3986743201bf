package com.amazon.device.ads

import app.beltavo.ColoringFragment

/**
 * Only kind 1 is created, with a ColoringFragment target (a mismatched target throws ClassCastException
 * when run); kind 0, a callback into the Amazon DTB banner controller's internals, is cut and does nothing.
 */
class ShowPaintViewRunnable(
    val code: Int,
    val kind: Int,
    val target: Any,
    val flag: Boolean,
) : Runnable {
    override fun run() {
        if (kind == 0) {
        } else {
            val fragment = target as ColoringFragment
            ColoringFragment.showPaintView(fragment, code, flag)
        }
    }
}
