/*
 * Value object holding x, y and scale, defaulting to 0, 0 and 1, with equality, hashing and string
 * form covering all three fields.
 */
package app.paintcolor;

import app.layout.HashUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CanvasInfo {
    public float x = 0.0f;
    public float y = 0.0f;
    public float scale = 1.0f;

    /**
     * The flags argument is not read; fields start at their declared defaults.
     */
    public CanvasInfo(int flags) {
    }

    public CanvasInfo() {
        this(0);
    }

    @Override
    @NotNull
    public final String toString() {

        StringBuilder sb = new StringBuilder();
        sb.append("CanvasInfo(scale=");
        sb.append(this.scale);
        sb.append(", x=");
        sb.append(this.x);
        sb.append(", y=");
        return sb.append(this.y).append(')').toString();
    }

    @Override
    public final int hashCode() {
        // Folds scale, then x through HashUtils.combineHash with multiplier 31, then adds y's
        // hash, so the hash depends on the same three fields that equals compares.
        int result = Float.hashCode(this.scale) * 31;
        int combined = HashUtils.combineHash(Float.hashCode(this.x), result, 31);
        return Float.hashCode(this.y) + combined;
    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CanvasInfo)) {
            return false;
        }
        CanvasInfo other = (CanvasInfo) obj;

        // Float.compare rather than == makes NaN equal NaN and 0.0f differ from -0.0f, consistent
        // with Float.hashCode.
        if (Float.compare(scale, other.scale) != 0) {
            return false;
        }
        if (Float.compare(x, other.x) != 0) {
            return false;
        }
        return Float.compare(y, other.y) == 0;


    }
}
