package engine

import app.galnevel.GalneVelLoader
import app.svg.loader.SvgDataLoader
import app.vector.VectorColorRenderer
import com.minovex.paintcolor.config.ColorMode
import com.minovex.paintcolor.config.LineMode
import com.minovex.paintcolor.config.PaintMode
import com.minovex.paintcolor.entity.ColorData
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import paint.loader.ColorLoader

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoadPicturesTest {

    private fun load(loader: ColorLoader, format: String, mode: PaintMode): ColorData = runBlocking {
        loader.loadColorData(Pictures.params(format), null, ColorMode.NORMAL, LineMode.LINE_NORMAL, mode)
    }

    private fun assertPicture(data: ColorData) {
        assertEquals(listOf(Pictures.RED, Pictures.BLUE, Pictures.GREEN), data.colorPanel!!.map { it.color })
        assertEquals(listOf(setOf(1, 4), setOf(2), setOf(3)), data.colorPanel!!.map { it.regions.keys })
        assertEquals(4, data.getTotalBlockCount())
        assertEquals(if (data.paintMode == PaintMode.SVG) 16 * Pictures.SVG_SCALE else 16, data.w)
    }

    @Test
    fun eachFormatLoadsItsPaletteAndRegions() {
        assertPicture(load(pdf.PdfOriginLoader(), "pdf", PaintMode.PDF))
        assertPicture(load(VectorColorRenderer(), "vector", PaintMode.VECTOR))
        assertPicture(load(SvgDataLoader(), "svg", PaintMode.SVG))
        assertPicture(load(GalneVelLoader(), "svg", PaintMode.SVG))
    }
}
