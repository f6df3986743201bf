/*
 * Contract for a component that exposes a non-null ViewTag and fills a region of a paint view with
 * a color, returning a long. Filling takes the region info plus optional callbacks for render
 * completion, waiting and cancellation.
 */
package paint.mode;

import app.paintcolor.BasePaintView;

import com.minovex.paintcolor.entity.RegionInfo;
import com.minovex.paintcolor.entity.ViewTag;

import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ViewTagProvider {

    @NotNull
    ViewTag getViewTag();

    long fillRegion(@Nullable final BasePaintView currentPaintView,
                    final int callImagePixelsCDL,
                    final int color,
                    final float lastColoredPrecent,
                    @NotNull RegionInfo info,
                    @Nullable final Function0<kotlin.Unit> onRenderCompleted,
                    @Nullable final Function0<kotlin.Unit> onWait,
                    @Nullable final Function0<kotlin.Unit> onCancel);

}
