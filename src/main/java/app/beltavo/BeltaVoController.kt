/*
 * Connects a colour-by-number paint view to its colour panel. It reacts to paint callbacks by
 * updating each colour's progress, moving the selection to the next unfinished colour, showing
 * tips and running hints. Overall progress is saved to the image entity under a throttle. The
 * callbacks share mutable state: the selected holder, the canRepaint flag that blocks repeated
 * hints, and the saved-progress high-water mark with its timestamp. onColorsLoaded has to fill the
 * panel before fills and picks can find their items, and imageEntity has to be set before any
 * progress reaches the entity.
 */
package app.beltavo

import android.animation.ObjectAnimator
import android.graphics.Bitmap
import android.graphics.Point
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.event2.AppFlowEvent
import app.colorselection.ColorPanelData
import app.colorselection.ColorSelectionHolder
import app.feedback.ImgEventBus
import app.feedback.ImgEventMessage
import app.feedback.SoundLoadListener
import app.feedback.SoundManager
import app.feedback.VibrationManager
import app.hint.HintLauncher
import app.paint.PaintListener
import app.util2.ScreenSize
import app.util2.ScreenUtils
import app.cache.ToastDismissTask
import app.cache.ToastManager
import tracking.EventTracker
import app.base.Prefs
import app.base.animateAlpha
import app.base.showToast
import com.minovex.paintcolor.config.HintSelectType
import com.minovex.paintcolor.config.TransformAction
import com.minovex.paintcolor.entity.ColorOfPanel
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.color.entity.ImgDetailEntity
import com.minovex.vitacolor.databinding.ViewBeltaVoBinding
import com.vitastudio.color.paint.free.coloring.number.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The listener parameter is typed ColoringFragment but stored as Callback, so ColoringFragment
 * must implement Callback for this to compile.
 */
class BeltaVoController(
    val fragment: ColoringFragment, val binding: ViewBeltaVoBinding,
    val onComplete: () -> Unit, listener: ColoringFragment?
) : PaintListener {
    val listener: Callback? = listener
    var imageEntity: ImgDetailEntity? = null
    /**
     * Overall fraction painted, from 0 to 1, as last reported by onProgressChanged; saveProgress
     * copies it into the entity.
     */
    var progress = 0f
    var painted = false
    /**
     * Compared by identity in selectItem and focusItem to tell whether the selection changed.
     */
    var selectedItem: ColorSelectionHolder? = null
    /**
     * Latches after the first report of full progress, so the forced completion save and picture
     * counter run once.
     */
    var completeRequested = false
    var tapCount = 0
    /**
     * Set by selectItem. Once true, canvas clicks no longer show the pick-colour tip.
     */
    var pendingHint = false
    var zoomAnimator: ObjectAnimator? = null
    /**
     * Set true when a hint tip finishes. Any transform, fill or new selection clears it. While
     * true, canShowHint refuses with a "no change" toast.
     */
    var canRepaint = false
    /**
     * Highest progress that has started a save. The 10% step test and the forced-save check
     * compare against it.
     */
    var maxProgress = 0f
    /**
     * Wall-clock millis when the last save coroutine began, used for the two-minute spacing.
     */
    var lastSaveTime = 0L
    var hintCount = 0
    /**
     * Null until first read from prefs, then cached so prefs are read once.
     */
    var longPressGuideShown: Boolean? = null
    // Colour changes counted towards the long-press guide, kept as "change_num_count".
    var counter = 0
    val colorLazy = lazy(FirstUnselectToastFlag)
    val hintStateLazy = lazy(CreateZoomViewAction(this))
    val autoSelectLazy = lazy(AutoSwitchSupplier)

    /**
     * Any pan or zoom clears canRepaint, so a new hint is allowed, and fades the zoom-back button
     * in if it is fully hidden.
     */
    override fun onTransform(action: TransformAction) {
        canRepaint = false
        if (firstRun) {
            firstRun = false
        }
        if (binding.ivZoomBack.alpha == 0f) {
            animateZoomBack(0f, 1f)
        }
    }

    /**
     * The colour's fraction is filled / total, so 30 of 120 regions gives 0.25 on its panel item.
     */
    override fun onColorFilled(color: Int, filled: Int, total: Int, duration: Long, pos: Point) {
        painted = true
        val binding = binding
        // The pair holds the holder and its adapter position. Colours no longer in the panel are
        // ignored.
        val pair = binding.colorSelectionView.findItem(color) ?: return
        val hintState = getHintState()
        if (hintState != null) {
            val picId = fragment.colorId.value
            // The hint event is reported only when a visible hint targets this colour. Clearing
            // targetColor keeps later fills of the same colour from reporting again.
            if (hintState.isVisible && hintState.targetColor == color) {
                val event = AppFlowEvent(5)
                event.params.putString("pic_id", picId)
                event.params.putString("act_name", "fill")
                EventTracker.send(event)
                hintState.targetColor = null
            }
        }
        canRepaint = false
        val item = pair.second
        val holder = pair.first
        val newProgress = filled * 1f / total
        val data = holder.data as ColorPanelData?
        data?.progress = newProgress
        if (filled == total) {
            // Marking toRemove before the search below lets findNearestItem skip this finished
            // colour.
            data?.toRemove = true
            playCompleteSound()
            // When DebugDialog.debugEnabled is set, the holder is removed at once and focus moves
            // without the completion animation.
            if (!DebugDialog.debugEnabled) {
                val nextColor = findNearestItem(holder)
                val s: RecyclerView = binding.colorSelectionView
                val layoutManager = s.layoutManager as LinearLayoutManager?
                val flag = if (layoutManager != null) {
                    val first = layoutManager.findFirstVisibleItemPosition()
                    val last = layoutManager.findLastVisibleItemPosition()
                    // The holder counts as on screen only if its position lies between the first
                    // and last visible positions.
                    first <= item && item <= last
                } else {
                    false
                }
                if (flag) {
                    // List touch is switched off after the fill duration, and focusItem switches
                    // it back on when the completion animation ends.
                    binding.colorSelectionView.postDelayed(
                        { binding.colorSelectionView.setEnableTouch(false) }, duration
                    )
                    holder.playCompleteAnimation(duration) { focusItem(nextColor, holder) }
                } else {
                    // An off-screen holder is scrolled into view first, and the animation waits 20
                    // ms so the holder can be laid out.
                    binding.colorSelectionView.scrollToItem(item)
                    binding.colorSelectionView.postDelayed(
                        {
                            holder.playCompleteAnimation(duration) { focusItem(nextColor, holder) }
                        }, 20L
                    )
                }
            } else {
                val nextColor = findNearestItem(holder)
                binding.colorSelectionView.removeItem(holder)
                focusItem(nextColor, holder)
            }
        } else {
            // Partial fills animate the progress bar for at least 200 ms, so a duration of 50
            // becomes 200.
            holder.binding?.progress?.animateProgress(newProgress, maxOf(duration, 200L), null)
        }
    }

    override fun onColorPicked(color: Int) {
        // Marks that the user picked a colour, even if the colour is missing from the panel.
        getHintState()?.userPicked = true
        val binding = binding
        val pair = binding.colorSelectionView.findItem(color) ?: return
        getHintState()?.let {
            if (it.isVisible) {
                it.targetColor = null
            }
        }
        // The early returns leave tapCount and the selection untouched.
        val holder = pair.first ?: return
        this.tapCount++
        selectItem(holder)
        val colorSelectionView = binding.colorSelectionView
        colorSelectionView.scrollToItem(pair.second)
        colorSelectionView.setSelectedItem(holder, true)
        VibrationManager.instance.value.vibrate()
        showLongPressGuide()
    }

    override fun onTouchStart() {
    }

    override fun onProgressChanged(progress: Float) {
        this.progress = progress
        when {
            // Only an exact 1f counts as complete. Any other value takes the throttled path below.
            progress == 1f -> {
                if (completeRequested) {
                    return
                }
                completeRequested = true
                // forceSave bypasses the throttle. If maxProgress already equals the progress, the
                // callback still runs, with a null bitmap.
                saveProgress(
                    onComplete = { bitmap ->
                        Prefs.putInt(
                            "complete_pic_count",
                            Prefs.getInt("complete_pic_count", 0) + 1
                        )
                        listener?.onCompleteBitmap(bitmap)
                    }, forceSave = true
                )
            }

            else -> {
                // Every partial update notifies the listener, but the save below usually does
                // nothing because of the 10% step and time limits.
                listener?.onProgressUpdate()
                saveProgress(null, false)
            }
        }
    }

    override fun onTouchEnd() {
    }

    override fun onScaleStart() {
    }

    override fun onCanvasClick() {
        if (pendingHint) {
            return
        }
        // Runs only until the first selection sets pendingHint.
        showPickColorTip()
    }

    override fun onScaleEnd() {
    }

    override fun onLongPress() {
    }

    /**
     * The paint view stays disabled while holders are built and re-enabled once the panel has
     * data. A null list leaves it untouched.
     */
    override fun onColorsLoaded(items: ArrayList<ColorOfPanel>?) {
        items ?: return
        val binding = binding
        binding.paintView.isEnabled = false
        val selectedListener = ItemSelectedHandler(this)
        val context = binding.root.context
        // Size class 1 gives 1.25 and class 2 gives 1.5. Otherwise screen width is divided by the
        // s360 dimension, so 1440 px over 1080 px gives about 1.33.
        val factor = when (ScreenSize.getSizeClass()) {
            1 -> 1.25F
            2 -> 1.5f
            else -> {
                ScreenUtils.getScreenWidth(ColorApp.getAppContext())
                    .toFloat() / context.resources.getDimensionPixelOffset(R.dimen.s360)
            }
        }
        val size = items.size
        val holders = ArrayList<ColorSelectionHolder>(size)
        for (index in 0 until size) {
            val entity = items[index]
            // Finished colours (progress 1) get no holder, but each holder keeps its index from
            // the full list, so numbers can have gaps.
            if (entity.getProgress() < 1f) {
                holders.add(
                    ColorSelectionHolder(
                        binding.colorSelectionView.context, ColorPanelData(
                            index, entity.color, index + 1,
                            entity.subColor, progress = entity.getProgress()
                        ), factor, selectedListener,
                        PanelItemHandler(this)
                    )
                )
            }
        }
        // With auto-select on, the first unfinished colour is marked selected before setData, so
        // the panel shows it selected from the start.
        if (autoSelectLazy.value && holders.isNotEmpty()) {
            val first = holders[0]
            (first.data as ColorPanelData).selected = true
            selectItem(first)
        }
        binding.colorSelectionView.setData(holders)
        binding.paintView.isEnabled = true
        onComplete()
    }

    /**
     * Returns true only when no hint result is waiting for a change and a colour is selected.
     * Otherwise it shows the matching toast.
     */
    fun canShowHint(): Boolean {
        if (canRepaint) {
            val fragment = fragment
            if (fragment.isGone) {
                return false
            }
            val str = fragment.getString(R.string.tip_hint_no_change)
            str.showToast(toastTop = false)
            return false
        }
        if (selectedItem == null) {
            showPickColorTip()
            return false
        }
        return true
    }

    /**
     * Returns null and clears the selection and hint colour when auto-select is off. Otherwise it
     * searches from the finished holder. If no unfinished item follows it, the search goes back to
     * the last unfinished item with a lower blockNo. If one does, it goes forward to the first
     * unfinished item with a higher blockNo. Example: with blockNos 1 to 5, where 5 is finished
     * and 4 has just finished, the result is 3.
     */
    fun findNearestItem(holder: ColorSelectionHolder): ColorSelectionHolder? {
        val binding = binding
        if (!autoSelectLazy.value) {
            selectedItem = null
            binding.paintView.paintState?.setHintColorNum(null, HintSelectType.USER_SELECT)
            return null
        }
        val items = binding.colorSelectionView.itemList
        // True when every item after the given one is already finished.
        var isLastUnfinished = false
        // Scans from the end. Reaching the holder means everything after it is finished. Hitting
        // an unfinished item first leaves the flag false.
        for (index in items.indices.reversed()) {
            val other = items[index]
            if (other == holder) {
                isLastUnfinished = true
                break
            }
            if (!(other.data as ColorPanelData).toRemove) {
                break
            }
        }
        val blockNo = (holder.data as ColorPanelData).blockNo
        val nextPair = if (isLastUnfinished) {
            binding.colorSelectionView.itemList.withIndex().findLast {
                val data = it.value.data as ColorPanelData
                data.blockNo < blockNo && !data.toRemove
            }
        } else {
            binding.colorSelectionView.itemList.withIndex().find {
                val data = it.value.data as ColorPanelData
                data.blockNo > blockNo && !data.toRemove
            }
        }
        return if (nextPair == null) {
            null
        } else {
            nextPair.value
        }
    }

    /**
     * Posts nothing unless the user painted in this session and an entity is set. The message
     * carries the entity's saved progress and id.
     */
    fun postProgressEvent(eventType: String) {
        if (painted) {
            imageEntity?.let {
                ImgEventBus.post(ImgEventMessage(it.progress, it.id, eventType))
            }
        }
    }

    /**
     * Disables the tips button and paint view while a hint runs and re-enables both in the tip
     * callback. A null success becomes false, and null coordinates become 0.
     */
    fun useHint(
        resultCallback: ((Boolean, Int, Int) -> Unit)?,
        animated: Boolean
    ) {
        if (!canShowHint()) {
            return
        }
        val view = binding
        view.tips.isEnabled = false
        view.paintView.isEnabled = false
        // Low memory or animated = false skips the launcher animation and asks the paint view for
        // the next tip directly.
        if (ColorApp.isLowMemory() || !animated) {
            view.paintView.showNextTip { success, x, y ->
                canRepaint = true
                binding.paintView.isEnabled = true
                resultCallback?.invoke(success == true, x ?: 0, y ?: 0)
                binding.tips.isEnabled = true
            }
        } else {
            val launcher = HintLauncher.lazyLauncher.value
            launcher.show(
                view.root as ViewGroup,
                0,
                view.paintView.width / 2f,
                view.paintView.height / 2f,
                0,
                0,
                2
            ) {
                val started = binding.paintView.showNextTip { success, x, y ->
                    canRepaint = true
                    binding.paintView.isEnabled = true
                    resultCallback?.invoke(success == true, x ?: 0, y ?: 0)
                    binding.tips.isEnabled = true
                }
                // showNextTip reports whether a tip started. If none did, controls are re-enabled
                // here and canRepaint stays false.
                if (!started) {
                    canRepaint = false
                    val binding = binding
                    binding.paintView.isEnabled = true
                    binding.tips.isEnabled = true
                }
            }
        }
    }

    /**
     * Moves the selection only if oldItem is still the selected holder by identity. A user pick
     * during the completion animation is kept. In that case, or with no next item, touch is
     * re-enabled at once. Otherwise it is re-enabled after 200 ms.
     */
    fun focusItem(
        newItem: ColorSelectionHolder?,
        oldItem: ColorSelectionHolder?,
    ) {
        val binding = binding
        if (newItem == null || oldItem !== selectedItem) {
            binding.colorSelectionView.setEnableTouch(true)
        } else {
            selectItem(newItem)
            binding.colorSelectionView.setSelectedItem(newItem, false)
            binding.colorSelectionView.postDelayed(
                { binding.colorSelectionView.setEnableTouch(true) }, 200L
            )
        }
    }

    /**
     * Does nothing when the fragment is gone or the holder is already selected, so repeated picks
     * skip the toast, listener call and hint update.
     */
    fun selectItem(holder: ColorSelectionHolder) {
        val fragment = fragment
        if (fragment.isGone) {
            return
        }
        if (selectedItem === holder) {
            return
        }
        val singleton = ToastManager.getInstance()
        val targetMessage = fragment.getString(R.string.tip_pickcolor)
        // If the toast on screen is the pick-colour tip, it is animated out now that a colour is
        // chosen.
        if (targetMessage == null || targetMessage == singleton.currentMessage) {
            singleton.animateIn(
                1f, 0.8f, 1f, 0f, false, 400L, ToastDismissTask(singleton)
            )
        }
        pendingHint = true
        selectedItem = holder
        canRepaint = false
        listener?.onSelect()
        (holder.data as ColorPanelData?)?.let {
            // Points the paint view's hint at the selected colour's blockNo, marked as a user
            // selection.
            binding.paintView.paintState?.setHintColorNum(
                it.blockNo,
                HintSelectType.USER_SELECT
            )
        }
    }

    /**
     * The guide appears at most once across sessions. The flag is set in memory before the isGone
     * check, so a gone fragment skips both the toast and the pref write for this session.
     */
    fun showLongPressGuide() {
        if (longPressGuideShown == null) {
            longPressGuideShown = Prefs.getBoolean("long_press_guid_state", false)
        }
        if (longPressGuideShown != true) {
            longPressGuideShown = true
            val fragment = fragment
            if (fragment.isGone) {
                return
            }
            val str = fragment.getString(R.string.tip_longpress_switch)
            str.showToast(toastTop = false)
            Prefs.putBoolean("long_press_guid_state", true)
        }
    }

    /**
     * Cleared by the first transform and not read in this class.
     */
    var firstRun = true

    fun showPickColorTip() {
        val fragment = fragment
        if (fragment.isGone) {
            return
        }
        // The tip is anchored at the centre item's vertical position when one exists. Otherwise it
        // falls back to a plain toast.
        val position = binding.colorSelectionView.getCenterItemPos()
        if (position != null) {
            val str = fragment.getString(R.string.tip_pickcolor)
            ToastManager.getInstance().show(str, 49, position.y, 0, true, 8000L, false)
        } else {
            val str = fragment.getString(R.string.tip_pickcolor)
            str.showToast(toastTop = false)
        }
        getHintState()?.let {
            // pickTipShown is recorded only while no hint is visible and the user has not picked
            // yet.
            if (!it.isVisible && !it.userPicked) {
                it.pickTipShown = true
            }
        }
    }

    fun saveProgress(onComplete: ((Bitmap?) -> Unit)?, forceSave: Boolean) {
        imageEntity?.let {
            it.progress = progress
            // Timestamps are in seconds. c_time is set only once, on the first save, while u_time
            // changes every call.
            val time = System.currentTimeMillis() / 1000L
            if (it.c_time == 0L) {
                it.c_time = time
            }
            it.u_time = time
            imageEntity?.let { entity ->
                // Saves on every 10% step at most once per two minutes, or when forced.
                val shouldSave =
                    (entity.progress * 10).toInt() > (maxProgress * 10).toInt() && System.currentTimeMillis() - lastSaveTime >= 120000L
                // Example: with maxProgress 0.25, progress 0.31 gives step 3 against 2 and saves
                // if two minutes have passed. Progress 0.29 gives 2 against 2 and skips.
                if (shouldSave || forceSave) {
                    // Even a forced save is skipped, with a null result, when progress has not
                    // risen above maxProgress.
                    if (maxProgress >= entity.progress) {
                        onComplete?.invoke(null)
                        return
                    } else {
                        maxProgress = entity.progress
                        // The thumbnail save runs on the IO dispatcher in the fragment's lifecycle
                        // scope. Its result is passed to onComplete from there.
                        fragment.lifecycleScope.launch(Dispatchers.IO) {
                            lastSaveTime = System.currentTimeMillis()
                            AutoUpdateThumbAction(entity, this@BeltaVoController) { onComplete?.invoke(it) }.run()
                        }
                    }
                } else {
                    onComplete?.invoke(null)
                }
            }
            // Stops the null fallback below from firing a second callback once the entity has been
            // handled.
            return
        }
        onComplete?.invoke(null)
    }

    /**
     * The button is clickable only when fading to full opacity. Cancelling the previous animator
     * stops two fades from fighting.
     */
    fun animateZoomBack(fromAlpha: Float, toAlpha: Float) {
        val binding = binding
        binding.ivZoomBack.isEnabled = toAlpha == 1f
        zoomAnimator?.cancel()
        zoomAnimator = binding.ivZoomBack.animateAlpha(fromAlpha, toAlpha, 250L)
    }

    /**
     * The first call builds the hint state with CreateZoomViewAction(this), and later calls reuse
     * it.
     */
    fun getHintState() = hintStateLazy.value

    /**
     * onSelect fires on each new selection and onProgressUpdate on each partial progress report.
     * onCompleteBitmap fires once on completion, with null when no save was made.
     */
    interface Callback {
        fun onSelect()
        fun onProgressUpdate()
        fun onCompleteBitmap(bitmap: Bitmap?)
    }

    companion object {
        @JvmStatic
        fun playCompleteSound() {
            val support = SoundManager.instance.value
            if (support.soundEnabled) {
                val pool = support.soundPool
                if (pool != null) {
                    val soundIds = support.soundIds
                    val soundId = soundIds.get(R.raw.color_complete)
                    if (soundId == 0) {
                        pool.setOnLoadCompleteListener(SoundLoadListener(pool))
                        try {
                            soundIds.put(
                                R.raw.color_complete,
                                pool.load(ColorApp.getAppContext(), R.raw.color_complete, 1)
                            )
                        } catch (e: Exception) {
                        }
                    } else {
                        support.soundHandler.let {
                            if (it != null) {
                                it.post { pool.play(soundId, 1f, 1f, 1, 0, 1f) }
                            } else {
                                pool.play(soundId, 1f, 1f, 1, 0, 1f)
                            }
                        }
                    }
                }
            }
            val provider = VibrationManager.instance.value
            if (provider.canVibrate && provider.vibratorAvailable && provider.vibrator != null) {
                provider.vibrate()
            }
        }
    }
}
