/*
 * Turns theme color attributes and raw ARGB ints into usable colors. Both resolve methods share
 * one rule: a TypedValue that references a resource is read through ResourcesHolder.ColorAccessor,
 * otherwise its data field is the color itself. isLightColor and blendAlpha work on plain ints and
 * need no context.
 */
package theme.color;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;

import attributes.AttributeResolver;
import compat.ResourcesHolder;
import graphics.ColorMath;

/**
 * Utility methods to resolve and blend theme colors.
 */
public final class ColorResolver {

    public static int resolveThemeColor(int resId, @NonNull View view) {
        Context context = view.getContext();
        TypedValue value = AttributeResolver.resolveOrThrow(
                view.getContext(),
                resId,
                view.getClass().getCanonicalName());

        int colorValue;
        // Non-zero resourceId means the attribute points to a color resource; a literal color
        // leaves it 0 and is held in data.
        if (value.resourceId != 0) {
            Object lock = ResourcesHolder.LOCK;
            colorValue = ResourcesHolder.ColorAccessor.getColor(context, value.resourceId);
        } else {
            colorValue = value.data;
        }

        return colorValue;
    }

    public static int resolveThemeColorOrDefault(@NonNull Context context, int resId,
            int defaultColor) {
        int colorValue;
        // A null result gives defaultColor, where resolveThemeColor relies on resolveOrThrow
        // instead.
        TypedValue value = AttributeResolver.resolve(resId, context);
        if (value != null) {
            if (value.resourceId != 0) {
                Object lock = ResourcesHolder.LOCK;
                colorValue = ResourcesHolder.ColorAccessor.getColor(context, value.resourceId);
            } else {
                colorValue = value.data;
            }
        } else {
            colorValue = defaultColor;
        }

        return colorValue;
    }

    /**
     * Converts the color to CIE XYZ and treats it as light when its luminance (Y) is above 50%.
     */
    public static boolean isLightColor(final int color) {
        // Only a fully zero int short-circuits; alpha is otherwise ignored, so 0x00FFFFFF is
        // treated as white and returns true.
        if (color == 0) {
            return false;
        }

        // Per-thread buffer, allocated once per thread and reused on later calls.
        ThreadLocal<double[]> tempArray = ColorMath.TEMP_ARRAY;
        double[] outXyz = tempArray.get();
        if (outXyz == null) {
            outXyz = new double[3];
            tempArray.set(outXyz);
        }
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        if (outXyz.length != 3) {
            throw new IllegalArgumentException("outXyz must have a length of 3.");
        }
        double scaledRed = red / 255.0;
        double linearRed;
        // sRGB decoding to linear light: 255 gives 1.0, 128 gives about 0.216, values below
        // 0.04045 use the linear segment.
        if (scaledRed < 0.04045) {
            linearRed = scaledRed / 12.92;
        } else {
            linearRed = Math.pow((scaledRed + 0.055) / 1.055, 2.4);
        }
        double scaledGreen = green / 255.0;
        double linearGreen;
        if (scaledGreen < 0.04045) {
            linearGreen = scaledGreen / 12.92;
        } else {
            linearGreen = Math.pow((scaledGreen + 0.055) / 1.055, 2.4);
        }
        double scaledBlue = blue / 255.0;
        double linearBlue;
        if (scaledBlue < 0.04045) {
            linearBlue = scaledBlue / 12.92;
        } else {
            linearBlue = Math.pow((scaledBlue + 0.055) / 1.055, 2.4);
        }
        outXyz[0] = (0.1805 * linearBlue + (0.3576 * linearGreen + 0.4124 * linearRed)) * 100.0;
        // Only Y decides: white gives 100, so 1.0 > 0.5 is light; gray 128 gives about 21.6 and is
        // dark; pure green 255 gives 71.52, light.
        double luminance = outXyz[1] = (0.0722 * linearBlue + (0.7152 * linearGreen + 0.2126 * linearRed)) * 100.0;
        outXyz[2] = (linearBlue * 0.9505 + (linearGreen * 0.1192 + linearRed * 0.0193)) * 100.0;
        return luminance / 100.0 > 0.5;
    }

    /**
     * Scales the alpha of overlyingColor by alphaFactor and composites the result over color.
     */
    public static int blendAlpha(final float alphaFactor,
            final int color, final int overlyingColor) {
        // E.g. overlying alpha 200 with alphaFactor 0.5 rounds to 100 before compositing; a factor
        // of 1 keeps the alpha unchanged.
        return ColorMath.compositeColors(
                ColorMath.setAlphaComponent(overlyingColor, Math.round(Color.alpha(overlyingColor) * alphaFactor)),
                color);
    }
}
