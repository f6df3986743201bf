package mediation;

import android.text.TextUtils;

import admanager.AdManager;
import nativead.NativeAdFactory;

/**
 * The mediation the ad stack runs ("max" or "inhouse") and its adapter: the adapter builds the
 * networks' init params, initializes the networks and makes the placements' loaders.
 */
public final class MediationManager {
    private String mediationName;
    private NativeAdFactory adapter;

    public static final class Holder {
        public static final MediationManager INSTANCE = new MediationManager();
    }

    /** The mediation's name, or "void" before the ad stack has started. */
    public String getMediationName() {
        return TextUtils.isEmpty(mediationName) ? "void" : mediationName;
    }

    public void setMediationName(String mediationName) {
        this.mediationName = mediationName;
    }

    public NativeAdFactory getAdapter() {
        return adapter;
    }

    /** The adapter also makes each network's init params from that network's config. */
    public void setAdapter(NativeAdFactory adapter) {
        this.adapter = adapter;
        AdManager.AdManagerHolder.INSTANCE.configInterceptor = adapter == null ? null : adapter::buildNetworkParams;
    }
}
