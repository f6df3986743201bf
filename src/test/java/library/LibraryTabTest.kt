package library

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.minovex.vitacolor.common.widgt.recyclerview.TabRecyclerView
import com.minovex.vitacolor.home.library.LibraryRecyclerView
import com.minovex.vitacolor.home.library.item.LibraryPaintItem
import com.vitastudio.color.paint.free.coloring.number.R
import footer.ShareFooterItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import recycler.LibraryAdapter
import standin.StandInServer
import java.net.URL
import java.util.concurrent.TimeUnit

/** The Library tab, started as a phone starts the app (the manifest's launcher activity), with the servers' stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class LibraryTabTest {
    @Test
    fun listsTheStandInsCategoriesAndACategorysPicturesPageByPage() {
        val server = StandInServer.startFor("vitacolor.server")
        var controller: ActivityController<out Activity>? = null
        try {
            controller = start.startHome()
            val activity = controller.get()
            val grid = activity.findViewById<LibraryRecyclerView>(R.id.paint_rv)!!
            val listed = { (grid.adapter as LibraryAdapter<*>?)?.listData.orEmpty() }
            val shown = { listed().filterIsInstance<LibraryPaintItem>() }
            val thumbnails = { server.requests("/imageView/").map { it.path } }
            idleUntil { shown().isNotEmpty() && thumbnails().size >= shown().size }

            val categories = ask(server, "/vitacolor/v1/category").getAsJsonArray("content").map { it.asJsonObject }
            val tabList = activity.findViewById<TabRecyclerView>(R.id.tab_rv)!!
            val tabs = (tabList.adapter as LibraryAdapter<*>).listData.map { (it as CategoryTabItem).data }
            assertEquals(categories.map { it["name"].asString } + activity.getString(R.string.bonus_category_title), tabs)

            val first = categories[0]["key"].asString
            val pictures = paints(server, first, 0)
            assertEquals(pictures, shown().map { it.request.entity.id })
            for (id in pictures) {
                assertTrue("thumbnail of $id from the stand-in", thumbnails().any { it.endsWith("/files/$id/thumb.png") })
            }

            // A category longer than a page (100): its first page, then the next one once the list nears its end.
            val long = categories.indexOfFirst { it["key"].asString == "patterns" }
            tabList.findViewHolderForAdapterPosition(long)!!.itemView.performClick()
            idleUntil { shown().size == 100 }
            assertEquals(paints(server, "patterns", 0), shown().map { it.request.entity.id })
            assertTrue("no end footer while pages remain", listed().last() is LibraryPaintItem)
            grid.smoothScrollToPosition(85)
            idleUntil { shown().size > 100 }
            assertEquals(listOf("offset=100&limit=100"), server.requests("/vitacolor/v1/paintcategory/patterns/").map { it.query }.filter { !it.startsWith("offset=0&") })
            assertEquals(paints(server, "patterns", 0) + paints(server, "patterns", 100), shown().map { it.request.entity.id })
            assertTrue("the share footer ends the whole list", listed().last() is ShareFooterItem)
        } finally {
            // The app's lifecycle observer counts started activities for the whole run: close the screen.
            controller?.pause()?.stop()?.destroy()
            server.stop()
        }
    }

    @Test
    fun showsTheErrorStateWhileTheServerIsDownAndTheListOnRetry() {
        // The test run points the app at a closed port: the server is down.
        var server: StandInServer? = null
        val controller = start.startHome()
        try {
            val activity = controller.get()
            val status = activity.findViewById<View>(R.id.status_root)!!
            idleUntil { activity.findViewById<View>(R.id.error_action)?.isShown == true }
            assertEquals(activity.getString(R.string.warn_network_res_err), activity.findViewById<TextView>(R.id.error_tips)!!.text.toString())
            val grid = activity.findViewById<LibraryRecyclerView>(R.id.paint_rv)!!
            assertEquals(0, grid.adapter!!.itemCount)

            server = StandInServer.startFor("vitacolor.server")
            activity.findViewById<View>(R.id.error_action)!!.performClick()
            val shown = { (grid.adapter as LibraryAdapter<*>).listData.filterIsInstance<LibraryPaintItem>().map { it.request.entity.id } }
            idleUntil { shown().isNotEmpty() }
            assertEquals(paints(server, "animals", 0), shown())
            assertEquals(View.GONE, status.visibility)
        } finally {
            controller.pause().stop().destroy()
            server?.stop()
        }
    }

    private fun idleUntil(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    private fun paints(server: StandInServer, category: String, offset: Int) =
        ask(server, "/vitacolor/v1/paintcategory/$category/paints?offset=$offset&limit=100").getAsJsonArray("content")
            .map { it.asJsonObject["detail"].asJsonArray[0].asJsonObject["id"].asString }

    private fun ask(server: StandInServer, path: String): JsonObject =
        JsonParser.parseString(URL(server.baseUrl() + path).readText()).asJsonObject["data"].asJsonObject
}
