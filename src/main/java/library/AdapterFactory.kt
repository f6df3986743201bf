/*
 * Supplies a new LibraryAdapter built from the given list view's context each time it is invoked.
 */
package library

import recycler.LibraryAdapter
import com.minovex.vitacolor.home.library.LibraryRecyclerView

class AdapterFactory(private val recyclerView: LibraryRecyclerView) :
    () -> LibraryAdapter<*> {
    override fun invoke() = LibraryAdapter<Any>(recyclerView.context)
}
