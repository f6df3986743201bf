package library

import android.app.Activity
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.minovex.vitacolor.common.widgt.recyclerview.TabRecyclerView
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
    fun listsTheStandInsCategoriesAndTheFirstCategorysPicturesWithTheirThumbnails() {
        val server = StandInServer.startFor("vitacolor.server")
        var controller: ActivityController<out Activity>? = null
        try {
            controller = start.startHome()
            val activity = controller.get()
            val grid = activity.findViewById<LibraryRecyclerView>(R.id.paint_rv)!!
            val shown = { (grid.adapter as LibraryAdapter<*>?)?.listData.orEmpty().filterIsInstance<LibraryPaintItem>() }
            val thumbnails = { server.requests("/imageView/").map { it.path } }
            val until = System.currentTimeMillis() + 10_000
            while ((shown().isEmpty() || thumbnails().size < shown().size) && System.currentTimeMillis() < until) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
                Thread.sleep(20)
            }

            val categories = ask(server, "/vitacolor/v1/category").getAsJsonArray("content").map { it.asJsonObject }
            val tabs = (activity.findViewById<TabRecyclerView>(R.id.tab_rv)!!.adapter as LibraryAdapter<*>).listData
                .map { (it as CategoryTabItem).data }
            assertEquals(categories.map { it["name"].asString } + activity.getString(R.string.bonus_category_title), tabs)

            val first = categories[0]["key"].asString
            val pictures = ask(server, "/vitacolor/v1/paintcategory/$first/paints?offset=0&limit=100")
                .getAsJsonArray("content").map { it.asJsonObject["detail"].asJsonArray[0].asJsonObject["id"].asString }
            assertEquals(pictures, shown().map { it.request.entity.id })
            for (id in pictures) {
                assertTrue("thumbnail of $id from the stand-in", thumbnails().any { it.endsWith("/files/$id/thumb.png") })
            }
        } finally {
            // The app's lifecycle observer counts started activities for the whole run: close the screen.
            controller?.pause()?.stop()?.destroy()
            server.stop()
        }
    }

    private fun ask(server: StandInServer, path: String): JsonObject =
        JsonParser.parseString(URL(server.baseUrl() + path).readText()).asJsonObject["data"].asJsonObject
}
