/*
 * Immutable value holding four integer insets. Two instances are equal when all four sides match,
 * and the hash and text form are built from the same four fields. Nothing limits the range, so
 * negative insets are stored as given.
 */
package app.layout;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InsetsValues {
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    /**
     * Arguments go left, top, right, bottom, which is not the order the fields are declared in.
     */
    public InsetsValues(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InsetsValues)) {
            return false;
        }
        InsetsValues insetsValues = (InsetsValues) other;
        if (this.left != insetsValues.left || this.top != insetsValues.top || this.right != insetsValues.right || this.bottom != insetsValues.bottom) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the sides in with 31 as the multiplier. For insets 1, 2, 3, 4 this gives
        // ((1*31+2)*31+3)*31+4 = 31810, and overflow wraps.
        return (((this.left * 31 + this.top) * 31 + this.right) * 31) + this.bottom;
    }

    @Override
    @NotNull
    public final String toString() {
        StringBuilder builder = new StringBuilder("InsetsValues(left=");
        builder.append(this.left);
        builder.append(", top=");
        builder.append(this.top);
        builder.append(", right=");
        builder.append(this.right);
        builder.append(", bottom=");
        // For insets 1, 2, 3, 4 this builds "InsetsValues(left=1, top=2, right=3, bottom=4)".
        return builder.append(this.bottom).append(')').toString();
    }
}
