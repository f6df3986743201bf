/*
 * Wraps one target object and an int selector so that the SDK's Consumer callback can drive any of
 * 30 different actions. accept(value) switches on factoryType, casts target and value to the types
 * that branch expects, and then either calls an instance method on target or passes both to a
 * static method. Both fields are set once in the constructor and never change, so one instance
 * always performs the same action on the same target. The caller must pair each selector with a
 * target and values of matching types, because a mismatch only shows up as a ClassCastException
 * when accept runs.
 */
package di.bindings;

import android.app.Dialog;
import android.os.Handler;
import android.view.View;

import com.smaato.sdk.banner.injections.BannerModuleInterface;
import com.smaato.sdk.banner.viewmodel.BannerViewModel;
import com.smaato.sdk.banner.widget.BannerView;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.AndroidXLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.lifecycle.ViewLifecycle;
import com.smaato.sdk.core.mvvm.model.om.OMTrackingRemoteSource;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.view.InterstitialAdActivity;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.nativead.view.NativeAdRendererImpl;
import com.smaato.sdk.nativead.viewmodel.NativeAdViewModel;
import com.smaato.sdk.rewarded.RewardedInterstitialAd;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAppOrientation;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidLocationProperties;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.util.RichMediaHtmlUtils;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.model.AdParameters;
import com.smaato.sdk.video.vast.model.AdSystem;
import com.smaato.sdk.video.vast.model.Advertiser;
import com.smaato.sdk.video.vast.model.InLine;

public final class EventConsumer implements Consumer {

    /**
     * Chooses the switch branch in accept: 0 to 28 pick a numbered case, and every other int,
     * negatives included, falls to the default branch.
     */
    public final int factoryType;
    /**
     * Receiver or first argument of the selected action, so its runtime type must match the cast
     * in that branch, e.g. an AdSystem.Builder when factoryType is 27.
     */
    public final Object target;

    /**
     * Stores the pair without checking it, so a target that does not fit the selector is accepted
     * here and fails only on the first accept call.
     */
    public EventConsumer(
            Object target,
            int factoryType) {
        this.factoryType = factoryType;
        this.target = target;
    }

    // Passes the value to the action on target selected by factoryType.
    @Override
    public final void accept(
            Object value) {
        // Each branch returns right after its single action, so no case falls through into the
        // next; value is cast on every call, so one instance can receive many values over its
        // life.
        switch (this.factoryType) {
            // Reached for any factoryType outside 0 to 28; like cases 26 to 28 it feeds a String
            // into a VAST model builder held as target, here as the ad serving id.
            default: {
                ((InLine.Builder)this.target).setAdServingId((String)value);
                return;
            }
            case 0: {
                // Cases 0, 16 and 25 share one shape: a module object as target and a DiRegistry
                // as value, both handed to a static method of that module's class.
                BannerModuleInterface.a((BannerModuleInterface)this.target, (DiRegistry)value);
                return;
            }
            case 1: {
                ((BannerView.EventListener)this.target).onAdLoaded((BannerView)value);
                return;
            }
            case 2: {
                // Cases 2, 8 and 13 route a Throwable value to a static method together with
                // target; in case 8 the target is itself a Consumer rather than an instance of the
                // class that owns the method.
                BannerViewModel.i((BannerViewModel)this.target, (Throwable)value);
                return;
            }
            case 3: {
                SmaatoSdkBrowserActivity.b((SmaatoSdkBrowserActivity)this.target, (com.smaato.sdk.core.browser.a_2)value);
                return;
            }
            case 4: {
                AndroidXLifecycle.e((AndroidXLifecycle)this.target, (Lifecycle.Observer)value);
                return;
            }
            case 5: {
                ProcessLifecycleOwner.b((ProcessLifecycleOwner)this.target, (Handler)value);
                return;
            }
            case 6: {
                ViewLifecycle.a((ViewLifecycle)this.target, (Lifecycle.Observer)value);
                return;
            }
            case 7: {
                // Target is cast to View here, not to the class that owns the static method.
                OMTrackingRemoteSource.a((View)this.target, (ViewabilityTracker)value);
                return;
            }
            case 8: {
                SmaatoSdkRepository.p((Consumer)this.target, (Throwable)value);
                return;
            }
            case 9: {
                InterstitialAdActivity.c((InterstitialAdActivity)this.target, (Boolean)value);
                return;
            }
            case 10: {
                EventListenerNotifications.c((EventListenerNotifications)this.target, (EventListener)value);
                return;
            }
            case 11: {
                ((EventListener)this.target).onAdLoaded((InterstitialAd)value);
                return;
            }
            case 12: {
                NativeAdRendererImpl.b((NativeAdRendererImpl)this.target, (RichMediaAdContentView)value);
                return;
            }
            case 13: {
                NativeAdViewModel.g((NativeAdViewModel)this.target, (Throwable)value);
                return;
            }
            case 14: {
                ((com.smaato.sdk.rewarded.EventListener)this.target).onAdTTLExpired((RewardedInterstitialAd)value);
                return;
            }
            case 15: {
                RewardedAdEventListenerNotifications.b((RewardedAdEventListenerNotifications)this.target, (com.smaato.sdk.rewarded.EventListener)value);
                return;
            }
            case 16: {
                RichMediaLightModuleInterface.c((RichMediaLightModuleInterface)this.target, (DiRegistry)value);
                return;
            }
            case 17: {
                // Cases 17 to 20 reverse the usual roles: target is an MRAID data value and value
                // is the MraidInteractor.Callback, and both go to a static MraidInteractor method.
                MraidInteractor.E((MraidAudioVolumeLevel)this.target, (MraidInteractor.Callback)value);
                return;
            }
            case 18: {
                MraidInteractor.D((MraidLocationProperties)this.target, (MraidInteractor.Callback)value);
                return;
            }
            case 19: {
                MraidInteractor.w((MraidExposureProperties)this.target, (MraidInteractor.Callback)value);
                return;
            }
            case 20: {
                MraidInteractor.c((MraidAppOrientation)this.target, (MraidInteractor.Callback)value);
                return;
            }
            case 21: {
                RichMediaHtmlUtils.c((StringBuilder)this.target, (Boolean)value);
                return;
            }
            case 22: {
                // The only branch whose work is written out here: the dialog is dismissed first
                // and the widget's a field is set to null afterwards, so if dismiss throws, the
                // field keeps its old value.
                com.smaato.sdk.richmedia.widget.d_2 widget = (com.smaato.sdk.richmedia.widget.d_2)this.target;
                Dialog dialog = (Dialog)value;
                dialog.dismiss();
                widget.a = null;
                return;
            }
            case 23: {
                ((RichMediaAdContentView.Callback)this.target).onUseCustomClose((Boolean)value);
                return;
            }
            case 24: {
                RichMediaAdContentView.h((RichMediaAdContentView)this.target, (ResizeManager)value);
                return;
            }
            case 25: {
                VideoModuleInterface.C((VideoModuleInterface)this.target, (DiRegistry)value);
                return;
            }
            case 26: {
                ((AdParameters.Builder)this.target).setParameters((String)value);
                return;
            }
            case 27: {
                ((AdSystem.Builder)this.target).setVersion((String)value);
                return;
            }
            case 28: {
                ((Advertiser.Builder)this.target).setId((String)value);
                return;
            }
        }
    }
}
