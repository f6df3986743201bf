/*
 * Adapts Consumer to one of two static MraidPresenterImpl methods picked by switching_field,
 * passing the stored presenter plus the argument cast to the matching type.
 */
package app.mraid2;

import com.smaato.sdk.core.util.Whatever;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

public final class MraidMixedConsumer implements Consumer {
    public final int switching_field;
    public final MraidPresenterImpl presenter;

    public MraidMixedConsumer(MraidPresenterImpl presenter, int switchingField) {
        this.switching_field = switchingField;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        // Only 0 sends a Whatever to m; any other value sends a RichMediaAdContentView to c, and a
        // mismatched argument fails with ClassCastException at the cast.
        switch (this.switching_field) {
            case 0:
                MraidPresenterImpl.m(this.presenter, (Whatever) obj);
                return;
            default:
                MraidPresenterImpl.c(this.presenter, (RichMediaAdContentView) obj);
                return;
        }
    }

}
