package engine

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import app.paint4.RegionFiller
import app.paint5.GarraRex
import app.paint5.ReplayOperator
import app.paint5.ReplayStartCoroutine
import app.paint5.ReplayViewInitCoroutine
import com.minovex.paintcolor.config.BlockFillAnimationStyle
import com.minovex.paintcolor.config.PaintMode
import com.minovex.paintcolor.replay.ReplayView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import pdf.PdfColorRenderer
import pdf.PdfOriginLoader

/** The replay as ReplayHelper sets it up: a PDF picture coloured in the order 3, 1, 4, 2. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ReplayTest {

    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val view = ReplayView(activity, null)

    private fun replay(colored: ArrayList<Int>): ReplayOperator {
        val config = GarraRex(PaintMode.AUTO).apply { blockFillStyle = BlockFillAnimationStyle.NONE; animDuration = 20L }
        val operator = ReplayOperator(activity, PaintMode.PDF, config, PdfOriginLoader(), PdfColorRenderer(), RegionFiller())
        view.replay = operator
        val recorder = Recorder()
        runBlocking { ReplayViewInitCoroutine(Pictures.params("pdf", colored), recorder, operator, view, config)() }
        assertTrue(recorder.loaded)
        return operator
    }

    @Test
    fun replayFillsTheRegionsInTheOrderTheyWereColoured() {
        val operator = replay(arrayListOf(3, 1, 4, 2))
        val data = operator.colorData!!
        assertTrue(data.allRegions.none { it.filled == true })

        val order = ArrayList<Int>()
        operator.resetCallback = { order.addAll(data.allRegions.filter { it.filled == true }.map { it.b } - order.toSet()) }
        var done = 0
        runBlocking { ReplayStartCoroutine(operator) { done++ }() }

        assertEquals(listOf(3, 1, 4, 2), order)
        assertEquals(1, done)
        view.layout(0, 0, 16, 16)
        val frame = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(frame))
        for ((x, y, color) in listOf(Triple(3, 3, Pictures.RED), Triple(12, 3, Pictures.BLUE), Triple(3, 12, Pictures.GREEN), Triple(12, 12, Pictures.RED))) {
            assertEquals(color, frame.getPixel(x, y))
        }
    }

    @Test
    fun aColouredIdThePictureDoesNotHaveStillLetsTheReplayFinish() {
        val operator = replay(arrayListOf(3, 1, 9, 4, 2)) // no region 9 in the picture
        val data = operator.colorData!!
        var done = 0
        runBlocking { ReplayStartCoroutine(operator) { done++ }() }

        assertEquals(1, done)
        assertEquals(listOf(1, 2, 3, 4), data.allRegions.filter { it.filled == true }.map { it.b }.sorted())
    }
}
