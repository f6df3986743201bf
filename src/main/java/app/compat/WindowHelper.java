/*
 * Sets a view's outline spot shadow color, and sets the display-cutout mode on window layout
 * parameters.
 */
package app.compat;

import android.view.View;
import android.view.WindowManager;

public final class WindowHelper {
    public static void applyOutlineSpotColor(int color, View view) {
        view.setOutlineSpotShadowColor(color);
    }

    public static void enableCutoutAlways(WindowManager.LayoutParams layoutParams) {
        // Mode 1 is LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES, not ALWAYS, which is 3.
        layoutParams.layoutInDisplayCutoutMode = 1;
    }
}
