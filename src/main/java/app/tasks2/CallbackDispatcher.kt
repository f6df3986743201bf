package app.tasks2

import logging.LogUtils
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
class CallbackDispatcher @JvmOverloads constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any? = null
) :
    Client.AcknowledgeCallback,
    MaxAdRevenueListener {
    override fun onResult(billingResult: BillingResult) {
        Client.handlePurchaseResult(first as Client?, second as Purchase?, billingResult)
    }

    override fun onAdRevenuePaid(ad: MaxAd) {
        val maxAdapter = first as MaxAdapter
        val slotId = second as String
        // The log string is built only when debug logging is on.
        if (LogUtils.isLoggingEnabled()) {
            LogUtils.logInfoIfEnabled("ADSDK_ApplovinMax",
                    "AppOpenAd onAdRevenuePaid " + slotId + " adValue：" + ad.revenue + " Precision：" + ad.revenuePrecision)
        }
        // The uuid lookup for the slot is done once for the impression and again for the revenue event.
        val avm = maxAdapter.getUuid(slotId)
        maxAdapter.notifyImpression(MaxAdUtils.buildAdBundle(third as String?, ad), slotId, avm)
        maxAdapter.notifyRevenuePaid(slotId, maxAdapter.getUuid(slotId), MaxAdUtils.buildRevenueBundle(third as String?, ad))
    }
}
