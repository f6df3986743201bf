package app.tasks2

import adlog.AdLog
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.drarania.abcenter.model.AbFullConfig
import com.drarania.purchase.Client
import com.minovex.abtest.business.remote.AbConfigLoader
import com.minovex.abtest.business.result.AbResultManager
import com.minovex.adsdk.mediation.applovinmax.MaxAdapter
import ads.applovin.bridge.MaxAdUtils

// One class serving many single-method callbacks; where several callbacks share a method, kind picks the branch.
class CallbackDispatcher(
    val kind: Int,
    val first: Any?,
    val second: Any?
) :
    Client.AcknowledgeCallback,
    AbConfigLoader.AbConfigListener,
    MaxAdRevenueListener {
    override fun onResult(billingResult: BillingResult) {
        Client.a(first as Client?, second as Purchase?, billingResult)
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        val maxAdapter = first as MaxAdapter
        val slotId = second as String
        // The log string is built only when debug logging is on.
        if (AdLog.isDebugEnabled) {
            AdLog.debug("ADSDK_ApplovinMax",
                    "AppOpenAd onAdRevenuePaid " + slotId + " adValue：" + ad.revenue + " Precision：" + ad.revenuePrecision)
        }
        // The v lookup for the slot is done once for revenue data and again for the revenue event.
        val avm = maxAdapter.v(slotId)
        maxAdapter.C(MaxAdUtils.buildRevenueData(null, ad), slotId, avm)
        maxAdapter.z(slotId, maxAdapter.v(slotId), MaxAdUtils.buildRevenueEvent(null, ad))
    }

    override fun onResult(
        paramsKey: String,
        result: AbFullConfig?
    ) {
        val abResultManager = first as AbResultManager?
        val listener = second as AbResultManager.AbParamsResultListener?
        AbResultManager.f(abResultManager, listener, paramsKey, result)
    }
}
