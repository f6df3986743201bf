/*
 * Creates threads named from a fixed "HS-" prefix, the given namePrefix and a counter. For
 * example, "io" gives "HS-io-t-1", then "HS-io-t-2".
 */
package app.executor;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;

public final class NamedThreadFactory implements ThreadFactory {
    public final String namePrefix;

    /**
     * Atomic, so concurrent newThread calls still get distinct numbers; counting starts at 1.
     */
    public final AtomicInteger threadCounter = new AtomicInteger(1);

    public NamedThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
    }

    @Override
    public final Thread newThread(@NotNull Runnable r) {
        return new Thread(r, "HS-" + namePrefix + "-t-" + threadCounter.getAndIncrement());
    }
}
