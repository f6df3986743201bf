/*
 * Starts rewarded, interstitial and banner ad loads. Each call looks up the query info cached for
 * the request's placement id and wraps it with the context, the request, the inherited field d and
 * the handler. It then posts a load task to the main thread. Rewarded and interstitial tasks put
 * the loaded wrapper into the inherited b; the banner task stores nothing.
 */
package ads;

import android.content.Context;
import android.widget.RelativeLayout;

import ads.scar.GmaSignalProvider;

import adload.PlacementInfo;

import app.util.MainThreadUtils;

import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.d_2;
import com.unity3d.scar.adapter.common.j;
import com.unity3d.scar.adapter.common.k_2;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;

import java.util.Map;

import scarad.BannerAdWrapper;
import scarad.InterstitialAdWrapper;
import scarad.RewardedAdWrapper;

import signals.BreadcrumbEvent;

public final class ScarAdapter extends j {

  // query infos by placement id
  public final BreadcrumbEvent queryInfoCache = new BreadcrumbEvent();

  public ScarAdapter(d_2<k_2> adapterListener) {
    super(adapterListener);
    // The object stored in the inherited field a is given the same cache that the three load
    // methods read from.
    a = new GmaSignalProvider(queryInfoCache);
  }

  @Override public final void a(final Context context, final PlacementInfo adRequest,
      final ScarRewardedAdHandler scarHandler) {
    // The load starts later on the main thread, not inside this call. A placement id with no
    // cached entry makes Map.get return null, and that null is passed to the wrapper.
    MainThreadUtils.postToMainThread(new RewardedLoadTask(this,
        new RewardedAdWrapper(context,
            (QueryInfo) ((Map) queryInfoCache.queryInfos).get(adRequest.placementId), adRequest,
            d, scarHandler), adRequest));
  }

  @Override
  public final void b(final Context context, final PlacementInfo adRequest,
      final ScarInterstitialAdHandler scarHandler) {
    MainThreadUtils.postToMainThread(new InterstitialLoadTask(this,
       new InterstitialAdWrapper(context,(QueryInfo) ((Map) queryInfoCache.queryInfos).get(adRequest.placementId),adRequest,d,scarHandler), adRequest));
  }

  @Override public final void c(final Context context, final RelativeLayout layout, final PlacementInfo adRequest
      , final int width, final int height, final ScarBannerAdHandler scarHandler) {
    MainThreadUtils.postToMainThread(new BannerLoadTask(
         new BannerAdWrapper(context,(QueryInfo) ((Map) queryInfoCache.queryInfos).get(adRequest.placementId),layout,adRequest,width,height,d,scarHandler)));
  }

}
