/*
 * Stand-in for AppLovin MAX's MaxAdView, the banner and MREC view (the MAX SDK cannot be had here): a load fills it
 * with a plain ad, a plain "Ad" view inside it, reported loaded, and paid for once it is on screen (attached to a
 * window), as MAX pays a banner on its impression; tapping it reports a click. Each load fills once: the stand-in does
 * not refresh, so starting or stopping auto refresh changes nothing.
 */
package com.applovin.mediation.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.StandInAd;

import java.util.HashMap;
import java.util.Map;

public class MaxAdView extends RelativeLayout {
    private final String adUnitId;
    /** The request's extra and local parameters, as set; no network is asked, so none reads them. */
    private final Map<String, Object> parameters = new HashMap<>();
    private MaxAdViewAdListener listener;
    private MaxAdRevenueListener revenueListener;
    /** The filled ad not yet paid for: it has not been on screen since it filled. */
    private MaxAd unpaid;

    public MaxAdView(String adUnitId, Context context) {
        this(adUnitId, MaxAdFormat.BANNER, context);
    }

    public MaxAdView(String adUnitId, MaxAdFormat adFormat, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {
        this.revenueListener = listener;
    }

    public void setExtraParameter(String key, String value) {
        parameters.put(key, value);
    }

    public void setLocalExtraParameter(String key, Object value) {
        parameters.put(key, value);
    }

    public void loadAd() {
        StandInAd.fill(adUnitId, ad -> {
            TextView view = new TextView(getContext());
            view.setText("Ad");
            view.setGravity(Gravity.CENTER);
            view.setBackgroundColor(Color.LTGRAY);
            view.setOnClickListener(v -> {
                if (listener != null) listener.onAdClicked(ad);
            });
            removeAllViews();
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (listener != null) listener.onAdLoaded(ad);
            unpaid = ad;
            if (isAttachedToWindow()) payImpression();
        }, error -> {
            if (listener != null) listener.onAdLoadFailed(adUnitId, error);
        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        payImpression();
    }

    private void payImpression() {
        MaxAd ad = unpaid;
        if (ad == null) return;
        unpaid = null;
        if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
    }

    public void startAutoRefresh() {
    }

    public void stopAutoRefresh() {
    }
}
