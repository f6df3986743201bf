// Stand-in for the vector-picture library behind the obfuscated parser call in VectorColorRenderer
// (the library cannot be had). It reads a picture's vector file, an XML document
// <vector width="W" height="H"><path fillColor="#RRGGBB" pathData="SVG path"/>...</vector>, and
// draws its paths; no other feature of the library is kept.
package vector

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import androidx.core.graphics.PathParser
import java.io.File
import javax.xml.parsers.DocumentBuilderFactory
import org.w3c.dom.Element

class VectorDocument(
    val width: Int,
    val height: Int,
    val defaultWidth: Int,
    val defaultHeight: Int,
    val layers: List<Layer>
) {
    class Layer(val path: Path, val color: Int)

    fun draw(layers: List<Layer>, matrix: Matrix, canvas: Canvas) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        for (layer in layers) {
            val path = Path(layer.path)
            path.transform(matrix)
            paint.color = layer.color
            canvas.drawPath(path, paint)
        }
    }

    companion object {
        /** Null when the file is missing or is no vector document. */
        @JvmStatic
        fun parse(file: File?): VectorDocument? {
            if (file == null || !file.isFile) return null
            return try {
                val root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(file).documentElement
                if (root.tagName != "vector") return null
                val nodes = root.getElementsByTagName("path")
                val layers = (0 until nodes.length).map { i ->
                    val element = nodes.item(i) as Element
                    Layer(
                        PathParser.createPathFromPathData(element.getAttribute("pathData")),
                        Color.parseColor(element.getAttribute("fillColor").ifEmpty { "#000000" })
                    )
                }
                fun size(name: String) = root.getAttribute(name).toFloatOrNull()?.toInt() ?: 0
                VectorDocument(size("width"), size("height"), size("defaultWidth"), size("defaultHeight"), layers)
            } catch (e: Exception) {
                null
            }
        }
    }
}
