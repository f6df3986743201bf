package daily

import androidx.recyclerview.widget.GridLayoutManager
import app.cache.BigTitleHeaderItem
import footer.EndFooterItem
import footer.LoadingFooterItem
import footer.ShareFooterItem

/**
 * The Daily grid's spans: the title and month headers, the large first picture and the list footers fill a row,
 * every other picture takes one column.
 */
class BannerSize(private val fragment: DailyFragment, private val spanCount: Int) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        return when (fragment.adapter.getItem(position)) {
            is BigTitleHeaderItem, is DailyFirstPaintItem, is LoadingFooterItem, is EndFooterItem, is ShareFooterItem -> spanCount
            else -> 1
        }
    }
}
