/*
 * Two caches keyed by string, one for a PagerView and one for a list of ItemView; both are
 * WeakHashMaps, so an entry can vanish once nothing else strongly references its key.
 */
package pager.binding;

import java.util.List;
import java.util.WeakHashMap;

import org.jetbrains.annotations.NotNull;

import view.ItemView;
import view.PagerView;

public final class PageCaches {
    @NotNull
    public final WeakHashMap<String, PagerView> pageCache = new WeakHashMap<>();
    @NotNull
    public final WeakHashMap<String, List<ItemView>> pageListCache = new WeakHashMap<>();

    public PageCaches() {
    }
}
