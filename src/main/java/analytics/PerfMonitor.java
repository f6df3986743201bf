package analytics;

import analytics.event.EventSender;

/**
 * Where the performance traces are sent: the trace-record runnable (androidx.room.q_2, kind 15)
 * sends its "perf_monitor_available" event through this sender, and sends nothing while it is null.
 */
public final class PerfMonitor {
    public static EventSender analytics;
}
