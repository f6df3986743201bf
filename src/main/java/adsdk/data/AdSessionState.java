/*
 * Keeps the process-wide ad session identifiers that the stats reporter stamps on events: a lazily
 * created session id, a request id per ad unit, the last recorded position per placement and a
 * show id per placement-and-position pair. The position and show-id getters return the string
 * "void" when nothing was recorded, so event fields always get a value.
 */
package adsdk.data;

import java.util.HashMap;
import java.util.UUID;

public final class AdSessionState {
    public String sessionId;

    public final HashMap requestIds = new HashMap();
    public final HashMap positions = new HashMap();
    public final HashMap showIds = new HashMap();
    public final HashMap startTimes = new HashMap();

    /**
     * Creates a random UUID the first time an ad unit is asked for and returns that same id on
     * every later call for it.
     */
    public final String getRequestId(String adUnitId) {
        HashMap hashMap = this.requestIds;
        if (!hashMap.containsKey(adUnitId)) {
            hashMap.put(adUnitId, UUID.randomUUID().toString());
        }
        return (String) hashMap.get(adUnitId);
    }

    public final String getShowId(String placement, String position) {
        String key = placement + position;
        HashMap hashMap = this.showIds;
        if (hashMap.containsKey(key)) {
            return (String) hashMap.get(key);
        }
        return "void";
    }

    public final String getPosition(String adUnitId) {
        HashMap hashMap = this.positions;
        if (hashMap.containsKey(adUnitId)) {
            return (String) hashMap.get(adUnitId);
        }
        return "void";
    }

    /**
     * Replaces the placement's position, then stores the show id under placement plus position, so
     * placement "home" with position "top" is keyed "hometop".
     */
    public final void recordShow(String placement, String position, String showId) {
        this.positions.put(placement, position);

        String key = placement + (String) this.positions.get(placement);
        this.showIds.put(key, showId);
    }

    // 单例持有者
    public static final class Holder {
        public static final AdSessionState INSTANCE = new AdSessionState();
        /** The same instance, under the name the banner strategies use. */
        public static final AdSessionState instance = INSTANCE;
    }
}
