/*
 * Hides the garden fragment's back button, and does nothing if the binding or the button is null.
 */
package lorlanor

import android.view.View
import com.minovex.vitacolor.garden.GardenFragment

class HideBackAction(private val fragment: GardenFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding?.ivBack?.visibility = View.GONE
    }
}
