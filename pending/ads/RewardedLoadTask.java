/*
 * Runnable that starts a rewarded wrapper load and, once onAdLoaded fires, puts the wrapper into
 * the adapter's b under the request's placement id. ScarAdapter creates it and posts it to the
 * main thread, so the load begins there.
 */
package ads;

import adload.AdLoadListener;
import adload.PlacementInfo;

import scarad.RewardedAdWrapper;

@SuppressWarnings("ALL")
public final class RewardedLoadTask  implements Runnable {
  public final PlacementInfo adRequest;

  public final RewardedAdWrapper rewardedAd;

  public final ScarAdapter adapter;


  public RewardedLoadTask(ScarAdapter adapter, RewardedAdWrapper rewardedAd, PlacementInfo adRequest) {
    super();
    this.adapter = adapter;
    this.rewardedAd = rewardedAd;
    this.adRequest = adRequest;
  }

  @SuppressWarnings("null") @Override public void run() {

    AdLoadListener listener = new AdLoadListener() {

      @Override public void onAdLoaded() {
        adapter.b.put(adRequest.placementId, rewardedAd);
      }
    };
    rewardedAd.load(listener);
  }
}
