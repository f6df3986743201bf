/*
 * Clickable span that forwards a click to an accessibility node. On each click it puts its span id
 * in a new Bundle under "ACCESSIBILITY_CLICKABLE_SPAN_ID" and performs its stored action on the
 * wrapped node. The clicked view itself is ignored, so the result depends only on the three values
 * fixed at construction.
 */
package app.compat;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityClickableSpan extends ClickableSpan {
    public final int clickableSpanId;
    public final AccessibilityNodeInfoCompat nodeWrapper;
    public final int action;

    public AccessibilityClickableSpan(int clickableSpanId, @NonNull AccessibilityNodeInfoCompat nodeWrapper, int action) {
        this.clickableSpanId = clickableSpanId;
        this.nodeWrapper = nodeWrapper;
        this.action = action;
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(@NonNull View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", this.clickableSpanId);
        // The node receives the action together with the bundle, which lets it read the span id
        // and tell which span was clicked.
        this.nodeWrapper.performAction(this.action, bundle);
    }
}
