/*
 * Builds a ZoomBlockView wired to LocateClickAction, or returns null when colorLazy's value is
 * true.
 */
package app.beltavo

internal class CreateZoomViewAction(
    private val presenter: BeltaVoController
) : () -> ZoomBlockView? {
    override fun invoke(): ZoomBlockView? {
        if (presenter.colorLazy.value) {
            return null
        }
        return ZoomBlockView(LocateClickAction(presenter))
    }
}
