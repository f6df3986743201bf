/*
 * Stand-in for the Helpshift SDK's launch-time record: when each kind of chat launch ("api", ...) last happened.
 */
package timing;

import java.util.concurrent.ConcurrentHashMap;

public final class LaunchTimes {
    public static final ConcurrentHashMap<String, Long> timestamps = new ConcurrentHashMap<>();
}
