/*
 * Completion callback for the mode 0 debug fill: clears the debug flag and re-enables touch on the
 * paint view.
 */
package app.beltavo

class PaintEnabledCallback(private val hintManager: HintManager) : Function0<Unit> {
    override fun invoke() {
        DebugDialog.debugEnabled = false
        hintManager.binding.paintView.isEnabled = true
    }
}
