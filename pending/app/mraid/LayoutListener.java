/*
 * Change-notifier listener that passes layout-related updates to an MraidInteractor. Kind 0
 * expects a Rect, kind 1 a List, and any other kind orientation properties; the kind fixed at
 * construction decides both the handler and the cast, so each notifier must be paired with the
 * matching kind.
 */
package app.mraid;

import android.graphics.Rect;

import com.smaato.sdk.core.util.notifier.ChangeNotifier;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidOrientationProperties;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

import java.util.List;

public final class LayoutListener implements ChangeNotifier.Listener {
    public final int kind;
    public final MraidInteractor interactor;

    public LayoutListener(MraidInteractor mraidInteractor, int i) {
        this.kind = i;
        this.interactor = mraidInteractor;
    }

    @Override
    public final void onNextValue(Object obj) {
        int i = this.kind;
        MraidInteractor mraidInteractor = this.interactor;
        switch (i) {
            case 0:
                MraidInteractor.t(mraidInteractor, (Rect) obj);
                return;
            case 1:
                // The List is passed on raw, with no element type checked here.
                MraidInteractor.s(mraidInteractor, (List) obj);
                return;
            default:
                mraidInteractor.handleOrientationPropertiesChange((MraidOrientationProperties) obj);
                return;
        }
    }
}
