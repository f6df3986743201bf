package max

import ads.AdFactory
import ads.AdLoader
import ads.adapter.InterstitialAdapter
import ads.adapter.RewardedAdapter
import adsdk.adapter.AdapterRepository
import adsdk.data.DataRepository
import android.text.TextUtils
import app.banner.BannerApi
import com.minovex.adsdk.core.config.model.NetworkConfig
import model.AdNetwork
import nativead.NativeAdFactory

/**
 * The "max" mediation: every placement loads through AppLovin MAX (with APS bids), so MAX's init
 * map carries the APS app key and the ad unit ids, and its loaders are the MAX strategies.
 */
class MaxAdapter : NativeAdFactory, AdFactory {

    override fun buildNetworkParams(map: NetworkConfig): Map<String?, Any?> {
        val params: MutableMap<String?, Any?> = map.toMap()
        val dataRepository = DataRepository.InstanceHolder.INSTANCE
        val apsAppId = dataRepository.getFirstAppId()
        if (!TextUtils.isEmpty(apsAppId)) {
            params["apsAppKey"] = apsAppId
        }
        params["allAdUnitIds"] = ArrayList(dataRepository.adUnits.keys)
        // Banner units are kept off MAX's B2B demand.
        val disableB2BAdUnitIds = ArrayList<String>()
        for (config in dataRepository.getPlacementIds()) {
            for (adUnit in config.adUnits) {
                disableB2BAdUnitIds.add(adUnit.adUnitId)
            }
        }
        params["disable_b2b_ad_unit_ids"] = disableB2BAdUnitIds
        return params
    }

    override fun initAdNetworks() {
        val adapterHolder = AdapterRepository.InstanceHolder.INSTANCE
        adapterHolder.initAdapter(adapterHolder.getAdapter(AdNetwork.APPLOVINMAX))
    }

    override fun createNativeAd(): AdFactory = this

    override fun createCachedLoader(placementId: String): AdLoader = RewardedAdapter(placementId)

    override fun createDestroyableLoader(placementId: String): AdLoader = BannerApi(placementId)

    override fun createShowLoader(placementId: String): AdLoader = InterstitialAdapter(placementId)

    override fun createBannerLoader(placementId: String): AdLoader = BannerApi(placementId)

    override fun createInterstitialLoader(placementId: String): AdLoader = InterstitialAdapter(placementId)
}
