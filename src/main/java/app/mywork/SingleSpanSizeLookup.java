/*
 * Grid span lookup that gives every position exactly one span, whatever its index.
 */
package app.mywork;

import androidx.recyclerview.widget.GridLayoutManager;

public final class SingleSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public final int getSpanSize(int i) {
        return 1;
    }
}
