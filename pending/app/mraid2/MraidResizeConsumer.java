/*
 * Given the ad content view, converts two stored rectangles to pixels with that view's Context and
 * hands both, inside a d_2 object, to the presenter's resizeCallback through Objects.onNotNull.
 */
package app.mraid2;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.core.util.fi.Consumer;
import com.smaato.sdk.richmedia.mraid.presenter.MraidPresenterImpl;
import com.smaato.sdk.richmedia.util.RectUtils;
import com.smaato.sdk.richmedia.widget.RichMediaAdContentView;

public final class MraidResizeConsumer implements Consumer {
    public final MraidPresenterImpl.a callback;
    public final Rect firstRect;
    public final Rect secondRect;

    @Override
    public final void accept(Object obj) {
        View view = (RichMediaAdContentView) obj;
        MraidPresenterImpl.a callback = this.callback;
        Context context = view.getContext();
        // The conversion needs a Context, which only becomes available here from the view, so it
        // cannot be done in the constructor.
        Rect rect = RectUtils.mapToPx(context, this.firstRect);
        Rect rect2 = RectUtils.mapToPx(context, this.secondRect);
        // Order is swapped: the converted second rect is passed to d_2 before the converted first
        // one.
        Objects.onNotNull(callback.this$0.resizeCallback, new com.smaato.sdk.banner.viewmodel.d_2(5, rect2, rect));
    }

    public MraidResizeConsumer(MraidPresenterImpl.a callback, Rect firstRect, Rect secondRect) {
        this.callback = callback;
        this.firstRect = firstRect;
        this.secondRect = secondRect;
    }
}
