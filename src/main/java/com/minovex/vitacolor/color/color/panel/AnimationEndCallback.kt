/*
 * Adapts a PanelRefreshAction into an animator listener that calls it only when the animation
 * ends; a null action does nothing.
 */
package com.minovex.vitacolor.color.color.panel

import android.animation.Animator
import app.colorselection.PanelRefreshAction

class AnimationEndCallback(private val callback: PanelRefreshAction?) : CircularProgress.NoOpAnimatorListener() {
    override fun onAnimationEnd(animation: Animator) {
        callback?.invoke()
    }
}
