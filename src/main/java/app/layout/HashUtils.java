package app.layout;

/**
 * Hash helpers for the value classes.
 */
public final class HashUtils {

    private HashUtils() {
    }

    /**
     * (value + hash) * multiplier, the step that adds one more field to a running hash.
     */
    public static int combineHash(int value, int hash, int multiplier) {
        return (value + hash) * multiplier;
    }
}
