/*
 * Hides the status view and then runs the given action. An exception from either is printed, and
 * if hiding throws, the action is skipped.
 */
package lorlanor

import android.view.View
import com.minovex.vitacolor.garden.GardenStatusView

class HideStatusAndCallback(private val statusView: GardenStatusView, private val onHidden: () -> Unit) : () -> Unit {
    override fun invoke() {
        try {
            statusView.visibility = View.GONE
            onHidden()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
