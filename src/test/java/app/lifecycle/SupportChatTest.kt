package app.lifecycle

import app.base.DeviceIds
import com.google.gson.JsonParser
import com.minovex.vitacolor.HomeActivity
import com.vitastudio.color.paint.free.coloring.number.R
import helpshift.core.HelpshiftCore
import helpshift.setup.HelpshiftSdk
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer
import java.util.concurrent.TimeUnit

/** The support chat's FAQ from My Works, through the Helpshift stand-in. */
@RunWith(RobolectricTestRunner::class)
class SupportChatTest {
    companion object {
        private lateinit var server: StandInServer

        // Started before the app, whose start asks for the LUID the custom data carries.
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.startFor("vitacolor.server")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    @Test
    fun helpIconOpensTheFaqWithTheAppsCustomDataAndTheUnreadCountRefreshesOnReturn() {
        var controller: ActivityController<HomeActivity>? = null
        try {
            controller = start.startHome()
            val activity = controller.get()
            // The LUID the app's start asked the stand-in for.
            idleUntil { !DeviceIds.luid.isNullOrEmpty() }
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
            activity.binding!!.tabMywork.performClick()
            ShadowLooper.idleMainLooper()

            HelpshiftSdk.config = HashMap()
            activity.findViewById<android.view.View>(R.id.iv_help_bg)!!.performClick()
            idleUntil { HelpshiftSdk.config.containsKey("customMetadata") }
            // The help center (FAQ) with contact always offered, and the data the app builds about this user.
            assertEquals("ALWAYS", HelpshiftSdk.config["enableContactUs"])
            val data = HelpshiftSdk.config["customMetadata"] as Map<*, *>
            assertEquals(DeviceIds.luid, data["luid"])
            assertEquals("1.8.13(274)", data["version"])
            assertTrue(data.keys.containsAll(listOf("install_time", "region", "inprogressCount", "finishedCount", "abtest")))
            val settings = JsonParser.parseString(data["settings"] as String).asJsonObject
            assertEquals(setOf("shadow", "autoSwitch", "vibration", "soundEffect", "hideFinished"), settings.keySet())

            // An agent's reply waits on the support side: back in the app, the count is asked for again and shown.
            HelpshiftCore.instance.unreadCount = 1
            controller.pause().stop()
            controller.restart().resume()
            ShadowLooper.idleMainLooper()
            assertEquals(1, HelpshiftManager.unreadCount)
            assertTrue(activity.binding!!.tabMywork.findViewById<android.view.View>(R.id.red_dot_iv)!!.isShown)
            val myWorks = activity.supportFragmentManager.findFragmentByTag("f3")!!.requireView()
            assertEquals(1f, myWorks.findViewById<android.view.View>(R.id.red_dot_iv)!!.alpha)
        } finally {
            HelpshiftCore.instance.unreadCount = 0
            HelpshiftManager.refreshUnreadCount()
            controller?.pause()?.stop()?.destroy()
        }
    }
}
