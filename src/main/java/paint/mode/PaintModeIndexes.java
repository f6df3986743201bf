/*
 * Maps each PaintMode ordinal to a switch index: PDF 1, VECTOR 2, SVG 3, and 0 for any other
 * constant. Each entry is guarded by NoSuchFieldError, so a constant that is absent at run time
 * leaves its slot at 0.
 */
package paint.mode;

import com.minovex.paintcolor.config.PaintMode;

/**
 * Switch indexes for {@link PaintMode}.
 */
public final class PaintModeIndexes {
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
