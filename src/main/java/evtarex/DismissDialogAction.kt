/*
 * Function object that dismisses its ClaimHintDialog, used as the end action of the fade-out.
 */
package evtarex

internal class DismissDialogAction(private val dialog: ClaimHintDialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
