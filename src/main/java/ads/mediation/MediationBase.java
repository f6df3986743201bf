/*
 * Fills the network list by calling populateNetworks from the constructor, before any subclass
 * fields are set, so implementations must use only the list passed in.
 */
package ads.mediation;

import java.util.ArrayList;

public abstract class MediationBase implements AdConfigSource {
    public final ArrayList networks = new ArrayList();

    public MediationBase() {
        populateNetworks(networks);
    }

    @Override
    public final ArrayList getNetworks() {
        return networks;
    }

    public abstract void populateNetworks(ArrayList networks);
}
