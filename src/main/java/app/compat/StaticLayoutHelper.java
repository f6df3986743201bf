/*
 * Sets whether a StaticLayout uses line spacing from fallback fonts.
 */
package app.compat;

import android.text.StaticLayout;

public final class StaticLayoutHelper {
    public static void setLineSpacingFallbacks(StaticLayout.Builder builder, boolean useFallbacks) {
        builder.setUseLineSpacingFromFallbacks(useFallbacks);
    }
}
