/*
 * Static wrappers that set a MediaParser caption parameter and pick how hidden system bars behave.
 */
package app.compat;

import android.media.MediaParser;
import android.view.WindowInsetsController;

public final class InsetsControllerHelper {
    public static void setExposeCaptionFormats(MediaParser mediaParser, Object formats) {
        mediaParser.setParameter("android.media.mediaParser.exposeCaptionFormats", formats);
    }

    public static void applySystemBarsBehavior(WindowInsetsController windowInsetsController) {
        // 2 is BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE: a swipe shows the bars briefly, as an
        // overlay.
        windowInsetsController.setSystemBarsBehavior(2);
    }
}
