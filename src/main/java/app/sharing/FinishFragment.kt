/*
 * Shows the screen that follows a finished coloring picture: the thumbnail, a title, an optional
 * water reward, and the share, download, replay and next buttons. onViewReady lays these out with
 * the buttons hidden and disabled, then posts a task that starts the thumbnail animation.
 * ThumbAnimListener and animateContent fade the content and a skip button in or out, and the click
 * handler classes call back into getColorId, getReplayHelper, analytics and animateContent.
 * Picture data comes from the shared ImageCache, which onDestroy clears. Leaving goes through
 * onBackPressed, which may show an interstitial, then removes the fragment and may offer a rating
 * dialog.
 */
package app.sharing

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import app.base.BaseFragment
import app.base.Prefs
import app.base.animateAlpha
import app.base.animateScale
import app.base.createStandardInterpolator
import app.base.removeFragment
import app.base.setAlphaAndEnabled
import app.base.setConstraintValue
import app.base.setMarginTop
import app.base.setSizeOrDefault
import app.feedback.ImageCache
import app.home.callback.HomeTaskRunnable
import app.hidecolor.HideColorManager
import app.util2.ScreenSize
import app.util2.ScreenUtils
import analytics.event2.AnalyticsEvent
import analytics.event2.ScreenEvent
import analytics3.ShowFinishTracker
import com.minovex.vitacolor.HomeActivity
import com.minovex.vitacolor.color.finish.ReplayHelper
import com.minovex.vitacolor.databinding.FragmentFinishBinding
import com.minovex.vitacolor.databinding.ViewFinishContentBinding
import com.vitastudio.color.paint.free.coloring.number.R
import common.score.DialogScoreManager
import library.DimenCache
import java.util.Locale
import app.adplacement.InterstitialPlacement
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import tracking.EventTracker

class FinishFragment : BaseFragment<FragmentFinishBinding, EmptyDialog>() {

    override fun shouldInterceptBack(): Boolean = true

    /**
     * Kept in a field for two reasons: the placement's own completion callback can destroy it, and
     * onDestroy can release it if the screen goes away first.
     */
    private var pendingDialog: InterstitialPlacement? = null

    /**
     * Picture id from the arguments; an empty string when none was passed.
     */
    private val colorIdLazy: String by lazy { arguments?.getString("color_id") ?: "" }
    /**
     * Water reward count; 0 when absent, which keeps the reward row hidden in onViewReady.
     */
    private val waterNum: Int by lazy { arguments?.getInt("pic_finish_water_naum") ?: DEFAULT_VALUE }

    /**
     * Built on first use from the content views. If the binding is null at that moment, the lazy
     * value stays null for the rest of the fragment's life, which is why every caller uses ?.
     */
    private val replayHelperLazy by lazy {
        binding?.content?.let {
            ReplayHelper(
                colorIdLazy, this, binding?.content!!.replayView,
                binding?.content!!.ivThumb, FinishFadeInAction(this)
            )
        }
    }

    /**
     * Download/share dialog used by DownloadClickHandler. It needs both an activity and
     * ImageCache.entity at first access; otherwise it stays null and a download tap only logs its
     * event.
     */
    val analytics by lazy {
        if (ImageCache.entity != null && activity != null) {
            DownloadShareDialog(activity!!, "finish_scr", ImageCache.entity!!)
        } else {
            null
        }
    }

    override fun onRepeatLaunch() {
        // Repeat launches give the content and the next button the s800 dimension, while
        // onFirstLaunch gives both s640.
        binding?.content?.root?.let {
            it.setConstraintValue(resources.getDimensionPixelOffset(R.dimen.s800))
        }
        binding?.next?.let {
            it.setConstraintValue(resources.getDimensionPixelOffset(R.dimen.s800))
        }
    }

    override fun onFirstLaunch() {
        binding?.content?.root?.let {
            it.setConstraintValue(resources.getDimensionPixelOffset(R.dimen.s640))
        }
        binding?.next?.let {
            it.setConstraintValue(resources.getDimensionPixelOffset(R.dimen.s640))
        }
    }

    override fun initViews() {
    }

    override fun createBinding(): FragmentFinishBinding {
        return FragmentFinishBinding.inflate(layoutInflater)
    }

    override fun getViewModelClass(): Class<EmptyDialog> = EmptyDialog::class.java

    override fun onViewReady() {
        // Nothing is set up without the content binding, so every later step may rely on it.
        val content = binding?.content ?: return
        activity?.let {
            // The theme background is applied only while isGone is false.
            if (!isGone) {
                HomeActivity.ThemeBackgroundLoader.applyThemeBackground(this, binding!!.themeBg)
            }

            // Languages other than English get the localized text with a soft shadow; English
            // shows an image title above the text instead.
            if (Locale.getDefault().language != "en") {
                content.title.setCompoundDrawables(null, null, null, null)
                content.title.setText(R.string.paint_finish_completed)
                content.title.paint.setShadowLayer(2f, 0f, 2f, ContextCompat.getColor(it, R.color.black_0_3))
            } else {
                var drawableHeight = 0
                // The title image height follows the screen size class: 1 uses s90, 2 uses s120,
                // and any other value uses s60.
                when {
                    ScreenSize.getSizeClass() == 1 -> {
                        drawableHeight = resources.getDimensionPixelOffset(R.dimen.s90)
                    }
                    ScreenSize.getSizeClass() == 2 -> {
                        drawableHeight = resources.getDimensionPixelOffset(R.dimen.s120)
                    }
                    else -> {
                        drawableHeight = resources.getDimensionPixelOffset(R.dimen.s60)
                    }
                }
                content.title.setSizeOrDefault(height = drawableHeight)
                val drawable = ContextCompat.getDrawable(it, R.drawable.img_complete)
                // The width keeps a 4.64 ratio to the height: a 60 px height gives 278 px (278.4
                // truncated).
                drawable?.setBounds(0, 0, (drawableHeight * 4.64f).toInt(), drawableHeight)

                content.title.setCompoundDrawables(null, drawable, null, null)
            }
        }
        // A positive reward shows as, for example, "+5", and the download button is pushed down by
        // DimenCache.dimen800 to make room for the reward row.
        if (waterNum > 0) {
            binding?.content?.let {
                it.waterNum.text = "+" + waterNum
                it.download.setMarginTop(DimenCache.dimen800)
                it.waterView.visibility = View.VISIBLE
            }
        }
        content.ivThumb.setImageBitmap(ImageCache.bitmap)
        val screenWidth = ScreenUtils.getScreenWidth(content.root.context)
        val top = resources.getDimensionPixelOffset(R.dimen.s10).toFloat()
        // The thumbnail starts enlarged relative to its inset width. With a 1000 px thumb width
        // and a 10 px top inset, the scale is 1000 / 980 ≈ 1.02. ThumbAnimListener later shrinks
        // it from this scale back to 1.
        val thumbWidth = (screenWidth - content.root.context.resources.getDimensionPixelOffset(R.dimen.s32)).toFloat()
        val scale = thumbWidth / (thumbWidth - top * 2)
        content.ivThumb.scaleX = scale
        content.ivThumb.scaleY = scale

        content.thumbShadow.alpha = 1f
        // Posted so the task runs later on the UI thread, with the start scale and the content
        // views it animates.
        content.root.post(
            HomeTaskRunnable(
                content,
                this,
                scale,
                1
            )
        )
        // The share, download, replay and next buttons start invisible and disabled;
        // setButtonsAlpha raises them later as the content fades in.
        val buttonAlpha = 0f

        content.share.setAlphaAndEnabled(buttonAlpha, false)
        content.download.setAlphaAndEnabled(buttonAlpha, false)
        content.replay.setAlphaAndEnabled(buttonAlpha, false)
        binding?.next?.setAlphaAndEnabled(buttonAlpha, false)


        val pageSource = arguments?.getString("page_source")
        val colorId = getColorId()
        val imgColor = arguments?.getString("img_color") ?: "void"
        arguments?.getFloat("img_progress")

        // The show event is submitted from GlobalScope on the default dispatcher, so it does not
        // block the main thread and is not tied to the fragment's lifecycle.
        GlobalScope.launch {
            ShowFinishTracker(colorId, pageSource, imgColor).submit()
        }
    }

    /**
     * Back acts as the continue action: it logs the continue_btn event, then either shows an
     * interstitial or leaves at once.
     */
    override fun onBackPressed() {
        val colorId = getColorId()
        val event: AnalyticsEvent = ScreenEvent(1)
        event.params.putString("btn_name", "continue_btn")
        event.params.putString("source", "finish_scr")
        event.params.putDouble("progress", 0.0)
        event.params.putString("id", colorId)
        EventTracker.log(event)
        // The callback tears down the placement and runs reportAndFinish, so when the ad is shown,
        // the fragment is removed from that callback rather than here.
        pendingDialog = InterstitialPlacement("finish_coloring_page") {
            pendingDialog?.destroyPlacement()
            reportAndFinish()
        }
        // The replay is released on both paths before the screen is left.
        if (pendingDialog!!.canShowInterstitial(true)) {
            releaseReplay()
            pendingDialog?.show()
        } else {
            releaseReplay()
            reportAndFinish()
        }
    }

    /**
     * Runs after the first thumbnail animation ends. It shrinks the thumb linearly from the start
     * scale to 1 over 1500 ms, then fades the skip button in over ANIMATION_DURATION and hands off
     * to FinishBindAction. isGone is checked again before each step, because each one runs after a
     * delay.
     */
    class ThumbAnimListener(
        private val scale: Float,
        private val fragment: FinishFragment,
        private val binding: ViewFinishContentBinding
    ) : Animator.AnimatorListener {
        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            if (!fragment.isGone) {
                binding.ivThumb.animateScale(
                    scale,
                    1f,
                    1500L,
                    interpolator = LinearInterpolator()
                ) {
                    if (!fragment.isGone) {
                        binding.skip.animateAlpha(
                            0f,
                            1f,
                            ANIMATION_DURATION,
                            null,
                            createStandardInterpolator(),
                            null,
                            FinishBindAction(fragment)
                        )
                    }
                }
            }
        }

        override fun onAnimationRepeat(animator: Animator) {
        }

        override fun onAnimationStart(animator: Animator) {
        }
    }

    /**
     * Drives the content buttons and the skip button in opposite directions: at alphaPercent 0.25,
     * the buttons are at 0.25 and skip is at 0.75. The flag passed for skip is inverted, and the
     * next button always receives true regardless of fullOrNothing.
     */
    fun setButtonsAlpha(
        binding: ViewFinishContentBinding,
        alphaPercent: Float,
        fullOrNothing: Boolean
    ) {
        binding.share.setAlphaAndEnabled(alphaPercent, fullOrNothing)
        binding.download.setAlphaAndEnabled(alphaPercent, fullOrNothing)
        binding.replay.setAlphaAndEnabled(alphaPercent, fullOrNothing)
        binding.waterView.setAlphaAndEnabled(alphaPercent, fullOrNothing)
        this.binding?.next?.setAlphaAndEnabled(alphaPercent, true)

        binding.skip.setAlphaAndEnabled(1f - alphaPercent, !fullOrNothing)
    }

    /**
     * Removes the screen, then offers the rating dialog. A user who has never seen the dialog gets
     * it right away on the main dispatcher; one who has seen it gets it 500 ms later, but only if
     * the use-day gap allows.
     */
    private fun reportAndFinish() {
        this.removeFragment()
        activity?.let {
            val manager = DialogScoreManager.instance
            val pageSource = arguments?.getString("page_source")
            val showCount = Prefs.getInt("dialog_score_show_count", 0)
            if (showCount > 0) {
                // For example, use day 45 with the last show on day 20 gives a gap of 25, which is
                // under 30, so nothing is shown.
                val lastShowDay = Prefs.getInt("pre_last_show_launch_day", 0)
                // once shown, the score dialog comes again only after 30 days of use
                if (Prefs.getInt("app_real_use_day", 1) - lastShowDay < 30) {
                    return
                }
            }
            if (showCount > 0) {
                manager.mainHandler.value.postDelayed({ manager.showRateDialog(it, pageSource) }, 500L)
            } else {
                GlobalScope.launch(Dispatchers.Main) {
                    manager.showRateDialog(it, pageSource)
                }
            }
        }
    }

    /**
     * The current content fade animator. animateContent cancels it before replacing it, and
     * onDestroyView cancels it so no update touches destroyed views.
     */
    var animator: ValueAnimator? = null

    /**
     * Stops playback and removes the replay view from the content. It then restores the thumbnail
     * to full alpha so the finished picture stays visible, and releases the helper.
     */
    private fun releaseReplay() {
        binding?.content?.let {
            replayHelperLazy?.stopPlaying()
            it.root.removeView(it.replayView)
        }

        binding?.content?.ivThumb?.alpha = 1f
        replayHelperLazy?.release()
    }

    override fun getScreenName(): String = "finish_scr"

    /**
     * The thumbnail is cleared before the shared bitmap is recycled, because an ImageView drawing
     * a recycled bitmap throws. ImageCache is emptied here, so the screen must not be shown again
     * without refilling it.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding?.content?.ivThumb?.setImageBitmap(null)
        pendingDialog?.destroyPlacement()
        ImageCache.entity = null
        ImageCache.colorData = null
        ImageCache.bitmap?.recycle()
        ImageCache.bitmap = null
        // Reports the picture with the "complete" tag once the screen is gone.
        HideColorManager.postHideEvent("complete", getColorId())
    }

    fun getColorId(): String {
        return colorIdLazy
    }

    fun getReplayHelper(): ReplayHelper? {
        return replayHelperLazy
    }

    override fun onDestroyView() {
        super.onDestroyView()
        animator?.cancel()
    }


    companion object {
        const val ANIMATION_DURATION: Long = 200
        const val DEFAULT_VALUE = 0
        /**
         * Fades the content between two alpha values over 200 ms. An alphaTo of 1f tells the
         * listeners the content is coming back (skip), as opposed to fading out (replay). Only one
         * animator exists at a time, because the running one is cancelled first.
         */
        fun animateContent(
            fragment: FinishFragment,
            alphaFrom: Float, alphaTo: Float
        ) {
            if (!fragment.isGone) {
                fragment.binding?.content?.let {
                    fragment.animator?.cancel()
                    fragment.animator = ValueAnimator.ofFloat(alphaFrom, alphaTo)
                    fragment.animator?.addUpdateListener(FinishAnimationUpdateListener(fragment, it, alphaTo == 1f))
                    fragment.animator?.interpolator = createStandardInterpolator()
                    fragment.animator?.addListener(FinishAnimationListener(fragment,
                        alphaTo == 1f,
                        it,
                        alphaTo,
                        alphaTo == 1f,
                        it,
                        alphaTo,
                        alphaTo == 1f,
                        it))
                    fragment.animator?.duration = ANIMATION_DURATION
                    fragment.animator?.start()
                }
            }
        }
    }

}
