package footer

import android.content.Context
import android.view.View
import app.adapter.AdapterItem
import com.vitastudio.color.paint.free.coloring.number.R

/** The last row of a list while its next page loads. */
class LoadingFooterItem(context: Context) : AdapterItem<Unit?>(context, null) {
    override fun getLayoutId(): Int = R.layout.item_load_more

    override fun bindView(view: View, data: Unit?, position: Int) {}
}
