/*
 * Runnable that starts an interstitial wrapper load and, once onAdLoaded fires, puts the wrapper
 * into the adapter's b under the request's placement id. ScarAdapter creates it and posts it to
 * the main thread, so the load begins there.
 */
package ads;

import adload.AdLoadListener;
import adload.PlacementInfo;

import scarad.InterstitialAdWrapper;

@SuppressWarnings("ALL") public final class InterstitialLoadTask implements Runnable {

  public final PlacementInfo adRequest;

  public final InterstitialAdWrapper interstitialAd;

  public final ScarAdapter adapter;

  public InterstitialLoadTask(ScarAdapter adapter, InterstitialAdWrapper interstitialAd, PlacementInfo adRequest) {
    super();
    this.adapter = adapter;
    this.interstitialAd = interstitialAd;
    this.adRequest = adRequest;
  }

  @Override public void run() {

    AdLoadListener listener = new AdLoadListener(){
      @Override public void onAdLoaded() {
        adapter.b.put(adRequest.placementId, interstitialAd);
      }

    };
    interstitialAd.load(listener);
  }
}
