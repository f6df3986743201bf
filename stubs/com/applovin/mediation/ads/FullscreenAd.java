/*
 * Part of the AppLovin MAX stand-in (the MAX SDK cannot be had here): what MAX's interstitial, rewarded and app open
 * ads share. A load fills with a plain ad (StandInAd: after a short while, or no fill while a test asks); showing it opens a plain full-screen dialog over the activity
 * and reports it displayed and its revenue; tapping the ad reports a click; closing the dialog (its Close button or
 * back) reports it hidden. A shown ad is spent, so the next show needs a new load, as in MAX.
 */
package com.applovin.mediation.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.StandInAd;

import java.util.HashMap;
import java.util.Map;

abstract class FullscreenAd {
    final String adUnitId;
    /** The request's extra and local parameters, as set; no network is asked, so none reads them. */
    private final Map<String, Object> parameters = new HashMap<>();
    MaxAdListener listener;
    private MaxAdRevenueListener revenueListener;
    private MaxAd loaded;

    FullscreenAd(String adUnitId) {
        this.adUnitId = adUnitId;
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
            loaded = ad;
            if (listener != null) listener.onAdLoaded(ad);
        }, error -> {
            if (listener != null) listener.onAdLoadFailed(adUnitId, error);
        });
    }

    public boolean isReady() {
        return loaded != null;
    }

    /** Called once the ad is on screen (rewarded: its video starts). */
    void onShown(MaxAd ad) {
    }

    /** Called as the ad closes, before it is reported hidden (rewarded: its video completed and the reward). */
    void onClosed(MaxAd ad) {
    }

    void show(Activity activity) {
        MaxAd ad = loaded;
        if (ad == null || activity == null) {
            if (listener != null) listener.onAdDisplayFailed(ad, new StandInAd.NotReady());
            return;
        }
        loaded = null;
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        TextView body = new TextView(activity);
        body.setText("Ad");
        body.setTextColor(Color.WHITE);
        body.setGravity(Gravity.CENTER);
        body.setOnClickListener(v -> {
            if (listener != null) listener.onAdClicked(ad);
        });
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> dialog.dismiss());
        FrameLayout root = new FrameLayout(activity);
        root.addView(body, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(root);
        dialog.setOnDismissListener(d -> {
            onClosed(ad);
            if (listener != null) listener.onAdHidden(ad);
        });
        dialog.show();
        if (listener != null) listener.onAdDisplayed(ad);
        onShown(ad);
        if (revenueListener != null) revenueListener.onAdRevenuePaid(ad);
    }
}
