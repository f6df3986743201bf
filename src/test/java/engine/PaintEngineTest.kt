package engine

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.view.View
import app.model.ZoomState
import com.minovex.paintcolor.config.ColorMode
import com.minovex.paintcolor.entity.ViewTag
import android.graphics.Color
import androidx.activity.ComponentActivity
import app.beltavo.RegionFinder
import app.model.ColorConfig
import app.paint.PaintOperator
import app.paint.updateLocalThumb
import app.paintcolor.PaintColorInitJob
import app.svg.loader.AlphaFadeTransition
import app.svg.loader.SvgDataLoader
import app.svg.loader.SvgRippleAnimator
import app.svg.loader.SvgThumbUpdater
import app.vector.VectorColorRenderer
import com.minovex.paintcolor.config.HintSelectType
import com.minovex.paintcolor.config.LineMode
import com.minovex.paintcolor.config.PaintMode
import com.minovex.paintcolor.pdf.entity.PdfBaseData
import com.minovex.paintcolor.view.PaintColorView
import java.io.File
import kotlin.math.abs
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import paint.loader.PdfBitmapRenderer
import paint.loader.PdfEffectFactory
import paint.loader.RevealRegionAnimator
import paint.loader.ViewFadeHelper

/** The colouring engine as the colouring screen sets it up (BeltaVoSourceHelper) for each format. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaintEngineTest {

    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val view = PaintColorView(activity, null)
    private val recorder = Recorder()

    private fun start(operator: PaintOperator, colored: ArrayList<Int>? = null): PaintOperator {
        view.paintState = operator
        runBlocking {
            PaintColorInitJob(view, operator.config, operator, recorder, recorder, Pictures.params(operator.paintMode.name.lowercase(), colored)).run()
        }
        assertTrue(recorder.loaded)
        return operator
    }

    private fun vector() = start(PaintOperator(activity, PaintMode.VECTOR, ColorConfig(PaintMode.VECTOR), VectorColorRenderer(),
        PdfEffectFactory(), RegionFinder(), RevealRegionAnimator(), ViewFadeHelper(), PdfBitmapRenderer()))

    private fun editPixels(operator: PaintOperator) = (operator.colorData as PdfBaseData).mEditBitmap!!.let { edit ->
        (0 until 16).flatMap { y -> (0 until 16).map { x -> edit.getPixel(x, y) } }
    }

    @Test
    fun fillingARegionPaintsExactlyItsPixelsAndCountsProgress() {
        val operator = vector()
        val data = operator.colorData!!
        val region = data.allRegions.first { it.b == 2 }
        data.preFillRegion(region)
        operator.fillBlock(region, null)
        Pictures.waitFor { region.filled == true }

        val expected = (0 until 16).flatMap { y -> (0 until 16).map { x -> if (Pictures.region(x, y) == 2) Pictures.BLUE else Pictures.WHITE } }
        assertEquals(expected, editPixels(operator))
        assertEquals(0.25f, data.getProgress())
        assertEquals(listOf("colors 3", "progress 0.25"), recorder.events)
    }

    @Test
    fun aColourNumberPastThePanelSelectsNoPanel() {
        val data = vector().colorData!!
        runBlocking { data.selectNum(5) } // the panel has 3 colours
        assertNull(data.getSelectPanel())
        data.colorMode = ColorMode.GRAY
        runBlocking { data.selectNum(0) }
        assertEquals(Pictures.RED, data.getSelectPanel()!!.color)
    }

    @Test
    fun aTapFillsTheRegionOfTheSelectedColourUnderIt() {
        val operator = vector()
        operator.setHintColorNum(0, HintSelectType.USER_SELECT)
        Pictures.waitFor { operator.colorData!!.mSelectedNum == 0 && !operator.hintPending }

        view.onViewSizeChanged(12, 3) // region 2, blue: not the selected colour
        Pictures.waitFor { !operator.hintPending }
        view.onViewSizeChanged(12, 12) // region 4, red
        Pictures.waitFor { recorder.events.any { it.startsWith("progress") } }

        assertEquals(listOf("colors 3", "missed", "filled 0 1/2", "progress 0.25"), recorder.events)
        assertEquals(listOf(4), operator.colorData!!.allRegions.filter { it.filled == true }.map { it.b })
        assertEquals(Pictures.RED, editPixels(operator)[12 * 16 + 12])
    }

    @Test
    fun theThumbnailShowsTheColouredRegionsAndTheLines() {
        val operator = start(PaintOperator(activity, PaintMode.SVG, ColorConfig(PaintMode.SVG), SvgDataLoader(),
            PdfEffectFactory(), RegionFinder(), SvgRippleAnimator(), AlphaFadeTransition(), SvgThumbUpdater()), arrayListOf(2))
        val file = File(activity.filesDir, "VitaColor/svg/svgthumb")
        file.parentFile!!.mkdirs()
        var thumb: android.graphics.Bitmap? = null
        runBlocking { operator.updateLocalThumb({ thumb = it }, file, LineMode.LINE_NORMAL, false) }

        val saved = file.readBytes().let { BitmapFactory.decodeByteArray(it, 0, it.size) }
        val k = Pictures.SVG_SCALE
        for (bitmap in listOf(thumb!!, saved)) {
            assertColor(Pictures.BLUE, bitmap.getPixel(12 * k, 3 * k))
            assertColor(Pictures.WHITE, bitmap.getPixel(3 * k, 12 * k))
        }
        assertColor(Color.BLACK, thumb!!.getPixel(8 * k + k / 2, 3 * k)) // the middle of the line
    }

    @Test
    fun theLayersShowThePictureFittedToTheView() {
        // The painting loader needs PdfRenderer (not run here); the replay loader gives the same PDF data without tiles.
        val data = runBlocking {
            pdf.PdfOriginLoader().loadColorData(Pictures.params("pdf"), null, ColorMode.NORMAL, LineMode.LINE_NORMAL, PaintMode.PDF)
        }
        val layers = PdfEffectFactory().createEffects(activity, data, ColorConfig(PaintMode.PDF))
        assertEquals(listOf(ViewTag.HINT, ViewTag.EDIT, ViewTag.LINE, ViewTag.NUM), layers.map { it.viewTag })
        view.layout(0, 0, 160, 160)
        view.addAllViews(layers, ZoomState(), data)
        view.measure(View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(160, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 160, 160)
        runBlocking { data.fillRegion(data.allRegions.first { it.b == 2 }) }

        val screen = Bitmap.createBitmap(160, 160, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(screen))
        assertEquals(Pictures.BLUE, screen.getPixel(150, 10)) // picture pixel (15, 1), scaled 10 times
        assertEquals(Pictures.WHITE, screen.getPixel(10, 150))
    }

    private fun assertColor(expected: Int, actual: Int) {
        val close = listOf(16, 8, 0).all { abs((expected shr it and 0xFF) - (actual shr it and 0xFF)) <= 24 }
        assertTrue("expected ${Integer.toHexString(expected)} got ${Integer.toHexString(actual)}", close)
    }
}
