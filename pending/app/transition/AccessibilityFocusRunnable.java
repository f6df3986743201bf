/*
 * Moves accessibility focus onto a view. For a FrameLayout the target is the first descendant from
 * the traversal, and for any other view it is the view itself. Events and the focus action are
 * then issued in a fixed order on that single target.
 */
package app.transition;

import android.view.View;
import android.widget.FrameLayout;

import sequences.SequenceUtils;

import viewtree.ViewTraversal;

public final class AccessibilityFocusRunnable implements Runnable {
    public final View view;
    public final PopupController host;

    public AccessibilityFocusRunnable(View view, PopupController host) {
        this.view = view;
        this.host = host;
    }


    @Override
    public final void run() {
        FrameLayout rootView;

        if (view instanceof FrameLayout) {
            rootView = (FrameLayout) view;
        } else {
            rootView = null;
        }
        View newFocus;
        if (rootView != null) {

            View first = SequenceUtils.firstOrNull(ViewTraversal.getDescendants(rootView));

            // A FrameLayout with no descendants falls back to itself, so the events still have a
            // receiver.
            newFocus = first != null ? first : view;
        } else {
            newFocus = view;
        }

        // focused event, accessibility-focus action, accessibility-focused event
        newFocus.sendAccessibilityEvent(8);
        newFocus.performAccessibilityAction(64, null);
        newFocus.sendAccessibilityEvent(32768);
    }


}
