/*
 * Handles the hint kind of bonus. onLoading fetches hint data through the view model, and
 * showContent inflates the hint layout sized by screen class. preReward adds the reward to the
 * stored free_tip_count and saves a bonus record. onClaim subtracts the reward from that stored
 * count, so it expects preReward to have run first, then shows ClaimHintDialog and sends an
 * analytics event.
 */
package evtarex

import analytics.event2.AnalyticsEvent
import analytics.event2.PictureActionEvent
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.base.Prefs
import app.base.setConstraintValue
import app.base.setSize
import com.minovex.vitacolor.common.bonus.entity.BonusData
import com.minovex.vitacolor.databinding.ViewEvtaRexBinding
import com.minovex.vitacolor.databinding.ViewEvtaRexHintBinding
import com.vitastudio.color.paint.free.coloring.number.R
import data.json.AppComponents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.util2.ScreenSize.getSizeClass
import tracking.EventTracker

class HintEvtaRex(
    val activity: FragmentActivity,
    val mViewModel: EvtaRexViewModel
) : BonusActionHandler {

    override fun onClaim(id: String) {
        // Missing hint data counts as 0, so nothing is shown or sent.
        val hintCount = mViewModel.hintData.value?.count ?: 0
        if (hintCount > 0) {
            val lastHintCount = Prefs.getInt("free_tip_count", 0)
            // Example: a stored 7 after a reward of 3 starts the dialog at 4 and animates to 7.
            ClaimHintDialog(activity, lastHintCount - hintCount, hintCount).show()
            val event: AnalyticsEvent = PictureActionEvent(8)
            event.params.putInt("prop_num", hintCount)
            // prop_left is the stored total, which already includes the reward.
            event.params.putInt("prop_left", Prefs.getInt("free_tip_count", 0))
            event.params.putString("source", "deeplink")
            event.params.putString("prop_name", "hint_prop")
            EventTracker.send(event)
        }
    }

    override fun onLoading(bonusId: String) {
        mViewModel.activity.lifecycleScope.launch {
            mViewModel.apply {
                fetchHintInfo(this, bonusId)
            }
        }
    }

    override fun showClaimed(binding: ViewEvtaRexBinding, stateView: EvtaRexStateView) {
        binding.bonusTitle.visibility = View.GONE
        stateView.showState(R.drawable.img_dialog_claimed, R.string.bonus_alert_hasclaimed)
        stateView.state = 3
    }

    override fun showContent(view: ConstraintLayout) {
        val hintBinding = ViewEvtaRexHintBinding.inflate(LayoutInflater.from(view.context), view)
        // Shows "+3" for a count of 3; without hint data the inflated text is kept.
        mViewModel.hintData.value?.count?.let {
            hintBinding.hintCount.text = "+$it"
        }
        var scale = 1f
        // Size class 1 uses s375 and s240 with scale 1.25, and class 2 uses s450 and s288 with
        // scale 1.5. Other values keep the layout's own sizes.
        when (getSizeClass()) {
            1 -> {
                hintBinding.hintFlash.setConstraintValue(activity.resources.getDimensionPixelOffset(R.dimen.s375))
                val size = activity.resources.getDimensionPixelOffset(R.dimen.s240)
                hintBinding.ivHint.setSize(size, size)
                scale = 1.25f
            }

            2 -> {
                hintBinding.hintFlash.setConstraintValue(activity.resources.getDimensionPixelOffset(R.dimen.s450))
                val size = activity.resources.getDimensionPixelOffset(R.dimen.s288)
                hintBinding.ivHint.setSize(size, size)
                scale = 1.5f
            }
        }
        // Scales the s24 by s30 base size; if those resolve to 24 and 30 px, scale 1.5 gives 36 by
        // 45.
        if (scale != 1f) {
            hintBinding.hintTemp.setSize(
                (activity.resources.getDimensionPixelOffset(R.dimen.s24) * scale).toInt(),
                (activity.resources.getDimensionPixelOffset(R.dimen.s30) * scale).toInt()
            )
        }
    }


    override fun preReward(id: String) {
        val hintCount = mViewModel.hintData.value?.count ?: 0
        // Runs on the calling thread before the database write, so the count updates even if
        // saving fails; without hint data it adds 0.
        Prefs.putInt(
            "free_tip_count",
            Prefs.getInt("free_tip_count", 0) + hintCount
        )
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // Records the claim only when hint data is loaded, with type "bonushint" and a
            // timestamp in seconds.
            mViewModel.hintData.value?.let {
                val bonusData = BonusData(
                    id, "bonushint",
                    System.currentTimeMillis() / 1000
                )
                AppComponents.lazyComponents.database().bonusDao().saveBonus(bonusData)
            }
        }
    }

    /**
     * No work is needed when the reward is dismissed.
     */
    override fun onRewardDismissed(id: String) {}
}
