package adsdk.core;

import java.util.HashMap;

import admanager.AdManager;
import ads.AdLoader;
import app.paint.PushHelper;

/**
 * The listener each placement registers for its ad notices; the placement's loader, when there is
 * one, is pointed at it.
 */
public final class AdRegistry {
    private static final HashMap<String, PushHelper> listeners = new HashMap<>();

    private AdRegistry() {
    }

    /** The placement's registered listener, or null. */
    public static synchronized PushHelper getListener(String placementId) {
        return listeners.get(placementId);
    }

    /** Registers listener for the placement; null removes it. */
    public static synchronized void setListener(String placementId, PushHelper listener) {
        if (listener == null) {
            listeners.remove(placementId);
        } else {
            listeners.put(placementId, listener);
        }
        AdLoader loader = AdManager.AdManagerHolder.INSTANCE.loaders.get(placementId);
        if (loader != null) {
            loader.setListener(listener);
        }
    }
}
