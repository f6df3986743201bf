/*
 * Handles a debug dialog choice. Choices 1 and 2 auto-fill unfilled regions in fill modes 0 and 1.
 * Choice 3 refreshes hint state with a reward-show report, and any other choice is ignored.
 */
package app.beltavo

class HintChoiceListener(private val hintManager: HintManager) : DebugDialog.DebugCallback {
    override fun onChange(choice: Int) {
        when (choice) {
            1 -> {
                DebugDialog.debugEnabled = true
                val paintView = hintManager.binding.paintView
                // Touch input is blocked during the fill; PaintEnabledCallback clears the debug
                // flag and turns input back on when the fill ends.
                paintView.isEnabled = false
                paintView.fillNotFilledRegions(0, PaintEnabledCallback(hintManager))
            }
            2 -> {
                DebugDialog.debugEnabled = true
                val paintView = hintManager.binding.paintView
                paintView.isEnabled = false
                paintView.fillNotFilledRegions(1, PaintReenableCallback(hintManager))
            }
            3 -> {
                hintManager.updateHintState(true)
            }
            else -> {}
        }
    }
}
