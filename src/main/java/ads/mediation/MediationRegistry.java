/*
 * Lazily created singleton, reached through the holder class, listing the two-network setup before
 * the single-network one; source stays null until assigned.
 */
package ads.mediation;

import java.util.ArrayList;

public final class MediationRegistry {
    public static final class Holder {
        public static final MediationRegistry instance = new MediationRegistry();
    }

    public final ArrayList networks = new ArrayList();
    public AdConfigSource source;

    public MediationRegistry() {
        networks.add(new MaxPangleMediation());
        networks.add(new MaxOnlyMediation());
    }
}
