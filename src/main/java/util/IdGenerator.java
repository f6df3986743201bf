/*
 * One process-wide atomic long, starting at zero, that threads can update concurrently.
 */
package util;

import java.util.concurrent.atomic.AtomicLong;

public final class IdGenerator {
    public final static AtomicLong currentVersionCode = new AtomicLong(0);
}
