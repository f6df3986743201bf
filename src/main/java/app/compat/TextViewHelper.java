/*
 * Static wrappers that set a TextView's auto-size type, a StaticLayout's justification, and clear
 * a BitmapFactory option's output color space.
 */
package app.compat;

import android.graphics.BitmapFactory;
import android.text.StaticLayout;
import android.widget.TextView;

public final class TextViewHelper {
    public static void applyAutoSizeType(int autoSizeType, TextView textView) {
        // The platform accepts only AUTO_SIZE_TEXT_TYPE_NONE (0) or UNIFORM (1), and any other
        // value throws IllegalArgumentException.
        textView.setAutoSizeTextTypeWithDefaults(autoSizeType);
    }

    public static void applyJustification(StaticLayout.Builder builder, int justificationMode) {
        builder.setJustificationMode(justificationMode);
    }

    public static void clearColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }
}
