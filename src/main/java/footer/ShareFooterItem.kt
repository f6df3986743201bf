package footer

import android.content.Context
import android.view.View
import app.adapter.AdapterItem
import app.base.setDebouncedClickListener
import com.minovex.vitacolor.databinding.ItemNoMoreWithShareBinding
import com.vitastudio.color.paint.free.coloring.number.R

/** The last row of a finished list, with a share link that runs [onShare]. */
class ShareFooterItem(context: Context, private val onShare: () -> Unit) : AdapterItem<Unit?>(context, null) {
    override fun getLayoutId(): Int = R.layout.item_no_more_with_share

    override fun bindView(view: View, data: Unit?, position: Int) {
        ItemNoMoreWithShareBinding.bind(view).shareTv.setDebouncedClickListener { onShare() }
    }
}
