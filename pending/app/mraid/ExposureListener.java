/*
 * Forwards values from a change notifier to one of three MraidInteractor handlers. The kind given
 * at construction decides which handler receives the value and what type the value is cast to.
 * Kind 0 expects exposure properties, kind 1 an audio volume level, and any other kind a Rect, so
 * a value of the wrong type for the chosen kind raises ClassCastException.
 */
package app.mraid;

import android.graphics.Rect;

import com.smaato.sdk.core.util.notifier.ChangeNotifier;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidAudioVolumeLevel;
import com.smaato.sdk.richmedia.mraid.dataprovider.MraidExposureProperties;
import com.smaato.sdk.richmedia.mraid.interactor.MraidInteractor;

public final class ExposureListener implements ChangeNotifier.Listener {
    public final int kind;
    public final MraidInteractor interactor;

    public ExposureListener(MraidInteractor mraidInteractor, int i) {
        this.kind = i;
        this.interactor = mraidInteractor;
    }

    @Override
    public final void onNextValue(Object obj) {
        // The value is cast only after the branch is chosen, so kind and notifier must agree on
        // the value type.
        int i = this.kind;
        MraidInteractor mraidInteractor = this.interactor;
        switch (i) {
            case 0:
                MraidInteractor.u(mraidInteractor, (MraidExposureProperties) obj);
                return;
            case 1:
                MraidInteractor.q(mraidInteractor, (MraidAudioVolumeLevel) obj);
                return;
            default:
                MraidInteractor.v(mraidInteractor, (Rect) obj);
                return;
        }
    }
}
