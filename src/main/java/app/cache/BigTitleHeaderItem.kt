/*
 * Binds a String as a large title header: each bind sizes the title by screen size class, sets its
 * text and makes the row span the whole staggered grid.
 */
package app.cache

import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.adapter.AdapterItem
import app.base.setPaddingStart
import app.base.setSizeOrDefault
import app.util2.ScreenSize
import com.minovex.vitacolor.databinding.ItemTitleHeaderBinding
import com.vitastudio.color.paint.free.coloring.number.R
import library.DimenCache

class BigTitleHeaderItem(context: Context, data: String) :
    AdapterItem<String>(R.layout.item_title_big_header, context, data) {

    var binding: ItemTitleHeaderBinding? = null

    override fun getLayoutId(): Int = R.layout.item_title_big_header

    override fun bindView(view: View, data: String?, position: Int) {
        // The binding is rebuilt on every bind and kept in the field, so it refers to the most
        // recently bound view.
        binding = ItemTitleHeaderBinding.bind(view)

        val tmp = binding
        // Padding, text size and height of the title depend on the screen size class
        val (paddingLeft, textSize, height) = when (ScreenSize.getSizeClass()) {
            // For example, class 1 picks dimen20 padding, s40 text and dimen72 height, while any
            // class other than 1 or 2 takes the dimen12, s32 and dimen60 set.
            1 -> Triple(DimenCache.dimen20, context.resources.getDimension(R.dimen.s40), DimenCache.dimen72)
            2 -> Triple(DimenCache.dimen24, context.resources.getDimension(R.dimen.s48), DimenCache.largeHeaderHeight)
            else -> Triple(DimenCache.dimen12, context.resources.getDimension(R.dimen.s32), DimenCache.dimen60)
        }
        tmp?.tvTitle?.setSizeOrDefault(height = height)
        // getDimension already returns pixels, so PX units apply the size as is instead of scaling
        // it again as SP.
        tmp?.tvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        tmp?.tvTitle?.let { it.setPaddingStart(paddingLeft) }
        tmp?.run {

            tvTitle.text = data
            val layoutParams = root.layoutParams
            // The header spans the full width of the staggered grid
            if (layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                layoutParams.isFullSpan = true
            }
        }
    }
}
