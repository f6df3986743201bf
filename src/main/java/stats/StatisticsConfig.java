package stats;

/**
 * The perf statistics' settings, set as PerfStore's listener; the process logger reports only while enabled.
 */
public final class StatisticsConfig {
    public boolean enabled;
}
