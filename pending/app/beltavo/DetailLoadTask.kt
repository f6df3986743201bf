/*
 * When run, marks the controller as loading, then has the selection holder play its completion
 * animation from startTime, handing it an OpenItemAction built from the controller and both
 * holders.
 */
package app.beltavo

import app.colorselection.ColorSelectionHolder

class DetailLoadTask(
    private val loader: BeltaVoController,
    private val itemSelectionCallback: ColorSelectionHolder,
    private val startTime: Long,
    private val subscriptionManager: ColorSelectionHolder
) : Runnable {

    override fun run() {
        loader.loading()
        val openAction = OpenItemAction(loader, subscriptionManager, itemSelectionCallback)
        itemSelectionCallback.playCompleteAnimation(startTime, openAction)
    }
}
