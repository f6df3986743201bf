/*
 * Puts one of three lazily inflated state views into this FrameLayout: loading, empty or error.
 * Each show method first removes all three and then adds one. Image, tips, button text and
 * listeners are stored by the setters and applied each time showEmpty or showError runs, so set
 * them before showing. showLoading also posts timeoutRunnable to reveal a slow-loading hint; the
 * callback is removed on the next showLoading and on detach. Images are scaled by 1.25 or 1.5 on
 * size classes 1 and 2.
 */
package com.minovex.vitacolor.common.widgt

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import app.base.consumeTouches
import app.base.setDebouncedClickListenerWithDelay
import app.base.setMarginStartAndEnd
import app.base.setSize
import com.vitastudio.color.paint.free.coloring.number.R
import library.DimenCache.DimenAccessor.dimen36 as DP36
import library.DimenCache.DimenAccessor.dimen48 as DP48
import library.DimenCache.DimenAccessor.dimen72 as DP72
import library.DimenCache.DimenAccessor.dimen240 as DPEach240
import library.DimenCache.DimenAccessor.dimen30 as DPEach30
import app.cache.LoadStatusClickHandler
import app.util2.ScreenSize

/**
 * 加载中、加载失败、得到空数据的状态View
 */
open class LoadStatusView(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    /**
     * The getter gets a different JVM name because the private getLoadingView() method would
     * otherwise clash with it.
     */
    @get:JvmName("loadingViewValue") var loadingView: View? = null
    private var emptyView: View? = null
    private var errorView: View? = null

    // 重试按钮 listener
    private var retryClickListener: OnClickListener? = null

    // 空视按钮点击 listener
    private var emptyClickListener: OnClickListener? = null

    private var errorImageRes = 0
    private var emptyImageRes = 0
    private var errorTips: String? = null
    private var errorButtonText: String? = null
    var emptyTips: String? = null
    var emptyButtonText: String? = null
    /**
     * The setter is renamed for the JVM because setTimeoutDesc(String) would clash with it.
     */
    @set:JvmName("timeoutDescValue") var timeoutDesc: String? = null
    /**
     * Any negative value means the default delay of 5000 ms.
     */
    private var timeoutDuration = -1L

    // Shows the slow-loading hint once loading takes too long
    private val timeoutRunnable = Runnable {
        val slowText = loadingView?.findViewById<TextView>(R.id.load_slow_text)
        // With no timeoutDesc set, the hint shows the text from the loading layout.
        if (!TextUtils.isEmpty(timeoutDesc)) {
            slowText?.text = timeoutDesc
        }
        slowText?.visibility = View.VISIBLE
    }

    private fun getEmptyView(): View? {
        if (null == emptyView) {
            emptyView =
                LayoutInflater.from(context).inflate(R.layout.view_global_empty, null)
            val iv_empty_ic = emptyView?.findViewById<ImageView>(R.id.empty_ic)
            // The size is fixed on first inflation: emptyImageSize, or DPEach240 when it is unset,
            // times the scale; for example, DPEach240 × 1.5 on size class 2.
            val imgSize = (emptyImageSize ?: DPEach240) * getImgPadAdaptScale()
            if (iv_empty_ic != null) {
                val intSize = imgSize.toInt()
                iv_empty_ic.setSize(intSize, intSize)
            }
        }
        val iv_empty_ic = emptyView?.findViewById<ImageView>(R.id.empty_ic)
        // 0 keeps the layout's image; the view is reused, so unchanged fields keep their earlier
        // content.
        if (emptyImageRes != 0 && iv_empty_ic != null) {
            iv_empty_ic.setImageResource(emptyImageRes)
        }
        val tv_empty_desc = emptyView?.findViewById<TextView>(R.id.empty_tips)
        if (!TextUtils.isEmpty(emptyTips) && tv_empty_desc != null) {
            tv_empty_desc.text = emptyTips
        }
        val tv_empty_action = emptyView?.findViewById<TextView>(R.id.empty_btn)
        // The listener is reattached on every show, so a listener set later takes effect on the
        // next showEmpty.
        if (TextUtils.isEmpty(emptyButtonText)) {
            tv_empty_action?.visibility = View.GONE
        } else {
            tv_empty_action?.text = emptyButtonText
            tv_empty_action?.setOnClickListener(emptyClickListener)
            tv_empty_action?.visibility = View.VISIBLE
        }
        return emptyView
    }

    private fun getLoadingView(): View? {
        if (null == loadingView) {
            loadingView =
                LayoutInflater.from(context).inflate(R.layout.view_global_loading, null)
        }
        return loadingView
    }

    fun showEmpty() {
        removeStateViews()
        addView(getEmptyView())
    }

    fun showError(showFeedback: Boolean) {
        removeStateViews()
        if (null == errorView) {
            errorView = LayoutInflater.from(context).inflate(R.layout.view_global_error, null)
            val iv_error_ic = errorView?.findViewById<ImageView>(R.id.error_ic)
            val imgSize = DPEach240 * getImgPadAdaptScale()
            if (iv_error_ic != null) {
                val intSize = imgSize.toInt()
                iv_error_ic.setSize(intSize, intSize)
            }
        }
        val iv_error_ic = errorView?.findViewById<ImageView>(R.id.error_ic)
        if (errorImageRes != 0 && iv_error_ic != null) {
            iv_error_ic.setImageResource(errorImageRes)
        }
        val tv_error_desc = errorView?.findViewById<TextView>(R.id.error_tips)
        if (!TextUtils.isEmpty(errorTips) && tv_error_desc != null) {
            tv_error_desc.text = errorTips
        }
        // The error view is inflated and sized once, then refilled from the stored fields on each
        // call, as in getEmptyView.
        val tv_error_action = errorView?.findViewById<CommonButton>(R.id.error_action)
        if (TextUtils.isEmpty(errorButtonText)) {
            tv_error_action?.visibility = View.GONE
        } else {
            tv_error_action?.setText(errorButtonText)
            tv_error_action?.setOnClickListener(retryClickListener)
            tv_error_action?.visibility = View.VISIBLE
        }
        when (ScreenSize.getSizeClass()) {
            2 -> {
                if (tv_error_desc != null) {
                    tv_error_desc.setMarginStartAndEnd(DP72.toInt())
                }
                if (tv_error_desc != null) {
                    // COMPLEX_UNIT_PX makes the dimen value count as raw pixels, with no further
                    // scaling.
                    tv_error_desc.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        DP36.toFloat()
                    )
                }
                if (tv_error_action != null) {
                    tv_error_action.setMarginStartAndEnd(DP72.toInt())
                }
            }

            1 -> {
                if (tv_error_desc != null) {
                    tv_error_desc.setMarginStartAndEnd(DP48.toInt())
                }
                if (tv_error_desc != null) {
                    tv_error_desc.setTextSize(
                        TypedValue.COMPLEX_UNIT_PX,
                        DPEach30.toFloat()
                    )
                }
                if (tv_error_action != null) {
                    tv_error_action.setMarginStartAndEnd(DP48.toInt())
                }
            }

            else -> {
            }
        }

        val btnFeedback = errorView?.findViewById<View>(R.id.feedback)
        // The feedback button is reused across calls, so it must be shown or hidden explicitly on
        // each call.
        if (showFeedback) {
            if (btnFeedback != null) {
                btnFeedback.visibility = View.VISIBLE
            }
            if (btnFeedback != null) {
                btnFeedback.consumeTouches()
            }
            if (btnFeedback != null) {
                // Clicks go through a 300 ms debounced listener built with this view.
                btnFeedback.setDebouncedClickListenerWithDelay(
                    300L,
                    LoadStatusClickHandler(this)
                )
            }
        } else {
            if (btnFeedback != null) {
                btnFeedback.visibility = View.GONE
            }
        }
        addView(errorView)
    }

    /**
     * Only the three state views are removed; any other children stay.
     */
    fun removeStateViews() {
        if (null != loadingView) this.removeView(loadingView)
        if (null != errorView) this.removeView(errorView)
        if (null != emptyView) this.removeView(emptyView)
    }

    fun showLoading() {
        removeStateViews()
        // The loading view is always a centered square of dimension s96, whatever its layout says.
        val size = context.resources.getDimensionPixelSize(R.dimen.s96)
        val lp = LayoutParams(size, size)
        lp.gravity = Gravity.CENTER
        addView(getLoadingView(), lp)
        // Removing before posting keeps at most one pending hint, and the hint is reset to
        // INVISIBLE so its space stays reserved.
        removeCallbacks(timeoutRunnable)
        loadingView?.findViewById<TextView>(R.id.load_slow_text)?.visibility =
            View.INVISIBLE
        postDelayed(
            timeoutRunnable,
            if (timeoutDuration < 0) 5000L else timeoutDuration
        )
    }

    fun setEmptyState(
        @DrawableRes emptyImageRes: Int,
        emptyTips: String
    ) {
        this.emptyImageRes = emptyImageRes
        this.emptyTips = emptyTips
        // Clearing the button text hides the empty-state button on the next showEmpty.
        emptyButtonText = null
    }

    fun setErrorState(
        @DrawableRes errorImageRes: Int,
        errorTips: String?,
        errorButtonText: String?
    ) {
        this.errorImageRes = errorImageRes
        this.errorTips = errorTips
        this.errorButtonText = errorButtonText
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the hint from firing after the view leaves the window.
        removeCallbacks(timeoutRunnable)
    }

    fun setTimeoutDesc(timeoutDesc: String) {
        this.timeoutDesc = timeoutDesc
    }

    companion object {
        const val NO_VALUE = 0
    }


    private var emptyImageSize: Int? = null

    private fun getImgPadAdaptScale(): Float {
        // Size class 1 gives 1.25, class 2 gives 1.5 and every other class gives 1.
        return when (ScreenSize.getSizeClass()) {
            1 -> {
                1.25f
            }

            2 -> {
                1.5f
            }

            else -> {
                1f
            }
        }
    }

    fun setEmptyClickListener(listener: OnClickListener?) {
        emptyClickListener = listener
    }

    /**
     * Has effect only before the first showEmpty, since the image is sized once at inflation.
     */
    open fun setEmptyImageSize(size: Int) {
        emptyImageSize = size
    }

    /**
     * Takes effect on the next showError, which attaches it to the error button.
     */
    open fun setRetryClickListener(listener: OnClickListener?) {
        retryClickListener = listener
    }

    fun setTimeoutDuration(duration: Long) {
        timeoutDuration = duration
    }

}
