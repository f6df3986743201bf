/*
 * Value pair of a count and a duration with value-based equality, hash and string form. Both
 * constructors set count and duration to 0 and the fields are final, so every instance compares
 * equal to every other.
 */
package app.perf;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PerfData {

    public final int count;
    public final int duration;

    public PerfData(int ignored) {
        this.count = 0;
        this.duration = 0;
    }

    public PerfData() {
        this(0);
    }

    @NotNull
    @Override
    public final String toString() {
        return "PerfData(count=" + count + ", duration=" + duration + ')';
    }

    @Override
    public final boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PerfData)) {
            return false;
        }
        PerfData perfData = (PerfData) other;
        if (count != perfData.count) {
            return false;
        }
        if (duration != perfData.duration) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier combination; with both fields 0 the hash is always 0.
        return Integer.hashCode(count) * 31 + Integer.hashCode(duration);
    }
}
