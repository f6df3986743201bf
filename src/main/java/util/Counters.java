/*
 * Three process-wide counters starting at zero; AtomicLong lets threads update them without locks.
 */
package util;

import java.util.concurrent.atomic.AtomicLong;

public final class Counters {
    public static final AtomicLong firstCounter = new AtomicLong(0);
    public static final AtomicLong secondCounter = new AtomicLong(0);
    public static final AtomicLong thirdCounter = new AtomicLong(0);
}
