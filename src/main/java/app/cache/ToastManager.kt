/*
 * Shows one reusable toast view as a separate window on top of the current activity. show()
 * ignores a repeat of the message that is already visible and dismisses any earlier toast. It then
 * configures the shared binding, adds it through the activity's WindowManager, registers a
 * ToastLifecycleObserver and posts animateIn(). When the entry animation ends, DelayedShowAction
 * posts TypedTaskRunnable kind 26 after the requested duration. dismiss() undoes these steps and
 * also runs on the activity's ON_DESTROY. All of this state lives in one lazily created singleton
 * and touches views, so the calls belong on the main thread.
 */
package app.cache

import android.animation.Animator
import android.animation.AnimatorSet
import android.content.Context
import android.graphics.PixelFormat
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.base.animateAlpha
import app.base.animateScale
import app.base.createExitInterpolator
import app.base.createStandardInterpolator
import app.base.setMarginBottom
import app.base.setMarginTop
import app.dispatch5.TypedTaskRunnable
import app.util2.ScreenSize
import app.util2.ScreenUtils
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.databinding.ViewToastCustomBinding
import com.vitastudio.color.paint.free.coloring.number.R
import library.DimenCache
import java.lang.ref.WeakReference

/**
 * 通过 WindowManager 在当前 Activity 上显示自定义布局的 Toast。
 */
class ToastManager private constructor() {
    /**
     * Inflated once, with the application context and no parent, and then reused for every toast.
     * Because of this, show() must reset each attribute it varies (arrow margin, icon, top margin)
     * instead of relying on layout defaults.
     */
    private val binding: ViewToastCustomBinding by lazy {
        ViewToastCustomBinding.inflate(
            LayoutInflater.from(ColorApp.application),
            null,
            false
        )
    }
    // 按屏幕尺寸档位取文字大小（dp）
    private val textSize: Int by lazy {
        // Evaluated only on first access, and the values are dp. For example, size class 1 fixes
        // 28dp for every later toast.
        when (ScreenSize.getSizeClass()) {
            0 -> 24
            1 -> 28
            2 -> 32
            else -> 18
        }
    }
    /**
     * Non-null only between a show() that found a live activity and the next dismiss().
     */
    private var windowManager: WindowManager? = null
    /**
     * Holds binding.toastRoot while a toast is set up. dismiss() sets it back to null, which is
     * what lets the same message be shown again.
     */
    private var toastFrame : FrameLayout? = null
    /**
     * Not cleared by dismiss(); the repeat check in show() also relies on the visibility of
     * toastFrame.
     */
    var currentMessage: String? = null
    /**
     * Set to true only after addView succeeds, so dismiss() calls removeView only for a frame the
     * window manager actually holds.
     */
    var attached: Boolean = false
    /**
     * Holds whatever animateScale and animateAlpha return, so animateIn() can cancel the running
     * ones before starting new ones.
     */
    private val animators = ArrayList<Any>()
    
    // 生命周期监听相关字段
    private var activityRef: WeakReference<AppCompatActivity>? = null
    /**
     * activityRef is weak, so this long-lived singleton does not keep the activity reachable. The
     * observer is held strongly so that dismiss() can unregister it.
     */
    private var lifecycleObserver: ToastLifecycleObserver? = null
    companion object {
        fun getInstance(): ToastManager = instance

        /**
         * The getter is named instanceValue for the JVM because its default name, getInstance,
         * would clash with the function above. SYNCHRONIZED makes concurrent first accesses create
         * a single ToastManager.
         */
        @get:JvmName("instanceValue") val instance : ToastManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ToastManager()
        }
    }

    /**
     * Passed to animateIn() as its onEnd callback. It posts TypedTaskRunnable kind 26 on the toast
     * root, delayed by offset ms, so the delay is counted from when that callback fires.
     */
    class DelayedShowAction(private val toastManager: ToastManager, private val offset: Long) : () -> Unit {
        override fun invoke() {
            toastManager.binding.root.postDelayed(TypedTaskRunnable(toastManager, 26), offset)
        }
    }
    /**
     * 移除 toast 视图，清空动画列表、toastFrame 与 windowManager。
     */
    internal fun dismiss() {
        // 清理生命周期监听
        run {
            // Copied to a local because a mutable property cannot be smart-cast. If the activity
            // has already been collected, the observer is left registered and the field is simply
            // overwritten by the next show().
            val observer = lifecycleObserver
            if (observer != null) {
                val currentActivity = activityRef?.get()
                if (currentActivity != null) {
                    currentActivity.lifecycle.removeObserver(observer)
                    lifecycleObserver = null
                }
            }
        }
        // Runs only if a toast was set up. Hiding the frame first keeps the reused view invisible
        // until animateIn() shows it again.
        toastFrame?.let { tf ->
            tf.visibility = View.INVISIBLE
            if (attached) {
                try {
                    // A removal failure is printed and swallowed, and attached is still reset, so
                    // a later dismiss() does not try again.
                    windowManager?.removeView(tf)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                attached = false
            }
            animators.clear()
            toastFrame = null
            windowManager = null
        }
    }
    /** Shows [message] for [timeOut] ms, [topMargin] px down from where [gravity] places it. */
    fun showWithDefaults(message: String?, gravity: Int? = Gravity.CENTER, timeOut: Long = 5000, toastTop: Boolean = false, topMargin: Int = 0) {
        // topMargin becomes the y offset, x is 0, no arrow or icon is shown, and timeOut becomes
        // the duration.
        show(message, gravity, topMargin, 0, false, timeOut, false)
    }

    fun show(
        message: String? = null,
        gravity: Int? = Gravity.CENTER,
        y: Int? = 0,
        x: Int? = 0,
        hasArrow: Boolean = false,
        duration: Long = 5000,
        hasIcon: Boolean = false
    ) {
        val localCurrentMessage = currentMessage
        if (localCurrentMessage != null) {
            // For example, showing "Saved" twice while the first one is visible returns early.
            // After dismiss(), toastFrame is null, the comparison sees null rather than VISIBLE,
            // and "Saved" is shown again.
            if(message == localCurrentMessage && toastFrame?.visibility == View.VISIBLE){
                return
            }
        }
        // instance is this same singleton. The call runs before looking for an activity, so an
        // earlier toast is removed even when no new one can be shown.
        instance.dismiss()
        // 以当前顶部 Activity 的 WindowManager 承载 toast 视图
        val current = ColorApp.AppState.topActivity
        if (current != null) {
            val layoutParams = WindowManager.LayoutParams().apply {
                type = WindowManager.LayoutParams.TYPE_APPLICATION
                format = PixelFormat.TRANSPARENT
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                // A null gravity falls back to CENTER_HORIZONTAL, not to the parameter's CENTER
                // default.
                this.gravity = gravity ?: Gravity.CENTER_HORIZONTAL
                flags = WindowManager.LayoutParams.FLAG_FULLSCREEN or
                        WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                        WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                        // NOT_TOUCHABLE and NOT_FOCUSABLE let touches and key input pass through
                        // to the activity underneath.
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE or
                        WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            }
            // A finishing or destroyed activity is skipped entirely, so no window is added and no
            // observer is registered.
            if (!current.isDestroyed && !current.isFinishing) {
                // The activity's own WindowManager is used so the TYPE_APPLICATION window is tied
                // to that activity.
                windowManager = (current.getSystemService(Context.WINDOW_SERVICE)) as WindowManager
                binding.content.text = message
                binding.content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize.toFloat())
                run {
                    // Only size classes 1 and 2 set max width and padding; the side padding is
                    // mainOffset and the bottom padding is leftOffset. Other classes leave
                    // whatever values the shared binding already holds.
                    when (ScreenSize.getSizeClass()) {
                        2 -> {
                            binding.content.maxWidth = current.resources.getDimensionPixelOffset(R.dimen.s608)
                            val mainOffset = current.resources.getDimensionPixelOffset(R.dimen.s32)
                            val leftOffset = current.resources.getDimensionPixelOffset(R.dimen.s24)
                            binding.toastContentBg.setPadding(mainOffset, 0, mainOffset, leftOffset)
                        }
                        1 -> {
                            binding.content.maxWidth = current.resources.getDimensionPixelOffset(R.dimen.s512)
                            val mainOffset = current.resources.getDimensionPixelOffset(R.dimen.s28)
                            val leftOffset = current.resources.getDimensionPixelOffset(R.dimen.s20)
                            binding.toastContentBg.setPadding(mainOffset, 0, mainOffset, leftOffset)
                        }
                        else -> {
                        }
                    }
                }
                toastFrame = binding.toastRoot
                currentMessage = message

                // Both branches set the margin and the visibility, because a reused binding would
                // otherwise keep the previous toast's arrow state.
                if (hasArrow) {
                    binding.toastBg.setMarginBottom(
                        current.resources.getDimensionPixelOffset(R.dimen.s21)
                    )
                    binding.icLeftArrow.visibility = View.VISIBLE
                } else {
                    binding.toastBg.setMarginBottom(0)
                    binding.icLeftArrow.visibility = View.GONE
                }
                // As with the arrow, the icon and the text's top margin are reset on every call
                // for the shared view.
                if (hasIcon) {
                    binding.toastIv.visibility = View.VISIBLE
                    binding.content.setMarginTop(DimenCache.dimen2)
                } else {
                    binding.toastIv.visibility = View.GONE
                    binding.content.setMarginTop(0)
                }

                // Posted to the view's queue, so it runs after addView below: the frame animates in
                // (shown again after an earlier dismiss()), then the dismissal is scheduled.
                binding.root.post { animateIn(0.8f, 1.0f, 0.0f, 1.0f, true, 400L) { DelayedShowAction(this, duration).invoke() } }
                windowManager?.let { wm ->
                    layoutParams.x = x ?: 0
                    // With an arrow, y marks the toast's bottom edge. The frame is measured at
                    // most as wide as the screen minus its start and end margins, with a height
                    // spec of 0 (UNSPECIFIED), and is then lifted by its height. For example, a
                    // screen of 1080 with 24 margins gives an AT_MOST of 1032, and y 900 with a
                    // height of 150 becomes 750.
                    if (hasArrow) {
                        val width = ScreenUtils.getScreenWidth(binding.root.context)
                        val params = binding.toastRoot.layoutParams
                        val margin1 = if (params is ViewGroup.MarginLayoutParams) params.marginStart else 0
                        val childWidth = width - margin1
                        val params2 = binding.toastRoot.layoutParams
                        val margin2 = if (params2 is ViewGroup.MarginLayoutParams) params2.marginEnd else 0
                        val margin = childWidth - margin2
                        // 尚未 attach 时 measuredHeight 为 0，先以 AT_MOST 测量，再按高度向上偏移
                        toastFrame!!.measure(
                            View.MeasureSpec.makeMeasureSpec(margin, View.MeasureSpec.AT_MOST),
                            0
                        )
                        layoutParams.y = (y ?: 0) - toastFrame!!.measuredHeight
                    } else {
                        layoutParams.y = y ?: 0
                    }
                    // An addView failure is swallowed and leaves attached false. The posted
                    // animateIn() then finds the frame unattached and returns, so
                    // DelayedShowAction is never posted.
                    runCatching {
                        wm.addView(binding.toastRoot, layoutParams)
                        attached = true
                    }
                }
                // Only an AppCompatActivity gets the observer, so for other activities the toast
                // is not removed on ON_DESTROY.
                if (current is AppCompatActivity) {
                    activityRef = WeakReference(current)
                    lifecycleObserver = ToastLifecycleObserver(this, 0)
                    current.lifecycle.addObserver(lifecycleObserver!!)
                }
            }
        }
    }
    /**
     * 播放 toast 的缩放与透明度动画；toMatch 为真时从全透明、0.8 倍缩放开始并在动画开始时显示视图。
     */
    fun animateIn(
        start: Float,
        end: Float,
        alphaStart: Float,
        alphaEnd: Float,
        toMatch: Boolean,
        duration: Long,
        onEnd: () -> Unit
    ) {
        val currentView = toastFrame
        // Returns without calling onEnd when the frame is missing or not in a window, so the
        // follow-up action is skipped as well.
        if (currentView?.isAttachedToWindow != true) return
        val localToastFrame = toastFrame
        if (localToastFrame != null) {
            // Running animators are cancelled before the list is cleared, so two entry animations
            // never compete over alpha and scale.
            animators.forEach {
                if(it is Animator && it.isRunning){
                    it.cancel()
                }
                if(it is AnimatorSet && it.isRunning){
                    it.cancel()
                }
            }
            animators.clear()
            localToastFrame.clearAnimation()
            // With toMatch, alpha 0 and scale 0.8 are preset to match show()'s 0.8 to 1.0 and 0 to
            // 1 arguments, so the animation starts from the state already applied.
            if(toMatch){
                localToastFrame.alpha = 0f
                localToastFrame.scaleX = 0.8f
                localToastFrame.scaleY = 0.8f
            }else{
                if(!localToastFrame.isAttachedToWindow){
                    onEnd()
                    return
                }
            }
            // Both animations share one duration. toMatch selects the exit interpolator, and
            // otherwise the standard one is used.
            animators.add(localToastFrame.animateScale(
                startScale = start,
                endScale = end,
                duration = duration,
                interpolator = if(toMatch) createExitInterpolator() else createStandardInterpolator()
            ))
            // The showAnimationEnd hook restores VISIBLE when toMatch, which is needed because
            // dismiss() left the reused frame INVISIBLE. Only this alpha animation triggers onEnd.
            animators.add(localToastFrame.animateAlpha(startAlpha = alphaStart,
                endAlpha = alphaEnd,
                duration = duration,
                interpolator = if(toMatch) createExitInterpolator() else createStandardInterpolator(),
                showAnimationEnd = { if(toMatch) localToastFrame.visibility = View.VISIBLE },
                endAction = {
                onEnd()
            }))
        }
    }
}
