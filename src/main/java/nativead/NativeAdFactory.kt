package nativead

import ads.AdFactory
import com.minovex.adsdk.core.config.model.NetworkConfig

/**
 * A mediation's adapter: the init params each network's SDK gets, the start of the networks it
 * mediates, and the factory of the placements' loaders.
 */
interface NativeAdFactory {
    /** The init map of a network: its config's entries and what the mediation adds. */
    fun buildNetworkParams(map: NetworkConfig): Map<String?, Any?>

    /** Initializes the networks this mediation loads from. */
    fun initAdNetworks()

    /** The factory of the placements' loaders, or null when this mediation brings none. */
    fun createNativeAd(): AdFactory? = null
}
