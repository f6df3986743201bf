/*
 * Mutable holder for one painting's state: the bitmap, color data, a color mode that starts as
 * NORMAL, regions keyed by integer, and the current and previous fill index arrays.
 */
package app.paint2;

import android.graphics.Bitmap;

import com.minovex.paintcolor.config.ColorMode;
import com.minovex.paintcolor.entity.ColorData;
import com.minovex.paintcolor.entity.RegionInfo;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PaintState {
    @Nullable
    public Bitmap bitmap;
    @Nullable
    public ColorData colorData;
    @NotNull
    public ColorMode colorMode = ColorMode.NORMAL;
    @NotNull
    public final HashMap<Integer, RegionInfo> regions = new HashMap();
    @Nullable
    public int[] previousFillIndices;
    @Nullable
    public int[] fillIndices;
}
