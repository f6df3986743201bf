/*
 * Keeps only a case number and, for each accepted object, casts it to the type the chosen case
 * needs and performs one action: browser page control and link copying, lifecycle and viewability
 * callbacks, DiRegistry setup for several modules, delegate and MRAID callback steps, or reporting
 * web-view dialog violations. With no captured object, one instance serves any number of values.
 * Several kinds share a behaviour: 10 and 16 both run a Runnable, and 23, 24 and 25 all request
 * the MRAID visibility check.
 */
package app.dispatch4;

import android.content.ClipData;
import android.widget.ProgressBar;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.browser.DiBrowserLayer;
import com.smaato.sdk.core.browser.SmaatoSdkBrowserActivity;
import com.smaato.sdk.core.browser.a_2;
import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.lifecycle.ProcessLifecycleOwner;
import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.mvvm.repository.SmaatoSdkRepository;
import com.smaato.sdk.core.mvvm.viewmodel.SmaatoSdkViewModel;
import com.smaato.sdk.core.openmeasurement.OMViewabilityPlugin;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.core.violationreporter.DiAdQualityViolationReporterLayer;
import com.smaato.sdk.core.webview.DiWebViewLayer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;
import com.smaato.sdk.richmedia.injections.RichMediaLightModuleInterface;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.ClosableView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView$c;
import com.smaato.sdk.video.framework.VideoModuleInterface;

/**
 * Consumer that applies one of several actions, chosen by {@code kind}, to the accepted value.
 * Kind 1 has no case of its own and falls through to the default action.
 */
public final class ViewActionConsumer implements Consumer {
    /**
     * Values 0 and 2 to 28 select a case, and every other value hands the accepted DiRegistry to
     * VideoModuleInterface.O.
     */
    public final int kind;

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:{
                DiBrowserLayer.e(((DiRegistry) value));
                return;
            }
            case 2:{
				SmaatoSdkBrowserActivity.h(((ProgressBar) value));
				return;
            }
            case 3:{
				Objects.requireNonNull(((a_2) value).b.e).onPause();
				return;
            }
            case 4:{
				a_2 presenter = ((a_2) value);
				BrowserModel model = presenter.b;
				// A null model.g is only logged; execution continues, so a ClipData is still built
				// from model.g and set as the primary clip, then the copy is logged at debug
				// level.
				if (model.g == null) {
					model.a.error(LogDomain.BROWSER, "Internal error: loadUrl() was not called", new Object[0]);
				}
				// The label is null, so the clip carries only the text from model.g.
				ClipData newPlainText = ClipData.newPlainText(null, model.g);
				presenter.e.setPrimaryClip(newPlainText);
				presenter.a.debug(LogDomain.BROWSER, "Link copied", new Object[0]);
				return;
            }
            case 5:{
				Objects.requireNonNull(((a_2) value).b.e).goBack();
				return;
            }
            case 6:{
				ProcessLifecycleOwner.Listener listener = ((ProcessLifecycleOwner.Listener) value);
				listener.onLastActivityStopped();
				return;
            }
            case 7:{
				((ViewabilityTracker) value).stopTracking();
				return;
            }
            case 8:{
				SmaatoSdkRepository.c(((Consumer) value));
				return;
            }
            case 9:{
				SmaatoSdkViewModel.a(((Consumer) value));
				return;
            }
            case 10:{
				((Runnable) value).run();
				return;
            }
            case 11:{
				OMViewabilityPlugin.d(((DiRegistry) value));
				return;
            }
            case 12:{
				DiAdQualityViolationReporterLayer.b(((DiRegistry) value));
				return;
            }
            case 13:{
				DiWebViewLayer.b(((DiRegistry) value));
				return;
            }
            case 14:{
				((InterstitialAdBaseDelegate) value).onActivityFinishing();
				return;
            }
            case 15:{
				InterstitialAdBaseDelegate.l(((Consumer) value));
				return;
            }
            case 16:{
				((Runnable) value).run();
				return;
            }
            case 17:{
				RewardedAdDelegate.r(((Consumer) value));
				return;
            }
            case 18:{
				RichMediaLightModuleInterface.p(((DiRegistry) value));
				return;
            }
            case 19:{
				RichMediaLightModuleInterface.b(((DiRegistry) value));
				return;
            }
            case 20:{
				MraidInteractor.k(((MraidInteractor.Callback) value));
				return;
            }
            case 21:{
				MraidInteractor.o(((MraidInteractor.Callback) value));
				return;
            }
            case 22:{
				((MraidInteractor.Callback) value).processLoadCompleted();
				return;
            }
            case 23:{
				((MraidInteractor.Callback) value).processVisibilityParamsCheck();
				return;
            }
            case 24:{
				((MraidInteractor.Callback) value).processVisibilityParamsCheck();
				return;
            }
            case 25:{
				((MraidInteractor.Callback) value).processVisibilityParamsCheck();
				return;
            }
            case 26:{
				((ClosableView.OnCloseClickListener) value).onCloseClick();
				return;
            }
            case 27:{
				((RichMediaWebView.Callback) value).onRenderProcessGone();
				return;
            }
            case 28:{
				RichMediaWebView.Callback callback = ((RichMediaWebView.Callback) value);
				// The value is read but not used.
				int ignored = RichMediaWebView$c.b;
				// Reports a before-unload dialog as an ad violation under a fixed key, matching
				// ResetConsumer kind 14 for prompt dialogs.
				callback.onAdViolation("JS_ON_BEFORE_UNLOAD_DIALOG", "");
				return;
            }
            default:{
				// Every kind without a case lands here, so for those kinds the accepted object
				// must be a DiRegistry.
				VideoModuleInterface.O(((DiRegistry) value));
				return;
            }
        }
    }

    /**
     * For example, new ViewActionConsumer(7).accept(tracker) stops that ViewabilityTracker.
     */
    public ViewActionConsumer(int kind) {
        this.kind = kind;
    }
}
