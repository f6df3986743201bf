/*
 * Change-notifier listener whose target type depends on kind. Kinds 0 to 2 treat the target as an
 * MraidInteractor and forward an app orientation, a Rect or a Boolean to separate static handlers.
 * Every other kind treats the target as an OrientationChangeWatcher instead, so the constructor
 * argument must match the kind or the cast fails.
 */
package app.mraid;

import android.graphics.Rect;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.notifier.ChangeNotifier;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAppOrientation;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;
import com.smaato.sdk.richmedia.widget.OrientationChangeWatcher;

public final class OrientationListener implements ChangeNotifier.Listener {
    public final int kind;
    /**
     * Held as Object because the target's type depends on kind.
     */
    public final Object target;

    public OrientationListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onNextValue(Object obj) {
        int i = this.kind;
        Object target = this.target;
        switch (i) {
            case 0:
                MraidInteractor.y((MraidInteractor) target, (MraidAppOrientation) obj);
                return;
            case 1:
                MraidInteractor.G((MraidInteractor) target, (Rect) obj);
                return;
            case 2:
                // The Boolean is passed boxed, so a null value reaches the handler unchanged.
                MraidInteractor.n((MraidInteractor) target, (Boolean) obj);
                return;
            default:
                // Only this branch casts the target to something other than MraidInteractor.
                OrientationChangeWatcher.a((OrientationChangeWatcher) target, (Whatever) obj);
                return;
        }
    }
}
