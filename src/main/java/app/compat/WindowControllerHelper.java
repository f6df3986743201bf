/*
 * Static wrappers that set a MediaParser caption-override parameter and give the system bars a
 * light navigation bar appearance.
 */
package app.compat;

import android.media.MediaParser;
import android.view.WindowInsetsController;

public final class WindowControllerHelper {
    public static void setOverrideInBandCaptions(MediaParser mediaParser, Boolean override) {
        mediaParser.setParameter("android.media.mediaParser.overrideInBandCaptionDeclarations", override);
    }

    public static void applyLightNavigationBars(WindowInsetsController windowInsetsController) {
        // Value 16 with mask 16 sets only APPEARANCE_LIGHT_NAVIGATION_BARS and leaves the other
        // appearance bits as they were.
        windowInsetsController.setSystemBarsAppearance(16, 16);
    }
}
