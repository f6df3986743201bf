/*
 * Buckets device memory into labeled ranges, ascending after UNSET from "<3GB" up to ">=8GB".
 */
package config;

public enum MemoryTier implements Labeled {
    UNSET("unset"),
    ZERO_THREE("<3GB"),
    THREE_FOUR("3-4GB"),
    FOUR_SIX("4-6GB"),
    SIX_EIGHT("6-8GB"),
    EIGHT_INFINITY(">=8GB");

    public final String label;

    MemoryTier(String tier) {
        label = tier;
    }
}
