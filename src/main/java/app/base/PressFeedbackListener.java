/*
 * Touch listener that passes a pressed or released level to PressEffect according to the touch
 * action, without consuming the event.
 */
package app.base;

import android.view.MotionEvent;
import android.view.View;

import feedback.PressEffect;

/**
 * Applies the pressed effect (0.6) on touch down and resets it (1.0) on up, cancel or outside.
 */
public final class PressFeedbackListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Disabled or non-clickable views get no effect, and a null event counts as no action.
        if ((view != null) && view.isClickable() && view.isEnabled()) {
            Integer action = event != null ? Integer.valueOf(event.getAction()) : null;
            // Action codes are MotionEvent constants: 1 up, 0 down, 3 cancel, 4 outside; move and
            // other actions leave the effect unchanged.
            if (action == null || action.intValue() != 1) {
                if (action == null || action.intValue() != 0) {
                    if (action == null || action.intValue() != 3) {
                        if (action != null && action.intValue() == 4) {
                            PressEffect.apply(view, 1.0f);
                        }
                    } else {
                        PressEffect.apply(view, 1.0f);
                    }
                } else {
                    PressEffect.apply(view, 0.6f);
                }
            } else {
                PressEffect.apply(view, 1.0f);
            }
        }
        // Returning false leaves the touch unconsumed, so the view's own click handling still
        // runs.
        return false;
    }


}
