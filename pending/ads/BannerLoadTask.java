/*
 * Runnable that starts a banner wrapper load with a null listener, so nothing is recorded
 * afterwards.
 */
package ads;

import scarad.BannerAdWrapper;

@SuppressWarnings("ALL") public final class BannerLoadTask implements Runnable {

  public final BannerAdWrapper bannerAd;

  public BannerLoadTask(BannerAdWrapper bannerAd) {
    super();
    this.bannerAd = bannerAd;
  }

  @Override public void run() {
    bannerAd.load(null);
  }
}
