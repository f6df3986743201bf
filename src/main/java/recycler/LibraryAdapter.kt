package recycler

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AdapterItem

/**
 * The lists' adapter: each entry is an [AdapterItem], whose layout id is its view type and which binds its own view.
 */
class LibraryAdapter<T>(val context: Context? = null, var listData: MutableList<T> = ArrayList()) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private class Holder(view: android.view.View) : RecyclerView.ViewHolder(view)

    @Suppress("UNCHECKED_CAST")
    private fun itemAt(position: Int) = listData[position] as AdapterItem<Any?>

    fun getItem(position: Int): T = listData[position]

    override fun getItemCount(): Int = listData.size

    override fun getItemViewType(position: Int): Int = itemAt(position).getLayoutId()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        Holder(LayoutInflater.from(parent.context).inflate(viewType, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = itemAt(position)
        item.adapter = this
        item.viewHolder = holder
        item.bindView(holder.itemView, item.data, position)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        val position = holder.bindingAdapterPosition
        if (position in listData.indices) itemAt(position).onAttached()
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        val position = holder.bindingAdapterPosition
        if (position in listData.indices) itemAt(position).onViewDetached(holder)
    }

    fun setItems(items: List<T>) {
        listData = ArrayList(items)
        notifyDataSetChanged()
    }

    fun addItem(position: Int, item: T, notify: Boolean) {
        listData.add(position, item)
        if (notify) notifyItemInserted(position)
    }

    fun removeAt(position: Int) {
        listData.removeAt(position)
        notifyItemRemoved(position)
    }

    fun removeItem(item: T) {
        val position = listData.indexOf(item)
        if (position >= 0) {
            listData.removeAt(position)
            notifyItemRemoved(position)
        }
    }
}
