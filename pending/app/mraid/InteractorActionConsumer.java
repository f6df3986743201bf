/*
 * Consumer that routes one argument to an MraidInteractor action selected by kind. Kind 0 passes a
 * Callback to a static helper, kind 1 treats the argument as a URL to open, and every other kind
 * treats it as a video URL to play, casting accordingly.
 */
package app.mraid;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public final class InteractorActionConsumer implements Consumer {
    public final int kind;
    public final MraidInteractor interactor;

    public InteractorActionConsumer(MraidInteractor mraidInteractor, int i) {
        this.kind = i;
        this.interactor = mraidInteractor;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        MraidInteractor mraidInteractor = this.interactor;
        switch (i) {
            case 0:
                MraidInteractor.F(mraidInteractor, (MraidInteractor.Callback) obj);
                return;
            case 1:
                mraidInteractor.handleUrlOpen((String) obj);
                return;
            // Any kind other than 0 or 1 lands here, including negative or out-of-range values.
            default:
                mraidInteractor.handlePlayVideo((String) obj);
                return;
        }
    }
}
