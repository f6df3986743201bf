/*
 * As a no-argument callback, refreshes the hint manager's state with false.
 */
package app.beltavo

class HintHideCallback(private val hintController: HintManager) : Function0<Unit> {
    override fun invoke() {
        hintController.updateHintState(false)
    }
}
