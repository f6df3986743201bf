package app.feedback

import android.graphics.Bitmap
import com.minovex.paintcolor.entity.ColorData
import com.minovex.vitacolor.color.entity.ImgDetailEntity

/** The finished picture, handed from the colouring screen to the finish screen: its entity, colour data and bitmap. */
object ImageCache {
    var entity: ImgDetailEntity? = null
    var colorData: ColorData? = null
    var bitmap: Bitmap? = null
}
