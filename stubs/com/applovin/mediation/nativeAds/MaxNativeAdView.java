/*
 * Stand-in for AppLovin MAX's MaxNativeAdView (the MAX SDK cannot be had here): the binder's layout inflated into a
 * frame; a rendered ad's title, body, advertiser and call to action go into the binder's text views.
 */
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;

public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        LayoutInflater.from(context).inflate(binder.layoutResourceId, this, true);
    }

    void show(MaxAd ad) {
        setText(binder.titleTextViewId, "Ad");
        setText(binder.bodyTextViewId, "A plain ad");
        setText(binder.advertiserTextViewId, ad.getNetworkName());
        setText(binder.callToActionButtonId, "Open");
    }

    private void setText(int id, String text) {
        View view = id == 0 ? null : findViewById(id);
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }
}
