/*
 * Drives a coloring screen's loading overlay: start resets the progress bar to 0, eases it toward
 * 800 over 4 s and posts showSlowTextTask after 5 s, then the companion's animateProgress either
 * nudges the bar while loading is slow or runs it to max and clears pending posts. Every bar
 * movement goes through animateProgressTo, which keeps one progressAnimator and cancels it before
 * starting another, so moves never overlap. hide fades the text and bar, scales the thumbnail up
 * and posts a follow-up task after 800 ms.
 */
package app.feedback

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Handler
import android.os.Looper
import android.view.View
import app.base.animateAlpha
import app.base.animateScale
import app.base.createStandardInterpolator
import app.cache.TextEllipsizer
import app.beltavo.ColoringFragment
import app.dispatch5.DispatchRunnable2
import app.dispatch5.MainThreadRunnable
import app.util2.ScreenSize
import com.minovex.vitacolor.databinding.ViewColorLoadingBinding
import com.vitastudio.color.paint.free.coloring.number.R

class LoadingProgress(
    val fragment: ColoringFragment,
    private val id: String,
    private val loadingText: String?,
    val maxScale: Float,
    val binding: ViewColorLoadingBinding
) {
    /**
     * Posted by start 5000 ms after it runs; start first removes any earlier post, so a restart
     * never leaves two pending.
     */
    val showSlowTextTask = MainThreadRunnable(this, 16)
    /**
     * Built on first use and bound to the main looper, so every task posted through it runs on the
     * main thread.
     */
    val mainHandler: Lazy<Handler> = lazy { Handler(Looper.getMainLooper()) }
    var isLoading: Boolean = false
    /**
     * Set true only by the end callback of start's first animation; it gates the non-complete
     * branch of animateProgress.
     */
    var isSlowLoading: Boolean = false
    var progressAnimator: ObjectAnimator? = null
    var onStartCallback: (() -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null
    var thumbAnimator: TextEllipsizer? = null
    
    companion object {
        var loadingRetryCount = 0
        var loadingCounter = 0
        /**
         * Example: with isSlowLoading true, counter 150 animates to 950 in 200 ms; before start's
         * first animation ends, the non-complete call does nothing.
         */
        fun animateProgress(loading: LoadingProgress, counter: Int = 0, isComplete: Boolean = false) {
            if (isComplete) {
                with(loading.binding) {
                    progressBar.alpha = 1f
                    loading.animateProgressTo(progressBar.max, time = 100L, onEnd = EnableAndRefreshAction(loading))
                    // Passing null removes every pending post on this handler, including
                    // showSlowTextTask if its 5 s have not yet passed.
                    loading.mainHandler.value.removeCallbacksAndMessages(null)
                }
            } else {
                if (loading.isSlowLoading) {
                    loading.animateProgressTo(counter + 800, time = 200L)
                }
            }
        }
    }

    fun start() {
        mainHandler.value.removeCallbacks(showSlowTextTask)
        binding.apply {
            loadingSlowTv.visibility = View.INVISIBLE
            mainHandler.value.postDelayed(showSlowTextTask, 5000L)
            progressBar.progress = 0
            // Leaves room between 800 and the bar's max for the finishing step in animateProgress.
            animateProgressTo(800, time = 4000L) {
                isSlowLoading = true
            }
        }
    }

    /**
     * Starts from the bar's current progress, so a new target continues from where the previous
     * animation was cancelled.
     */
    fun animateProgressTo(targetProgress: Int, time: Long, onEnd: (() -> Unit)? = null) {
        progressAnimator?.cancel()
        binding.apply {
            val from = progressBar.progress
            // The "progress" property name makes the animator call the bar's setProgress on every
            // frame.
            val valueAnimator = ObjectAnimator.ofInt(progressBar, "progress", * intArrayOf(from, targetProgress))
            progressAnimator = valueAnimator
            valueAnimator.apply {
                duration = time
                interpolator = createStandardInterpolator()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animator: Animator) {
                    }

                    override fun onAnimationEnd(animator: Animator) {
                        onEnd?.invoke()
                    }

                    override fun onAnimationCancel(animator: Animator) {
                    }

                    override fun onAnimationRepeat(animator: Animator) {
                    }
                })
                start()
            }
        }
    }

    fun hide() {
        // Returns unless isLoading is true; nothing in this class sets it.
        if (!isLoading) return
        thumbAnimator?.run {
            isExpanded = false
            mainHandler.value.removeCallbacks(spanHelper)
        }

        // With the fragment gone, the thumbnail state is still cleared above, but the dismiss
        // callback and all animations are skipped.
        if(fragment.isGone) {
            return
        }
        
        onDismissCallback?.invoke()
        binding.apply {
            // The 800 ms delay matches the thumbnail's 800 ms scale animation below.
            rootLoading.postDelayed(DispatchRunnable2(this@LoadingProgress, 14), 800L)
            if (ivThumb.visibility == View.VISIBLE) {
                loadingTxt.animateAlpha(1f, 0f, 150L, interpolator = createStandardInterpolator())
                loadingSlowTv.animateAlpha(1f, 0f, 150L, interpolator = createStandardInterpolator())
                progressBar.animateAlpha(1f, 0f, 150L, interpolator = createStandardInterpolator())
                // Scale the thumbnail to the root width minus the side margins on both sides
                var scale = (root.width.toFloat() - root.context.resources
                    .getDimensionPixelOffset(when (ScreenSize.getSizeClass()) {
                        // Size classes 0, 1 and 2 choose the side margin; any other value falls
                        // back to s4.
                        0 -> R.dimen.s4
                        1 -> R.dimen.s24
                        2 -> R.dimen.s32
                        else -> R.dimen.s4
                    }) * 2f) / ivThumb.width
                // Example: root width 1080, margins 16 px each, thumb width 524 gives (1080 - 32)
                // / 524 = 2.0; a non-square thumb of height 400 in a 1600 px loading root gives
                // 4.0, and the smaller value, 2.0, is used.
                if (ivThumb.width != ivThumb.height)
                    scale = (rootLoading.height * 1f / ivThumb.height).coerceAtMost(scale)
                // A zero thumbnail width makes the ratio infinite or NaN, so the scale falls back
                // to 1.
                ivThumb.animateScale(1f, if (scale.isFinite()) scale else 1f, 800L)
                thumbAnimator?.run {
                    isExpanded = false
                    mainHandler.value.removeCallbacks(spanHelper)
                }
            }
        }
    }
}
