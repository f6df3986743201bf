package adsdk.data;

import android.os.Bundle;

import java.util.ArrayList;

import model.AdNetwork;
import model.AdType;

/**
 * One ad unit of the parsed ad config: its id, the placement it serves, the network that loads it,
 * its type and price, and the networks attached to it (e.g. APS for pre-bidding).
 */
public final class AdView2 {
    public String placement;
    public String adUnitId;
    public AdNetwork network;
    public AdType adType;
    public double price;
    public String idType;
    public int retryType;
    public ArrayList<AttachedNetwork> attachedNetworks;

    /** The first attached network, or null when there is none. */
    public AttachedNetwork getAttachedNetwork() {
        if (attachedNetworks == null || attachedNetworks.isEmpty()) {
            return null;
        }
        return attachedNetworks.get(0);
    }

    /** The unit's APS ids, from its first attached network, or null when none is attached. */
    public data.AssistConfig getAssistConfig() {
        AttachedNetwork attached = getAttachedNetwork();
        return attached == null ? null : new data.AssistConfig(attached.adUnitId);
    }

    /** Takes the price of a fill from its revenue bundle ("ad_value"), when the bundle has one. */
    public void applyBundle(Bundle data) {
        if (data != null && data.containsKey("ad_value")) {
            price = data.getDouble("ad_value");
        }
    }
}
