/*
 * Captures an error code and two strings, and when accepting a BrowserModel.Callback, reports them
 * to its onGeneralError in that same order, identically on every call.
 */
package app.dispatch4;

import com.smaato.sdk.core.browser.BrowserModel;
import com.smaato.sdk.core.util.fi.Consumer;

public final class ErrorConsumer implements Consumer {
    public final int code;

    public final String message;

    public final String detail;

    @Override
    public final void accept(Object value) {
        ((BrowserModel.Callback) value).onGeneralError(code, message, detail);
    }

    public ErrorConsumer(int code, String message, String detail) {
        this.code = code;
        this.message = message;
        this.detail = detail;
    }
}
