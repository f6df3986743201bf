package com.drarania.grt.debug

import android.content.pm.ProviderInfo
import android.util.Base64
import android.view.View
import android.widget.EditText
import app.debug.DebugMenuDialog
import app.grt.GrtDispatcher
import app.grt.revenue.AdRevenueReporter
import app.runtime.PrefsManager
import app.net.BaseUrls
import com.drarania.grt.provider.GRTInnerProvider
import com.minovex.vitacolor.HomeActivity
import com.vitastudio.color.paint.free.coloring.number.R
import dispatch.Dispatcher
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import standin.StandInServer
import java.time.Duration
import java.util.zip.GZIPInputStream

@RunWith(RobolectricTestRunner::class)
class GrtDebugActivityTest {
    private lateinit var server: StandInServer
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun startServer() {
        server = StandInServer.startFor(BaseUrls.PROPERTY)
    }

    @After
    fun stopServer() {
        opened.reversed().forEach { it.pause().stop().destroy() }
        server.stop()
        // GRT is process-wide: leave it unstarted, with no config, as a new process has it for the tests after this one.
        GrtDispatcher.InstanceHolder.INSTANCE.observing = false
        AdRevenueReporter.InstanceHolder.INSTANCE.items.clear()
        PrefsManager.PrefsManagerHolder.INSTANCE.prefsCache.clear()
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!check()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
            ShadowSystemClock.advanceBy(Duration.ofMillis(20))
        }
    }

    /** The events of every upload the stand-in received. */
    private fun uploadedEventList(): List<JSONObject> = server.requests("/v1/event").flatMap { upload ->
        val json = JSONObject(GZIPInputStream(Base64.decode(upload.body, Base64.NO_WRAP).inputStream()).reader().readText())
        val events = json.getJSONArray("events")
        (0 until events.length()).map { events.getJSONObject(it) }
    }

    /** The same, by name. */
    private fun uploadedEvents(): Map<String, JSONObject> = uploadedEventList().associateBy { it.getString("event_name") }

    @Test
    fun theSendButtonRefusesALoneDotAndReportsTheTypedEcpmAsARevenueEventToTheServer() {
        val app = RuntimeEnvironment.getApplication()
        // As on a phone, the manifest's GRT provider, given the Application, starts GRT before the first screen.
        GRTInnerProvider().attachInfo(app, ProviderInfo().apply { authority = "grt-inner-provider" })
        val home = Robolectric.buildActivity(HomeActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().also { opened += it }
        waitFor("GRT config") { AdRevenueReporter.InstanceHolder.INSTANCE.items.isNotEmpty() }
        // The debug menu, as the settings page opens it after the right password, opens the GRT screen.
        DebugMenuDialog().showDebugDialog(home.get())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.grt_debug)!!.performClick()
        val started = shadowOf(home.get()).nextStartedActivity
        val screen = Robolectric.buildActivity(GrtDebugActivity::class.java, started).setup().also { opened += it }.get()

        Dispatcher.DispatcherHolder.INSTANCE.uploadInterval = 50L
        // A lone "." (the field takes decimals) is no number: a toast, and nothing is sent.
        screen.findViewById<EditText>(R.id.edit_advalue)!!.setText(".")
        screen.findViewById<View>(R.id.btn_ecpm_2)!!.performClick()
        assertEquals("请输入ECPM", ShadowToast.getTextOfLatestToast())
        screen.findViewById<EditText>(R.id.edit_advalue)!!.setText("2.5")
        screen.findViewById<View>(R.id.btn_ecpm_1)!!.performClick()

        waitFor("revenue event uploaded") { "grt_ad_revenue" in uploadedEvents() }
        val param = uploadedEvents().getValue("grt_ad_revenue").getJSONObject("param")
        assertEquals(2.5, param.getDouble("value"), 1e-9)
        assertEquals("debug_unit_1", param.getString("ad_unit_name"))
        assertEquals(1, uploadedEventList().count { it.getString("event_name") == "grt_ad_revenue" })
    }
}
