/*
 * Completion of the hint animation: shows the count after the reward, then fades the dialog out
 * and dismisses it via DismissDialogAction.
 */
package evtarex

import app.base.animateAlpha

internal class ShowHintAnimationAction(private val dialog: ClaimHintDialog) : () -> Unit {
    override fun invoke() {
        dialog.mBinding.tipsView.setHintCount(dialog.hintCount + dialog.bonusCount)
        dialog.mBinding.root.animateAlpha(
            1f,
            0f,
            duration = 500,
            startDelay = 200,
            showAnimationEnd = null,
            endAction = DismissDialogAction(dialog)
        )
    }
}
