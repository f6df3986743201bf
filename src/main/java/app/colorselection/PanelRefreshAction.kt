/*
 * Runs the optional callback, if any, and then tells the holder it has completed.
 */
package app.colorselection

class PanelRefreshAction(
        private val holder: ColorSelectionHolder,
        private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
        holder.onComplete(holder)
    }
}
