/*
 * Reuses the inherited adapter behaviour unchanged, only fixing the constructor values and
 * reporting the network name "A4G".
 */
package network.a4g;

import androidx.annotation.NonNull;

import io.bidmachine.ads.networks.gam.GAMAdapter;

public final class A4gAdapter extends GAMAdapter {
    @NonNull
    private static final String NETWORK_NAME = "A4G";

    public A4gAdapter() {
        super("a4g", "1.0.0", "2.7.0.3", 16);
    }

    @Override
    @NonNull
    public String getNetworkName() {
        return NETWORK_NAME;
    }
}
