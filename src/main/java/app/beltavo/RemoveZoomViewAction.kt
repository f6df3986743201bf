/*
 * Closes the given zoom view by calling its dismiss.
 */
package app.beltavo

internal class RemoveZoomViewAction(private val zoomView: ZoomBlockView) : () -> Unit{
    override fun invoke() {
        zoomView.dismiss()
    }
}
