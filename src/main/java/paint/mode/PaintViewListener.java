/*
 * Callbacks receiving the BasePaintView whose region was selected or released.
 */
package paint.mode;

import app.paintcolor.BasePaintView;

import org.jetbrains.annotations.NotNull;

public interface PaintViewListener {

    void onRegionSelected(@NotNull BasePaintView pv);

    void onRegionReleased(@NotNull BasePaintView pv);
}
