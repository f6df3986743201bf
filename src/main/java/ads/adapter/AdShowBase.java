/*
 * Shared show and callback logic for ad strategies; the integer mode picks per-format behaviour.
 * show finds a ready unit, looks up the Adapter registered for that unit's network, and hands both
 * to the subclass's doShow. Any throwable from that path is reported as failure code 2110 and
 * yields null. The impression, internal-failure and unit-error callbacks each forward to the
 * parent and then call retryLoad, so every shown or failed ad is followed by a new load.
 */
package ads.adapter;

import adsdk.adapter.AdapterRepository;

import android.os.Bundle;

import com.minovex.adsdk.common.Adapter;

import adsdk.data.AdStats;
import adsdk.data.AdView2;

import qi.AdError2;

import ads.strategy.MaxStrategy;

import app.validation.AppUtils;

public abstract class AdShowBase extends MaxStrategy {
    /**
     * Only value 1 changes behaviour, and only in onAdClickedEvent; InterstitialAdapter passes 0.
     */
    public final int mode;

    public AdShowBase(String network, int mode) {
        super(network);
        this.mode = mode;
    }

    @Override
    public final AdView2 show() {
        AdView2 adSource = findReadyUnit();
        if (adSource != null) {
            Adapter adapter = AdapterRepository.Holder.INSTANCE.getAdapter(adSource.network);
            try {
                return doShow(adapter, adSource);
            } catch (Throwable throwable) {
                throwable.printStackTrace();

                // The error text is "show_fail:" joined to the throwable's message by
                // AppUtils.concatTwo, and the failure is keyed by the ad unit id.
                String errorDetailsStartWith = "show_fail:";
                AdError2 error2 = new AdError2(2110, AppUtils.concatTwo(errorDetailsStartWith, throwable.getMessage()));
                onAdFailedInternal(adSource.adUnitId, error2);
            }
        }
        // Null both when no unit is ready and when showing threw.
        return null;
    }

    //区分是展示广告还是插屏还是激励视频：
    public abstract AdView2 doShow(Adapter adapter, AdView2 adSource);

    @Override
    public final void onAdClickedEvent(String placement,String networkName,Bundle extra) {
        switch (mode) {
            // In mode 1 the click is still reported, and then the listener, if one is set, is told
            // to reject the placement.
            case 1:
                AdStats.reportRewardedCallback(placement,networkName,extra);
                if(null != listener){
                    listener.rejectAd(placement);
                }
                break;
            default:
                AdStats.reportRewardedCallback(placement,networkName, extra);
                break;
        }
    }

    @Override
    public final void onAdImpressionEvent(String placement,String networkName,Bundle extra) {
        switch (mode) {
            // Both branches here make the same two calls, so mode does not affect impressions.
            case 0:
                super.onAdImpressionEvent(placement, networkName,extra);
                retryLoad(placement, false);
                break;
            default:
                super.onAdImpressionEvent(placement,networkName, extra);
                retryLoad(placement, false);
                break;
        }
    }

    @Override
    public final void onAdFailedInternal(String placement, AdError2 error) {
        switch (mode) {
            case 0:
                super.onAdFailedInternal(placement, error);
                retryLoad(placement, false);
                break;
            default:
                super.onAdFailedInternal(placement, error);
                retryLoad(placement, false);
                break;
        }
    }

    @Override
    public final void onAdUnitError(String errorTag, String networkName, AdError2 error) {
        switch (mode) {
            case 0:
                super.onAdUnitError(errorTag, networkName, error);
                // Unit errors retry with true as the second argument, while impressions and
                // internal failures pass false.
                retryLoad(errorTag, true);
                break;
            default:
                super.onAdUnitError(errorTag, networkName, error);
                retryLoad(errorTag, true);
                break;
        }
    }

}
