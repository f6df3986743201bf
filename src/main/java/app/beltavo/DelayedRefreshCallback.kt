/*
 * Ignores its checked and lineColor arguments and, 200 ms later on the root view, runs a kind-2
 * TutorialTask that carries the controller and the palette-refresh state.
 */
package app.beltavo

import app.tutorial.TutorialTask

internal class DelayedRefreshCallback(
    private val binding: BeltaVoController
) : (Boolean, Int, Int) -> Unit {

    override fun invoke(checked: Boolean, refreshPaletteState: Int, lineColor: Int) {
        binding.binding.root.postDelayed(
            TutorialTask(
                payload = binding,
                arg = refreshPaletteState,
                kind = 2
            ), 200L
        )
    }
}
