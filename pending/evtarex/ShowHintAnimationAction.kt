package evtarex

import base.animateAlpha

internal class ShowHintAnimationAction(private val dialog: ClaimHintDialog) : () -> Unit {
    override fun invoke() {
        // Raises the counter to the post-reward total, then fades the dialog out and dismisses it.
        dialog.mBinding.tipsView.setHintCount(dialog.hintCount + dialog.bonusCount)
        dialog.mBinding.root.animateAlpha(
            1f,
            0f,
            duration = 500,
            delay = 200,
            interpolator = null,
            onStart = null,
            onEnd = DismissDialogAction(dialog)
        )
    }
}
