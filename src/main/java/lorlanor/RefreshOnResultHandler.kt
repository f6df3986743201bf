package lorlanor

import app.base.removeFragment
import com.minovex.vitacolor.garden.GardenFragment

class RefreshOnResultHandler(private val fragment: GardenFragment) : (Boolean?) -> Unit {
    override fun invoke(t: Boolean?) {
        // Any non-null result, true or false, is the page's exit: the garden screen closes.
        t?.let {
            fragment.removeFragment()
        }
    }
}
