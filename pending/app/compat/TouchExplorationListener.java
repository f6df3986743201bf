/*
 * Keeps an accessibility-importance flag on a view in step with touch exploration. When touch
 * exploration switches on or off, the listener reaches its owner's wrapped object and checks the
 * text view held there. If that view has input type 0, it marks the view in the same object's
 * field d as not important for accessibility while exploration is on, and as important when it is
 * off. Equality and hashing come from owner alone.
 */
package app.compat;

import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.i0_2;

import java.util.WeakHashMap;

import view.predraw.ViewEntry;
import view.predraw.ViewSupport;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {

    public final ApsHelper owner;

    public TouchExplorationListener(@NonNull ApsHelper apsHelper) {
        this.owner = apsHelper;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        boolean isListener = other instanceof TouchExplorationListener;
        ApsHelper apsHelper = this.owner;
        if (!isListener) {
            return false;
        }
        // Two listeners are equal exactly when their owners are equal, and hashCode below uses the
        // same field, so the two stay consistent.
        return apsHelper.equals(((TouchExplorationListener) other).owner);
    }

    @Override
    public final int hashCode() {
        return this.owner.hashCode();
    }

    @Override // android.view.accessibility.AccessibilityManager.TouchExplorationStateChangeListener
    public final void onTouchExplorationStateChanged(boolean enabled) {
        // Both casts throw ClassCastException if the owner, or the object it wraps, is of another
        // type.
        com.google.android.material.textfield.j textField = (com.google.android.material.textfield.j) ((i0_2) this.owner).c;
        TextView editText = textField.h;
        if (editText != null) {
            boolean notEditable = true;
            // Input type 0 is InputType.TYPE_NULL. Any real input type, such as TYPE_CLASS_TEXT
            // (1), makes the method return early and change nothing.
            if (editText.getInputType() != 0) {
                notEditable = false;
            }
            if (!notEditable) {
                return;
            }
            WeakHashMap<View, ViewEntry> viewEntries = ViewSupport.viewEntries;
            // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO and 1 is IMPORTANT_FOR_ACCESSIBILITY_YES, so the
            // view is hidden from accessibility only while exploration is enabled.
            ViewSupport.AccessibilityImpl.setImportantForAccessibility(textField.d, enabled ? 2 : 1);
        }
    }
}
