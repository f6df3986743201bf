/*
 * Immutable width, height and scale triple with value equality. The four-argument constructor
 * takes a bit mask that replaces chosen arguments with defaults: bit 1 zeroes width, bit 2 zeroes
 * height, and bit 4 forces scale to 1.0. The no-argument constructor passes mask 7, so it yields
 * (0, 0, 1.0) even though it passes a scale of 0.0.
 */
package app.model;

import app.layout.HashUtils;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ColorSize {
    public final int width;
    public final int height;
    public final float scale;

    public ColorSize() {
        this(0, 0, 0.0f, 7);
    }

    /**
     * An exact size, at scale 1.
     */
    public ColorSize(int width, int height) {
        this(width, height, 1.0f, 0);
    }

    /**
     * Example: (5, 8, 2.0f, 2) clears only bit 2, producing width 5, height 0, scale 2.0. A mask
     * of 0 keeps every argument as given.
     */
    public ColorSize(int i10, int i11, float f10, int i12) {
        i10 = (i12 & 1) != 0 ? 0 : i10;
        i11 = (i12 & 2) != 0 ? 0 : i11;
        f10 = (i12 & 4) != 0 ? 1.0f : f10;
        this.width = i10;
        this.height = i11;
        this.scale = f10;
    }

    public final boolean equals(@Nullable Object obj) {
        boolean z4;
        ColorSize colorSize;
        if (this != obj) {
            if (obj instanceof ColorSize) {
                colorSize = (ColorSize) obj;
                if (this.width == colorSize.width) {
                    z4 = true;
                } else {
                    z4 = false;
                }
                if (z4) {
                    if (this.height == colorSize.height) {
                        z4 = true;
                    } else {
                        z4 = false;
                    }
                    // Float.compare treats NaN as equal to NaN and 0.0 as different from -0.0,
                    // unlike ==.
                    if (z4 && Float.compare(this.scale, colorSize.scale) == 0) {
                        return true;
                    }
                    return false;
                }
                return false;
            }
            return false;
        } else {
            return true;
        }
    }

    public final int hashCode() {
        // Float.hashCode follows the same bit-level rules as Float.compare, so objects that equals
        // considers equal get equal hashes.
        return Float.hashCode(this.scale) + HashUtils.combineHash(this.height, Integer.hashCode(this.width) * 31, 31);
    }

    @NotNull
    public final String toString() {
        StringBuilder s4 = new StringBuilder("ColorSize(w=");
        s4.append(this.width);
        s4.append(", h=");
        s4.append(this.height);
        s4.append(", scale=");
        return s4.append(this.scale).append(')').toString();
    }
}
