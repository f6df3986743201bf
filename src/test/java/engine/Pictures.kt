package engine

import android.os.Looper
import anim.state.ParamsData
import app.paint.PaintListener
import app.paint.ResultCallback
import com.minovex.paintcolor.config.TransformAction
import com.minovex.paintcolor.entity.ColorOfPanel
import java.io.File
import org.robolectric.Shadows.shadowOf

/**
 * The project's test pictures (tools/make-pictures.py): 16x16, regions 1..4, panel red (1,4), blue (2), green (3);
 * the SVG picture is the same, [SVG_SCALE] times the size.
 */
object Pictures {
    const val SVG_SCALE = 64

    const val RED = 0xFFE53935.toInt()
    const val BLUE = 0xFF1E88E5.toInt()
    const val GREEN = 0xFF43A047.toInt()
    const val WHITE = 0xFFFFFFFF.toInt()

    /** The region number of each pixel, as the region bitmap holds it (0: the lines). */
    fun region(x: Int, y: Int) = if (x == 8 || y == 8) 0 else (if (x < 8) 1 else 2) + (if (y < 8) 0 else 2)

    fun dir(format: String): File = File(Pictures::class.java.getResource("/pictures/$format")!!.toURI())

    fun params(format: String, colored: ArrayList<Int>? = null) = ParamsData(format, dir(format), colored, null)

    /** Runs the main looper until [done], letting background work finish. */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }
}

/** Records what the engine tells the colouring screen. */
class Recorder : PaintListener, ResultCallback {
    val events = ArrayList<String>()
    var error: Exception? = null
    var loaded = false

    override fun onSuccess() { loaded = true }
    override fun onError(e: Exception?) { error = e }
    override fun onColorsLoaded(items: ArrayList<ColorOfPanel>?) { events.add("colors ${items?.size}") }
    override fun onColorFilled(color: Int, filled: Int, total: Int, duration: Long, pos: android.graphics.Point) {
        events.add("filled $color $filled/$total")
    }
    override fun onColorPicked(color: Int) { events.add("picked $color") }
    override fun onProgressChanged(progress: Float) { events.add("progress $progress") }
    override fun onSearchFailed() { events.add("missed") }
    override fun onTransform(action: TransformAction) {}
    override fun onCanvasClick() { events.add("no colour") }
    override fun onTouchStart() {}
    override fun onTouchEnd() {}
    override fun onScaleStart() {}
    override fun onScaleEnd() {}
    override fun onLongPress() {}
}
