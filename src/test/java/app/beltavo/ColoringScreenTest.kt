package app.beltavo

import android.os.Bundle
import android.widget.TextView
import app.base.Prefs
import app.feedback.ImageFiles
import app.feedback.SoundManager
import app.sharing.FinishFragment
import app.sharing.ShadowIoBridge
import com.minovex.paintcolor.entity.ViewTag
import app.colorselection.ColorPanelData
import com.minovex.vitacolor.databinding.FragmentColorBinding
import com.vitastudio.color.paint.free.coloring.number.R
import data.json.AppComponents
import engine.Pictures
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import kotlin.math.abs

/**
 * The colouring screen, opened as a user opens it: a picture tapped in the Library's list of the
 * stand-in's pictures (the engine's test pictures: 16x16, regions 1..4 split by lines at x 8 and
 * y 8; red 1 and 4, blue 2, green 3; the SVG one 64 times the size). The PDF format is not run: under Robolectric PdfRenderer
 * opens a page as 0x0 (README "Test pictures"), so the vector and SVG pictures stand for it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [ShadowIoBridge::class])
class ColoringScreenTest {

    @Test
    fun aTappedPictureIsDownloadedUnzippedAndOpenedInEachFormat() = Player().use { player ->
        Prefs.putBoolean("settings_auto_switch_color", false) // no colour selected: no region in the hint texture
        for (id in listOf("vector-1", "svg-1")) {
            val screen = player.open(id)
            assertTrue(id, player.server.requests("/files/$id.zip").isNotEmpty())
            for (file in listOf("origin", "region", "detail.json")) {
                assertTrue("$id $file", ImageFiles.getFile(id, file).exists())
            }
            val data = screen.drawBinding!!.paintView.colorData!!
            assertEquals(listOf(Pictures.RED, Pictures.BLUE, Pictures.GREEN), data.colorPanel!!.map { it.color })
            assertEquals(listOf(1, 2, 3, 4), data.allRegions.map { it.b }.sorted())
            assertEquals(3, screen.drawBinding!!.colorSelectionView.childCount)
            assertNull("loading view gone", screen.view!!.findViewById(R.id.loading_view))
            // The picture shows: a region's inside blank, the line between regions dark.
            val k = if (id == "svg-1") Pictures.SVG_SCALE.toFloat() else 1f
            assertClose(Pictures.WHITE, player.screenPixel(1.5f * k, 1.5f * k))
            assertTrue(id, android.graphics.Color.red(player.screenPixel(8.5f * k, 1.5f * k)) < 100)
            player.leaveColouring()
        }
    }

    @Test
    fun aDownloadThatFailsOffersToTryAgain() = Player().use { player ->
        player.server.stop()
        player.tapInLibrary("vector-1")
        assertTrue(player.waitUntil { player.latestDialog() != null })
        val dialog = player.latestDialog()!!
        val message = dialog.findViewById<TextView>(R.id.tv_content)!!.text.toString()
        assertTrue(message, message == player.activity.getString(R.string.warn_network_res_err) ||
            message == player.activity.getString(R.string.warn_network_colorpic))
        assertTrue(dialog.findViewById<android.view.View>(R.id.tv_sure)!!.isShown)
        assertFalse(player.coloring!!.revealed)
    }

    @Test
    fun fillingByNumberColoursExactlyThoseRegionsAndReopeningRestoresThem() = Player().use { player ->
        Prefs.putBoolean("settings_auto_switch_color", true)
        val screen = player.open("vector-1")
        val paint = screen.drawBinding!!.paintView
        assertEquals(0, paint.selectHintNum) // auto-switch selects the first colour, red

        player.tapPicture(12f, 3f) // region 2 is blue: stays as it is
        player.tapPicture(3f, 3f) // region 1 is red
        assertEquals(listOf(1), paint.colorData!!.allRegions.filter { it.filled == true }.map { it.b })
        assertClose(Pictures.RED, player.screenPixel(3f, 3f))
        assertClose(Pictures.WHITE, player.screenPixel(12f, 3f))

        player.tapPicture(12f, 12f) // region 4, red's last: the panel moves on to blue
        // Sound effects are on: the colour's completion sound loads, and plays once loaded.
        assertTrue(player.waitUntil { SoundManager.instance.value.soundIds.get(R.raw.color_complete) != 0 })
        val sounds = shadowOf(SoundManager.instance.value.soundPool)
        sounds.notifyResourceLoaded(R.raw.color_complete, true)
        assertTrue(player.waitUntil { sounds.wasResourcePlayed(R.raw.color_complete) })
        player.idle(2000)
        assertEquals(1, paint.selectHintNum)
        assertEquals(listOf(true, false, false), screen.drawBinding!!.colorSelectionView.itemList.map { (it.data as ColorPanelData).toRemove })

        player.leaveColouring()
        val saved = runBlocking(Dispatchers.IO) { AppComponents.lazyComponents.database().imgDetailDao().getDetailById("vector-1") }!!
        assertEquals(0.5f, saved.progress)
        assertEquals(listOf(1, 4), saved.coloredNumbers)
        assertTrue(ImageFiles.getFile("vector-1", "vector-1thumb").exists())

        // Opened again, the picture with progress shows its preview first; continue colours on.
        player.tapInLibrary("vector-1")
        assertTrue(player.waitUntil { player.latestDialog()?.findViewById<android.view.View>(R.id.continue_btn) != null })
        player.idle(2000)
        player.click(player.latestDialog()!!.window!!.decorView, R.id.continue_btn)
        val reopened = player.waitUntil { player.coloring?.drawBinding?.paintView?.colorData?.coloredRegions?.size == 2 }
        assertTrue(reopened)
        player.idle(1000)
        val again = player.coloring!!.drawBinding!!.paintView
        assertEquals(listOf(1, 4), again.colorData!!.allRegions.filter { it.filled == true }.map { it.b }.sorted())
        assertClose(Pictures.RED, player.screenPixel(12f, 12f))
        assertEquals(2, player.coloring!!.drawBinding!!.colorSelectionView.adapter!!.itemCount)
    }

    @Test
    fun aTenthOfProgressIsSavedWhileStillColouring() = Player().use { player ->
        Prefs.putBoolean("settings_auto_switch_color", true) // red
        player.open("vector-1")
        player.tapPicture(3f, 3f) // region 1 of 4
        val dao = AppComponents.lazyComponents.database().imgDetailDao()
        assertTrue(player.waitUntil(5000) { runBlocking(Dispatchers.IO) { dao.getDetailById("vector-1") }?.progress == 0.25f })
    }

    @Test
    fun leavingAfterTheAppWentToTheBackgroundRemovesThePage() = Player().use { player ->
        val screen = player.open("vector-1")
        player.controller.pause().saveInstanceState(Bundle()).stop()
        screen.exitPage("exit", false)
        player.controller.restart().resume()
        assertTrue(player.waitUntil { player.coloring == null })
    }

    @Test
    fun aPictureFinishedJustBeforeTheAppWentToTheBackgroundOpensTheFinishPage() = Player().use { player ->
        Prefs.putBoolean("settings_auto_switch_color", true) // each finished colour moves on to the next
        val screen = player.open("vector-1")
        player.tapPicture(3f, 3f)
        player.tapPicture(12f, 12f) // red done: blue
        player.idle(2000)
        player.tapPicture(12f, 3f) // blue done: green
        player.idle(2000)
        player.tapPicture(3f, 12f, 0) // the last region
        // The picture is done and its finish page is about to open when the app goes to the background.
        assertTrue(player.waitUntil { !(screen.binding as FragmentColorBinding).btnExit.isEnabled })
        player.controller.pause().saveInstanceState(Bundle()).stop()
        player.idle(1000)
        player.controller.restart().resume()
        assertTrue(player.waitUntil { player.coloring == null && player.activity.supportFragmentManager.fragments.any { it is FinishFragment } })
    }

    @Test
    fun aHintPointsAtARegionOfTheSelectedColourAndUsesAHint() = Player().use { player ->
        Prefs.putInt("free_tip_count", 1)
        val screen = player.open("vector-1")
        val tips = screen.drawBinding!!.tips
        player.selectColour(1) // blue: region 2 only
        tips.performClick()
        player.idle(3000)

        // The picture zooms to the hinted region: the view's centre shows region 2's centre.
        val paint = screen.drawBinding!!.paintView
        val centre = floatArrayOf(paint.width / 2f, paint.height / 2f)
        android.graphics.Matrix().also { paint.getChildByTag(ViewTag.EDIT)!!.mMatrix.invert(it) }.mapPoints(centre)
        assertEquals(2, Pictures.region(centre[0].toInt(), centre[1].toInt()))
        assertEquals(0, Prefs.getInt("free_tip_count", -1))
        assertEquals(1, screen.hintController!!.tipCount)

        // None left: the button offers the rewarded hint, whose reward adds one: the ad network's stand-in
        // shows it when one is loaded (closing it rewards), else its callbacks come as the network gives them.
        assertEquals("AD", tips.findViewById<TextView>(R.id.count)!!.text.toString())
        tips.performClick()
        player.idle(1000)
        assertEquals(0, Prefs.getInt("free_tip_count", -1))
        if (!player.closeAd()) screen.hintController!!.hintsController.run { rejectAd("max"); rejectInterstitial("max") }
        player.idle(3000)
        assertEquals(1, Prefs.getInt("free_tip_count", -1))
        // The +2 popup's reward adds two.
        screen.hintController!!.hintPopupController.run { rejectAd("max"); rejectInterstitial("max") }
        player.idle(3000)
        assertEquals(3, Prefs.getInt("free_tip_count", -1))
    }

    private fun assertClose(expected: Int, actual: Int) {
        val close = listOf(16, 8, 0).all { abs((expected shr it and 0xFF) - (actual shr it and 0xFF)) <= 24 }
        assertTrue("expected ${Integer.toHexString(expected)} got ${Integer.toHexString(actual)}", close)
    }
}
