/*
 * Decodes the image file at the controller's extra path on the IO dispatcher, then shows the
 * bitmap in the thumbnail view.
 */
package preview

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.minovex.vitacolor.ColorApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PreviewController.loadThumb() {
    val bm = withContext(Dispatchers.IO) {
        val option = BitmapFactory.Options()
        option.inPreferredConfig = Bitmap.Config.RGB_565
        // On low memory, inSampleSize 2 halves each side, so a 1000x800 file decodes to 500x400.
        if (ColorApp.isLowMemory()) {
            option.inSampleSize = 2
        }
        BitmapFactory.decodeFile(extra, option)
    }
    binding.ivThumb.setImageBitmap(bm)
}
