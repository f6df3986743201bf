/*
 * Consumer that applies a fixed Rect, captured at construction, to each Callback it receives. Kind
 * 0 uses one static MraidInteractor helper and every other kind uses the second, so only the
 * Callback varies between calls.
 */
package app.mraid;

import android.graphics.Rect;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public final class InteractorRectConsumer implements Consumer {
    public final int kind;
    public final Rect rect;

    public InteractorRectConsumer(int i, Rect rect) {
        this.kind = i;
        this.rect = rect;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Rect rect = this.rect;
        // The Rect stays the same across calls, so one instance reports the same area to every
        // callback it is given.
        switch (i) {
            case 0:
                MraidInteractor.g(rect, (MraidInteractor.Callback) obj);
                return;
            default:
                MraidInteractor.m(rect, (MraidInteractor.Callback) obj);
                return;
        }
    }
}
