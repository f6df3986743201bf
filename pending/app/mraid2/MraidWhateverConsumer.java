/*
 * Forwards a received Whatever, together with the stored presenter, to one of two static
 * MraidPresenterImpl methods selected by switching_field.
 */
package app.mraid2;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;

public final class MraidWhateverConsumer implements Consumer {
    public final int switching_field;
    public final MraidPresenterImpl presenter;

    public MraidWhateverConsumer(MraidPresenterImpl presenter, int switchingField) {
        this.switching_field = switchingField;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        // Only 0 calls l; any other value calls g; both cast the argument to Whatever.
        switch (this.switching_field) {
            case 0:
                MraidPresenterImpl.l(this.presenter, (Whatever) obj);
                return;
            default:
                MraidPresenterImpl.g(this.presenter, (Whatever) obj);
                return;
        }
    }

}
