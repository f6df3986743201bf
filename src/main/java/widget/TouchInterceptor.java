/*
 * Callback given the parent view group and each touch event it intercepts.
 */
package widget;

import android.view.MotionEvent;
import android.view.ViewGroup;

import org.jetbrains.annotations.NotNull;

public interface TouchInterceptor {
    void onTouchIntercept(@NotNull ViewGroup parent, @NotNull MotionEvent event);
}
