package app.grt

import analytics2.AnalyticsConfig
import android.app.Activity
import app.ads.AdEvents
import app.grt.revenue.AdRevenueReporter
import app.net.BaseUrls
import com.drarania.grt.provider.GRTInnerProvider
import com.drarania.learningsanalyze.repository.database.Database
import events.AdImpression
import com.google.firebase.analytics.FirebaseAnalytics
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import android.content.pm.ProviderInfo
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class GrtDispatcherTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.startFor(BaseUrls.PROPERTY)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!check()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
        }
    }

    @Test
    fun adImpressionIsReportedAsTheRevenueEventOfTheConfigFetchedOnEnteringTheFront() {
        // As on a phone, the app's own provider is attached with the Application as its context.
        GRTInnerProvider().attachInfo(RuntimeEnvironment.getApplication(), ProviderInfo().apply { authority = "grt-inner-provider" })
        assertTrue(GrtDispatcher.InstanceHolder.INSTANCE.observing)
        waitFor("analytics init") { AnalyticsConfig.InstanceHolder.instance.initialized }
        Robolectric.buildActivity(Activity::class.java).create().start()
        waitFor("GRT config") { AdRevenueReporter.InstanceHolder.INSTANCE.items.isNotEmpty() }
        assertEquals("/grt/v1/sdk/configs", server.requests("/grt/").single().path)

        AdEvents.InstanceHolder.INSTANCE.dispatchAdImpression(AdImpression().apply {
            revenue = 0.02
            adPlatform = "max"
            adFormat = "interstitial"
        })

        val dao = Database.getInstance().eventDao()
        val stored = mutableMapOf<String, JSONObject>()
        waitFor("revenue events stored") {
            val commitId = dao.minEventCommitId
            if (commitId > 0) dao.getEventsByCommitId(commitId).forEach { JSONObject(it.data).let { j -> stored[j.getString("event_name")] = j } }
            stored.keys.containsAll(listOf("grt_ad_revenue", "grt_ltv_001"))
        }
        val revenue = stored.getValue("grt_ad_revenue")
        assertEquals(0.02, revenue.getDouble("value"), 1e-9)
        assertEquals("USD", revenue.getString("currency"))
        assertEquals("max", revenue.getString("ad_platform"))
        assertEquals("void", revenue.getString("ad_source"))
        // The config also names firebase for this event.
        val firebase = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication())
        waitFor("firebase event") { firebase.loggedEvents.any { it.first == "grt_ad_revenue" } }
    }

    @Test
    fun failedConfigFetchKeepsTheRulesAndIsReportedWithItsErrorCode() {
        waitFor("analytics init") { AnalyticsConfig.InstanceHolder.instance.initialized }
        val reporter = AdRevenueReporter.InstanceHolder.INSTANCE
        val before = reporter.items.toList()
        server.failWith("/grt/", 500)

        app.config.ConfigParser.requestRemoteConfig(ObserveConfig(ObserveConfig.Builder(RuntimeEnvironment.getApplication())))

        assertEquals(before, reporter.items.toList())
        val dao = Database.getInstance().eventDao()
        waitFor("error event stored") {
            dao.getEventsByCommitId(dao.maxEventCommitId).map { JSONObject(it.data) }
                .any { it.getString("event_name") == "uac_config_get_error" && it.getString("error_code") == "0" }
        }
    }
}
