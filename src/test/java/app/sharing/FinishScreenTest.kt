package app.sharing

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import app.base.Prefs
import app.beltavo.Player
import com.minovex.paintcolor.replay.ReplayView
import com.vitastudio.color.paint.free.coloring.number.R
import org.jcodec.api.FrameGrab
import org.jcodec.common.io.NIOUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.os.ParcelFileDescriptor
import org.robolectric.Robolectric
import java.io.File

/**
 * The finish screen, reached as a user reaches it: the stand-in's vector picture (regions 1..4;
 * red 1 and 4, blue 2, green 3) tapped in the Library and coloured to its last region; the SVG
 * picture, the same regions 64 times the size, too.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi", shadows = [ShadowIoBridge::class])
class FinishScreenTest {

    /** Colours [id] (picture pixels times [k]) in the order 4, 1 (red), 2 (blue), 3 (green) and waits for the finish screen. */
    private fun finish(player: Player, id: String = "vector-1", k: Float = 1f): FinishFragment {
        Prefs.putBoolean("settings_auto_switch_color", true)
        player.open(id)
        player.tapPicture(12f * k, 12f * k)
        player.tapPicture(3f * k, 3f * k)
        player.tapPicture(12f * k, 3f * k)
        player.tapPicture(3f * k, 12f * k)
        val finish = { player.activity.supportFragmentManager.fragments.filterIsInstance<FinishFragment>().firstOrNull() }
        assertTrue(player.waitUntil { finish()?.view != null })
        return finish()!!
    }

    @Test
    fun finishingOpensTheFinishScreenWhoseReplayFillsTheRegionsInOrder() = Player().use { player ->
        val screen = finish(player)
        assertNull(player.coloring)
        val replay = screen.requireView().findViewById<ReplayView>(R.id.replay_view)!!
        // The replay plays on its own first, then the buttons show; the replay button plays it again.
        val download = screen.requireView().findViewById<View>(R.id.download)!!
        assertTrue(player.waitUntil { download.alpha == 1f && screen.getReplayHelper()?.isPlaying == false })
        // Each button says what it does.
        val word = { button: Int, text: Int -> screen.requireView().findViewById<View>(button)!!.findViewById<TextView>(text)!!.text }
        for (button in listOf(R.id.download, R.id.replay, R.id.share, R.id.skip)) assertTrue(word(button, R.id.text).isNotEmpty())
        assertTrue(word(R.id.next, R.id.btn_text).isNotEmpty())
        // The replay tells each region it fills through its operator's callback.
        val operator = replay.replay!!
        val order = java.util.Collections.synchronizedList(ArrayList<Int>())
        val redraw = operator.resetCallback
        operator.resetCallback = {
            redraw?.invoke()
            operator.colorData?.allRegions?.filter { it.filled == true }?.forEach { if (it.b !in order) order.add(it.b) }
        }
        player.click(screen.requireView(), R.id.replay)
        assertTrue(player.waitUntil { screen.getReplayHelper()?.isPlaying == true })
        assertTrue(player.waitUntil { screen.getReplayHelper()?.isPlaying == false })
        assertEquals(listOf(4, 1, 2, 3), order)

        // Replay again and skip at once: the replay stops, the picture and the buttons come back.
        assertTrue(player.waitUntil { download.alpha == 1f })
        player.idle(1000)
        player.click(screen.requireView(), R.id.replay)
        assertEquals(true, screen.getReplayHelper()?.isPlaying)
        player.click(screen.requireView(), R.id.skip)
        assertTrue(player.waitUntil { download.alpha == 1f })
        assertEquals(false, screen.getReplayHelper()?.isPlaying)
        assertEquals(0f, replay.alpha)
        assertEquals(1f, screen.requireView().findViewById<View>(R.id.iv_thumb)!!.alpha)

        // Next picture: the finish screen closes, and the first time the rate-us dialog asks.
        player.click(screen.requireView(), R.id.next)
        assertTrue(player.waitUntil { player.closeAd(); screen.isRemoving || !screen.isAdded })
        assertTrue(player.waitUntil { player.latestDialog() != null })
        val title = player.latestDialog()!!.findViewById<TextView>(R.id.tv_title)!!.text.toString()
        assertEquals(player.activity.getString(R.string.rate_alert_title), title)
    }

    @Test
    fun colouringTheSvgPictureByTapsReachesTheFinishScreen() = Player().use { player ->
        assertTrue(finish(player, "svg-1", engine.Pictures.SVG_SCALE.toFloat()).isAdded)
    }

    @Test
    fun savingWritesAPngAndAnMp4ThatDecodeToThePicturesSize() = Player().use { player ->
        Robolectric.setupContentProvider(Gallery::class.java, MediaStore.AUTHORITY)
        val screen = finish(player)
        val view = screen.requireView()
        assertTrue(player.waitUntil { view.findViewById<View>(R.id.download)!!.alpha == 1f })
        val savedIn = { collection: Uri -> Gallery.files.filterKeys { it.startsWith("$collection/") }.values.firstOrNull { it.length() > 0 } }

        // Download, picture: a PNG of the finished picture in the gallery's pictures.
        player.click(view, R.id.download)
        assertTrue(player.waitUntil { player.latestDialog() != null })
        player.click(player.latestDialog()!!.window!!.decorView, R.id.pic)
        assertTrue(player.waitUntil { savedIn(MediaStore.Images.Media.EXTERNAL_CONTENT_URI) != null })
        val png = savedIn(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)!!.readBytes()
        assertEquals("PNG", String(png, 1, 3))
        val picture = BitmapFactory.decodeByteArray(png, 0, png.size)
        val thumb = BitmapFactory.decodeFile(app.feedback.ImageFiles.getFile("vector-1", "vector-1thumb").path)
        assertEquals(thumb.width to thumb.height, picture.width to picture.height)
        assertTrue(player.waitUntil { player.latestDialog() == null })

        // Download, video: an MP4 of the replay in the gallery's movies, frames at the video's size.
        player.click(view, R.id.download)
        assertTrue(player.waitUntil { player.latestDialog() != null })
        player.click(player.latestDialog()!!.window!!.decorView, R.id.video)
        assertTrue(player.waitUntil(60_000) { savedIn(MediaStore.Video.Media.EXTERNAL_CONTENT_URI) != null })
        val video = savedIn(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)!!
        val frame = FrameGrab.createFrameGrab(NIOUtils.readableChannel(video)).nativeFrame
        assertEquals(16 to 16, frame.width to frame.height) // the picture's 16x16
        assertTrue(player.waitUntil { player.latestDialog() == null })

        // Share, picture: sent through the manifest's FileProvider.
        player.click(view, R.id.share)
        assertTrue(player.waitUntil { player.latestDialog() != null })
        player.click(player.latestDialog()!!.window!!.decorView, R.id.pic)
        assertTrue(player.waitUntil { shadowOf(player.activity).peekNextStartedActivity() != null })
        val share = shadowOf(player.activity).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        val sent = share.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)
        assertNotNull(sent)
        assertEquals(player.activity.packageName + ".file-provider", sent!!.authority)
    }

    /** The phone's media store (the gallery), which Robolectric does not have: each inserted item a file. */
    class Gallery : ContentProvider() {
        override fun onCreate() = true
        override fun insert(uri: Uri, values: ContentValues?): Uri =
            Uri.parse("$uri/${files.size + 1}").also { files[it.toString()] = File.createTempFile("gallery", null) }
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(files[uri.toString()]!!, ParcelFileDescriptor.parseMode(mode))
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?) = 0
        override fun getType(uri: Uri): String? = null

        companion object {
            val files = LinkedHashMap<String, File>()
        }
    }
}
