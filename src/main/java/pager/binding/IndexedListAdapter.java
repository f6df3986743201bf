/*
 * Read-only list over a list of IndexedValue that exposes only the wrapped values, in list order,
 * ignoring their stored indices.
 */
package pager.binding;

import kotlin.collections.AbstractList;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.IndexedValue;

import org.jetbrains.annotations.NotNull;

public final class IndexedListAdapter extends AbstractList<Object> {
    public final List<IndexedValue<Object>> items;

    public IndexedListAdapter(ArrayList<IndexedValue<Object>> items) {
        this.items = items;
    }

    @Override
    @NotNull
    public final Object get(int position) {
        // Items [(5, "a"), (2, "b")] give get(0) = "a"; a position out of range fails in the
        // backing list.
        return this.items.get(position).getValue();
    }

    @Override
    public final int getSize() {
        return this.items.size();
    }
}
