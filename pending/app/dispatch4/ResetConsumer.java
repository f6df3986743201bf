/*
 * Keeps only a case number, and the object to act on arrives through accept; the chosen case casts
 * it and either calls one method on it or hands it to one static helper. Since nothing is
 * captured, one instance can be reused for any number of values. The actions range from writing
 * null into a browser field and reloading, through tracker, delegate, MRAID and video-listener
 * callbacks, to stopping and releasing a video player.
 */
package app.dispatch4;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.mvvm.view.ViewVisibilityObserver;
import com.smaato.sdk.core.openmeasurement.ViewabilityTracker;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.view.InterstitialAdBaseDelegate;
import com.smaato.sdk.rewarded.view.RewardedAdDelegate;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.RichMediaWebView;
import com.smaato.sdk.richmedia.widget.RichMediaWebView$c;
import com.smaato.sdk.video.framework.VideoModuleInterface;
import com.smaato.sdk.video.vast.parser.AdParser;
import com.smaato.sdk.video.vast.parser.ParseError;
import com.smaato.sdk.video.vast.tracking.macro.DiMacros;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayer;
import com.smaato.sdk.video.vast.vastplayer.VastVideoPlayerPresenter;
import com.smaato.sdk.video.vast.vastplayer.VideoPlayer;
import com.smaato.sdk.video.vast.widget.VastVideoAdPlayerView;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

/**
 * Consumer that applies one of several actions, chosen by {@code kind}, to the accepted value.
 * Kind 0 has no case of its own and falls through to the default action.
 */
public final class ResetConsumer implements Consumer {
    /**
     * Values 1 to 28 select a case, and every other value runs the accepted Runnable.
     */
    public final int kind;

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 1:{
                ((com.smaato.sdk.core.browser.a_2) value).f = null;
                return;
            }
            case 2:{
                // Cases 2 here and 3 and 5 in ViewActionConsumer all act on the object reached
                // through value.b.e, calling reload, onPause or goBack on it.
                Objects.requireNonNull(((com.smaato.sdk.core.browser.a_2) value).b.e).reload();
                return;
            }
            case 3:{
				((ViewabilityTracker) value).trackLoaded();
				return;
            }
            case 4:{
				((ViewVisibilityObserver) value).finishObserving();
				return;
            }
            case 5:{
				((InterstitialAdBaseDelegate) value).onCloseClicked();
				return;
            }
            case 6:{
				// Cases 6 to 9 pass the accepted Consumer itself to a static helper, so here the
				// value is a consumer, not the object acted on.
				InterstitialAdBaseDelegate.e(((Consumer) value));
				return;
            }
            case 7:{
				InterstitialAdBaseDelegate.m(((Consumer) value));
				return;
            }
            case 8:{
				InterstitialAdBaseDelegate.f(((Consumer) value));
				return;
            }
            case 9:{
				RewardedAdDelegate.p(((Consumer) value));
				return;
            }
            case 10:{
				((MraidInteractor.Callback) value).processVisibilityParamsCheck();
				return;
            }
            case 11:{
				((MraidInteractor.Callback) value).processCollapse();
				return;
            }
            case 12:{
				MraidInteractor.H(((MraidInteractor.Callback) value));
				return;
            }
            case 13:{
				((RichMediaWebView) value).destroy();
				return;
            }
            case 14:{
				RichMediaWebView.Callback callback = ((RichMediaWebView.Callback) value);
				// The value is read but not used.
				int ignored = RichMediaWebView$c.b;
				// Reports the dialog as an ad violation under a fixed key; ViewActionConsumer case
				// 28 does the same for before-unload dialogs.
				callback.onAdViolation("JS_PROMPT_DIALOG", "");
				return;
            }
            case 15:{
				VideoModuleInterface.U(((DiRegistry) value));
				return;
            }
            case 16:{
				AdParser.b(((ParseError) value));
				return;
            }
            case 17:{
				ParseError parseError = (ParseError) value;
				return;
            }
            case 18:{
				DiMacros.o(((DiRegistry) value));
				return;
            }
            case 19:{
				DiPlayerLayer.y(((DiRegistry) value));
				return;
            }
            case 20:{
				DiPlayerLayer.s(((DiRegistry) value));
				return;
            }
            case 21:{
				((VastVideoPlayer.EventListener) value).onAdError();
				return;
            }
            case 22:{
				((VastVideoPlayer.EventListener) value).onAdClick();
				return;
            }
            case 23:{
				((VastVideoPlayer.EventListener) value).onUnmute();
				return;
            }
            case 24:{
				VastVideoPlayerPresenter.c(((VastVideoAdPlayerView) value));
				return;
            }
            case 25:{
				((VastVideoAdPlayerView) value).showProgressIndicator(true);
				return;
            }
            case 26:{
				((com.smaato.sdk.video.vast.vastplayer.b_2.a_2) value).onVideoError();
				return;
            }
            case 27:{
				com.smaato.sdk.video.vast.vastplayer.b_2 playerHolder = ((com.smaato.sdk.video.vast.vastplayer.b_2) value);
				// Teardown runs in a fixed order: playerHolder.e goes to Objects.onNotNull with a
				// new a_2 of case 29, g is cleared, then the player is stopped before it is
				// released, so stop is never called on a player this case has already released.
				Objects.onNotNull(playerHolder.e, new com.smaato.sdk.banner.view.a_2(29));
				playerHolder.g.clear();
				VideoPlayer videoPlayer = playerHolder.a;
				videoPlayer.stop();
				videoPlayer.release();
				return;
            }
            case 28:{
				((VastElementPresenter) value).detachView();
				return;
            }
            default:{
				((Runnable) value).run();
				return;
            }
        }
    }

    /**
     * For example, new ResetConsumer(28).accept(presenter) detaches the view from that
     * VastElementPresenter.
     */
    public ResetConsumer(int kind) {
        this.kind = kind;
    }
}
