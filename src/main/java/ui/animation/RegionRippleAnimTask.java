/*
 * Animation state for a ripple grown from a click point, with value-style equality, hashing and
 * text over the click point and the current radius.
 */
package ui.animation;

import app.layout.HashUtils;


import anim.state.AnimationState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RegionRippleAnimTask extends AnimationState {
    public final float clickX;
    public final float clickY;
    public float radius;

    public RegionRippleAnimTask(float f, float f2) {
        this.clickX = f;
        this.clickY = f2;
        // Starts at zero; radius is the only mutable field.
        this.radius = 0.0f;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RegionRippleAnimTask)) {
            return false;
        }
        RegionRippleAnimTask regionRippleAnimTask = (RegionRippleAnimTask) obj;
        // Float.compare treats NaN as equal to itself and tells 0.0 from -0.0, unlike ==.
        if (Float.compare(this.clickX, regionRippleAnimTask.clickX) != 0) {
            return false;
        }
        if (Float.compare(this.clickY, regionRippleAnimTask.clickY) != 0) {
            return false;
        }
        return Float.compare(this.radius, regionRippleAnimTask.radius) == 0;
    }

    @Override
    public final int hashCode() {
        // Because radius takes part in both hashCode and equals, growing the ripple changes both,
        // so an instance stored in a hash-based collection should not be mutated while there.
        return Float.hashCode(this.radius) + HashUtils.combineHash(Float.hashCode(this.clickY), Float.hashCode(this.clickX) * 31, 31);
    }

    @Override
    @NotNull
    public final String toString() {
        return new StringBuilder("RegionRippleAnimTask(clkX=").append(this.clickX).append(", clkY=")
                .append(this.clickY).append(", radius=").append(this.radius).append(')').toString();
    }
}
