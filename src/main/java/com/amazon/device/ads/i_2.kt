package com.amazon.device.ads

import app.beltavo.ColoringFragment

/**
 * kind picks both the cast and the callback: 0 needs a DTBAdMRAIDBannerController target, anything
 * else a ColoringFragment, and a mismatched target throws ClassCastException when run.
 */
class i_2(
    val code: Int,
    val kind: Int,
    val target: Any,
    val flag: Boolean,
) : Runnable {
    override fun run() {
        if (kind == 0) {
            val controller = target as DTBAdMRAIDBannerController
            DTBAdMRAIDBannerController.u(controller, code, flag)
        } else {
            val fragment = target as ColoringFragment
            ColoringFragment.showPaintView(fragment, code, flag)
        }
    }
}
