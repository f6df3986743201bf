/*
 * Holds two strings and, depending on switching_field, forwards them with the received object
 * either to MraidPresenterImpl.h as a BiConsumer or to DiPlayerLayer.v as a DiRegistry.
 */
package app.mraid2;

import com.smaato.sdk.core.di.DiRegistry;
import com.smaato.sdk.core.util.fi.BiConsumer;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.video.vast.vastplayer.DiPlayerLayer;

public final class MraidStringPairConsumer implements Consumer {
    public final int switching_field;
    public final String first;
    public final String second;

    public MraidStringPairConsumer(String first, String second, int switchingField) {
        this.switching_field = switchingField;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void accept(Object obj) {
        // Only 0 selects h; every other value falls through to v, and the object must match the
        // cast type or a ClassCastException is thrown.
        switch (this.switching_field) {
            case 0:
                MraidPresenterImpl.h(this.first, this.second, (BiConsumer) obj);
                return;
            default:
                DiPlayerLayer.v(this.first, this.second, (DiRegistry) obj);
                return;
        }
    }

}
