/*
 * Builds and drives a bonus-claim dialog for one deep link. setup inflates the view, creates the
 * view model and picks a reward handler from the link's name. Only "bonuspic" and "bonushint" get
 * a handler, and without one no dialog is shown. The lateinit binding and stateView are assigned
 * only in setup, so it must run before showLoading, getStateName or any claim. The dialog's extra
 * action and its dismissal both go through handleClaim, which acts on the current stateView.state.
 */
package evtarex

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.base.setDebouncedClickListenerWithDelay
import app.base.showToast
import app.deeplink.DeepLinkData
import com.drarania.purchase.event.a_2
import com.minovex.vitacolor.common.widgt.CommonButton
import com.minovex.vitacolor.databinding.DialogCommonTextImageBinding
import com.minovex.vitacolor.databinding.ViewEvtaRexBinding
import com.vitastudio.color.paint.free.coloring.number.R
import commonui.dialog.CommonTextImageDialog
import dialog.DialogConfig

class EvtaRexController(val deepLinkData: DeepLinkData) {

    @get:JvmName("bindingValue") lateinit var binding: ViewEvtaRexBinding
    lateinit var stateView: EvtaRexStateView
    var rewardHandler: BonusActionHandler? = null
    var claimButton: CommonButton? = null
    var dialog: CommonTextImageDialog? = null

    /**
     * A missing name becomes an empty string, so setup picks no handler.
     */
    private val bonusType by lazy { deepLinkData.name ?: "" }
    private val linkId by lazy { deepLinkData.paramsMap["linkid"] ?: "" }

    /**
     * Set when a claim starts in state 1. While it is true, handleClaim ignores every later call,
     * so repeated clicks or a dismiss cannot claim twice.
     */
    private var claiming = false
    var viewModel: EvtaRexViewModel? = null

    fun getBinding(): ViewEvtaRexBinding {
        return binding
    }

    fun getBonusId(): String {
        return linkId
    }

    /**
     * Only state 1 claims. States 0 and 4 show a claim-failed toast, state 3 tells the handler the
     * reward was dismissed, and any other state does nothing.
     */
    private fun handleClaim(controller: EvtaRexController, bonusId: String) {
        if (controller.claiming) return
        when (controller.stateView.state) {
            0x1 -> {
                controller.claiming = true
                controller.deepLinkData.logDeepLinkEvent(controller.getBonusId(), controller.getStateName(), "claim")
                controller.rewardHandler?.onClaim(bonusId)
            }
            else -> {
                val state = controller.stateView.state
                if (state == 0x0 || state == 0x4) {
                    controller.getBinding().root.context.getString(R.string.bonus_alert_claim_failed).showToast()
                }

                if (controller.stateView.state == 0x3) {
                    controller.rewardHandler?.onRewardDismissed(bonusId)
                }
            }
        }
    }


    /**
     * Gives the label used in logged deep-link events; states without a name, including 0 and 4,
     * log as "void".
     */
    fun getStateName(): String {
        return when (stateView.state) {
            0x1 -> "doing"
            0x3 -> "claimed"
            5002 -> "finished"
            else -> "void"
        }
    }

    fun showLoading() {
        rewardHandler?.onLoading(getBonusId())
        binding.bonusTitle.visibility = View.VISIBLE
        stateView.binding.progressView.visibility = View.VISIBLE
        // With state 0 set, a claim attempted while loading shows the failure toast instead of
        // claiming.
        stateView.state = 0x0

        // Update UI for loading state
        stateView.binding.stateImg.visibility = View.GONE
        stateView.binding.stateTxt.visibility = View.GONE
        stateView.binding.tempTitle.visibility = View.GONE
        claimButton?.isEnabled = false
        claimButton?.setText(R.string.bonus_alert_loading)

        // Hide the feedback button once the dialog's binding exists
        dialog?.mBinding?.let {
            (it as DialogCommonTextImageBinding).feedback.visibility = View.GONE
        }
    }

    fun resetButton() {
        claimButton?.isEnabled = true
        claimButton?.setText(R.string.universal_ok)
        // After a reset, the button only closes the dialog; the 300 ms debounce drops rapid repeat
        // taps.
        claimButton?.setDebouncedClickListenerWithDelay(300) {
            dialog?.cancel()
            dialog = null
        }
    }

    fun setup(activity: FragmentActivity) {
        binding = ViewEvtaRexBinding.inflate(activity.layoutInflater)
        stateView = EvtaRexStateView(binding.stateView)
        viewModel = EvtaRexViewModel(activity)

        rewardHandler = when (bonusType) {
            "bonuspic" -> viewModel?.let { BonusPicHandler(activity, it) }
            "bonushint" -> viewModel?.let { HintEvtaRex(activity, it) }
            else -> null
        }

        rewardHandler?.run {

            dialog = DialogConfig.DialogConfigBuilder().apply {
                showCloseButton = true
                checked = true
                iconRes = R.drawable.gradient_bonus_reward_bg

                customView = binding.root
                setSureButton(activity.getString(R.string.bonus_alert_claim))
                onExtra = {
                    handleClaim(this@EvtaRexController, getBonusId())
                }

                // Dismissing also runs handleClaim, so closing the dialog in state 1 still starts
                // a claim.
                onDismiss = {
                    handleClaim(this@EvtaRexController, getBonusId())
                }

                // Keeps the dialog's button so showLoading and resetButton can later change its
                // text and enabled state.
                onButtonConfigured = { button ->
                    claimButton = button
                }
            }.build(activity).show()

            // Posted to the root view, so it runs on the main thread after show() has returned.
            binding.root.post(a_2(4, this@EvtaRexController, activity))
        }
    }
}
