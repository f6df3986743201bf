package paint.effect

import android.content.Context
import app.model.ColorConfig
import app.paintcolor.BasePaintView
import com.minovex.paintcolor.entity.ColorData

/**
 * Creates the paint layers (hint, edit, lines, numbers...) a picture format shows, bottom first.
 */
interface EffectFactory {
    fun createEffects(context: Context, colorData: ColorData, colorConfig: ColorConfig): List<BasePaintView>
}
