/*
 * Consumer bound to one MraidInteractor that either passes a Callback to a static helper (kind 0)
 * or, for every other kind, registers an event listener named by the string argument. The argument
 * is cast according to kind.
 */
package app.mraid;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public final class InteractorUrlConsumer implements Consumer {
    public final int kind;
    public final MraidInteractor interactor;

    public InteractorUrlConsumer(MraidInteractor mraidInteractor, int i) {
        this.kind = i;
        this.interactor = mraidInteractor;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        MraidInteractor mraidInteractor = this.interactor;
        switch (i) {
            case 0:
                MraidInteractor.x(mraidInteractor, (MraidInteractor.Callback) obj);
                return;
            default:
                // The argument is cast to String, so a Callback sent to a non-zero kind fails
                // here.
                mraidInteractor.handleAddEventListener((String) obj);
                return;
        }
    }
}
