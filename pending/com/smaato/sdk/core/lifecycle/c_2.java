/*
 * Puts thirty separate actions behind one Consumer. The constructor stores a target object and a
 * selector, and accept casts the stored target and the received argument to the types that
 * selector expects, then calls the matching static helper, setter or listener. No branch checks
 * its casts, so pairing a selector with the wrong target or argument type fails with
 * ClassCastException only when accept runs, not at construction. Selectors 0 through 28 are
 * matched explicitly, and every other value reaches the default branch.
 */
package com.smaato.sdk.core.lifecycle;

import android.graphics.Rect;
import android.view.View;

import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.mvvm.model.om.OMTrackingRemoteSource;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.mvvm.view.ViewDelegateStorage;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.model.csm.InterstitialCsmAdLoader;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdBaseViewModel;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.rewarded.EventListener;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.richmedia.mraid.RepeatableActionScheduler$a;
import com.smaato.sdk.richmedia.mraid.dataprovider.PlacementType;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl$a;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Category;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.JavaScriptResource;
import com.smaato.sdk.video.vast.model.Linear;
import com.smaato.sdk.video.vast.model.StaticResource;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.model.Wrapper;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;

import java.lang.ref.WeakReference;
import java.util.Map;

import app.dispatch4.MultiActionConsumer;

public final class c_2 implements Consumer {
    /**
     * Declared as Object because its real type depends on the selector. It can be a lifecycle, a
     * view, a view model, a Boolean, a Map, a StringBuilder, a VAST model builder or a video
     * player.
     */
    public final Object b;
    public c_2(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }
    // Selects which action accept() performs
    public final int a;
    @Override // com.smaato.sdk.core.util.fi.Consumer
    public final void accept(Object obj) {
        int i = this.a;
        Object target = this.b;
        switch (i) {
            case 0:
                ActivityLifecycle.d((ActivityLifecycle) target, (Lifecycle.Observer) obj);
                return;
            case 1:
                LifecycleAdapter.g((LifecycleAdapter) target, (Lifecycle.Observer) obj);
                return;
            case 2:
                ViewLifecycle.b((ViewLifecycle) target, (Lifecycle.Observer) obj);
                return;
            case 3:
                // Here the stored target is the View and the received value is the tracker, the
                // reverse of the lifecycle cases above.
                OMTrackingRemoteSource.b((View) target, (ViewabilityTracker) obj);
                return;
            case 4:
                SmaatoSdkRepository.k((Consumer) target, (AdResponse) obj);
                return;
            case 5:
                ViewVisibilityObserver.a((ViewVisibilityObserver) target, (View) obj);
                return;
            case 6:
                // The stored target is a Boolean, so the value is fixed when this consumer is
                // built, and the received Consumer varies per call.
                SmaatoSdkViewModel.e((Boolean) target, (Consumer) obj);
                return;
            case 7:
                // Argument order is reversed: the received String goes first and the stored Map
                // second. Case 18 does the same with its StringBuilder.
                InterstitialCsmAdLoader.a((String) obj, (Map) target);
                return;
            case 8:
                InterstitialAdActivity.d((InterstitialAdActivity) target, (ViewDelegateStorage) obj);
                return;
            case 9:
                InterstitialAdBaseViewModel.g((InterstitialAdBaseViewModel) target, (Throwable) obj);
                return;
            case 10:
                NativeAdRendererImpl.c((NativeAdRendererImpl) target, (RichMediaAdContentView) obj);
                return;
            case 11:
                NativeAdViewModel.h((NativeAdViewModel) target, (AdResponse) obj);
                return;
            case 12:
                ((EventListener) target).onAdClosed((RewardedInterstitialAd) obj);
                return;
            case 13:
                // Runs the received Runnable and only then calls schedule on the owning scheduler.
                // If run throws, the schedule call is skipped.
                RepeatableActionScheduler$a scheduledActionRunnable = (RepeatableActionScheduler$a) target;
                ((Runnable) obj).run();
                scheduledActionRunnable.this$0.schedule();
                return;
            case 14:
                MraidInteractor.i((Rect) target, (MraidInteractor.Callback) obj);
                return;
            case 15:
                MraidInteractor.a((PlacementType) target, (MraidInteractor.Callback) obj);
                return;
            case 16:
                MraidPresenterImpl.k((Whatever) target, (Consumer) obj);
                return;
            case 17:
                MraidPresenterImpl$a orientationRestoreCallback = (MraidPresenterImpl$a) target;
                // The Context comes from the received content view, so that view must still be
                // attached to a context when this runs.
                orientationRestoreCallback.this$0.orientationManager.restoreOriginalOrientation(((RichMediaAdContentView) obj).getContext());
                return;
            case 18:
                RichMediaHtmlUtils.a((String) obj, (StringBuilder) target);
                return;
            // Cases 19 to 25 each set one field on the stored VAST model builder from the received
            // value, changing the builder in place.
            case 19:
                ((Category.Builder) target).setCategoryCode((String) obj);
                return;
            case 20:
                ((InLine.Builder) target).setAdTitle((String) obj);
                return;
            case 21:
                ((JavaScriptResource.Builder) target).setBrowserOptional((String) obj);
                return;
            case 22:
                ((Linear.Builder) target).setDuration((String) obj);
                return;
            case 23:
                ((StaticResource.Builder) target).setCreativeType((StaticResource.CreativeType) obj);
                return;
            case 24:
                ((Verification.Builder) target).setVerificationParameters((String) obj);
                return;
            case 25:
                ((Wrapper.Builder) target).setBlockedAdCategories((String) obj);
                return;
            case 26:
                // Holds the view only through a WeakReference and registers the bridge as the
                // view's presenter. It then sets the mute icon and hands field i to
                // Objects.onNotNull, with a MultiActionConsumer bound to the view under selector
                // 23.
                com.smaato.sdk.video.vast.vastplayer.b_2 vastVideoPresenterBridge = (com.smaato.sdk.video.vast.vastplayer.b_2) target;
                VideoPlayerView videoPlayerView = (VideoPlayerView) obj;
                vastVideoPresenterBridge.g = new WeakReference<>(videoPlayerView);
                videoPlayerView.setVideoPlayerPresenter(vastVideoPresenterBridge);
                // Only an exact 0.0F volume shows the muted icon. A volume of 0.01F counts as
                // unmuted.
                videoPlayerView.changeMuteIcon(vastVideoPresenterBridge.a.getCurrentVolume() == 0.0F);
                Objects.onNotNull(vastVideoPresenterBridge.i, new MultiActionConsumer(videoPlayerView, 23));
                return;
            case 27:
                VastVideoPlayerPresenter.b((VastVideoPlayerPresenter) target, (VastVideoAdPlayerView) obj);
                return;
            case 28:
                // Reads duration and current volume from the stored player at call time and passes
                // both to the received listener's d method.
                VideoPlayer videoPlayer = (VideoPlayer) target;
                com.smaato.sdk.video.vast.vastplayer.b_2.a_2 volumeProgressListener = (com.smaato.sdk.video.vast.vastplayer.b_2.a_2) obj;
                long duration = videoPlayer.getDuration();
                volumeProgressListener.d(videoPlayer.getCurrentVolume(), duration);
                return;
            // Reached for 29 and also for any selector above 28 or below 0, so a wrong selector
            // reports an error instead of doing nothing.
            default:
                ((VastElementPresenterImpl) target).onError((VastElementException) obj);
                return;
        }
    }
}
