package metrics;

/**
 * Counters of the analytics pipeline: eventNum counts the events stored since install and is kept
 * in the "minovex_analyze" preferences under key_event_num.
 */
public final class Metrics {
    public static long eventNum;

    private Metrics() {
    }
}
