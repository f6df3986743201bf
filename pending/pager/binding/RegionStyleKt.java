/*
 * Builds a page transition Effect from TransitionData. The ordinal of the evaluated type selects a
 * slide (1), a scale (2), no effect (5, which returns null) or a fade (any other ordinal), and the
 * appearing flag decides whether the start or the end expression is read.
 */
package pager.binding;

import effect.Effect;
import effect.FadeEffect;
import effect.ScaleEffect;
import effect.SlideEffect;

import expression.Expression;
import expression.ExpressionResolver;

import kotlin.ranges.RangesKt;

import model.TransitionData;

public final class RegionStyleKt {

    public static final Effect createStyle(TransitionData styleData, boolean appearing, ExpressionResolver resolver) {
        int style = styleData.type.evaluate(resolver).ordinal();
        Expression<Double> startValue = styleData.startValue;
        Expression<Double> endValue = styleData.endValue;
        Effect effect = null;

        if (style == 1) {
            Float from;
            if (appearing) {
                // The slide begins from the start value when appearing and from the end value when
                // disappearing, clamped to [-1, 1].
                from = startValue != null ? clampSigned(startValue.evaluate(resolver).doubleValue()) : null;
            } else {
                from = endValue != null ? clampSigned(endValue.evaluate(resolver).doubleValue()) : null;
            }
            // The slide ends at the other expression; appearing with a start of 1.5 and no end
            // gives from 1.0 and to 0.
            Float to = appearing
                    ? clampSigned(endValue != null ? endValue.evaluate(resolver) : null)
                    : clampSigned(startValue != null ? startValue.evaluate(resolver) : null);
            // Missing values default to -1 for the start and 0 for the end.
            effect = new SlideEffect(from != null ? from.floatValue() : -1.0f, to != null ? to.floatValue() : 0.0f);
        } else if (style == 2) {
            Double value = appearing
                    ? (startValue != null ? startValue.evaluate(resolver) : null)
                    : (endValue != null ? endValue.evaluate(resolver) : null);
            Float scale = null;
            if (value != null) {
                float f = (float) value.doubleValue();
                // Negative scales become 0 and others pass through, so -0.3 gives 0 and 0.8 stays
                // 0.8; a missing value gives 1.0.
                scale = !(f < 0.0f) ? f : 0.0f;
            }
            effect = new ScaleEffect(scale != null ? scale.floatValue() : 1.0f, 0.5f, 0.5f);
        } else if (style != 5) {
            Double value = appearing
                    ? (startValue != null ? startValue.evaluate(resolver) : null)
                    : (endValue != null ? endValue.evaluate(resolver) : null);
            Float alpha = null;
            if (value != null) {
                // Alpha is clamped to [0, 1], so 1.4 becomes 1.0; with no value the fade uses 1.0.
                alpha = RangesKt.coerceIn((float) value.doubleValue(), 0.0f, 1.0f);
            }
            FadeEffect fade = new FadeEffect(alpha != null ? alpha.floatValue() : 1.0f);
            // Mode 1 when appearing, 2 when disappearing
            fade.setMode(!appearing ? 2 : 1);
            effect = fade;
        }
        return effect;
    }

    /**
     * Passes null through unchanged so that each caller can apply its own default.
     */
    public static final Float clampSigned(Double d) {
        if (d != null) {
            return RangesKt.coerceIn((float) d.doubleValue(), -1.0f, 1.0f);
        }
        return null;
    }
}
