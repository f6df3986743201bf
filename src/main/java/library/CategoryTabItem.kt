/*
 * Renders one category tab in a tab list and reports clicks on it to the callback its owner passes
 * in. The background, text padding, text size and width come from the screen size class. bindView
 * stores the view binding so updateSelection can restyle the tab later. A selection set before any
 * bind is kept in a field and applied on the next bind. Size values are resolved lazily once per
 * item, except the minimum width in the companion, which is resolved once and shared by all items.
 */
package library

import android.content.Context
import android.view.View
import app.adapter.AdapterItem
import app.base.consumeTouches
import app.base.setDebouncedClickListener
import app.base.setPaddingHorizontal
import app.base.setSizeOrDefault
import callback.TriConsumer
import app.util2.ScreenSize
import com.minovex.vitacolor.databinding.ItemCategoryTabBinding
import com.vitastudio.color.paint.free.coloring.number.R

class CategoryTabItem(
    data: String,
    val categoryKey: String,
    context: Context,
    private val clickCallBack: TriConsumer<Int, Boolean, Boolean, Unit>
) : AdapterItem<String>(context, data) {

    /**
     * Holds the last requested selection so bindView can reapply it, because updateSelection
     * called before the first bind has no views to change.
     */
    private var selected: Boolean = false
    var binding: ItemCategoryTabBinding? = null

    /**
     * Size classes 1 and 2 get their own drawables, and any other class falls back to the third
     * one.
     */
    private val BACKGROUND_RES: Int by lazy {
        when (ScreenSize.getSizeClass()) {
            1 -> R.drawable.img_categories_bg_sdw1_d48
            2 -> R.drawable.img_categories_bg_sdw1_d52
            else -> R.drawable.img_categories_bg_sdw1_d44
        }
    }

    private val TEXT_PADDING: Int by lazy {
        when (ScreenSize.getSizeClass()) {
            1 -> Dimens.textPaddingClass1()
            2 -> Dimens.textSize()
            else -> Dimens.textPadding()
        }
    }

    private val TEXT_SIZE: Float by lazy {
        when (ScreenSize.getSizeClass()) {
            1 -> Dimens.textSizeClass1.value
            2 -> Dimens.textSizeClass2()
            else -> Dimens.textSize()
        }.toFloat()
    }

    // Tab width plus the spacing between tabs.
    private val TOTAL_WIDTH: Int by lazy {
        when (ScreenSize.getSizeClass()) {
            1 -> Dimens.tabWidthClass1.value + Dimens.tabSpacing()
            2 -> Dimens.tabWidthClass2() + Dimens.tabSpacing()
            else -> Dimens.tabWidth() + Dimens.tabSpacing()
        }
    }

    override fun getLayoutId(): Int = R.layout.item_category_tab

    /**
     * The binding is replaced on every bind, so updateSelection always acts on the most recently
     * bound view.
     */
    override fun bindView(view: View, item: String?, position: Int) {
        binding = ItemCategoryTabBinding.bind(view)
        val binding = this.binding ?: return

        binding.tabRoot.minimumWidth = TOTAL_WIDTH
        binding.tabRoot.setBackgroundResource(BACKGROUND_RES)
        binding.root.consumeTouches()
        binding.root.setSizeOrDefault(height = TabDimens.getMinWidth())
        updateSelection(this.selected)
        binding.name.setPaddingHorizontal(TEXT_PADDING)
        binding.name.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, TEXT_SIZE)
        binding.name.text = item

        // The position is captured at bind time. Clicks pass true as the second argument, while
        // the first selection made by LibraryLoadHandler passes false.
        binding.root.setDebouncedClickListener {
            clickCallBack.invoke(position, true, false)
        }
    }

    fun updateSelection(selected: Boolean) {
        this.selected = selected
        val binding = this.binding ?: return
        // Only the image behind the tab changes between the two states: translucent black when
        // unselected and a gradient when selected.
        if (!selected) {
            binding.tabRoot.background.alpha = 0
            binding.bg.setImageResource(R.color.black_0_6)
        } else {
            binding.tabRoot.background.alpha = 0
            binding.bg.setImageResource(R.drawable.gradient_secondary_03)
        }
    }

    companion object TabDimens {
        val MIN_WIDTH: Int by lazy {
            when (ScreenSize.getSizeClass()) {
                1 -> Dimens.tabWidth()
                2 -> Dimens.minTabWidthClass2()
                else -> Dimens.minTabWidth()
            }
        }

        fun getMinWidth(): Int = MIN_WIDTH
    }
}
