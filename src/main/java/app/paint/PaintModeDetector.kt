/*
 * Chooses a PaintMode by scanning a directory's direct children in listFiles order. The first
 * child named "re" gives SVG, and the first named "v" or containing "vector" gives VECTOR.
 */
package app.paint

import com.minovex.paintcolor.config.PaintMode
import java.io.File

object PaintModeDetector {
    @JvmStatic
    fun detectPaintMode(dir: File): PaintMode {
        if (dir.isDirectory) {
            dir.listFiles()?.forEach {
                if (it.name == "re") {
                    return PaintMode.SVG
                }
                if (it.name.contains("vector") || (it.name == "v")) {
                    return PaintMode.VECTOR
                }
            }
        }
        // Also reached when dir is not a directory or listFiles returns null.
        return PaintMode.PDF
    }
}
