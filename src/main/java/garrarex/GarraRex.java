/*
 * Holds drawing settings: a nullable brush config with preset values, a fixed color mode and line
 * mode, a paint mode that starts at AUTO and can be changed, and a bitmap that stays null until
 * assigned.
 */
package garrarex;

import android.graphics.Bitmap;

import app.model.ColorSize;

import com.minovex.paintcolor.config.ColorMode;
import com.minovex.paintcolor.config.LineMode;
import com.minovex.paintcolor.config.PaintMode;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class GarraRex {

    @Nullable
    public ColorSize brushConfig = new ColorSize(0, 0, 0.5f, 3);

    @NotNull
    public final ColorMode colorMode=ColorMode.NORMAL;

    @NotNull
    public PaintMode paintMode=PaintMode.AUTO;

    @NotNull
    public final LineMode lineMode=LineMode.LINE_NORMAL;

    @Nullable
    public Bitmap bitmap;
}
