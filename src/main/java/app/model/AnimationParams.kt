/*
 * Holds an animation duration, 300 by default, and an optional interpolator.
 */
package app.model

import android.view.animation.Interpolator

data class AnimationParams @JvmOverloads constructor(
    val time: Long = 300L,
    val interpolator: Interpolator? = null,
)
