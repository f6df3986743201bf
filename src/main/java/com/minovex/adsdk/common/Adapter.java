/*
 * Base class for one ad network's adapter. Subclasses must supply setup and isAdUnitReady. Every
 * other method has an empty or fixed default, so an adapter overrides only what its network
 * supports. Results go back through two nested interfaces: AdRequestCallback reports load outcomes
 * with a network name, and AdEventListener reports show-time events with the adapter class name
 * and an extra Bundle.
 */
package com.minovex.adsdk.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import java.util.Map;

import qf.AdEventData;
import qi.AdError2;

import pi.InitCallback;

import model.AdNetwork;

public abstract class Adapter implements AdLifecycleState.ActivityLifecycleListener {

    /**
     * Every placement counts as enabled unless a subclass narrows this.
     */
    public boolean isEnabled(String placement) {
        return true;
    }

    public abstract void setup();

    /**
     * The base body ignores its arguments and never calls the InitCallback.
     */
    public void initialize(Application application, String pid,
                           Map adShowParams, InitCallback loadParams) {

    }

    public abstract boolean isAdUnitReady(String adUnitId);

    /** The network this adapter loads from. */
    public AdNetwork getAdNetwork() {
        // Stays UNKNOWN unless the subclass names its network.
        return AdNetwork.UNKNOWN;
    }

    /**
     * These event hooks have empty bodies; a subclass overrides the ones it reacts to.
     */
    public void onAdLoaded(AdEventData adEventData, AdRequestCallback requestCallback){

    }

    public void onAdShown(AdEventData adEventData, AdRequestCallback requestCallback){

    }

    public void onAdFailed(AdEventData adEventData, AdRequestCallback requestCallback){

    }

    public void onAdRewarded(AdEventData adEventData, AdRequestCallback requestCallback){

    }

    public void onAdDismissed(AdEventData adEventData, AdRequestCallback requestCallback){

    }

    public void preloadAd(String adUnitId) {

    }

    /**
     * The lifecycle methods are final and empty, so a subclass cannot react to them, and
     * registering an adapter with AdLifecycleState changes nothing.
     */
    @Override
    public final void onForeground() {

    }

    @Override
    public final void onBackground() {

    }

    @Override
    public final void onActivityStarted(Activity activity) {

    }

    public void destroyAd(String adUnitId) {

    }

    public void loadAd(String adUnitId, AdEventListener listener) {

    }

    @Override
    public final void onActivityDestroyed(Activity activity) {

    }

    @Override
    public final void onActivityPaused(Activity activity) {

    }

    @Override
    public final void onActivityResumed(Activity activity) {

    }

    public void showBanner(String adUnitId, ViewGroup bannerContainer, AdEventListener listener) {
    }

    /**
     * Loads of each ad format, the app-open show and the banner refresh, which the strategies ask
     * of any adapter; a network without the format leaves them empty.
     */
    public void loadAppOpen(AdEventData eventData, AdRequestCallback requestCallback) {
    }

    public void loadBanner(AdEventData eventData, AdRequestCallback requestCallback) {
    }

    public void loadInterstitial(AdEventData eventData, AdRequestCallback requestCallback) {
    }

    public void loadNative(AdEventData eventData, AdRequestCallback requestCallback) {
    }

    public void loadRewarded(AdEventData eventData, AdRequestCallback requestCallback) {
    }

    public void showAppOpen(String adUnitId, AdEventListener listener) {
    }

    public void pauseBanner(String adUnitId) {
    }

    public void resumeBanner(String adUnitId) {
    }

    public void showInterstitial(String adUnitId, AdEventListener listener) {
    }

    public void showNative(String adUnitId, ViewGroup nativeContainer, int templateResId, AdEventListener listener) {
    }

    public void showRewarded(String adUnitId, AdEventListener listener) {
    }

    /**
     * Every method takes the ad unit id and the adapter class name, but onAdRewardedEvent puts the
     * Bundle first, so callers must pass its arguments in that order.
     */
    public static interface AdEventListener {
        void onAdLoadedEvent(String adUnitId, String adapterClassName, Bundle extra);
        void onAdShownEvent(String adUnitId, String adapterClassName, Bundle extra);
        void onAdErrorEvent(String adUnitId, String adapterClassName, AdError2 adError, Bundle extra);
        void onAdClosedEvent(String adUnitId, String adapterClassName);
        void onAdClickedEvent(String adUnitId, String adapterClassName, Bundle extra);
        void onAdImpressionEvent(String adUnitId, String adapterClassName, Bundle extra);
        void onAdRewardedEvent(Bundle extra, String adUnitId, String adapterClassName);
    }

    /**
     * Reports load results by ad unit id and gives the network as a String, not an AdNetwork.
     */
    public static interface AdRequestCallback {
        void onAdUnitLoaded(String adUnitId, String network);

        void onAdUnitError(String adUnitId, String network, AdError2 error);

        void onAdRewardedCompleted(String adUnitId, String network, Bundle extra);
    }
}
