/*
 * Fills the community header's title and description and scales them by screen size class.
 * bindView applies the sizes first, then sets the text; the three branches differ only in the
 * pixel values taken from DimenCache.
 */
package app.community

import android.content.Context
import android.util.TypedValue
import android.view.View
import app.adapter.AdapterItem
import app.base.setPaddingStart
import app.base.setSizeOrDefault
import header.CommunityHeaderData
import app.util2.ScreenSize
import com.minovex.vitacolor.databinding.ItemCommunityTitleBinding
import com.vitastudio.color.paint.free.coloring.number.R
import library.DimenCache

class CommunityTitleItem(
    data : CommunityHeaderData,
    itemContext: Context
) : AdapterItem<CommunityHeaderData>(
    context = itemContext,
    data = data
) {

    /**
     * Set on each bindView; only bindView reads it.
     */
    private var binding : ItemCommunityTitleBinding? = null

    override fun getLayoutId(): Int = R.layout.item_community_title

    override fun bindView(
        view : View, data : CommunityHeaderData?, position : Int
    ) {
        val header = data as CommunityHeaderData?
        val viewBinding = ItemCommunityTitleBinding.bind(view)
        binding = viewBinding
        // Class 1: title text dimen40, title height dimen72 plus dimen8, start padding dimen16,
        // description text dimen24. Class 2 uses dimen48, dimen84 plus dimen8, dimen20 and
        // dimen24. Any other class falls back to dimen32, dimen60 plus dimen8, dimen12 and
        // dimen20.
        when (ScreenSize.getSizeClass()) {
            1 -> {
                // COMPLEX_UNIT_PX takes the DimenCache value as raw pixels, with no further
                // scaling.
                binding?.headerTitleTv?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, DimenCache.dimen40.toFloat()
                )
                binding?.headerTitleTv?.setSizeOrDefault(
                    height = DimenCache.dimen72 + DimenCache.dimen8
                )

                binding?.rootView?.let { it.setPaddingStart(DimenCache.dimen16) }
                binding?.headerDescTv?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, DimenCache.dimen24.toFloat()
                )
            }
            2 -> {
                binding?.headerTitleTv?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, DimenCache.dimen48.toFloat()
                )
                binding?.headerTitleTv?.setSizeOrDefault(
                    height = DimenCache.dimen84 + DimenCache.dimen8
                )
                binding?.rootView?.let { it.setPaddingStart(DimenCache.dimen20) }
                binding?.headerDescTv?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, DimenCache.dimen24.toFloat()
                )
            }
            else -> {
                binding?.headerTitleTv?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, DimenCache.dimen32.toFloat()
                )
                binding?.headerTitleTv?.setSizeOrDefault(
                    height = DimenCache.dimen60 + DimenCache.dimen8
                )
                binding?.rootView?.let { it.setPaddingStart(DimenCache.dimen12) }
                binding?.headerDescTv?.setTextSize(
                    TypedValue.COMPLEX_UNIT_PX, DimenCache.dimen20.toFloat()
                )
            }
        }

        // With a null header both text views get null text.
        viewBinding.apply {
            headerTitleTv.setText(header?.title)
            headerDescTv.setText(header?.desc)
        }
    }

}
