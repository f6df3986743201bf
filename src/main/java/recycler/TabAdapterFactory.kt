package recycler

import com.minovex.vitacolor.common.widgt.recyclerview.TabRecyclerView
import library.CategoryTabItem

/** Makes the category tab strip's adapter, on the strip's context. */
class TabAdapterFactory(private val view: TabRecyclerView) : () -> LibraryAdapter<CategoryTabItem> {
    override fun invoke(): LibraryAdapter<CategoryTabItem> = LibraryAdapter(view.context)
}
