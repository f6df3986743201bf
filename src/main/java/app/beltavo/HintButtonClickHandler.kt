/*
 * Click handler for the hint group. It acts only while the group is visible: it records a reward
 * click on the hint popup placement, shows that ad if it is ready, logs the button click, hides
 * the group and logs a picture action.
 */
package app.beltavo

import android.view.View
import analytics.event2.AppFlowEvent
import analytics.event2.PictureActionEvent
import tracking.EventTracker
import com.minovex.vitacolor.color.color.tips.HintViewGroup

class HintButtonClickHandler(private val hintManager: HintManager) : Function1<HintViewGroup, Unit> {
    override fun invoke(p1: HintViewGroup) {
        if (hintManager.binding.hintGroup.visibility == View.VISIBLE) {
            hintManager.hintPopupController.trackRewardClick()
            // The click is tracked even when the ad is not ready, so the click count can exceed
            // the number of ads shown.
            if (hintManager.hintPopupController.isReady()) {
                hintManager.hintPopupController.show()
            }
            val imgTag = hintManager.imgId
            val clickEvent = AppFlowEvent(1)
            clickEvent.params.putString("btn_name", "hint+2")
            clickEvent.params.putString("source", "coloring_scr")
            // Progress is always sent as 0.0, whatever the picture's real progress.
            clickEvent.params.putDouble("progress", 0.0)
            clickEvent.params.putString("id", imgTag)
            EventTracker.track(clickEvent)
            // Hiding happens whether or not the ad was shown, so one click removes the group.
            hintManager.binding.hintGroup.hide()
            val actionEvent = PictureActionEvent(4)
            actionEvent.params.putString("pic_id", imgTag)
            actionEvent.params.putString("source", "coloring_scr")
            actionEvent.params.putString("act_name", "btn_click")
            EventTracker.track(actionEvent)
        }
    }
}
