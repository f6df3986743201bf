/*
 * Handles image-download events for a ColoringFragment. When a download starts, it inflates the
 * drawing layout into the fragment's paint root, sizes and locks its controls, and lays out either
 * the banner or the ad-free panel. It then wires a BeltaVoController and HintManager and
 * initializes the source in the fragment's lifecycle scope. When setup cannot finish, and on
 * completion, it falls back to retryLoad. isValidFile accepts only results that match the
 * fragment's current color id and page time.
 */
package app.beltavo

import app.feedback.LoadingProgress
import android.view.View
import androidx.lifecycle.lifecycleScope
import adconfig.AdConfig2
import app.base.Prefs
import app.base.addTopInsetMargin
import app.base.consumeTouches
import app.base.setDebouncedClickListener
import app.base.setDebouncedClickListenerWithDelay
import app.base.setMarginBottom
import app.base.setSizeOrDefault
import app.download.DownloadListener
import app.util2.ScreenSize
import app.util2.ScreenUtils
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.color.download.DownloadInfo
import com.minovex.vitacolor.databinding.ViewBeltaVoBinding
import com.vitastudio.color.paint.free.coloring.number.R
import kotlinx.coroutines.launch
import library.DimenCache

class DetailDownloadListener(private val fragment: ColoringFragment) : DownloadListener {

    override fun onDownloadStarted(downloadInfo: DownloadInfo) {
        // Nothing is done once the fragment reports isGone.
        if (fragment.isGone) return

        // Captured before inflation, so the enter and failure actions built below share a time
        // taken at the start of this callback.
        val pageLoadTime = System.currentTimeMillis()
        fragment.imgEntity = downloadInfo.imgDetailEntity

        val fragmentBinding = fragment.binding
        if (fragmentBinding != null) {
            // When the fragment binding is null this whole block is skipped, and the later check
            // relies on whatever drawBinding already holds.
            fragment.drawBinding = ViewBeltaVoBinding.inflate(fragment.layoutInflater, fragmentBinding.paintRoot)

            // The zoom-back button starts fully transparent, and its clicks are debounced with a
            // 1000 ms delay before RescaleButtonClick runs.
            fragment.drawBinding?.ivZoomBack?.alpha = 0f
            fragment.drawBinding?.ivZoomBack
                ?.setDebouncedClickListenerWithDelay(delay = 1000L, block = RescaleButtonClick(fragment))

            // Height is a scale factor times the s72 dimension: 1.25 for size class 1, 1.5 for
            // class 2, and otherwise screen width divided by the s360 dimension. For example, a
            // 1080 px screen with s360 at 1080 px gives a factor of 1.0, so the height equals s72
            // in pixels, truncated by toInt.
            fragment.drawBinding?.colorSelectionView?.setSizeOrDefault(
                height = (
                    when (ScreenSize.getSizeClass()) {
                        1 -> 1.25f
                        2 -> 1.5f
                        else -> ScreenUtils.getScreenWidth(ColorApp.application) / fragmentBinding.root.context.resources.getDimensionPixelOffset(R.dimen.s360).toFloat()
                    } * fragmentBinding.root.context.resources.getDimensionPixelOffset(R.dimen.s72)
                    ).toInt()
            )

            // Painting and the tips button start disabled; this listener never re-enables them.
            fragment.drawBinding?.paintView?.isEnabled = false
            fragment.drawBinding?.tips?.isEnabled = false

            fragment.drawBinding?.ivZoomBack?.consumeTouches()
            fragment.drawBinding?.tips?.consumeTouches()

            // Ad-free users lose the banner and placeholder, the color selection view gets a
            // DimenCache.dimen16 bottom margin, and a color panel layout listener is attached.
            // Otherwise the banner gets its own layout listener.
            if (AdConfig2.isAdFree()) {
                fragment.drawBinding?.bannerContainer?.visibility = View.GONE
                fragment.drawBinding?.adPlaceholder?.visibility = View.GONE
                fragment.drawBinding?.colorSelectionView?.let { it.setMarginBottom(DimenCache.dimen16) }
                fragment.drawBinding?.colorPanel?.addOnLayoutChangeListener(ColorPanelLayoutListener(fragment))
            } else {
                fragment.drawBinding?.bannerContainer?.let { root ->
                    if (ScreenSize.isLargeScreen()) {
                        val context = root.context
                        val adHeight = when {
                            ScreenSize.isLargeScreen() -> context.resources.getDimensionPixelSize(R.dimen.s90)
                            else -> context.resources.getDimensionPixelSize(R.dimen.s60)
                        }
                        val layoutParams = root.layoutParams
                        layoutParams?.height = adHeight
                        root.layoutParams = layoutParams
                    }
                }
                fragment.drawBinding?.bannerContainer?.addOnLayoutChangeListener(ColorPanelPostLayoutListener(fragment))
            }

            // Size classes 1 and 2 call onFirstLaunch and onRepeatLaunch respectively; any other
            // class calls neither.
            when (ScreenSize.getSizeClass()) {
                1 -> fragment.onFirstLaunch()
                2 -> fragment.onRepeatLaunch()
            }

            fragment.drawBinding?.tips?.addTopInsetMargin()
        }

        // Both the image entity and the drawing binding must be non-null; if either is missing,
        // the download goes to retryLoad instead.
        val imgDetailEntity = fragment.imgEntity
        if (imgDetailEntity != null) {
            val fragmentBinding = fragment.drawBinding
            if (fragmentBinding != null) {
                val openAction = EnterColoringPageAction(pageLoadTime, fragment, imgDetailEntity, downloadInfo)
                val manager = BeltaVoController(fragment, fragmentBinding, openAction, fragment)
                val cSColorId = fragment.getColorId()

                // The hint manager is stored on the fragment, and its tips and hint group get
                // click handlers; the tips long-click is added only when the debug_mode preference
                // is true.
                val handler = HintManager(cSColorId, fragment, manager, fragmentBinding)
                fragment.hintController = handler
                val hintBinding = handler.binding

                hintBinding.tips.setOnClickListener { handler.onTipsClick() }

                hintBinding.hintGroup.setDebouncedClickListener(
                    function = HintButtonClickHandler(handler)
                )

                if (Prefs.getBoolean("debug_mode", false)) {
                    hintBinding.tips.setOnLongClickListener { handler.onTipsLongClick() }
                }

                // Hint state is refreshed with the popup reset before hintStatus is loaded from
                // hint_consume_count, which defaults to 0.
                handler.updateHintState(resetPopup = true)
                handler.hintStatus = Prefs.getInt("hint_consume_count", 0)

                fragment.paintPresenter = manager

                // Failure handler, init listener, paint view and binder are assembled first; the
                // source helper then runs in lifecycleScope, so its work is cancelled when the
                // fragment's lifecycle is destroyed.
                val errorCallback = DownloadFailureHandler(pageLoadTime, fragment, imgDetailEntity, downloadInfo)
                val itemSelectionCallback = BeltaVoInitListener(fragment, imgDetailEntity, manager, errorCallback)
                val subscriptionManager = fragmentBinding.paintView
                val managerCallback = ImgDetailBinder(manager)

                fragment.lifecycleScope.launch {
                    BeltaVoSourceHelper(managerCallback, itemSelectionCallback, subscriptionManager).initBeltaVoSource()
                }
                // Returning here skips the retry fallback once setup has been launched.
                return
            }
        }
        fragment.retryLoad(downloadInfo.id, fragment.imgEntity)
    }

    override fun onProgressChanged(progress: Int) {
        // Progress is animated only when a thumbnail loader exists.
        fragment.thumbLoader?.let { LoadingProgress.animateProgress(it, progress) }
    }

    override fun onDownloadCompleted(downloadInfo: DownloadInfo) {
        // Completion also goes through retryLoad, using the entity carried by the download info
        // rather than the fragment's.
        fragment.retryLoad(downloadInfo.id, downloadInfo.imgDetailEntity)
    }

    override fun onDownloadCleared() = Unit

    /**
     * Valid only when the color id matches the fragment's and startTime equals the current
     * pageTime value as a long. For example, a matching id with startTime 1000 and pageTime 1000
     * returns true, while a pageTime of 1001 returns false.
     */
    override fun isValidFile(startTime: Long, colorId: String): Boolean {
        if (fragment.getColorId() != colorId) return false
        val value = fragment.pageTime.value as Number
        return startTime == value.toLong()
    }

}
