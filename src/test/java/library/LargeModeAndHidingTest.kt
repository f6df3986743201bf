package library

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import app.abtest.HintConfig
import app.base.Prefs
import com.minovex.vitacolor.common.widgt.recyclerview.TabRecyclerView
import com.minovex.vitacolor.home.library.LibraryRecyclerView
import com.minovex.vitacolor.home.library.item.LibraryPaintItem
import com.vitastudio.color.paint.free.coloring.number.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import recycler.LibraryAdapter
import standin.StandInServer
import java.util.concurrent.TimeUnit

/**
 * The Library's grid switch and the hiding of finished pictures, which the server's A/B config (hide_finished_pic)
 * turns on. The A/B start runs once a process, so this test has a sandbox of its own (a package of its own
 * instrumented): a new process, whose start reads the config the stand-in serves here.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", instrumentedPackages = ["app.hidecolor"])
class LargeModeAndHidingTest {
    private val hideOn = """{"version_code": 3, "layers": [{"layer_id": "library", "traffic": 100}], "params": [
        {"key": "hide_finished_pic", "testcase": "hide_on", "layer_id": "library", "params": {"hide_finished_pic": "true"},
         "boundary": {"has_ad_identify": "all"}}]}"""

    @Test
    fun theLargeGridAndHidingFinishedPicturesChangeWhatTheListShows() {
        val server = StandInServer.startFor("vitacolor.server")
        server.serveConfig("abtest.json", hideOn)
        val finished = listOf("svg-1", "vector-2", "pattern-001", "pattern-002", "pattern-003")
        finished.forEach { start.saveProgress(it, 1f) }
        val controller = start.startHome()
        try {
            val activity = controller.get()
            idleUntil { HintConfig.instance.getBoolean("hide_finished_pic") }
            val grid = activity.findViewById<LibraryRecyclerView>(R.id.paint_rv)!!
            val shown = { (grid.adapter as LibraryAdapter<*>).listData.filterIsInstance<LibraryPaintItem>().map { it.request.entity.id } }
            idleUntil { shown().isNotEmpty() }
            activity.findViewById<TabRecyclerView>(R.id.tab_rv)!!.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
            idleUntil { shown().size == 100 }
            val patterns = shown()
            assertTrue(patterns.containsAll(finished))

            // Large pictures: one column on a phone instead of two, kept for the next start.
            assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
            activity.findViewById<View>(R.id.large_mode)!!.performClick()
            ShadowLooper.idleMainLooper()
            assertEquals(1, (grid.layoutManager as GridLayoutManager).spanCount)
            assertEquals("large", Prefs.getString("k_s_large_mode"))
            assertEquals(activity.getString(R.string.mode_shrink), activity.findViewById<TextView>(R.id.tv_large_mode)!!.text.toString())

            // Finished pictures seen in the large grid are counted; at five the one-off guide offers to hide them.
            // (The survey the stand-in offers may be showing too, from the start.)
            val message = activity.getString(R.string.dialog_hidecolor_message)
            val hideGuide = {
                ShadowDialog.getShownDialogs()
                    .lastOrNull { it.isShowing && it.findViewById<TextView>(R.id.tv_content)?.text.toString() == message }
            }
            var steps = 0
            while (hideGuide() == null && steps++ < 20) {
                grid.smoothScrollBy(0, grid.getChildAt(0).height / 2)
                idle(400)
            }
            val guide = hideGuide()!!
            guide.findViewById<View>(R.id.tv_sure)!!.performClick()
            idle(500)
            ShadowDialog.getLatestDialog()!!.findViewById<View>(R.id.tv_sure)!!.performClick()
            idleUntil { shown().size < patterns.size }
            assertEquals(patterns - finished, shown())
            assertTrue(Prefs.getBoolean("settings_hidden", false))
        } finally {
            controller.pause().stop().destroy()
            finished.forEach { start.clearProgress(it) }
            server.stop()
        }
    }

    private fun idle(ms: Long) {
        val until = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    private fun idleUntil(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < until) idle(50)
    }
}
