/*
 * Takes a map of attribution data and keeps its campaign_id only when no campaign id is held yet.
 * It then passes the map to reportAppsFlyer3 through t_2.x and runs the conversion callback on the
 * main thread.
 */
package analytics3

import app.ads3.AdConstants
import app.base.Prefs
import app.revenue.AdRevenueReporter
import app.util.MainThreadHandler

import android.os.Looper
import android.text.TextUtils

import androidx.work.k_2

import com.google.common.collect.t_2

class AppsFlyerCampaignHandler : k_2() {

    override fun b(map: HashMap<String, Any?>?) {
        (map!!["campaign_id"] as String?)?.let { campaignId ->
            if (TextUtils.isEmpty(AdConstants.campaignId)) {
                // The id is written to Prefs and to AdConstants together, and an id that
                // AdConstants already holds is never replaced.
                Prefs.putString("pre_appsflyer_campaign", campaignId)
                AdConstants.campaignId = campaignId
            }
        }
        val reporter = AdRevenueReporter.Holder.instance
        t_2.x { reporter.reportAppsFlyer3(map) }
        val conversionTask = Runnable { AppsFlyerConversionCallbacks.onConversionData(map) }
        // Run directly when already on the main thread, otherwise post to it.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            conversionTask.run()
        } else {
            MainThreadHandler.handler.post(conversionTask)
        }
    }
}
