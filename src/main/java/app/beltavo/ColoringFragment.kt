/*
 * Runs the coloring screen. It shows a loading view with a thumbnail and animated text while the
 * picture downloads, then reveals the paint view and tracks play time, hints and taps. When the
 * picture is completed, it hands the result to a finish screen. The flow runs like this:
 * onViewReady builds a LoadingProgress and registers a DetailDownloadListener with
 * DownloadNotifier. reportPageTime waits for the paint view's layout before startLoading shows the
 * banner and hides the loader, and showPaintView flips the one-shot revealed flag. The revealed,
 * firstResume and finished flags and the shared timer decide what back press, onStop and the exit
 * paths record or save.
 */
package app.beltavo

import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.room.q_2
import adconfig.AdConfig2
import app.adplacement.BannerPlacement
import app.adplacement.InterstitialPlacement
import app.analytics.ActionType
import app.analytics.TraceRegistry
import app.base.BaseFragment
import app.base.Prefs
import app.base.addTopInsetMargin
import app.base.consumeTouches
import app.base.removeFragment
import app.base.setConstraintValue
import app.base.setDebouncedClickListenerWithDelay
import app.base.setMarginBottom
import app.base.setMarginEnd2
import app.base.setMarginStart2
import app.base.setMarginsStartTopEndBottom
import app.base.setSizeOrDefault
import app.cache.TextEllipsizer
import app.cache.ToastManager
import app.dispatch5.PushEvent
import app.download.DownloadNotifier
import app.download.DownloadTaskRegistry
import app.feedback.ColorSourceLoadHelper
import app.feedback.DownloadEntityCallback
import app.feedback.ImageCache
import app.feedback.ImagePreviewLauncher
import app.feedback.LoadingProgress
import deeplink.PaintLinkRoute.ProgressHolder
import app.sharing.FinishFragment
import com.bumptech.glide.signature.ObjectKey
import app.throttle.RequestCounter
import app.util2.ScreenSize
import app.util2.ScreenUtils
import tracking.EventTracker
import analytics.event2.AnalyticsEvent
import analytics.event2.ScreenEvent
import analytics3.ExitEventTask
import analytics3.PicFinishEventTask
import analytics3.PicStartEventTask
import analytics3.ShowColoringTracker
import analytics3.ShowLoadingTracker
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.google.common.collect.t_2
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.HomeActivity
import com.minovex.vitacolor.databinding.FragmentColorBinding
import com.minovex.vitacolor.databinding.ViewBeltaVoBinding
import com.minovex.vitacolor.home.library.entity.ImgEntity
import com.moloco.sdk.internal.publisher.nativead.TraceSwitch
import com.vitastudio.color.paint.free.coloring.number.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import library.DimenCache
import library.ImageSizing
import java.util.Locale

/**
 * Also acts as the BeltaVoController callback, receiving selection, progress and completion events
 * from the paint presenter.
 */
class ColoringFragment : BaseFragment<FragmentColorBinding, BaseColorWrapper>(), BeltaVoController.Callback {


    companion object {
        const val ZERO = 0

        @JvmStatic
        fun startLoading(fragment: ColoringFragment, count: Int, flag: Boolean) {
            if (!AdConfig2.isAdFree()) {
                fragment.bannerAd = BannerPlacement().apply {
                    platformCallback = AdPlaceholderClearer(fragment)
                }
                fragment.bannerAd?.display(fragment.drawBinding?.bannerContainer)
            }
            fragment.thumbLoader?.let { LoadingProgress.animateProgress(it, isComplete = true) }
            fragment.thumbLoader?.onDismissCallback = ShowPaintRootAction(fragment)
            fragment.thumbLoader?.onStartCallback = LoadingToggleAction(fragment, count, flag)
            fragment.thumbLoader?.hide()
            RequestCounter.reset("color_page")
        }

        @JvmStatic
        fun showPaintView(fragment: ColoringFragment, count: Int, flag: Boolean) {
            // The revealed check makes this run at most once per fragment, and the added and
            // removing checks skip it once the fragment is leaving.
            if (fragment.isAdded && !fragment.isRemoving && !fragment.revealed) {
                fragment.revealed = true
                (fragment.binding as? FragmentColorBinding)?.loadingView?.root?.alpha = 0f
                fragment.drawBinding?.paintView?.isEnabled = true
                fragment.drawBinding?.tips?.isEnabled = true
                (fragment.binding as? FragmentColorBinding)?.root?.removeView((fragment.binding as? FragmentColorBinding)?.loadingView?.root)
                fragment.hintController?.scheduleHintTimer()
                // The load source is "inter" when count is positive and "void" otherwise; for
                // example, count 2 reports "inter" with 2.
                ColorSourceLoadHelper.getInstance().reportStep(
                    fragment.getColorId(),
                    "available",
                    0,
                    fragment.imgEntity?.resource?.colorType?.lowercase(Locale.ENGLISH),
                    true,
                    flag,
                    if (count > 0) "inter" else "void",
                    count,
                )
                // The timer is restarted at the moment of reveal, so loading time is not part of
                // the durations later logged on exit or finish.
                with(fragment.getTimer()) { startTime = System.currentTimeMillis() }
                GlobalScope.launch(
                    block = ShowColoringTracker(
                        fragment.getColorId(),
                        fragment.pageSource.value,
                        fragment.arguments?.getFloat("img_progress") ?: 0f,
                        fragment.imgColor.value ?: "void"
                    ),
                )
                val presenter = fragment.paintPresenter
                // When colorLazy is false, the first-unselect flag is stored. Unless a hint is
                // pending, the pick-color tip appears 2000 ms later.
                if (presenter != null && !presenter.colorLazy.value) {
                    Prefs.putBoolean("first_unselect_toast", true)
                    if (!presenter.pendingHint) {
                        presenter.binding.colorSelectionView.postDelayed({
                            presenter.showPickColorTip()
                        }, 2000L)
                    }
                }
                if (TraceSwitch.enabled) {
                    TraceRegistry.getHandler().post(q_2(ActionType.SUCCESS, "core", 15, "core"))
                }
            }

        }
    }

    /**
     * Holds the exit interstitial so that its own close callback and onDestroy can destroy it.
     */
    var exitDialog: InterstitialPlacement? = null
    var interstitialAd: InterstitialPlacement? = null
    var hintController: HintManager? = null
    var bannerAd: BannerPlacement? = null
    var paintPresenter: BeltaVoController? = null
    var drawBinding: ViewBeltaVoBinding? = null
    /**
     * These lazies read their argument once, on first access. Missing page_time becomes 0.
     */
    val pageTime = lazy { arguments?.getLong("page_time") ?: 0L }
    val colorId = lazy { arguments?.getString("color_id") ?: "" }
    val pageSource = lazy { arguments?.getString("page_source") }
    val imgColor = lazy { arguments?.getString("img_color") }
    var thumbLoader: LoadingProgress? = null

    /**
     * Set by onBackPressed; onStop then skips saving progress.
     */
    var finished = false
    /**
     * Stays true until the first onProgressUpdate. While true, back press and onStop skip saving
     * progress and the pic-start event has not been sent.
     */
    var firstResume = true
    /**
     * Set once by showPaintView. onBackPressed uses it to report the source as coloring_scr rather
     * than loading_scr.
     */
    var revealed = false
    var downloadCallback: DetailDownloadListener? = null
    private val timer = lazy { ElapsedTimer() }
    /**
     * Set when the user cancels the network error dialog, so the following back press does not
     * post the cancel trace.
     */
    var exitConfirmed = false
    var imgEntity: ImgEntity? = null

    override fun createBinding() = FragmentColorBinding.inflate(layoutInflater)

    override fun getViewModelClass() = BaseColorWrapper::class.java

    override fun getScreenName() = "coloring_scr"

    override fun initViews() {
    }

    override fun onPrepare() {
        // isLocked makes sure a hint that is already fading is not animated again.
        val presenter = paintPresenter ?: return
        val state = presenter.getHintState()
        if (state != null && state.zoomImageView != null && !state.isLocked) {
            state.isLocked = true
            state.fadeTo(0f, RemoveZoomViewAction(state))
        }
    }

    override fun onRepeatLaunch() {
        // Repeat launches use s26 for the side margins and s22 for the zoom-back bottom margin,
        // whereas onFirstLaunch uses s18 and s14.
        val margin64 = resources.getDimensionPixelOffset(R.dimen.s26)
        (binding as? FragmentColorBinding)?.btnExit?.let { it.setMarginStart2(margin64) }

        drawBinding?.tips?.let {
            it.setMarginEnd2(margin64)
        }
        drawBinding?.ivZoomBack?.let {
            it.setMarginEnd2(margin64)
        }
        // 缩放界面的zoom_back的距离
        val m20 = resources.getDimensionPixelOffset(R.dimen.s22)
        drawBinding?.ivZoomBack?.let {
            // This call replaces all four margins of the zoom-back button, so its start and top
            // margins become zero and its end margin stays margin64.
            it.setMarginsStartTopEndBottom(0, 0, margin64, m20)
        }
        drawBinding?.adPlaceholder?.let {
            it.setSizeOrDefault(
                height = resources.getDimensionPixelOffset(R.dimen.s72)
            )
        }
        // Without ads, the color selection view gets the larger dimen32 bottom margin in place of
        // the space the banner would use.
        if (AdConfig2.isAdFree()) {
            drawBinding?.colorSelectionView?.let {
                it.setMarginBottom(DimenCache.dimen32)
            }
        }
    }

    override fun onFirstLaunch() {
        val margin60 = resources.getDimensionPixelOffset(R.dimen.s18)
        (binding as? FragmentColorBinding)?.btnExit?.let { it.setMarginStart2(margin60) }

        drawBinding?.tips?.let {
            it.setMarginEnd2(margin60)
        }
        // 缩放界面的zoom_back的距离
        val m20 = resources.getDimensionPixelOffset(R.dimen.s14)
        drawBinding?.ivZoomBack?.let {
            it.setMarginsStartTopEndBottom(0, 0, margin60, m20)
        }
        drawBinding?.adPlaceholder?.let {
            it.setSizeOrDefault(
                height = resources.getDimensionPixelOffset(R.dimen.s72)
            )
        }
        if (AdConfig2.isAdFree()) {
            drawBinding?.colorSelectionView?.let {
                // The first launch uses dimen24 here, against dimen32 on repeat launches.
                it.setMarginBottom(DimenCache.dimen24)
            }
        }
    }

    override fun onViewReady() {
        // 加载图片设置
        (binding as? FragmentColorBinding)?.let {
            val id = getColorId()
            val thumbUrl = arguments?.getString("img_thumb")
            val progress = arguments?.getFloat("img_progress") ?: 0f
            val loadingBinding = it.loadingView
            // The loader is built from the thumb URL and saved progress passed in the arguments,
            // along with the loading layout it drives.
            val loader = LoadingProgress(
                this,
                id,
                thumbUrl,
                progress,
                loadingBinding
            )
            thumbLoader = loader
            GlobalScope.launch(
                block = ShowLoadingTracker(
                    id,
                    pageSource.value,
                    progress,
                    imgColor.value ?: "void"
                ),
            )
            // Any text animator left from an earlier loader is stopped and its pending posts are
            // cleared before a new one is attached.
            loader.thumbAnimator?.let { animator ->
                animator.isExpanded = false
                animator.mainHandler.value.removeCallbacksAndMessages(null)
            }
            val loadingText = loadingBinding.rootLoading.resources.getString(R.string.paint_loading)
            val animator = TextEllipsizer(loadingBinding.loadingTxt, loadingText)
            loader.thumbAnimator = animator
            // Starts the animated loading text unless it is already running
            if (!animator.isExpanded) {
                animator.ellipsisIndex = 0
                animator.isExpanded = true
                animator.mainHandler.value.post(animator.spanHelper)
            }
            // Only size classes 1 and 2 change the progress bar constraint, to s512 and s608;
            // other classes keep the layout value.
            if (ScreenSize.getSizeClass() == 1) {
                loadingBinding.progressBar.setConstraintValue(resources.getDimensionPixelOffset(R.dimen.s512))
            } else if (ScreenSize.getSizeClass() == 2) {
                loadingBinding.progressBar.setConstraintValue(resources.getDimensionPixelOffset(R.dimen.s608))
            }
            val ivThumb = loadingBinding.ivThumb
            if (!isGone) {
                val context = loadingBinding.ivThumb.context
                // Both sizes are static on LoadingProgress and computed only while they are zero
                // or less. onDestroyView resets them to 0, so the next screen recomputes them.
                if (LoadingProgress.loadingRetryCount <= 0) {
                    LoadingProgress.loadingRetryCount = ImageSizing.ThumbnailUrls.getSizeBucket(context, false)
                }
                val columns = if (ScreenSize.isLargeScreen()) 3 else 2
                if (LoadingProgress.loadingCounter <= 0) {
                    // The thumbnail side is 1.2 times the screen width divided by the column
                    // count. For example, a 1080 px wide phone gives 1080 × 1.2 / 2 = 648 px, and
                    // a large screen with 3 columns gives 432 px.
                    LoadingProgress.loadingCounter = (ScreenUtils.getScreenWidth(context) * 1.2f / columns).toInt()
                }
                val layoutParams = loadingBinding.ivThumb.layoutParams
                layoutParams.width = LoadingProgress.loadingCounter
                layoutParams.height = LoadingProgress.loadingCounter
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    val topOffset = context.resources.getDimensionPixelOffset(R.dimen.s72)
                    // The thumbnail sits s72 below the status bar and clears the navigation bar at
                    // the bottom.
                    layoutParams.topMargin = SystemBarInsets.getStatusBarHeight(context) + topOffset
                    layoutParams.bottomMargin = SystemBarInsets.getNavigationBarHeight(context)
                }
                loadingBinding.ivThumb.layoutParams = layoutParams
                val size = LoadingProgress.loadingRetryCount
                // Glide decodes at the bucket size from loadingRetryCount, not at the view size.
                // Keying the signature on progress keeps a cached thumbnail of another progress
                // from being reused for the same URL.
                Glide.with(this)
                    .load(thumbUrl)
                    .override(size, size)
                    .centerCrop()
                    .dontAnimate()
                    .signature(ObjectKey(progress))
                    .priority(Priority.HIGH)
                    .into(ivThumb)
            }
            loader.start()
        }

        val listener = DetailDownloadListener(this)
        downloadCallback = listener
        // When a download result already exists, a success is handed straight to the listener
        // without registering it. A failure registers the listener if absent and then delivers the
        // result. A result in neither state registers nothing. With no result yet, the listener
        // simply waits in the notifier's list.
        if (DownloadNotifier.downloadInfo != null) {
            if (DownloadNotifier.downloadInfo!!.isLoadSuccess()) {
                listener.onDownloadStarted(DownloadNotifier.downloadInfo!!)
            } else if (DownloadNotifier.downloadInfo!!.isLoadFailed()) {
                if (DownloadNotifier.getListeners().contains(listener).not()) {
                    DownloadNotifier.getListeners().add(listener)
                }
                listener.onDownloadCompleted(DownloadNotifier.downloadInfo!!)
            }
        } else {
            DownloadNotifier.getListeners().add(listener)
        }

        (binding as? FragmentColorBinding)?.btnExit?.let { it.addTopInsetMargin() }
        t_2.postToPushThread(PushEvent("1005", 2))
        (binding as? FragmentColorBinding)?.btnExit?.let { it.consumeTouches() }
        // 处理返回按钮
        (binding as? FragmentColorBinding)?.btnExit?.setDebouncedClickListenerWithDelay(300L) {
            onBackPressed()
        }
    }

    override fun onBackPressed() {

        // Both branches send the same back event with progress 0.0 and differ only in the source.
        // The cancel trace is posted only during loading, and only when the exit was not confirmed
        // through the error dialog.
        if (revealed) {
            val event: AnalyticsEvent = ScreenEvent(1)
            event.params.putString("btn_name", "back_btn")
            event.params.putString("source", "coloring_scr")
            event.params.putDouble("progress", 0.0)
            event.params.putString("id", getColorId())
            EventTracker.send(event)
        } else {
            val event: AnalyticsEvent = ScreenEvent(1)
            event.params.putString("btn_name", "back_btn")
            event.params.putString("source", "loading_scr")
            event.params.putDouble("progress", 0.0)
            event.params.putString("id", getColorId())
            EventTracker.send(event)
            if (exitConfirmed.not()) {
                if (TraceSwitch.enabled) {
                    TraceRegistry.getHandler().post(q_2(ActionType.CANCEL, "core", 15, "core"))
                }
            }
        }

        // Marks the screen as finished before any save, so an onStop during the save does not
        // start a second save.
        finished = true
        ImagePreviewLauncher.dialog = null
        detachDownloadListener()
        DownloadTaskRegistry.cancelAll()
        // Progress is saved only once painting has started. The save callback recycles the
        // returned bitmap and posts a default progress event before exiting. Without painting, the
        // exit happens directly.
        if (!firstResume) {
            paintPresenter?.saveProgress({ bitmap: Bitmap? ->
                bitmap?.let { savedBitmap -> savedBitmap.recycle() }
                paintPresenter?.postProgressEvent("default")
                if (!isGone) {
                    tryExit()
                }
            }, true)
        } else {
            if (!isGone) {
                tryExit()
            }
        }
    }

    fun reportPageTime(count: Int, flag: Boolean) {
        // Returns without loading if the paint view binding is absent. If layout is pending or has
        // not happened, startLoading waits for the next layout change, and the listener removes
        // itself so it fires once.
        val paintView = drawBinding?.paintView ?: return
        if (paintView.isLayoutRequested || !ViewCompat.isLaidOut(paintView)) {
            paintView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    view: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    view.removeOnLayoutChangeListener(this)
                    startLoading(this@ColoringFragment, count, flag)
                }
            })
        } else {
            startLoading(this, count, flag)
        }
    }

    /**
     * Sends one exit event with the id, source, duration, hint count, tap count and progress. It
     * then zeroes tapCount so a later call, for example from onStop and then exitPage, does not
     * count the same taps again.
     */
    fun logExitEvent(type: String) {
        val id = getColorId()
        val source = arguments?.getString("page_source") ?: "void"
        val duration = getTimer().duration
        val tipCount = hintController?.tipCount ?: 0
        val tapCount = paintPresenter?.tapCount ?: 0
        val progress = paintPresenter?.progress ?: 0f
        GlobalScope.launch(
            block = ExitEventTask(
                id,
                tipCount,
                duration,
                type,
                source,
                tapCount,
                progress,
            ),
        )
        paintPresenter?.tapCount = 0
    }

    /**
     * For a normal exit, the fragment removes itself. For the finish path, a transaction with no
     * animations is committed. If state is not saved, the back stack is popped and the transaction
     * stays empty; otherwise the transaction removes this fragment. Progress is posted in both
     * cases.
     */
    fun exitPage(exitData: String, isFinishPage: Boolean) {
        ToastManager.getInstance().dismiss()
        detachDownloadListener()
        logExitEvent(exitData)
        if (!isFinishPage) {
            this.removeFragment()
        } else {
            activity?.let {
                val fragment = it.supportFragmentManager.beginTransaction()
                fragment.setCustomAnimations(0, 0, 0, 0)
                if (!isStateSaved) {
                    it.supportFragmentManager.popBackStack()
                } else {
                    fragment.remove(this)
                }
                fragment.commitAllowingStateLoss()
            }
        }
        ProgressHolder.postProgress(
            activity,
            this@ColoringFragment.pageSource.value,
            paintPresenter?.progress ?: 0f,
            getColorId()
        )

    }

    /**
     * Pauses the timer before exiting. When the interstitial can show, leaving is deferred to its
     * close callback; otherwise the page exits immediately and the placement is destroyed.
     */
    fun tryExit() {
        getTimer().pause()
        val placement = InterstitialPlacement("exit_coloring_page") {
            exitDialog?.destroyPlacement()
            exitPage("exit", false)
        }
        exitDialog = placement
        if (placement.canShowInterstitial(isHiddenHasDefaultHint = false)) {
            placement.show()
        } else {
            exitPage("exit", false)
            exitDialog?.destroyPlacement()
        }
    }

    /**
     * The local retried flag is shared by both dialog callbacks, so cancelling after a retry does
     * not trigger a back press. Retry restarts the loader and reloads from the entity when one is
     * given, or otherwise fetches details by id.
     */
    fun retryLoad(id: String, entity: ImgEntity?) {
        if (!isAdded || isDetached) return
        if (TraceSwitch.enabled) {
            TraceRegistry.getHandler().post(q_2(ActionType.FAIL, "core", 15, "core"))
        }
        var retried = false
        val hostActivity = activity ?: return
        ImagePreviewLauncher.showNetworkErrorDialog(
            hostActivity,
            "library_scr",
            {
                ImagePreviewLauncher.dialog?.cancel()
                ImagePreviewLauncher.dialog = null
                thumbLoader?.start()
                retried = true
                if (TraceSwitch.enabled) {
                    TraceRegistry.getHandler().post(q_2(ActionType.START, "core", 15, "core"))
                }
                val startTime = pageTime.value
                if (entity != null) {
                    ColorSourceLoadHelper.getInstance().load(entity, startTime)
                } else {
                    val helper = ColorSourceLoadHelper.getInstance()
                    helper.fetchDetail(id, DownloadEntityCallback(helper, startTime, id))
                }
            },
            onCancel = {
                if (!retried) {
                    // Set before onBackPressed so that path skips the cancel trace.
                    exitConfirmed = true
                    onBackPressed()
                }
            }
        )
    }

    fun detachDownloadListener() {
        // Acts only when a listener was created. Each call clears the shared download info, even
        // when the listener was never added to the list.
        downloadCallback?.let {
            DownloadNotifier.downloadInfo = null
            if (DownloadNotifier.getListeners().isNotEmpty()) {
                DownloadNotifier.getListeners().remove(it)
            }
        }
    }

    override fun onSelect() {
        hintController?.scheduleHintTimer()
    }

    /**
     * Every progress update reschedules the hint timer. The first one also ends firstResume and
     * sends the pic-start event exactly once.
     */
    override fun onProgressUpdate() {
        hintController?.scheduleHintTimer()
        if (firstResume) {
            firstResume = false
            val id = getColorId()
            val source = arguments?.getString("page_source") ?: "void"
            GlobalScope.launch(
                block = PicStartEventTask(id, source)
            )
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        ToastManager.getInstance().dismiss()

        interstitialAd?.destroyPlacement()
        exitDialog?.destroyPlacement()
        bannerAd?.destroyPlacement()
        // The hint placements and handler are torn down so no delayed hint runs after the fragment
        // is destroyed.
        hintController?.let {
            it.hintsController.destroyPlacement()
            it.hintPopupController.destroyPlacement()
            it.handler.removeCallbacksAndMessages(null)
        }
        drawBinding?.bannerContainer?.removeAllViews()
        val presenter = paintPresenter
        if (presenter != null) {
            val paintView = presenter.binding.paintView
            // The paint state is marked hidden unless completion was requested, and is then
            // detached from the view before the hint overlay is dismissed.
            val hidden = !presenter.completeRequested
            paintView.removeAllViews()
            paintView.paintState?.setHidden(hidden)
            paintView.paintState = null
            presenter.getHintState()?.dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        detachDownloadListener()
        // Stops the loader's and the text animator's pending posts. It also resets the static
        // thumbnail sizes so the next onViewReady recomputes them for the current screen.
        thumbLoader?.let {
            it.mainHandler.value.removeCallbacksAndMessages(null)
            it.thumbAnimator?.let { animator ->
                animator.isExpanded = false
                animator.mainHandler.value.removeCallbacksAndMessages(null)
            }

            LoadingProgress.loadingCounter = 0
            LoadingProgress.loadingRetryCount = 0
        }
    }

    override fun onPause() {
        super.onPause()
        hintController?.let {
            it.handler.removeCallbacksAndMessages(null)
            // Stores the sum of hint status and tip count on each pause.
            Prefs.putInt("hint_consume_count", it.hintStatus + it.tipCount)
        }
        getTimer().pause()
    }

    override fun onResume() {
        super.onResume()
        // Pairs with the pause in onPause, so time spent in the background is left out of the
        // duration.
        getTimer().apply { startTime = System.currentTimeMillis() }
    }

    override fun onStop() {
        super.onStop()
        paintPresenter?.let {
            val changeCount = it.counter
            // Only a positive change count is stored, so a session with no changes leaves the
            // stored value as it was.
            if (changeCount > 0) {
                Prefs.putInt("change_num_count", changeCount)
            }
            val host = it.fragment
            // Saves only when the screen was not finished, painting has begun and progress is
            // below 1, so a completed picture is not saved again here.
            if (!host.finished && !host.firstResume && it.progress < 1f) {
                it.saveProgress(DailyPlayedRecorder(it), true)
            }
        }
        // With no activity in the foreground, the stop is logged as a switch to background.
        if (ColorApp.foregroundCount == 0) {
            logExitEvent("switch_background")
        }
    }

    override fun onCompleteBitmap(bitmap: Bitmap?) {
        hintController?.binding?.hintGroup?.hide()
        paintPresenter?.postProgressEvent("complete")

        GlobalScope.launch(
            block = { SendPicEventCoroutine(null).invokeSuspend(Unit) }
        )

        // The timer is paused before its duration is read, so the finish event excludes the delay
        // before the finish page opens.
        getTimer().pause()
        val id = getColorId()
        val source = arguments?.getString("page_source") ?: "void"
        val tipCount = hintController?.tipCount ?: 0
        val duration = getTimer().duration
        GlobalScope.launch(
            block = PicFinishEventTask(
                id,
                tipCount,
                duration,
                source,
            )
        )
        val presenter = paintPresenter
        val entity = presenter?.imageEntity
        val colorData = drawBinding?.paintView?.colorData
        // The completed entity, color data and bitmap are placed in ImageCache for the finish
        // screen to read.
        ImageCache.entity = entity
        ImageCache.colorData = colorData
        ImageCache.bitmap = bitmap
        Prefs.getInt("complete_pic_count", 0)
        // Leaves this page through the finish path. Only when the host is HomeActivity is a
        // FinishFragment then added over the content view, with this fragment's arguments and a
        // slide-out animation for exit and pop.
        val openFinishPage = {
            if (!isGone) {
                exitPage("finish", true)
                activity?.let {
                    val bundle = arguments
                    bundle?.putInt("pic_finish_water_naum", 0)
                    if (it is HomeActivity) {
                        val fragmentManager2 = it.supportFragmentManager
                        val fragmentTransaction2 = fragmentManager2.beginTransaction()
                        fragmentTransaction2.setCustomAnimations(
                            0,
                            R.anim.slide_out_left_to_right,
                            0,
                            R.anim.slide_out_left_to_right
                        )
                        fragmentTransaction2.addToBackStack("finish")
                        val finishFragment = FinishFragment()
                        finishFragment.arguments = bundle
                        fragmentTransaction2.add(android.R.id.content, finishFragment)
                        fragmentTransaction2.commitAllowingStateLoss()
                    }
                }
            }
        }
        (binding as? FragmentColorBinding)?.btnExit?.isEnabled = false
        drawBinding?.tips?.isEnabled = false
        drawBinding?.ivZoomBack?.isEnabled = false
        drawBinding?.colorSelectionView?.setEnableTouch(false)
        drawBinding?.paintView?.isEnabled = false
        drawBinding?.root?.postDelayed(
            { openFinishPage.invoke() },
            400L
        )

    }

    fun getColorId() = colorId.value

    fun getTimer() = timer.value

}
