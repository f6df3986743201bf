package analytics.event2;

/**
 * Marks an event that is sent without the session id and number.
 */
public interface SessionExemptEvent {
}
