/*
 * Shows one day of the daily list as a tile: a big month-and-day header and a thumbnail that opens
 * the image preview when tapped. At construction the item hooks the request's completion so the
 * adapter redraws it, and registers the request's observer with ImgEventBus. bindView picks the
 * phone or large-screen layout, then binds the thumbnail. The thumbnail's load callback and
 * onAppear both go through reportIfVisible. A show event is sent once per item, only when the tile
 * has loaded and lies fully on screen.
 */
package daily

import android.view.View
import android.view.ViewGroup
import analytics3.ShowEventTask
import app.base.isFullyVisible
import app.base.setDebouncedClickListener
import app.base.setMarginsMasked
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.databinding.ItemDailyFirstPaintImgBinding
import com.vitastudio.color.paint.free.coloring.number.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import library.DimenCache
import library.ImgEntityRequest
import app.feedback.ImagePreviewLauncher
import app.feedback.ImgEventBus
import paint.PreviewThumb
import app.adapter.AdapterItem
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.util2.ScreenSize
import app.util2.ScreenUtils
import java.util.Locale

/**
 * description：日历数字每日数据位
 */
class DailyFirstPaintItem(
    private val month: String,
    private val day: Int,
    data: ImgEntityRequest,
    private val fragment: DailyFragment
) : AdapterItem<ImgEntityRequest>(
    R.layout.item_daily_first_paint_img, fragment.requireContext(),
    data
) {

    private val layoutId = R.layout.item_daily_first_paint_img
    /**
     * Lazy, so the resources are read from context only on first use.
     */
    private val thumbSize by lazy { context.resources.getDimensionPixelSize(R.dimen.s24) }
    private var binding: ItemDailyFirstPaintImgBinding? = null

    private var visible = false

    private var reported = false

    init {
        // Redraws only this item: indexOf gives -1 once the item has left the adapter's list, and
        // then nothing is notified.
        data.onComplete = {
            val _this = this
            _this.adapter?.let {
                val position = it.listData.indexOf(_this)
                if (position >= 0) {
                    it.notifyItemChanged(position)
                }
            }
        }
        // register the request's observer only once
        if (!data.inProgress) {
            // The flag is set before adding the observer, so other items built on the same request
            // do not add it to ImgEventBus.observers again.
            data.inProgress = true
            val observer = data.observer
            if (observer != null) {
                val events = ImgEventBus
                ImgEventBus.assertMainThread("observe")
                events.observers.add(observer)
            }
        }
    }

    override fun getLayoutId() = layoutId

    override fun bindView(view: View, data: ImgEntityRequest?, p3: Int) {
        val binding = ItemDailyFirstPaintImgBinding.bind(view)
        this.binding = binding

        if (ScreenSize.isLargeScreen()) {
            binding.clMonthPhone.visibility = View.GONE
            binding.clMonthPad.visibility = View.VISIBLE

            // Half the screen width less an offset that depends on the size class. On a 1200 px
            // screen, w is 600 and the tile gets 600 minus the offset.
            val w = ScreenUtils.getScreenWidth(ColorApp.instance) / 2
            val windowType = ScreenSize.getSizeClass()
            val iw: Int = when (windowType) {
                2 -> {
                    w - DimenCache.largeItemOffset
                }
                else -> {
                    w - DimenCache.itemOffset
                }
            }
            val itemParam = binding.imgItem.layoutParams
            itemParam.width = iw
            binding.imgItem.layoutParams = itemParam
            binding.imgItem.setMarginsMasked(thumbSize, 12)
            when (windowType) {
                2 -> {
                    binding.clMonthPad.setMarginsMasked(DimenCache.largeMonthMargin, 14)
                    binding.root.setMarginsMasked(DimenCache.largeRootMargin, 14)
                }
                1 -> {
                    binding.root.setMarginsMasked(DimenCache.rootMargin, 14)
                }
            }
        } else {
            // Phone branch: the pad header is hidden and the thumbnail spans the parent width.
            binding.clMonthPhone.visibility = View.VISIBLE
            binding.clMonthPad.visibility = View.GONE
            // 需要重置边距
            binding.imgItem.setMarginsMasked(DimenCache.phoneImageMargin, 10)
            binding.root.setMarginsMasked(DimenCache.rootMargin, 4)
            val itemParam = binding.imgItem.layoutParams
            itemParam.width = ViewGroup.LayoutParams.MATCH_PARENT
            binding.imgItem.layoutParams = itemParam
        }

        // A tap anywhere on the cell is forwarded to the thumbnail, so the preview listener set
        // further down handles both.
        binding.root.setDebouncedClickListener {
            binding.imgItem.performClick()
        }
        binding.imgItem.touchScale = false
        // Returns false so the touch is not consumed and the click listener still fires.
        binding.imgItem.setOnTouchListener { v, event ->
            false
        }

        binding.imgItem.setImageMargin(DimenCache.imageMargin)

        // Marks the resource for large mode before bind, so the thumbnail reads the flag as it
        // binds.
        data?.let { it.value!!.resource }?.showingLargeMode = true
        binding.imgItem.bind(data) {
            // Only a true result counts as shown; it then lets reportIfVisible run its other
            // checks.
            if (it as Boolean) {
                visible = true
                reportIfVisible()
            }
        }

        val isLargeScreen = ScreenSize.isLargeScreen()
        if (isLargeScreen) {
            binding.monthPad.text = month
        } else {
            binding.monthPhone.text = month
        }
        // Zero-pads the day, so day 7 looks up the drawable named img_tag_daily_07.
        val fM = String.format(Locale.US, "%02d", day)
        val imgTagDaily = "img_tag_daily_$fM"
        // 找到日历数字的大图 id
        val drawableId = context.resources.getIdentifier(imgTagDaily, "drawable", context.packageName)
        if (isLargeScreen) {
            binding.monthImgPad.setImageResource(drawableId)
        } else {
            binding.monthImgPhone.setImageResource(drawableId)
        }

        binding.imgItem.setDebouncedClickListener {
            // The shared PreviewThumb values are set before the preview opens, so it can use this
            // thumbnail's width and load size.
            PreviewThumb.width = it.width
            PreviewThumb.loadSize = binding.imgItem.mThumbLoadSize
            ImagePreviewLauncher.openImageWithDefaults(
                fragment,
                data?.value,
                "daily_scr",
                preparedExtra = data?.value?.resource?.getCurrentThumbnail(),
            )

        }
    }

    override fun onViewDetached(holder: ViewHolder?) {
        // Recycled views can leave binding pointing at another view, so the image is cleared only
        // when the detached holder shows this item's root.
        if (holder?.itemView == binding?.root) {
            binding?.imgItem?.clearImage()
        }
    }

    /**
     * Called by DailyScrollListener for each fully visible position.
     */
    override fun onAppear() {
        reportIfVisible()
    }
    /**
     * Each guard returns early and leaves reported false, so a later call from onAppear or the
     * load callback can still send the event.
     */
    private fun reportIfVisible() {
        if (reported) return
        if (!visible) return

        val height = binding?.root?.height ?: 0
        if (height == 0) return

        val attachedToWindow = binding?.root?.isAttachedToWindow ?: false
        if (!attachedToWindow) return

        val fullVisible = binding?.root?.isFullyVisible() ?: false
        if (!fullVisible) return

        reported = true
        data?.value?.let { entity ->
            GlobalScope.launch {
                ShowEventTask(entity, "daily_scr").execute()
            }
        }
    }
}
