/*
 * Change-notifier listener that forwards updates to an MraidInteractor through one of three static
 * handlers. Kind 0 expects location properties, kind 1 a Rect, and any other kind a state-machine
 * State. The value is cast after the branch is chosen, so a notifier wired to the wrong kind
 * raises ClassCastException.
 */
package app.mraid;

import android.graphics.Rect;

import com.smaato.sdk.core.util.notifier.ChangeNotifier;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidLocationProperties;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidStateMachineFactory;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public final class PropertyListener implements ChangeNotifier.Listener {
    public final int kind;
    public final MraidInteractor interactor;

    public PropertyListener(MraidInteractor mraidInteractor, int i) {
        this.kind = i;
        this.interactor = mraidInteractor;
    }

    @Override
    public final void onNextValue(Object obj) {
        int i = this.kind;
        MraidInteractor mraidInteractor = this.interactor;
        switch (i) {
            case 0:
                MraidInteractor.A(mraidInteractor, (MraidLocationProperties) obj);
                return;
            case 1:
                MraidInteractor.B(mraidInteractor, (Rect) obj);
                return;
            default:
                // Any kind other than 0 or 1 is treated as a state change.
                MraidInteractor.d(mraidInteractor, (MraidStateMachineFactory.State) obj);
                return;
        }
    }
}
