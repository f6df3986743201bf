/*
 * Dismissal callback of the hint popup ad: refreshes hint state without reporting a reward show.
 */
package app.beltavo

class HintDismissCallback(private val hintManager: HintManager) : Function0<Unit> {
    override fun invoke() {
        hintManager.updateHintState(false)
    }
}
