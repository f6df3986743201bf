/*
 * Sizes a status-bar filler view to the status bar's height each time window insets are applied.
 */
package app.util3;

import android.graphics.Insets;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

public final class StatusBarInsetsListener implements View.OnApplyWindowInsetsListener
{
    @Override
    public final WindowInsets onApplyWindowInsets(View statusBarFillerView, WindowInsets insets)
    {
        Insets systemBarInsets = insets.getInsets(WindowInsets.Type.statusBars());
        ViewGroup.LayoutParams params = statusBarFillerView.getLayoutParams();
        // The top status-bar inset gives the height in pixels. setLayoutParams makes the view lay
        // out again with that height.
        params.height = systemBarInsets.top;
        statusBarFillerView.setLayoutParams(params);
        // Returns a copy of the insets with the system window insets marked as consumed.
        return insets.consumeSystemWindowInsets();
    }
}
