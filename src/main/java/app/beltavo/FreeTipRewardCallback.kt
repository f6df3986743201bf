/*
 * Adds amount to the stored free_tip_count preference, then refreshes the hint manager's state
 * with true.
 */
package app.beltavo

import app.base.Prefs

class FreeTipRewardCallback(private val amount: Int, private val hintController: HintManager) : Function0<Unit> {
    override fun invoke() {
        Prefs.putInt("free_tip_count", Prefs.getInt("free_tip_count", 0) + amount)
        hintController.updateHintState(true)
    }
}
