package app.abtest

import android.os.Looper
import android.os.Message
import app.base.getTopFragment
import app.beltavo.ColoringFragment
import app.tasks.HintRunnable
import com.minovex.abtest.AbTestManager
import com.minovex.vitacolor.HomeActivity
import com.minovex.vitacolor.home.library.LibraryRecyclerView
import com.minovex.vitacolor.home.library.item.LibraryPaintItem
import com.vitastudio.color.paint.free.coloring.number.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.util.ReflectionHelpers
import recycler.LibraryAdapter
import standin.StandInServer
import java.util.concurrent.TimeUnit

/** The A/B start as HomeActivity's splash runs it (once a process: this class runs in a JVM of its own), with the servers' stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class AbStartTest {
    private fun waitFor(what: String, check: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!check()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < until)
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** The runnables queued on the main looper, first due first. */
    private fun queuedOnMain(): List<Runnable> =
        generateSequence(ReflectionHelpers.getField<Message?>(Looper.getMainLooper().queue, "mMessages")) { ReflectionHelpers.getField<Message?>(it, "next") }
            .mapNotNull { it.callback }.toList()

    @Test
    fun theStartAppliesTheStandInsGroupAndTheColouringScreenOffersItsHintAfterTheGroupsTime() {
        val server = StandInServer.startFor("vitacolor.server")
        var controller: ActivityController<HomeActivity>? = null
        try {
            controller = start.startHome()
            // The splash went on with the shipped config's group (hint_10s); the stand-in's config follows.
            waitFor("the stand-in's groups") { AbTestManager.getInstance().allTag == "hint_30s,inter_60" }
            assertEquals(1, server.requests("/pm/abtest/v5/production/YOUR_ABTEST_PRODUCTION_ID/params").size)

            val activity = controller.get()
            val grid = activity.findViewById<LibraryRecyclerView>(R.id.paint_rv)!!
            val picture = { (grid.adapter as LibraryAdapter<*>?)?.listData.orEmpty().filterIsInstance<LibraryPaintItem>().firstOrNull { it.request.entity.id == "vector-1" } }
            waitFor("the library's vector picture") { picture()?.binding != null }
            picture()!!.binding!!.root.performClick()
            // The enter ad may show over the opening picture: closed as a user does, with back.
            waitFor("the colouring screen") {
                ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.onBackPressed() }
                (activity.getTopFragment() as? ColoringFragment)?.revealed == true
            }

            val hintOffer = queuedOnMain().filterIsInstance<HintRunnable>().single()
            assertEquals(30, hintOffer.value)
        } finally {
            controller?.pause()?.stop()?.destroy()
            server.stop()
        }
    }
}
