/*
 * Shows a fade-in dialog, then starts HintLauncher's hint-reward animation from the tips view icon
 * with ShowHintAnimationAction as its completion. That action raises the count and fades the
 * dialog out, and DismissDialogAction closes it.
 */
package evtarex

import androidx.core.view.doOnPreDraw
import androidx.fragment.app.FragmentActivity
import app.base.addTopInsetMargin
import app.base.animateAlpha
import com.minovex.vitacolor.databinding.DialogCommonClaimHintBinding
import dialog.BaseDialog
import app.hint.HintLauncher

internal class ClaimHintDialog(
    activity: FragmentActivity,
    val hintCount: Int,
    val bonusCount: Int
) : BaseDialog<DialogCommonClaimHintBinding>(activity) {
    override fun onViewReady() {
        // hintCount is the count before the reward; ShowHintAnimationAction later adds bonusCount
        // to it.
        mBinding.tipsView.setHintCount(hintCount)
        mBinding.tipsView.addTopInsetMargin()
        // Waits for layout so that x, y and iconLoc hold measured positions before the launch
        // point is computed.
        mBinding.tipsView.doOnPreDraw {
            mBinding.root.animateAlpha(0f, 1f, 400)
            val loc = mBinding.tipsView.iconLoc
            HintLauncher.lazyLauncher.value.show(
                mBinding.root,
                0,
                mBinding.tipsView.x + loc.first,
                mBinding.tipsView.y + loc.second,
                bonusCount,
                loc.third,
                1,
                ShowHintAnimationAction(this)
            )
        }
    }

    override fun bindingClass() = DialogCommonClaimHintBinding::class.java
}
