/*
 * Forwards the checked flag to HintManager.animateHint for this manager, with the string "normal".
 */
package app.beltavo

class HintToggleCallback(private val hintController: HintManager) : Function1<Boolean, Unit> {
    override fun invoke(isChecked: Boolean) {
        HintManager.animateHint(hintController, isChecked, "normal")
    }
}
