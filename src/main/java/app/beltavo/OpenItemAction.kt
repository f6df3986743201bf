/*
 * When invoked, passes anchorItem and item to the controller's focusItem.
 */
package app.beltavo

import app.colorselection.ColorSelectionHolder

internal class OpenItemAction(
    private val presenter: BeltaVoController,
    private val anchorItem: ColorSelectionHolder,
    private val item: ColorSelectionHolder
) : () -> Unit {
    override fun invoke() {
        presenter.focusItem(anchorItem, item)
    }
}
