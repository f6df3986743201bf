/*
 * Redraws a single palette entry in the controller's color selection view when that entry changes.
 */
package app.beltavo

import app.colorselection.ColorSelectionHolder

class PanelItemHandler(private val binding: BeltaVoController) :
    (ColorSelectionHolder) -> Unit {


    override fun invoke(panelItem: ColorSelectionHolder) {
        with(binding) {
            this.binding.colorSelectionView.refreshItem(panelItem)

        }
    }
}
