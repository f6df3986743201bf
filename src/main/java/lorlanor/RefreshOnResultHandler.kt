package lorlanor

import com.minovex.vitacolor.garden.GardenFragment

class RefreshOnResultHandler(private val fragment: GardenFragment) : (Boolean?) -> Unit {
    override fun invoke(t: Boolean?) {
        // Any non-null result, true or false, reloads the garden.
        t?.let {
            fragment.reloadGarden()
        }
    }
}
