/*
 * Turns each ad-fill notification into an AdFillEvent holding the revenue and a network label,
 * then hands it to the user-tag callback given at construction. Any failure on the way is caught
 * and logged, not thrown, including a callback that is not a UserTagSink.
 */
package usertag;

import android.text.TextUtils;

import app.init2.UserTagSink;

import com.google.common.collect.t_2;

import admodel.AdNetwork;
import admodel.MediationPlatform;

import adfill.AdEvents;
import adfill.AdInfo2;

public final class AdFillObserver implements AdEvents.AdFillListener {

    public final UserTagBridge.UserTagCallback listener;

    public AdFillObserver(UserTagBridge.UserTagCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onAdFill(AdInfo2 adInfo) {
        UserTagBridge.UserTagCallback callback = listener;
        try {
            AdFillEvent fillEvent = new AdFillEvent();
            fillEvent.revenue = adInfo.revenue;
            if (adInfo.platform == null) {
                MediationPlatform platform = MediationPlatform.APPLOVINMAX;
            }
            TextUtils.isEmpty(adInfo.adUnitId);
            AdNetwork network = adInfo.network;
            // A missing network is reported with the label of AdNetwork.UNKNOWN, so the event's
            // network field is set whenever AdNetwork labels are non-null.
            fillEvent.network = (network == null ? AdNetwork.UNKNOWN : network).label;
            TextUtils.isEmpty(adInfo.placement);
            ((UserTagSink) callback).accept(fillEvent);
        } catch (Throwable e) {
            t_2.t("UserTag_BridgeManager", "observeAdFill onAdFill fail：no ad library");
        }
    }

}
