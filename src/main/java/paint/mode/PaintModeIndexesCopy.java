/*
 * Builds an index table over PaintMode ordinals: PDF gets 1, VECTOR 2, SVG 3, every other constant
 * 0. A NoSuchFieldError for a constant is caught, leaving that slot 0 instead of failing class
 * initialization.
 */
package paint.mode;

import com.minovex.paintcolor.config.PaintMode;

/**
 * Switch indexes for {@link PaintMode}.
 */
public final class PaintModeIndexesCopy {
    public static final int[] $SwitchMap$com$minovex$paintcolor$config$PaintMode;

    static {
        int[] indexes = new int[PaintMode.values().length];
        try {
            indexes[PaintMode.PDF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indexes[PaintMode.VECTOR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indexes[PaintMode.SVG.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$minovex$paintcolor$config$PaintMode = indexes;
    }
}
