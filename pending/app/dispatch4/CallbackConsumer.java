/*
 * Holds a case number and two captured objects, and when accept is called with a third object it
 * casts all three to the types that case needs and forwards them to one callback or static helper.
 * All three fields are final, so an instance keeps running the same case on the same captured
 * pair, and only the accepted value changes between calls. Any kind other than 0 through 4 runs
 * the default verification-parser case.
 */
package app.dispatch4;

import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.interstitial.EventListener;
import com.smaato.sdk.interstitial.viewmodel.EventListenerNotifications;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl$a;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;
import com.smaato.sdk.video.vast.model.Verification;
import com.smaato.sdk.video.vast.parser.ParseResult;
import com.smaato.sdk.video.vast.parser.VerificationParser;

import java.util.List;

/**
 * Consumer that runs one of several actions, chosen by {@code kind}, using two captured values.
 */
public final class CallbackConsumer implements Consumer {
    /**
     * Selects the branch in accept: 0 to 4 pick a case, and every other value, negatives included,
     * reaches the default branch.
     */
    public final int kind;

    /**
     * Cast differently per case, so its runtime type must match the chosen kind, for example a
     * WebResourceRequest for kind 0 or a Verification.Builder for the default; a mismatch shows up
     * only when accept runs, as a ClassCastException.
     */
    public final Object target;

    public final Object argument;

    @Override
    public final void accept(Object value) {
        switch (kind) {
            case 0:{
                ((BrowserModel.Callback) value).onHttpError(((WebResourceRequest) target), ((WebResourceResponse) argument));
                return;
            }
            case 1:{
                EventListenerNotifications.d(((EventListener) value), ((EventListenerNotifications) target), ((Throwable) argument));
                return;
            }
            case 2:{
				final MraidPresenterImpl$a callback = ((MraidPresenterImpl$a) target);
				final MraidOrientationProperties mraidOrientationProperties = ((MraidOrientationProperties) argument);
				final View view = ((RichMediaAdContentView) value);
				// The orientation manager is reached through callback.this$0 and given the context
				// of the accepted view, so the view must already be a RichMediaAdContentView.
				callback.this$0.orientationManager.applyOrientationProperties(view.getContext(), mraidOrientationProperties);
				return;
            }
            case 3:{
				MraidPresenterImpl$a callback = ((MraidPresenterImpl$a) target);
				((BiConsumer) value).accept(((String) argument), callback.this$0.mraidJsProperties.getExpandProperties());
				return;
            }
            case 4:{
                RichMediaAdContentView.d(((RichMediaAdContentView) target), ((RichMediaAdContentView.Callback) argument), ((Whatever) value));
                return;
            }
            default:{
                VerificationParser.c(((Verification.Builder) target), ((List) argument), ((ParseResult) value));
                return;
            }
        }
    }

    /**
     * Argument order follows the casts: with kind 0 the target must be the request and the
     * argument the response.
     */
    public CallbackConsumer(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
