/*
 * Wraps one image request as a list item that binds the paint view, sizes its margins by screen
 * size class and large-mode state, and forwards debounced clicks. Visibility drives reporting: the
 * view's load callback sets visible, then tryLoadEntity checks that the view is laid out, attached
 * and fully on screen. It sends one show event per item, and on every later qualifying call marks
 * finished paints in HideColorManager's cache. The companion sets matching RecyclerView padding.
 */
package com.minovex.vitacolor.home.library.item

import app.adapter.AdapterItem
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseFragment
import app.base.isFullyVisible
import app.base.setDebouncedClickListenerWithDelay
import app.base.setMarginsStartTopEndBottom
import com.bumptech.glide.Glide
import com.minovex.vitacolor.databinding.ItemImgPaintBinding
import com.minovex.vitacolor.home.library.entity.ImgEntity
import com.vitastudio.color.paint.free.coloring.number.R
import app.feedback.ImgEventBus
import app.hidecolor.HideColorManager
import library.LargeModeState
import library.DimenCache
import library.ImgEntityRequest
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import analytics3.ShowEventTask
import app.util2.ScreenSize.getSizeClass

class LibraryPaintItem(
    data: ImgEntityRequest,
    fragment: BaseFragment<*, *>?,
    val layoutId_: Int = R.layout.item_img_paint,
    var pageSource: String = "library_scr",
    val onVisibilityChanged: ((LibraryPaintItem, Boolean) -> Unit)? = null,
    listener: ((ImgEntity) -> Unit)? = ItemLoadCallback(fragment, data.value, pageSource)
) : AdapterItem<Any>(layoutId_, fragment?.context, data) {
    companion object ItemPaddingHelper {
        @JvmStatic
        var sFlag = false

        /**
         * Sets left, top and right padding and keeps the existing bottom. With isSetAd true and
         * size class 2, padding is screenEdge minus screenSpacing. bindView gives large-mode items
         * a margin of screenSpacing, so the two add up to screenEdge. Size class 1 works the same
         * way with the compact values.
         */
        fun applyPadding(isSetAd: Boolean, recyclerView: RecyclerView) {
            val sizeClass = getSizeClass()
            val padding = if (!isSetAd) {
                when (sizeClass) {
                    1 -> DimenCache.spacingMedium
                    2 -> DimenCache.spacingLarge
                    else -> DimenCache.spacingSmall
                }
            } else {
                when (sizeClass) {
                    1 -> DimenCache.screenEdgeCompact - DimenCache.screenSpacingCompact
                    2 -> DimenCache.screenEdge - DimenCache.screenSpacing
                    else -> DimenCache.screenSpacing
                }
            }
            recyclerView.setPadding(
                padding,
                padding,
                padding,
                recyclerView.paddingBottom
            )
        }
    }

    var binding: ItemImgPaintBinding? = null
    var bound = false

    private var loadRequested = false
    var visible = false

    val onItemClick: ((ImgEntity) -> Unit)? = listener

    var request: ImgEntityRequest
        get() = data as ImgEntityRequest
        set(value) { data = value }

    /**
     * The request object can outlive this item. The inProgress flag makes only the first item
     * built for a request add its observer, so a rebuilt item for the same request does not add a
     * duplicate. Every item still replaces onComplete so that completion reaches the current item.
     */
    init {
        // Listen for entity updates; the observer is registered on the bus only once per request
        val callback = { tryLoadEntity() }
        request.onComplete = callback
        if (!request.inProgress) {
            request.inProgress = true
            val observer = request.observer
            if (observer != null) {
                ImgEventBus.assertMainThread("observe")
                ImgEventBus.observers.add(observer)
            }
        }
    }

    override fun getLayoutId(): Int {
        return layoutId_
    }

    override fun onAppear() {
        tryLoadEntity()
    }

    override fun bindView(view: View, item: Any?, position: Int) {
        val entity = item as ImgEntityRequest?
        binding = ItemImgPaintBinding.bind(view)
        bound = true
        // Large mode applies only on the library screen with mode 3. The same test picks the
        // margin table below.
        entity?.value?.resource?.showingLargeMode = pageSource == "library_scr" && LargeModeState.mode == 3
        binding?.rootView?.let {
            val sizeClass = getSizeClass()
            val margin = if (!(pageSource == "library_scr" && LargeModeState.mode == 3)) {
                when (sizeClass) {
                    1 -> DimenCache.spacingSmall
                    2 -> DimenCache.spacingMedium
                    else -> 0
                }
            } else {
                when (sizeClass) {
                    1 -> DimenCache.screenSpacingCompact
                    2 -> DimenCache.screenSpacing
                    else -> DimenCache.spacingLarge
                }
            }
            it.setMarginsStartTopEndBottom(margin, margin, margin, margin)
        }
        if (entity != null) {
            binding?.rootView?.let {
                it.pageSource = pageSource
                // The parser reads the statement after the semicolon as separate from the if. So
                // tryLoadEntity runs on every load callback, even when loaded is false and visible
                // stays unchanged.
                it.bind(entity) { loaded -> if (loaded) visible = true; tryLoadEntity() }
                // Clicks within 300 ms are collapsed. A null entity value produces no callback.
                it.setDebouncedClickListenerWithDelay(300L) {
                    entity.value?.let { img -> onItemClick?.invoke(img) }
                }
            }
        }
    }

    /**
     * Recycled views can be rebound to another item. The root-view check keeps this item from
     * clearing an image that now belongs to a different item.
     */
    override fun onViewDetached(viewHolder: ViewHolder?) {
        if (binding != null && viewHolder?.itemView == binding?.rootView) {
            bound = false
            binding?.rootView?.clearImage()
        }
    }

    /**
     * Glide.with fails on a destroyed Activity, so clearing is skipped then. Even after that early
     * return, item is left set; on the normal path it is nulled.
     */
    fun cancelImageLoad() {
        binding?.rootView?.let {
            val image = it.mBinding?.image
            if (image != null) {
                val ctx = it.context
                if (ctx is Activity && (ctx.isDestroyed || ctx.isFinishing)) return
                ctx?.let { context -> Glide.with(context).clear(image) }
            }
            it.item = null
        }
    }

    /** Reports the first show once the view is fully on screen, then marks finished paints as shown. */
    fun tryLoadEntity() {
        if (loadRequested || !visible) {
            if (visible) {
                val key = request.getKey()
                if (!(HideColorManager.isHideEnabled() || HideColorManager.cache.value.containsKey(key)) && isViewReady()) {
                    markShown()
                }
            }
            return
        }
        if (isViewReady()) {
            loadRequested = true
            val entity = request.value
            if (entity != null) {
                val source = pageSource
                GlobalScope.launch {
                    ShowEventTask(entity, source).execute()
                }
            }
            markShown()
        }
    }

    fun isViewReady(): Boolean {
        val view = binding?.rootView ?: return false
        // A height of 0 means the view has not been laid out yet, so full visibility cannot be
        // judged.
        if (view.height == 0) return false
        return view.isAttachedToWindow && view.isFullyVisible()
    }

    fun markShown() {
        val entity = request.value ?: return
        val resource = entity.resource ?: return
        // A progress of 1 or more counts as a finished paint. Anything lower leaves the cache
        // untouched.
        if (resource.progress >= 1f) {
            val key = request.getKey()
            if (!HideColorManager.isHideEnabled()) {
                HideColorManager.cache.value[key] = 1
            }
        }
    }
}
