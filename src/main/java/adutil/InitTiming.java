package adutil;

import java.util.concurrent.atomic.AtomicLong;

/**
 * When the ad stack's start began, and how long its local config and its start took, in ms; the
 * start event reports the costs.
 */
public final class InitTiming {
    public static final AtomicLong startTime = new AtomicLong();
    public static final AtomicLong configCost = new AtomicLong();
    public static final AtomicLong initCost = new AtomicLong();

    private InitTiming() {
    }
}
