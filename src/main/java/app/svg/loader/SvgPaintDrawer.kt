package app.svg.loader

import android.content.Context
import app.model.ColorConfig
import app.paintcolor.BasePaintView
import app.paintcolor.NumView
import app.svg.SvgTileView
import com.minovex.paintcolor.entity.ColorData
import com.minovex.paintcolor.svg.entity.SvgData
import paint.effect.EffectFactory

/**
 * The layers of an SVG picture on the colouring screen, bottom first: the picture in tiles
 * (SvgTileView, the edit layer: lines and filled regions), the hint layer over it (the selected
 * number's regions and the fill ripple, SvgRippleAnimator's view), the numbers. Other data gets none.
 */
class SvgPaintDrawer : EffectFactory {
    override fun createEffects(context: Context, colorData: ColorData, colorConfig: ColorConfig): List<BasePaintView> {
        if (colorData !is SvgData) return emptyList()
        val w = colorData.w.toFloat()
        val h = colorData.h.toFloat()
        return listOf(SvgTileView(context, w, h), SvgHintLayer(context, w, h), NumView(context, w, h))
    }
}
