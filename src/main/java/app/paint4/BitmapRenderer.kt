package app.paint4

import android.graphics.Bitmap
import com.minovex.paintcolor.config.LineMode
import com.minovex.paintcolor.entity.ColorData
import java.io.File

/**
 * Renders a picture's current state (lines and filled regions) into a bitmap of the given size and
 * saves it to the file; one implementation per picture format.
 */
interface BitmapRenderer {
    suspend fun renderBitmap(file: File, width: Int, height: Int, mode: LineMode, data: ColorData): Bitmap?

    fun release()
}
