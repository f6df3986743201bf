/*
 * Manages hints on the colouring screen. It holds two rewarded placements: "hints" for the tips
 * button and "hint_popup" for the hint group, plus a main-thread timer that can bring the hint
 * group up. Free hints are counted in the "free_tip_count" preference. Once that count reaches 0,
 * updateHintState offers the "hints" ad and tracks its show. A finished popup ad goes through
 * animateHint, which animates the reward from the tips icon and logs the new hint balance.
 */
package app.beltavo

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import analytics.event2.PictureActionEvent
import tracking.EventTracker
import app.abtest.HintConfig
import app.adplacement.RewardedPlacement
import app.base.Prefs
import app.hint.HintLauncher
import app.tasks.HintRunnable
import com.minovex.vitacolor.databinding.ViewBeltaVoBinding

class HintManager(
    val imgId: String,
    val fragment: ColoringFragment,
    val drawMediator: BeltaVoController,
    val binding: ViewBeltaVoBinding
) {

    /**
     * Main-thread handler used only for the hint timer; scheduleHintTimer clears every message on
     * it before posting.
     */
    val handler: Handler = Handler(Looper.getMainLooper())
    /**
     * Hints successfully used on this screen; it is only incremented.
     */
    var tipCount: Int = 0
    var hintStatus: Int = 0
    /**
     * True when the "hints" ad was offered at the last updateHintState call; this keeps
     * trackRewardShow from firing again while the ad stays offered.
     */
    var hintPopupShown: Boolean = false
    /**
     * Created on first use, so the rewarded placement is not built until the tips flow needs it.
     */
    val hintsController: RewardedPlacement by lazy {
        RewardedPlacement(
            "hints",
            HintToggleCallback(this),
            HintHideCallback(this)
        )
    }
    /**
     * Popup placement: a result goes to animateHint as "add_2", and a dismissal refreshes hint
     * state without a show report.
     */
    val hintPopupController: RewardedPlacement by lazy {
        RewardedPlacement(
            "hint_popup",
            HintPopupCallback(this),
            HintDismissCallback(this)
        )
    }

    /**
     * Nothing happens once the fragment is gone; a remote "Hint2time" below 0 turns the timer off,
     * and the default is 10.
     */
    fun scheduleHintTimer() {
        if (fragment.isGone) return

        val timeon = HintConfig.Companion.getInstance().getRemoteValue("Hint2time", Int::class.java, 10) as Int
        if (timeon >= 0) {
            if (binding.hintGroup.visibility != View.VISIBLE) {
                // Clearing all pending messages means repeated calls leave only one HintRunnable,
                // due 30 s after the latest call.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed(HintRunnable(this, timeon, 5), 1000 * 30L)
            }
        }
    }

    /**
     * Refreshes the tips button, then decides whether the "hints" ad counts as offered. Example:
     * with 0 free tips, a valid ad and hintPopupShown false, the show is tracked and the flag
     * becomes true. Calling again leaves the flag true without tracking. With free tips above 0
     * the flag resets to false.
     */
    fun updateHintState(resetPopup: Boolean) {
        val freeTips = Prefs.getInt("free_tip_count", 0)
        binding.tips.refresh(hintsController.isValid())
        var shown = false
        if (freeTips <= 0) {
            if (resetPopup) {
                // A "reward" show is reported on every call with resetPopup true and no free tips,
                // even if the ad is not valid.
                hintsController.reportShow("reward")
            }
            if (hintsController.isValid()) {
                if (!hintPopupShown) {
                    hintsController.trackRewardShow()
                }
                shown = true
            }
        }
        hintPopupShown = shown
    }

    /**
     * The tips button. With free hints left, one is spent on showing the next unfilled region of
     * the selected colour (counted in tipCount only when a hint was shown). With none left, the
     * rewarded "hints" ad is offered; its reward adds a free hint (HintToggleCallback).
     */
    fun onTipsClick() {
        if (Prefs.getInt("free_tip_count", 0) > 0) {
            drawMediator.useHint({ success, _, _ ->
                if (success) {
                    // The count is read again in the callback instead of reusing the value checked
                    // above.
                    Prefs.putInt("free_tip_count", Prefs.getInt("free_tip_count", 0) - 1)
                    tipCount++
                }
                // Runs whether or not the hint succeeded, so the button always shows the current
                // count.
                updateHintState(false)
            }, true)
        } else {
            hintsController.trackRewardClick()
            if (hintsController.isReady()) {
                hintsController.show()
            }
        }
    }

    /** Long press on the tips button (debug mode only): opens the debug dialog. */
    fun onTipsLongClick(): Boolean = DispatchLongClickListener(this, 0).onLongClick(binding.tips)

    companion object {
        // With shouldAnimate false, it only refreshes hint state and reports a reward show.
        // Otherwise it plays the hint animation from the tips icon and logs the prop. "add_2" logs
        // 2 props from source "hints2"; any other source logs 1 from "hints".
        fun animateHint(hintManager: HintManager, shouldAnimate: Boolean, source: String) {
            if (shouldAnimate) {
                val hintValue = if (source == "add_2") 2 else 1
                val binding = hintManager.binding
                // iconLoc's first and second values are offsets added to the button's x and y; its
                // third is passed on as an Int.
                val loc = binding.tips.iconLoc
                HintLauncher.lazyLauncher.value.show(
                    binding.root as ViewGroup,
                    binding.colorPanel.height,
                    binding.tips.x + loc.first.toFloat(),
                    loc.second.toFloat() + binding.tips.y,
                    hintValue,
                    loc.third.toInt(),
                    1,
                    FreeTipRewardCallback(hintValue, hintManager)
                )
                if (source == "add_2") {
                    val event = PictureActionEvent(4)
                    event.params.putString("pic_id", hintManager.imgId)
                    event.params.putString("source", "coloring_scr")
                    event.params.putString("act_name", "hint_get")
                    EventTracker.track(event)
                    // prop_left counts the hints about to be granted; for example, 1 free tip plus
                    // an "add_2" reward gives 3.
                    reportHintProp(2, Prefs.getInt("free_tip_count", 0) + hintValue, "hints2")
                    return
                }
                reportHintProp(1, Prefs.getInt("free_tip_count", 0) + hintValue, "hints")
                return
            }
            hintManager.updateHintState(true)
        }

        // Logs one hint_prop picture action with the number granted, the resulting balance and the
        // source.
        fun reportHintProp(propNum: Int, leftCount: Int, source: String) {
            PictureActionEvent(8).apply {
                params.putInt("prop_num", propNum)
                params.putInt("prop_left", leftCount)
                params.putString("source", source)
                params.putString("prop_name", "hint_prop")
            }.let(EventTracker::track)
        }
    }
}
