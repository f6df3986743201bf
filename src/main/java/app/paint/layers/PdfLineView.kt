package app.paint.layers

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.paintcolor.LineView
import com.minovex.paintcolor.entity.ColorData
import com.minovex.paintcolor.pdf.entity.PdfData
import com.minovex.paintcolor.vector.entity.VectorData
import kotlinx.coroutines.launch

/**
 * The line layer of a PDF picture: the page's tiles, in origin coordinates. The default level's
 * tiles are drawn first; when zoomed in, the tiles of the finer level that the zoom needs are
 * drawn over them, each decoded (LoadTileCoroutine) the first time it is seen. A vector picture
 * (the vector format uses the PDF drawer) has no tiles: its lines are the origin bitmap the loader
 * drew from the vector.
 */
class PdfLineView(context: Context, width: Float, height: Float) : LineView(context, width, height) {

    private val paint = Paint().apply { isFilterBitmap = true }
    private val tileMatrix = Matrix()
    private val visible = RectF()
    private val inverse = Matrix()

    override fun drawContent(canvas: Canvas, matrix: Matrix, colorData: ColorData?) {
        if (colorData is VectorData) {
            val lines = colorData.originBitmap ?: return
            if (lines.isRecycled) return
            tileMatrix.setScale(sWidth / lines.width, sHeight / lines.height)
            tileMatrix.postConcat(matrix)
            canvas.drawBitmap(lines, tileMatrix, paint)
            return
        }
        val data = colorData as? PdfData ?: return
        data.tilesMap[data.mDefaultSampleSize]?.let { drawTiles(canvas, matrix, data, it, false) }
        // The level whose pixel is about one screen pixel at this zoom.
        var size = data.mDefaultSampleSize
        while (size > 1 && size / 2 * mCurrentScale >= 1f) size /= 2
        if (size != data.mDefaultSampleSize) {
            data.tilesMap[size]?.let { drawTiles(canvas, matrix, data, it, true) }
        }
    }

    private fun drawTiles(canvas: Canvas, matrix: Matrix, data: PdfData, tiles: List<paint.region.PaintRegion>, load: Boolean) {
        visible.set(0f, 0f, width.toFloat(), height.toFloat())
        matrix.invert(inverse)
        inverse.mapRect(visible)
        for (tile in tiles) {
            val bounds = tile.regionBound ?: continue
            if (!RectF.intersects(bounds, visible)) continue
            val bitmap = tile.regionBitmap
            if (bitmap == null || bitmap.isRecycled) {
                val owner = context as? LifecycleOwner
                if (load && !tile.bitmapReady && owner != null) {
                    tile.bitmapReady = true
                    owner.lifecycleScope.launch { LoadTileCoroutine(data, tile, this@PdfLineView).run() }
                }
                continue
            }
            tileMatrix.setScale(bounds.width() / bitmap.width, bounds.height() / bitmap.height)
            tileMatrix.postTranslate(bounds.left, bounds.top)
            tileMatrix.postConcat(matrix)
            canvas.drawBitmap(bitmap, tileMatrix, paint)
        }
    }
}
