package app.mywork

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.feedback.ImgEventBus
import app.feedback.ImgEventMessage
import com.minovex.vitacolor.home.library.item.LibraryPaintItem
import com.vitastudio.color.paint.free.coloring.number.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import recycler.LibraryAdapter
import standin.StandInServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class MyWorkTabTest {
    @Test
    fun listsAPictureInProgressAndMovesItToCompletedWhenItIsFinished() {
        val server = StandInServer.startFor("vitacolor.server")
        start.saveProgress("svg-1", 0.4f)
        val controller = start.startHome()
        try {
            val activity = controller.get()
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
            activity.binding!!.tabMywork.performClick()
            val page = { activity.supportFragmentManager.fragments.filterIsInstance<MyWorkFragment>().singleOrNull() }
            idleUntil { page()?.binding?.tabRv?.adapter != null }
            val fragment = page()!!
            val model = fragment.viewModel as MyWorkViewModel
            val ids = { state: MyWorkViewModel.WorkListState -> state.getItems().orEmpty().map { it.request.entity.id } }
            val titles = { (fragment.binding!!.tabRv.adapter as LibraryAdapter<*>).listData.map { (it as library.CategoryTabItem).data } }
            idleUntil { ids(model.allWorks).isNotEmpty() }
            assertEquals(listOf("svg-1"), ids(model.allWorks))
            val inProgress = activity.getString(R.string.tab_inprogress)
            val completed = activity.getString(R.string.tab_completed)
            assertEquals(listOf("$inProgress 1", completed), titles())
            assertEquals(0, fragment.binding!!.workViewpager.currentItem)
            val shown = fragment.binding!!.workViewpager.findViewById<RecyclerView>(R.id.mywork_rv)!!
            assertEquals(listOf("svg-1"), (shown.adapter as LibraryAdapter<*>).listData.map { (it as LibraryPaintItem).request.entity.id })
            assertEquals("40%", shown.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tv_progress)!!.text.toString())

            // Finished as the colouring screen leaves it: its row saved at 1, then the "complete" picture event.
            start.saveProgress("svg-1", 1f)
            ImgEventBus.post(ImgEventMessage(1f, "svg-1", "complete"))
            idleUntil { ids(model.allWorks).isEmpty() && ids(model.otherWorks).isNotEmpty() && titles()[1] != completed }
            assertEquals(listOf("svg-1"), ids(model.otherWorks))
            assertEquals(listOf(inProgress, "$completed 1"), titles())
            assertEquals(1, fragment.binding!!.workViewpager.currentItem)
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
