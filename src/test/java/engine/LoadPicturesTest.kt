package engine

import anim.state.ParamsData
import app.galnevel.GalneVelLoader
import app.model.ColorSize
import app.svg.loader.SvgDataLoader
import app.vector.VectorColorRenderer
import com.minovex.paintcolor.config.ColorMode
import com.minovex.paintcolor.config.LineMode
import com.minovex.paintcolor.config.PaintMode
import com.minovex.paintcolor.entity.ColorData
import com.minovex.paintcolor.pdf.entity.PdfBaseData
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

    @Test
    fun theVectorPictureIsDrawnAtTheTargetSize() {
        val data = load(VectorColorRenderer(), "vector", PaintMode.VECTOR) as PdfBaseData
        data.w = 32
        data.h = 16
        VectorColorRenderer().saveColorData(null, data)
        assertEquals(listOf(32, 16), data.originBitmap!!.let { listOf(it.width, it.height) })
    }

    @Test
    fun aThumbnailSizedPictureReloadsAtFullSize() {
        val loader = VectorColorRenderer()
        val small = runBlocking {
            loader.loadColorData(Pictures.params("vector"), ColorSize(8, 8), ColorMode.NORMAL, LineMode.LINE_NORMAL, PaintMode.VECTOR)
        }
        assertEquals(8, small.w)
        val data = runBlocking {
            loader.loadColorData(ParamsData("vector", Pictures.dir("vector"), null, small), null, ColorMode.NORMAL, LineMode.LINE_NORMAL, PaintMode.VECTOR)
        } as PdfBaseData
        assertPicture(data)
        for (bitmap in listOf(data.regionBitmap!!, data.mEditBitmap!!)) {
            assertEquals(listOf(16, 16), listOf(bitmap.width, bitmap.height))
        }
        // The number centers follow the new size, and a reload of the same size keeps them.
        val full = load(VectorColorRenderer(), "vector", PaintMode.VECTOR)
        val centers = { d: ColorData -> d.allRegions.map { listOf(it.c!!.x, it.c!!.y, it.c!!.s) } }
        assertEquals(centers(full), centers(data))
        data.mEditBitmap!!.recycle()
        runBlocking { loader.loadColorData(ParamsData("vector", Pictures.dir("vector"), null, data), null, ColorMode.NORMAL, LineMode.LINE_NORMAL, PaintMode.VECTOR) }
        assertEquals(centers(full), centers(data))
    }
}
