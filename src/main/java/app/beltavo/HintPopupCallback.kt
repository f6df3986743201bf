/*
 * Result callback of the hint popup ad: passes its flag to animateHint with source "add_2", worth
 * two hints.
 */
package app.beltavo

class HintPopupCallback(private val hintManager: HintManager) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        HintManager.animateHint(hintManager, p1, "add_2")
    }
}
