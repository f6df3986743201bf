package app.fragment

import android.content.Intent
import android.net.Uri
import android.widget.TextView
import com.google.gson.Gson
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.HomeActivity
import com.minovex.vitacolor.color.entity.ImgDetailEntity
import com.minovex.vitacolor.home.library.entity.ImgEntity
import com.vitastudio.color.paint.free.coloring.number.R
import daily.DailyFragment
import data.json.AppComponents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DeepLinkHandlerTest {

    private fun waitFor(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!check()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
            // The splash holds the launch for two seconds of the looper's clock.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
    }

    @Test
    fun pictureLinkOpensItsPreviewAndTabLinkSelectsItsTab() {
        val app = RuntimeEnvironment.getApplication()
        // The picture as the content API describes it, coloured to 25% on this device.
        val picture = Gson().fromJson("""{"id":"link-pic","resource":{"zip":"link-pic.zip","color_type":"normal"}}""", ImgEntity::class.java)
        runBlocking(Dispatchers.IO) {
            AppComponents.lazyComponents.database().imgDetailDao()
                .insertDetail(ImgDetailEntity("link-pic", 1L, 2L, mutableListOf(1), 0.25f, mutableListOf(), picture))
        }
        val controller = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(app.packageManager.getLaunchIntentForPackage(app.packageName))).setup()
        try {
            linksOpenThePictureAndTheTab(controller.get())
        } finally {
            controller.pause().stop().destroy()
            ShadowLooper.idleMainLooper()
            runBlocking(Dispatchers.IO) { AppComponents.lazyComponents.database().imgDetailDao().deleteById("link-pic") }
        }
    }

    private fun linksOpenThePictureAndTheTab(home: HomeActivity) {
        waitFor("the home screen") { home.binding != null && ColorApp.initialized }

        home.onNewIntent(Intent(Intent.ACTION_VIEW, Uri.parse("vitacolor://paint?id=link-pic")))
        waitFor("the picture's preview") {
            ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.progress)?.text == "25%"
        }
        ShadowDialog.getLatestDialog().dismiss()

        // A link from outside the app, with no component, reaches HomeActivity through the manifest.
        val tabLink = Intent(Intent.ACTION_VIEW, Uri.parse("vitacolor://hometab?id=daily"))
        assertEquals(HomeActivity::class.java.name, home.packageManager.resolveActivity(tabLink, 0)?.activityInfo?.name)
        home.onNewIntent(tabLink)
        waitFor("the daily tab") {
            home.binding!!.viewPager.currentItem == 1 &&
                home.supportFragmentManager.findFragmentByTag("f1") is DailyFragment && home.binding!!.tabDaily.isSelected
        }
    }
}
