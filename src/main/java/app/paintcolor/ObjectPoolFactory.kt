/*
 * Creates a new CanvasInfo, constructed with 0, on every call.
 */
package app.paintcolor

object ObjectPoolFactory : () -> CanvasInfo {
    override fun invoke() = CanvasInfo(0)
}
