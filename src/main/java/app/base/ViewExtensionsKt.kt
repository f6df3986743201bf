/*
 * Extension helpers for Android views: fade, scale and vertical-slide animations, click and touch
 * listener setup, and in-place edits of margins, padding, size and max width. Each animation
 * helper builds an ObjectAnimator or AnimatorSet, applies its duration and interpolator, attaches
 * a listener and starts it immediately. The layout helpers read the view's current layout params,
 * change only the fields asked for, and write them back with setLayoutParams so the change reaches
 * layout.
 */
@file:JvmName("ViewExtensionsKt")

package app.base

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.animation.BaseInterpolator
import android.view.animation.PathInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.animation.InterpolatorFactory
import app.cache.ShowAnimationEnd
import app.ui2.ClickHandler

fun ViewGroup.setAlphaAndEnabled(alpha: Float, enabled: Boolean) {
    this.alpha = alpha
    this.isEnabled = enabled
}

fun View.animateAlpha(
    startAlpha: Float = 0.0f,
    endAlpha: Float = 1.0f,
    duration: Long,
    startDelay: Long? = null,
    interpolator: PathInterpolator = createEnterInterpolator(),
    showAnimationEnd: ShowAnimationEnd? = null,
    endAction: (() -> Unit)? = null
): ObjectAnimator {
    // Animates the alpha property by name. The returned animator is already started, so callers
    // can only cancel it or add listeners. The endAction callback and showAnimationEnd go to
    // CallbackAnimatorListener.
    val animator = ObjectAnimator.ofFloat(this, "alpha", startAlpha, endAlpha)
    animator.addListener(CallbackAnimatorListener(endAction, showAnimationEnd))
    // A null startDelay leaves the animator's own default delay in place.
    startDelay?.let {
        animator.startDelay = it
    }
    animator.repeatCount = 0
    animator.duration = duration
    animator.interpolator = interpolator
    animator.start()

    return animator
}

/**
 * Stores the delay as a view tag under key 1123461123, then installs a ClickHandler built from
 * this view and the block.
 */
fun <T: View> T.setDebouncedClickListenerWithDelay(delay: Long, block: (T) -> Unit) {
    setTag(1123461123, delay)
    setOnClickListener(ClickHandler(1, this, block))
}

/**
 * Used as the default interpolator by animateAlpha, animateScale and animateTranslationY.
 */
fun createEnterInterpolator(): PathInterpolator {
    val interpolator = InterpolatorFactory.create(0.1f, 0.3f, 0.2f, 1.0f)
    return interpolator
}

fun createStandardInterpolator(): PathInterpolator {
    val interpolator = InterpolatorFactory.create(0.5f, 0.0f, 0.4f, 1.0f)
    return interpolator
}

fun createExitInterpolator(): PathInterpolator {
    val interpolator = InterpolatorFactory.create(0.2f, 0.8f, 0.3f, 1.0f)
    return interpolator
}

fun ViewGroup.isFullyVisible(): Boolean {
    val rect = Rect()
    // True only when some part is visible and that visible rect covers the whole view. For
    // example, a 100x200 group with only 100x150 on screen returns false.
    return this.getLocalVisibleRect(rect) && rect.width() == this.width && rect.height() == this.height
}

fun View.animateScale(
    startScale: Float = 0.0f,
    endScale: Float = 1.0f,
    duration: Long,
    interpolator: BaseInterpolator = createEnterInterpolator(),
    endAction: (() -> Unit)? = null
): AnimatorSet {
    // Both axes go from the same start value to the same end value, so the view scales uniformly.
    val scaleXAnimator = ObjectAnimator.ofFloat(this, "scaleX", startScale, endScale)
    val scaleYAnimator = ObjectAnimator.ofFloat(this, "scaleY", startScale, endScale)
    scaleXAnimator.repeatCount = 0
    scaleYAnimator.repeatCount = 0
    val animatorSet = AnimatorSet()
    animatorSet.playTogether(scaleXAnimator, scaleYAnimator)
    // The duration and interpolator set on the AnimatorSet apply to both child animators.
    animatorSet.duration = duration
    animatorSet.interpolator = interpolator
    animatorSet.addListener(SimpleAnimatorListener(null, endAction))
    animatorSet.start()
    return animatorSet
}

fun View.setConstraintValue(value: Int) {
    val layoutParams = getLayoutParams()
    // Only ConstraintLayout params have matchConstraintMaxWidth. Other params are written back
    // unchanged.
    if (layoutParams is ConstraintLayout.LayoutParams) {
        layoutParams.matchConstraintMaxWidth = value
    }
    setLayoutParams(layoutParams)
}

fun <T: View> T.setMarginsStartTopEndBottom(marginStart: Int, topMargin: Int, marginEnd: Int, bottomMargin: Int) {
    val layoutParams = getLayoutParams()
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val params = layoutParams
        // When all four margins already match, the method returns before setLayoutParams, so an
        // unchanged call does not request a new layout.
        if (params.getMarginStart() != marginStart || params.topMargin != topMargin || params.getMarginEnd() != marginEnd || params.bottomMargin != bottomMargin) {
            params.topMargin = topMargin
            params.setMarginStart(marginStart)
            params.setMarginEnd(marginEnd)
            params.bottomMargin = bottomMargin
        } else {
            return
        }
    }
    // Also reached when the params are not MarginLayoutParams, in which case they are set back
    // unchanged.
    setLayoutParams(layoutParams)
}

fun View.setMarginBottom(bottomMargin: Int) {
    val layoutParams = getLayoutParams()
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams.bottomMargin = bottomMargin
    }
    setLayoutParams(layoutParams)
}

fun View.setMarginEnd2(marginEnd: Int) {
    val layoutParams = getLayoutParams()
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams.setMarginEnd(marginEnd)
    }
    setLayoutParams(layoutParams)
}

fun View.setMarginStart2(marginStart: Int) {
    val layoutParams = getLayoutParams()
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams.setMarginStart(marginStart)
    }
    setLayoutParams(layoutParams)
}

fun View.setMarginStartAndEnd(margin: Int) {
    val layoutParams = getLayoutParams()
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val params = layoutParams
        params.setMarginStart(margin)
        params.setMarginEnd(margin)
    }
    setLayoutParams(layoutParams)
}

fun View.setMarginTop(topMargin: Int) {
    val layoutParams = getLayoutParams()
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        layoutParams.topMargin = topMargin
    }
    setLayoutParams(layoutParams)
}

/**
 * The single value is applied to both the top margin and the end margin.
 */
fun AppCompatImageView.setMarginTopAndEnd(topMargin: Int) {
    val layoutParams = this.getLayoutParams()
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        val params = layoutParams
        params.topMargin = topMargin
        params.setMarginEnd(topMargin)
    }
    this.setLayoutParams(layoutParams)
}

// mask bits: 8 = start, 4 = top, 2 = end, 1 = bottom
fun View.setMarginsMasked(value: Int, mask: Int) {
    val layoutParams = getLayoutParams()
    if (layoutParams is ViewGroup.MarginLayoutParams) {
        // Each bit is tested on its own. For example, mask 5 sets the top and bottom margins and
        // leaves start and end as they were.
        if ((mask and 8) != 0) {
            layoutParams.setMarginStart(value)
        }
        if ((mask and 4) != 0) {
            layoutParams.topMargin = value
        }
        if ((mask and 2) != 0) {
            layoutParams.setMarginEnd(value)
        }
        if ((mask and 1) != 0) {
            layoutParams.bottomMargin = value
        }
    }
    setLayoutParams(layoutParams)
}

fun View.setPaddingStart(value: Int) {
    // Mask 8 selects only the start bit.
    setPaddingRelative(value, 8, true)
}

fun View.setPaddingHorizontal(value: Int) {
    // Mask 10 is 8 or 2, which selects both the start and end bits.
    setPaddingRelative(value, 10, true)
}

// mask bits: 8 = start, 4 = top, 2 = end, 1 = bottom; start/end swap sides in RTL when rtl is set
fun <T: View> T.setPaddingRelative(value: Int, mask: Int, rtl: Boolean) {
    // A layoutDirection of 1 is View.LAYOUT_DIRECTION_RTL. The mirroring applies only when the
    // caller passes rtl = true.
    val isRtl = rtl && this.layoutDirection == 1
    var start: Int? = null
    var top: Int? = null
    var end: Int? = null
    var bottom: Int? = null
    // In this method, start ends up as the left padding and end as the right padding. That is why
    // in RTL the start bit fills end, putting the value on the right side.
    if ((mask and 8) != 0) {
        if (!isRtl) {
            start = value
        } else {
            end = value
        }
    }
    if ((mask and 2) != 0) {
        if (!isRtl) {
            end = value
        } else {
            start = value
        }
    }
    if ((mask and 4) != 0) {
        top = value
    }
    if ((mask and 1) != 0) {
        bottom = value
    }
    // Sides left null keep their current padding. For example, mask 10 with value 16 in RTL sets
    // both start and end, so left and right become 16 and top and bottom stay as they were.
    this.setPadding(
        start ?: this.paddingLeft,
        top ?: this.paddingTop,
        end ?: this.paddingRight,
        bottom ?: this.paddingBottom
    )
}

fun <T: View> T.setSize(width: Int?, height: Int?) {
    val layoutParams = this.getLayoutParams()
    // A null width or height leaves that dimension unchanged, but the params are still written
    // back.
    if (width != null) {
        layoutParams.width = width
    }
    if (height != null) {
        layoutParams.height = height
    }
    this.setLayoutParams(layoutParams)
}

@SuppressLint("ClickableViewAccessibility")
fun <T: View> T.consumeTouches() {
    // Attaches a PressFeedbackListener as the touch listener. The lint warning about clickable
    // views without performClick is suppressed here.
    this.setOnTouchListener(PressFeedbackListener())
}

fun View.animateTranslationY(
    startY: Float = 0.0f,
    endY: Float = 1.0f,
    duration: Long,
    interpolator: PathInterpolator = createEnterInterpolator(),
) {
    // Uses the View.TRANSLATION_Y property object rather than a property name string. This
    // animator is started but not returned, so callers cannot cancel it.
    val animator = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, startY, endY)
    animator.duration = duration
    animator.interpolator = interpolator
    animator.addListener(SimpleAnimatorListenerAlt(null, null))
    animator.repeatCount = 0
    animator.start()
}

fun <T: View> T.setDebouncedClickListener(function: (T) -> Unit) {
    // Delegates with a fixed delay of 300.
    setDebouncedClickListenerWithDelay(300L, function)
}

fun View.setSizeOrDefault(width: Int? = null, height: Int? = null) {
    // With both defaults left as null, no dimension changes, and setSize still calls
    // setLayoutParams.
    setSize(width, height)
}
