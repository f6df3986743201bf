package app.ads;

import java.util.ArrayList;

import events.AdImpression;

/**
 * Where the ad code reports each paid impression; every listener hears of it.
 */
public final class AdEvents {
    public final ArrayList<ImpressionListener> listeners = new ArrayList<>();

    public interface ImpressionListener {
        void onResult(AdImpression impression);
    }

    public void dispatchAdImpression(AdImpression impression) {
        for (ImpressionListener listener : new ArrayList<>(listeners)) {
            listener.onResult(impression);
        }
    }

    public static final class InstanceHolder {
        public static final AdEvents INSTANCE = new AdEvents();
    }
}
