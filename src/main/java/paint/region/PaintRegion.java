/*
 * Mutable state of one paintable region: its id, an optional bitmap with a ready flag, bounds for
 * drawing, touch and clipping, a clip path and matrix, lists of inner and selected inner regions,
 * a paint mode with its alpha, and enabled and selected flags.
 */
package paint.region;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import com.minovex.paintcolor.entity.RegionInfo;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public final class PaintRegion {
    public final int regionId;

    /**
     * The bitmap and its ready flag are volatile, so a write on one thread is visible to readers
     * on other threads.
     */
    @Nullable
    public volatile Bitmap regionBitmap;
    public volatile boolean bitmapReady;

    @Nullable
    public RectF regionBound;
    @Nullable
    public RectF touchBound;
    @Nullable
    public RectF clipBound;
    @Nullable
    public Path clipPath;
    @Nullable
    public Matrix matrix;
    @Nullable
    public ArrayList<RegionInfo> innerRegionList;
    @Nullable
    public ArrayList<RegionInfo> innerSelectedRegionList;
    public int paintMode;
    public float paintModeAlpha;
    public boolean enable;
    public boolean selected;

    /**
     * A new region starts disabled and unselected, with mode 0, alpha 0 and every object field
     * null until it is filled in.
     */
    public PaintRegion(int regionId) {
        this.regionId = regionId;
        regionBound = null;
        regionBitmap = null;
        bitmapReady = false;
        enable = false;
        touchBound = null;
        clipBound = null;
        paintMode = 0;
        paintModeAlpha = 0.0F;
    }
}
