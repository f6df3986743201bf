package ads;

/**
 * Makes a placement's loader, one method per way the ad wrappers use it: banners (created in a
 * container and destroyed), full-screen ads shown once, and cached ads shown when the user asks.
 */
public interface AdFactory {
    AdLoader createCachedLoader(String placementId);

    AdLoader createDestroyableLoader(String placementId);

    AdLoader createShowLoader(String placementId);

    AdLoader createBannerLoader(String placementId);

    AdLoader createInterstitialLoader(String placementId);
}
