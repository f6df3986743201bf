package analytics3

import android.util.Base64
import app.base.getTopFragment
import app.beltavo.ColoringFragment
import app.sharing.FinishFragment
import com.google.firebase.analytics.FirebaseAnalytics
import com.minovex.vitacolor.HomeActivity
import com.minovex.vitacolor.home.library.LibraryRecyclerView
import com.minovex.vitacolor.home.library.item.LibraryPaintItem
import com.vitastudio.color.paint.free.coloring.number.R
import data.json.AppComponents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import recycler.LibraryAdapter
import standin.StandInServer
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream

/** A picture's events, from the home screen's library to the finish screen, with the servers' stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PictureEventsTest {
    private fun waitFor(what: String, step: Long = 50, check: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!check()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < until)
            ShadowLooper.idleMainLooper(step, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    private fun stored(id: String) = runBlocking(Dispatchers.IO) { AppComponents.lazyComponents.database().imageEventDao().findById(id) }

    /** Every event the stand-in was sent, with the common properties of its upload. */
    private fun uploaded(server: StandInServer) = server.requests("/v1/event").flatMap { upload ->
        val json = JSONObject(GZIPInputStream(Base64.decode(upload.body, Base64.NO_WRAP).inputStream()).reader().readText())
        val events = json.getJSONArray("events")
        (0 until events.length()).map { events.getJSONObject(it) to json.getJSONObject("property") }
    }

    @Test
    fun openingColouringAndFinishingAPictureStoresItsFirstActionsOnceAndUploadsTheEventsWithItsId() {
        val server = StandInServer.startFor("vitacolor.server")
        var controller: ActivityController<HomeActivity>? = null
        try {
            controller = start.startHome()
            val activity = controller.get()
            val grid = activity.findViewById<LibraryRecyclerView>(R.id.paint_rv)!!
            // The vector picture: a PDF page needs PdfRenderer, which does not run under Robolectric.
            val id = "vector-1"
            waitFor("the library's first show of $id") { stored(id) != null }
            (grid.adapter as LibraryAdapter<*>).listData.filterIsInstance<LibraryPaintItem>()
                .first { it.request.entity.id == id }.binding!!.root.performClick()
            // The enter ad may show over the opening picture: closed as a user does, with back.
            waitFor("the colouring screen") {
                ShadowDialog.getShownDialogs().filter { it.isShowing }.forEach { it.onBackPressed() }
                (activity.getTopFragment() as? ColoringFragment)?.revealed == true
            }

            // The paint view is not laid out yet on this branch, so a tap is handed on as the view hands it to the
            // engine (at the picture's coordinates): each colour of the panel, on the middle of each of the 4 regions
            // (once the last region is filled, the screen closes and lets its paint state go).
            val draw = (activity.getTopFragment() as ColoringFragment).drawBinding!!
            for (colour in 0 until draw.colorSelectionView.childCount) {
                draw.colorSelectionView.getChildAt(colour).performClick()
                for ((x, y) in listOf(4 to 4, 12 to 4, 4 to 12, 12 to 12)) {
                    draw.paintView.onViewSizeChanged(x, y)
                    waitFor("the tap at $x,$y") { draw.paintView.paintState?.hintPending != true }
                }
            }
            waitFor("the finish screen") { activity.getTopFragment() is FinishFragment }

            val row = stored(id)!!
            val firsts = listOf(row.firstClkColor, row.firstLoading, row.firstEnterColor, row.firstPicStart, row.firstPicEnd, row.firstEnterComplete)
            assertEquals(List(6) { true }, firsts)
            assertTrue("time spent stored", row.costTime!! > 0)

            // The first-action tasks' events of this picture, as uploaded: each once, a first one.
            fun picturesEvents() = uploaded(server).filter { (event, _) ->
                val param = event.getJSONObject("param")
                event.getString("event_name") in setOf("pic_show", "pic_click", "pic_start", "pic_end", "scr_show") &&
                    param.optString("pic_id", param.optString("id")) == id
            }
            waitFor("the uploads", step = 500) { picturesEvents().size >= 7 }
            val events = picturesEvents()
            val names = events.map { (event, _) -> (event.getString("event_name") + " " + event.getJSONObject("param").optString("scr_name")).trim() }
            assertEquals(listOf("pic_click", "pic_end", "pic_show", "pic_start", "scr_show coloring_scr", "scr_show finish_scr", "scr_show loading_scr"), names.sorted())
            val acts = events.filter { it.first.getString("event_name") != "pic_show" }.map { it.first.getJSONObject("param").getString("first_act") }
            assertEquals(List(6) { "first" }, acts)
            val pseudoId = FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).appInstanceId.result
            assertTrue("the pseudo id among the common properties", events.all { it.second.getString("user_pseudo_id") == pseudoId })
        } finally {
            controller?.pause()?.stop()?.destroy()
            server.stop()
        }
    }
}
