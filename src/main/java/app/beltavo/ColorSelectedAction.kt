/*
 * Handles a colour selection by re-enabling repainting and the paint view, then passing the
 * arguments to the optional callback, and only after that re-enabling the tips view.
 */
package app.beltavo

import callback.TriConsumer

internal class ColorSelectedAction(
    private val presenter: BeltaVoController,
    private val callback: TriConsumer<Boolean, Int, Int, Unit>?
) : TriConsumer<Boolean, Int, Int, Unit> {
    override fun invoke(isRegion: Boolean, color: Int, position: Int) {
        presenter.canRepaint = true
        presenter.binding.paintView.isEnabled = true
        callback?.invoke(isRegion, color, position)
        presenter.binding.tips.isEnabled = true
    }
}
