/*
 * Binds a title string into a list header row and sizes it by screen size class. The height, text
 * size and start padding come from shared dimensions, and in a staggered grid the row is made to
 * span every column.
 */
package daily

import app.adapter.AdapterItem
import android.content.Context
import android.util.TypedValue
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.base.setPaddingStart
import app.base.setSizeOrDefault
import app.util2.ScreenSize
import com.minovex.vitacolor.databinding.ItemTitleHeaderBinding
import com.vitastudio.color.paint.free.coloring.number.R
import library.DimenCache

class TitleHeaderHolder(context: Context, data: String) :
    AdapterItem<String>(R.layout.item_title_header, context, data) {

    override fun getLayoutId(): Int {
        return R.layout.item_title_header
    }

    var binding: ItemTitleHeaderBinding? = null

    override fun bindView(view: View, data: String?, position: Int) {
        // The binding is rebuilt on each bind and kept in the field, so it always points at the
        // latest bound view.
        binding = ItemTitleHeaderBinding.bind(view)
        val paddingStrat: Int
        val textSize: Float
        val height: Int
        // Size class 1 gives height dimen72 with s36 text, class 2 gives dimen60 with s44, and any
        // other class gives dimen44 with s28.
        when (ScreenSize.getSizeClass()) {
            1 -> {
                height = DimenCache.dimen72
                paddingStrat = DimenCache.dimen20
                textSize = context.resources.getDimension(R.dimen.s36)
            }
            2 -> {
                height = DimenCache.dimen60
                paddingStrat = DimenCache.dimen24
                textSize = context.resources.getDimension(R.dimen.s44)
            }
            else -> {
                height = DimenCache.dimen44
                paddingStrat = DimenCache.dimen12
                textSize = context.resources.getDimension(R.dimen.s28)
            }
        }
        binding?.tvTitle?.setSizeOrDefault(height = height)
        // getDimension already returns pixels, so setting the size in px avoids scaling the value
        // a second time.
        binding?.tvTitle?.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        binding?.tvTitle?.setPaddingStart(paddingStrat)
        binding?.apply {
            tvTitle.text = data
            val layoutParam = root.layoutParams
            // Full span is set only when the parent is a staggered grid; other layout params are
            // left as they are.
            if (layoutParam is StaggeredGridLayoutManager.LayoutParams) {
                layoutParam.isFullSpan = true
            }
        }
    }
}
