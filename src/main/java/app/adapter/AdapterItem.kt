package app.adapter

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView.ViewHolder

/**
 * One row of a [recycler.LibraryAdapter]: its layout (also its view type), its data and how it binds them.
 */
abstract class AdapterItem<T>(val context: Context, var data: T) {
    constructor(layout: Int, context: Context?, data: T) : this(context!!, data) {
        this.layoutRes = layout
    }

    private var layoutRes = 0

    /** The adapter showing this item and the holder it is bound to, set on each bind. */
    var adapter: recycler.LibraryAdapter<*>? = null

    lateinit var viewHolder: ViewHolder

    open fun getLayoutId(): Int = layoutRes

    abstract fun bindView(view: View, data: T?, position: Int)

    /** Called when the row is seen on screen (by the lists' scroll listeners). */
    open fun onAppear() {}

    open fun onAttached() {}

    open fun onViewDetached(viewHolder: ViewHolder?) {}
}
