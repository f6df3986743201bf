/*
 * Handles a palette pick. It marks the item selected on the controller and in the selection view,
 * counts picks until the long-press guide is due, then clears or reveals the zoom-hint view.
 */
package app.beltavo

import app.base.Prefs
import app.colorselection.ColorSelectionHolder

class ItemSelectedHandler(
    private val binding: BeltaVoController
) : (ColorSelectionHolder) -> Unit {
    override fun invoke(item: ColorSelectionHolder) {
        binding.selectItem(item)
        binding.binding.colorSelectionView.setSelectedItem(item, true)
        if (binding.longPressGuideShown != true) {
            // A zero counter is loaded from change_num_count. The guide shows only on the pick
            // that makes the count exactly 50, so a stored 49 shows it on the next pick.
            if (binding.counter == 0) {
                binding.counter = Prefs.getInt("change_num_count", 0)
            }
            binding.counter += 1
            if (binding.counter == 50) {
                binding.showLongPressGuide()
            }
        }
        val hintState: ZoomBlockView? = binding.getHintState()
        if (hintState != null && hintState.isVisible) {
            hintState.targetRegionId = null
        }
        val state: ZoomBlockView? = binding.getHintState()
        if (state != null) {
            if (state.isAnimating && !state.isVisible && !state.isPinned) {
                state.isVisible = true
                state.zoomBlock()
            }
        }
    }
}
