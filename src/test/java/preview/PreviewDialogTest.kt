package preview

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feedback.ImageFiles
import app.mywork.MyWorkFragment
import app.mywork.MyWorkViewModel
import com.minovex.vitacolor.home.library.LibraryRecyclerView
import com.minovex.vitacolor.home.library.item.LibraryPaintItem
import com.vitastudio.color.paint.free.coloring.number.R
import data.json.AppComponents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class PreviewDialogTest {
    @Test
    fun deleteClearsAPicturesProgressAndTheListsShowItUnstarted() {
        val server = StandInServer.startFor("vitacolor.server")
        start.saveProgress("svg-1", 0.4f)
        val controller = start.startHome()
        try {
            val activity = controller.get()
            val grid = activity.findViewById<LibraryRecyclerView>(R.id.paint_rv)!!
            val inLibrary = { (grid.adapter as LibraryAdapter<*>).listData.filterIsInstance<LibraryPaintItem>().singleOrNull { it.request.entity.id == "svg-1" } }
            idleUntil { inLibrary() != null }
            assertEquals(0.4f, inLibrary()!!.request.entity.resource!!.progress)

            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
            activity.binding!!.tabMywork.performClick()
            val works = { activity.findViewById<RecyclerView>(R.id.mywork_rv) }
            idleUntil { works()?.findViewHolderForAdapterPosition(0) != null }
            works()!!.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            idleUntil { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.delete) != null }
            val preview = ShadowDialog.getLatestDialog()!!
            // The preview reads the saved progress and loads the replay; the thumbnail then takes taps (play/pause).
            idleUntil { preview.findViewById<View>(R.id.iv_thumb)!!.isEnabled }
            assertEquals("40%", preview.findViewById<TextView>(R.id.progress)!!.text.toString())
            assertEquals(View.VISIBLE, preview.findViewById<View>(R.id.continue_btn)!!.visibility)

            // Delete asks first; confirmed, the picture's files and row go and the lists hear of it.
            preview.findViewById<View>(R.id.delete)!!.performClick()
            idleUntil { ShadowDialog.getLatestDialog() !== preview }
            val ask = ShadowDialog.getLatestDialog()!!
            assertEquals(activity.getString(R.string.alert_delete_desc), ask.findViewById<TextView>(R.id.tv_title)!!.text.toString())
            ask.findViewById<View>(R.id.tv_sure)!!.performClick()
            val model = activity.supportFragmentManager.fragments.filterIsInstance<MyWorkFragment>().single().viewModel as MyWorkViewModel
            idleUntil { model.allWorks.getItems().isNullOrEmpty() }

            assertNull(runBlocking(Dispatchers.IO) { AppComponents.lazyComponents.database().imgDetailDao().getDetailById("svg-1") })
            assertFalse(ImageFiles.getFile("svg-1", "svg-1thumb").exists())
            assertFalse(preview.isShowing)
            assertTrue(model.allWorks.getItems()!!.isEmpty())
            assertEquals(0f, inLibrary()!!.request.entity.resource!!.progress)
            assertTrue(inLibrary()!!.request.entity.resource!!.getCurrentThumbnail()!!.startsWith(server.baseUrl()))
        } finally {
            controller.pause().stop().destroy()
            start.clearProgress("svg-1")
            server.stop()
        }
    }

    private fun idleUntil(condition: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!condition() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }
}
