package daily

import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem
import app.cache.BigTitleHeaderItem
import com.google.gson.JsonParser
import com.minovex.vitacolor.home.library.item.LibraryPaintItem
import com.vitastudio.color.paint.free.coloring.number.R
import footer.ShareFooterItem
import library.ImgEntityRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import recycler.LibraryAdapter
import standin.StandInServer
import java.net.URL
import java.time.LocalDate
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class DailyTabTest {
    private val months = listOf(R.string.month_full_1, R.string.month_full_2, R.string.month_full_3, R.string.month_full_4,
        R.string.month_full_5, R.string.month_full_6, R.string.month_full_7, R.string.month_full_8, R.string.month_full_9,
        R.string.month_full_10, R.string.month_full_11, R.string.month_full_12)

    @Test
    fun showsTodayThenEachMonthsPicturesUnderItsHeaderOlderMonthsOnScrolling() {
        val server = StandInServer.startFor("vitacolor.server")
        val controller = start.startHome()
        try {
            val activity = controller.get()
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
            activity.binding!!.tabDaily.performClick()
            idleUntil { activity.findViewById<RecyclerView>(R.id.daily_rv)?.adapter != null }
            val list = activity.findViewById<RecyclerView>(R.id.daily_rv)!!
            val adapter = list.adapter as LibraryAdapter<*>
            // Each row as its text: a header's title, a picture's id, or the end of the list.
            val rows = {
                adapter.listData.map {
                    when (it) {
                        is BigTitleHeaderItem -> "# " + it.data
                        is DailyFirstPaintItem, is LibraryPaintItem -> ((it as AdapterItem<*>).data as ImgEntityRequest).entity.id
                        is ShareFooterItem -> "end"
                        else -> it!!.javaClass.simpleName
                    }
                }
            }
            idleUntil { rows().size > 2 }
            // Today's picture at the top carries the day's tag.
            idleUntil { list.findViewHolderForAdapterPosition(1) != null }
            assertNotNull(list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<ImageView>(R.id.month_img_phone)!!.drawable)

            // The stand-in's daily pictures month by month, newest first, back to the month it has none for.
            var day = LocalDate.now()
            val expected = mutableListOf("# " + activity.getString(R.string.home_tab_daily))
            while (true) {
                val ids = JsonParser.parseString(URL(server.baseUrl() + "/vitacolor/v1/daily?query_date=$day").readText())
                    .asJsonObject["data"].asJsonObject.getAsJsonArray("content").map { it.asJsonObject["id"].asString }
                if (ids.isEmpty()) break
                val header = "# " + activity.getString(months[day.monthValue - 1])
                // Today's picture is the large one at the top; the month's header follows it.
                if (expected.size == 1) expected += ids.take(1) + (if (ids.size > 1) listOf(header) else emptyList()) + ids.drop(1)
                else expected += listOf(header) + ids
                day = day.withDayOfMonth(1).minusDays(1)
            }
            expected += "end"

            var scrolls = 0
            while (rows().last() != "end" && scrolls++ < 5) {
                val before = rows().size
                list.smoothScrollToPosition(adapter.itemCount - 1)
                idleUntil { rows().size != before }
            }
            assertEquals(expected, rows())
        } finally {
            controller.pause().stop().destroy()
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
