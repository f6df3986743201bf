package app.ads;

import android.os.Bundle;

import java.util.ArrayList;

import adsdk.data.AdView2;
import adsdk.data.DataRepository;
import admanager.AdManager;
import events.AdImpression;

/**
 * Where the ad code reports each paid impression and each fill; every listener hears of it.
 */
public final class AdEvents {
    public final ArrayList<ImpressionListener> listeners = new ArrayList<>();
    public final ArrayList<AdFillListener> fillListeners = new ArrayList<>();

    public interface ImpressionListener {
        void onResult(AdImpression impression);
    }

    public interface AdFillListener {
        void onAdFill(AdView2 adUnit);
    }

    public void dispatchAdImpression(AdImpression impression) {
        for (ImpressionListener listener : new ArrayList<>(listeners)) {
            listener.onResult(impression);
        }
    }

    /**
     * A paid impression of the ad unit, from the network's revenue bundle: its value ("ad_value",
     * USD) and the network that served it ("secondary_network").
     */
    public void dispatchAdLoaded(String adUnitId, Bundle data) {
        AdImpression impression = new AdImpression();
        impression.revenue = data == null ? 0 : data.getDouble("ad_value");
        impression.adPlatform = AdManager.AdManagerHolder.INSTANCE.getMediationName();
        impression.adSource = data == null ? null : data.getString("secondary_network");
        AdView2 adUnit = DataRepository.InstanceHolder.INSTANCE.getAdUnit(adUnitId);
        impression.adFormat = adUnit == null || adUnit.adType == null ? null : adUnit.adType.name().toLowerCase();
        impression.adUnitName = adUnitId;
        dispatchAdImpression(impression);
    }

    /** The ad unit filled; unknown units are not reported. */
    public void dispatchAdLoaded2(String adUnitId) {
        AdView2 adUnit = DataRepository.InstanceHolder.INSTANCE.getAdUnit(adUnitId);
        if (adUnit == null) {
            return;
        }
        for (AdFillListener listener : new ArrayList<>(fillListeners)) {
            listener.onAdFill(adUnit);
        }
    }

    public static final class InstanceHolder {
        public static final AdEvents INSTANCE = new AdEvents();
    }
}
