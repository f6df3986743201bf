package app.community

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.Prefs
import com.google.gson.Gson
import com.google.gson.JsonParser
import com.minovex.vitacolor.home.community.entity.CommunityContentEntity
import com.vitastudio.color.paint.free.coloring.number.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import recycler.LibraryAdapter
import standin.StandInServer
import java.net.URL
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class CommunityTabTest {
    @Test
    fun showsTheServersPostsUnderItsTitleAndATappedPostOpensItsLink() {
        val server = StandInServer.startFor("vitacolor.server")
        val controller = start.startHome()
        try {
            val activity = controller.get()
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
            activity.binding!!.tabCommunity.performClick()
            val list = { activity.findViewById<RecyclerView>(R.id.community_rv) }
            val until = System.currentTimeMillis() + 30_000
            while ((list()?.adapter?.itemCount ?: 0) < 2 && System.currentTimeMillis() < until) {
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
                Thread.sleep(20)
            }
            val adapter = list()!!.adapter as LibraryAdapter<*>

            val posts = JsonParser.parseString(URL(server.baseUrl() + "/vitacolor/v1/social/community/fb").readText())
                .asJsonObject["data"].asJsonObject.getAsJsonArray("content").map { it.asJsonObject }
            assertEquals(CommunityTitleItem::class.java, adapter.getItem(0)!!.javaClass)
            assertEquals(posts.map { it["id"].asString }, adapter.listData.drop(1).map { (it as CommunityContentItem).data.id })
            val title = list()!!.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.header_title_tv)!!
            assertEquals(activity.getString(R.string.home_tab_community), title.text.toString())
            val card = list()!!.findViewHolderForAdapterPosition(1)!!.itemView
            assertEquals(posts[0]["desc"].asString, card.findViewById<TextView>(R.id.desc_tv)!!.text.toString())

            card.performClick()
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals(posts[0]["facebook_link"].asString, opened.dataString)
        } finally {
            controller.pause().stop().destroy()
            server.stop()
        }
    }

    @Test
    fun aCardBoundAgainToAnotherPostReportsOnlyThatPost() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val card = LayoutInflater.from(activity).inflate(R.layout.item_community_contenet, FrameLayout(activity), false)
        activity.setContentView(card)
        val items = listOf("rebound_a", "rebound_b").map { id ->
            CommunityContentItem(Gson().fromJson("""{"id":"$id","type":"USER"}""", CommunityContentEntity::class.java), activity)
        }
        for ((position, item) in items.withIndex()) item.bindView(card, item.data, position)
        ShadowLooper.idleMainLooper()

        assertFalse(Prefs.getBoolean("community_state_rebound_a", false))
        assertTrue(Prefs.getBoolean("community_state_rebound_b", false))
    }
}
