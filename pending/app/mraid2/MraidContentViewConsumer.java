/*
 * Adapts a Consumer callback to one of two static MraidPresenterImpl methods, chosen once by
 * switching_field at construction, passing the stored presenter and the received object cast to
 * the type that method takes.
 */
package app.mraid2;

import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

public final class MraidContentViewConsumer implements Consumer {
    public final int switching_field;
    public final MraidPresenterImpl presenter;

    public MraidContentViewConsumer(MraidPresenterImpl presenter, int switchingField) {
        this.switching_field = switchingField;
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        // Only 0 routes a RichMediaAdContentView to e; every other value routes a Boolean to b,
        // and an argument of the wrong type throws ClassCastException at the cast.
        switch (this.switching_field) {
            case 0:
                MraidPresenterImpl.e(this.presenter, (RichMediaAdContentView) obj);
                return;
            default:
                MraidPresenterImpl.b(this.presenter, (Boolean) obj);
                return;
        }
    }

}
