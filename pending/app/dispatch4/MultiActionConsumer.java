/*
 * Binds one captured target to a case number so that a later accept, given a second object,
 * performs one step on the pair: passing observers to lifecycle helpers, giving DiRegistry
 * instances to module interfaces, notifying ad listeners, setting one field on a VAST model
 * builder, or handling video surfaces and element views. The constructor takes the target first
 * and the kind second, the reverse of CallbackConsumer. Both fields are final, so each instance
 * repeats the same step with whatever value it receives. Kinds outside 0 through 27 run the
 * default animation case.
 */
package app.dispatch4;

import android.graphics.Rect;
import android.os.Handler;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.smaato.sdk.core.browser.a_2$a;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ActivityLifecycle;
import com.smaato.sdk.core.lifecycle.Lifecycle;
import com.smaato.sdk.core.lifecycle.LifecycleAdapter;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.mvvm.model.AdResponse;
import com.smaato.sdk.core.openmeasurement.DiOMLayer;
import com.smaato.sdk.core.openmeasurement.ViewabilityPlugin;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.iahb.InAppBiddingException;
import com.smaato.sdk.iahb.SmaatoSdkInAppBidding;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.InterstitialAd;
import com.smaato.sdk.interstitial.InterstitialRequestError;
import com.smaato.sdk.interstitial.injections.InterstitialModuleInterface;
import com.smaato.sdk.interstitial.viewmodel.InterstitialAdBaseViewModel;
import com.smaato.sdk.nativead.injections.NativeModuleInterface;
import com.smaato.sdk.rewarded.injections.RewardedAdsModuleInterface;
import com.smaato.sdk.rewarded.viewmodel.RewardedAdEventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.bridge.ErrorListener;
import com.smaato.sdk.richmedia.mraid.bridge.MraidJsProperties;
import com.smaato.sdk.richmedia.mraid.exception.MraidException;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.ResizeManager;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.utils.AnimationHelper;
import com.smaato.sdk.video.vast.model.AdParameters;
import com.smaato.sdk.video.vast.model.AdSystem;
import com.smaato.sdk.video.vast.model.Advertiser;
import com.smaato.sdk.video.vast.model.IconClicks;
import com.smaato.sdk.video.vast.model.InLine;
import com.smaato.sdk.video.vast.model.VastBeacon;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayerView;
import com.smaato.sdk.video.vast.vastplayer.VideoSettings;
import com.smaato.sdk.video.vast.widget.VastSurfaceHolder;
import com.smaato.sdk.video.vast.widget.element.VastElementException;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenterImpl;
import com.smaato.sdk.video.vast.widget.element.VastElementView;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Consumer that runs one of several actions, chosen by {@code kind}, using one captured value.
 */
public final class MultiActionConsumer implements Consumer {
    /**
     * Selects the case in accept: 0 to 27 pick a case, and every other value, negatives included,
     * reaches the default.
     */
    public final int kind;

    /**
     * Cast per case, so its runtime type must match the kind, for example an AtomicReference for
     * kind 5 or an AdSystem.Builder for kind 18; a wrong type fails only when accept runs.
     */
    public final Object target;

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:{
				final a_2$a callback = ((a_2$a) target);
				final String str = ((String) value);
				// The accepted string is captured, together with the callback, in a new b_2 built
				// with case 1, and that object is handed to Objects.onNotNull along with
				// callback.this$0.f.
				Objects.onNotNull(callback.this$0.f, new com.smaato.sdk.banner.view.b_2(1, callback, str));
				return;
            }
            case 1:{
                ActivityLifecycle.e(((ActivityLifecycle) target), ((Lifecycle.Observer) value));
                return;
            }
            case 2:{
                LifecycleAdapter.a(((LifecycleAdapter) target), ((Lifecycle.Observer) value));
                return;
            }
            case 3:{
                ProcessLifecycleOwner.c(((ProcessLifecycleOwner) target), ((Handler) value));
                return;
            }
            case 4:{
                DiOMLayer.b(((DiRegistry) target), ((ViewabilityPlugin) value));
                return;
            }
            case 5:{
                SmaatoSdkInAppBidding.b(((AtomicReference) target), ((InAppBiddingException) value));
                return;
            }
            case 6:{
                ((EventListener) value).onAdFailedToLoad(((InterstitialRequestError) target));
                return;
            }
            case 7:{
                // Cases 7, 10, 11 and 16 share one shape, passing the captured module interface
                // and the accepted DiRegistry to a static method of that module's class.
                InterstitialModuleInterface.a(((InterstitialModuleInterface) target), ((DiRegistry) value));
                return;
            }
            case 8:{
                ((EventListener) target).onAdClicked(((InterstitialAd) value));
                return;
            }
            case 9:{
                ((InterstitialAdBaseViewModel) target).onAdLoadingSucceeded(((AdResponse) value));
                return;
            }
            case 10:{
                NativeModuleInterface.e(((NativeModuleInterface) target), ((DiRegistry) value));
                return;
            }
            case 11:{
                RewardedAdsModuleInterface.a(((RewardedAdsModuleInterface) target), ((DiRegistry) value));
                return;
            }
            case 12:{
                RewardedAdEventListenerNotifications.i(((RewardedAdEventListenerNotifications) target), ((com.smaato.sdk.rewarded.EventListener) value));
                return;
            }
            case 13:{
                MraidJsProperties.c(((MraidException) target), ((ErrorListener) value));
                return;
            }
            case 14:{
                MraidInteractor.C(((Rect) target), ((MraidInteractor.Callback) value));
                return;
            }
            case 15:{
				final ResizeManager manager = ((ResizeManager) target);
				final ResizeManager.Listener listener = (ResizeManager.Listener) value;
				// The close button is read from manager.d when accept runs, so the listener gets
				// the button present at that moment.
				listener.onResized(manager.d.getCloseButton());
				return;
            }
            case 16:{
                VideoModuleInterface.L(((VideoModuleInterface) target), ((DiRegistry) value));
                return;
            }
            case 17:{
				((AdParameters.Builder) target).setXmlEncoded(((Boolean) value));
				return;
            }
            case 18:{
				((AdSystem.Builder) target).setServerName(((String) value));
				return;
            }
            case 19:{
				((Advertiser.Builder) target).setName(((String) value));
				return;
            }
            case 20:{
				((IconClicks.Builder) target).setIconClickThrough(((String) value));
				return;
            }
            case 21:{
				((InLine.Builder) target).setDescription(((String) value));
				return;
            }
            case 22:{
				((VastBeacon.Builder) target).setUri(((String) value));
				return;
            }
            case 23:{
                ((VideoPlayerView) target).setSkipButtonSize(((VideoSettings) value).closeButtonSize);
                return;
            }
            case 24:{
                VideoPlayerView.f(((Surface) target), ((com.smaato.sdk.video.vast.vastplayer.b_2) value));
                return;
            }
            case 25:{
				final SurfaceHolder holder = ((SurfaceHolder) target);
				final VastSurfaceHolder.OnSurfaceDestroyedListener listener = ((VastSurfaceHolder.OnSurfaceDestroyedListener) value);
				// The surface is read from the holder at accept time, and a null surface skips the
				// listener, so onSurfaceDestroyed is never called with null.
				final Surface surface = holder.getSurface();
				if (surface != null) {
					listener.onSurfaceDestroyed(surface);
				}
				return;
            }
            case 26:{
                ((VastElementPresenterImpl) target).onError(((VastElementException) value));
                return;
            }
            case 27:{
                VastElementView.e(((VastElementView) target), ((VastElementPresenter) value));
                return;
            }
            default:{
				((AnimationHelper) target).showWithAnim(((VastElementView) value));
				return;
            }
        }
    }

    /**
     * Target first, kind second: new MultiActionConsumer(builder, 18) later sets the accepted
     * string as the server name on that AdSystem.Builder.
     */
    public MultiActionConsumer(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
