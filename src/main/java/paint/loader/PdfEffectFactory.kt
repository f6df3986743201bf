package paint.loader

import android.content.Context
import app.model.ColorConfig
import app.paint.layers.AnimatedRegionLayer
import app.paint.layers.PdfAnimationLayer
import app.paint.layers.PdfHintLayer
import app.paint.layers.PdfLineView
import app.paintcolor.BasePaintView
import app.paintcolor.NumView
import com.minovex.paintcolor.config.HintAnimationStyle
import com.minovex.paintcolor.entity.ColorData
import com.minovex.paintcolor.pdf.entity.PdfData
import com.minovex.paintcolor.pdf.entity.PdfBaseData
import paint.effect.EffectFactory

open class PdfEffectFactory: EffectFactory {

    final override fun createEffects(context: Context, colorData: ColorData, colorConfig: ColorConfig): List<BasePaintView> {
        return ArrayList<BasePaintView>().apply {
            // PDF and vector data (the vector format uses this drawer too); other data gets an
            // empty list. Layers are added in a fixed order.
            if (colorData is PdfBaseData) {
                val w = colorData.w.toFloat()
                val h = colorData.h.toFloat()
                // Identity comparison. The alpha layer is added only for ANIMATION_ALPHA.
                if (colorConfig.hintAnimationSnapshot === HintAnimationStyle.ANIMATION_ALPHA) {
                    add(AnimatedRegionLayer(context, w, h))
                }
                add(PdfHintLayer(context, w, h))
                add(PdfAnimationLayer(context, w, h))
                // This layer is sized from the origin dimensions, not w and h.
                add(createEffect(context, colorData.mOriginWidth, colorData.mOriginHeight))
                add(NumView(context, w, h))
            }
        }
    }

    /**
     * The line layer: the PDF page, in origin coordinates.
     */
    open fun createEffect(context: Context, originW: Float, originH: Float): BasePaintView {
        return PdfLineView(context, originW, originH)
    }
}
