package com.moloco.sdk.internal.services.usertracker

import analytics.event2.ScreenEvent
import tracking.EventTracker

/**
 * The app's own picture-screen report (kept in this package as its callers name it): one "scr_show" event for a
 * picture's loading, colouring, preview or finish screen, telling whether it is the picture's first visit there.
 */
object ScreenShowReport {
    @JvmStatic
    fun send(picId: String, source: String?, scrName: String, isFirst: Boolean, progress: Float, picType: String?, imgType: String) {
        ScreenEvent(8).apply {
            params.putString("scr_name", scrName)
            params.putString("source", source ?: "void")
            params.putString("id", picId)
            params.putString("first_act", if (isFirst) "first" else "other")
            params.putDouble("progress", progress.toDouble())
            params.putString("pic_type", picType)
            params.putString("img_type", imgType)
            EventTracker.send(this)
        }
    }
}
