package evtarex

import androidx.constraintlayout.widget.ConstraintLayout
import com.minovex.vitacolor.databinding.ViewEvtaRexBinding

/**
 * What a bonus link's reward does in EvtaRexController's dialog; one per link kind (HintEvtaRex for bonushint,
 * BonusPicHandler for bonuspic).
 */
interface BonusActionHandler {
    /** The dialog shows its loading state: start loading bonus [id]; the result arrives in the view model's resultCode. */
    fun onLoading(id: String)

    /** Loaded (code 1): show the reward in the dialog's content area. */
    fun showContent(view: ConstraintLayout)

    /** Loaded (code 1): grant bonus [id] at once, so closing the dialog cannot lose it. */
    fun preReward(id: String)

    /** Claimed from the loaded state (tap or close). */
    fun onClaim(id: String)

    /** The bonus was received before (code 3): show the claimed state. */
    fun showClaimed(binding: ViewEvtaRexBinding, stateView: EvtaRexStateView)

    /** The dialog closed in the claimed state. */
    fun onRewardDismissed(id: String)
}
