/*
 * Renders one library thumbnail card. bind first picks a size mode from the screen size class and
 * the entity's large mode. It then uses pageSource and the entity's progress and tag_list to show
 * or hide the corner tags and the progress label, and finally starts a Glide load of the current
 * thumbnail into the image. The size mode indexes the three-entry drawable lists in the companion,
 * so every tag matches the card size. clearImage is the reset path for a null entity. pageSource
 * should be set before bind, since every tag decision reads it.
 */
package com.minovex.vitacolor.home.library.item

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

import app.analytics.ActionType
import app.analytics.TraceRegistry
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import app.base.setMarginsMasked
import app.base.setPaddingRelative
import app.base.setSize
import androidx.room.q_2
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.minovex.vitacolor.databinding.LayoutImgPaintViewBinding
import com.minovex.vitacolor.home.library.entity.ImgEntity
import com.moloco.sdk.internal.publisher.nativead.TraceSwitch
import com.vitastudio.color.paint.free.coloring.number.R
import library.DimenCache
import library.ImageSizing
import library.ImgEntityRequest
import app.image.ImageLoader
import listener.ImageLoadListener
import app.util2.ScreenSize
import com.bumptech.glide.signature.ObjectKey
import app.cache.PressScaleFrameLayout
import java.util.Locale

class PaintImageView(context: Context, attrs: AttributeSet?) : PressScaleFrameLayout(context, attrs) {

    /**
     * Each list has three entries indexed by mViewSizeMode; bind only ever sets that field to 0, 1
     * or 2, so the index stays in range.
     */
    companion object {
        val image_new_tags = arrayListOf(R.drawable.image_new_tag_s, R.drawable.image_new_tag_m, R.drawable.image_new_tag_b)
        val image_finish_tags = arrayListOf(R.drawable.image_finish_tag_s, R.drawable.image_finish_tag_m, R.drawable.image_finish_tag_b)
        val image_progress_tags = arrayListOf(R.drawable.image_progress_tag_s, R.drawable.image_progress_tag_m, R.drawable.image_progress_tag_b)
        val image_rare_tags = arrayListOf(R.drawable.image_rare_tag_s, R.drawable.image_rare_tag_m, R.drawable.image_rare_tag_b)
        val image_mystery_tags = arrayListOf(R.drawable.image_mystery_tag_s, R.drawable.image_mystery_tag_m, R.drawable.image_mystery_tag_b)
    }

    /**
     * Last request passed to bind; the image load reads the entity back from this field rather
     * than from the parameter.
     */
    var item: ImgEntityRequest? = null
    /**
     * Inflated in the constructor with this view as parent, so the card layout exists before the
     * first bind.
     */
    var mBinding: LayoutImgPaintViewBinding? = LayoutImgPaintViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Edge length passed to Glide's override for both width and height, so thumbnails are decoded
     * as squares of this size; it is recomputed on every load.
     */
    var mThumbLoadSize = 0
    private var mViewSizeMode = 0 // 0 小 1 中 2 大

    /**
     * Screen key such as library_scr, mywork_scr or daily_scr that selects which tags appear; the
     * empty default matches none of them.
     */
    var pageSource: String = ""

    /**
     * Returns early, with tags already updated but no new image request, when the hosting activity
     * is destroyed or finishing; loadCallback is handed on to the image load listener.
     */
    fun bind(item: ImgEntityRequest?, alwaysShowProgress: Boolean = false, loadCallback: ((Boolean) -> Unit)? = null) {
        val view = this
        view.item = item
        val entity = item?.entity
        val isLargeImage = entity?.resource?.showingLargeMode ?: false
        // Example: a large-mode entity on size class 3 gives mode 1, and a normal entity on size
        // class 1 also gives 1; any unlisted class falls back to 1 for large and 0 for normal.
        val newSizeMode = if (isLargeImage) {
            when (ScreenSize.getSizeClass()) {
                3 -> 1
                2 -> 2
                1 -> 2
                else -> 1
            }
        } else {
            when (ScreenSize.getSizeClass()) {
                3 -> 0
                2 -> 2
                1 -> 1
                else -> 0
            }
        }
        // The progress label is restyled only when the mode changes and only on mywork_scr, so
        // otherwise a recycled view keeps its current label dimensions.
        if (view.mViewSizeMode != newSizeMode) {
            view.mViewSizeMode = newSizeMode
            if (view.pageSource == "mywork_scr") {
                view.mBinding?.tvProgress?.apply {
                    when (view.mViewSizeMode) {
                        1 -> {
                            setSize(DimenCache.dimen60, DimenCache.dimen40)
                            setPaddingRelative(DimenCache.dimen5, 9, false)
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache.dimen20.toFloat())
                        }
                        2 -> {
                            setSize(DimenCache.dimen72, DimenCache.dimen48)
                            setPaddingRelative(DimenCache.dimen6, 9, false)
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache.dimen24.toFloat())
                        }
                        else -> {
                            setSize(DimenCache.dimen48, DimenCache.dimen32)
                            setPaddingRelative(DimenCache.dimen4, 9, false)
                            setTextSize(TypedValue.COMPLEX_UNIT_PX, DimenCache.dimen16.toFloat())
                        }
                    }
                }
            }
        }
        if (entity != null) {
            // Progress of 1.0 or more counts as finished and anything above 0 as started, so 0.4
            // is started but unfinished, and a missing resource counts as 0.
            val isFinished = (entity.resource?.progress ?: 0f) >= 1f
            val progress = (entity.resource?.progress ?: 0f) > 0f
            // The new tag appears only on library_scr, for unfinished entities whose tag_list
            // contains is_new.
            val isNew = if (!isFinished && view.pageSource == "library_scr") {
                if (entity.logic?.tag_list?.contains("is_new") == true) {
                    view.mBinding?.startTopTag?.let {
                        it.visibility = View.VISIBLE
                        it.setImageResource(image_new_tags[view.mViewSizeMode])
                    }
                    true
                } else {
                    false
                }
            } else {
                false
            }
            // A hidden tag also drops its drawable so a recycled card cannot flash an old tag.
            if (!isNew) {
                view.mBinding?.startTopTag?.visibility = View.GONE
                view.mBinding?.startTopTag?.setImageDrawable(null)
            }
            if (isFinished) {
                // On mywork_scr a finished card keeps the end tag visible but with no image.
                if (view.pageSource != "mywork_scr") {
                    view.mBinding!!.endTopTag.visibility = View.VISIBLE
                    view.mBinding!!.endTopTag.setImageResource(image_finish_tags[view.mViewSizeMode])
                } else {
                    view.mBinding?.endTopTag?.visibility = View.VISIBLE
                    view.mBinding?.endTopTag?.setImageDrawable(null)
                }
                view.mBinding?.tvProgress?.visibility = View.GONE
            } else {
                view.mBinding?.endTopTag?.visibility = View.GONE
                // The percentage label needs partial progress plus either mywork_scr or
                // alwaysShowProgress; formatProgress supplies the text.
                if (progress && (view.pageSource == "mywork_scr" || alwaysShowProgress)) {
                    view.mBinding?.tvProgress?.visibility = View.VISIBLE
                    view.mBinding?.tvProgress?.setBackgroundResource(image_progress_tags[view.mViewSizeMode])
                    view.mBinding?.tvProgress?.text = entity.resource ?.formatProgress()
                } else {
                    view.mBinding?.tvProgress?.visibility = View.GONE
                }
            }
            // Both bottom tags start hidden so each bind decides them afresh.
            view.mBinding?.dailyTag?.visibility = View.GONE
            view.mBinding?.endBottomTag?.visibility = View.GONE
            val showDailyTag = if (view.pageSource == "daily_scr") {
                if (view.pageSource == "daily_scr") {
                    // showDay must fall in 1..31; it is zero-padded with Locale.US so the digits
                    // stay ASCII, e.g. 7 becomes img_tag_daily_07, and that drawable is looked up
                    // by name at runtime.
                    entity.resource?.showDay?.toInt()?.takeIf {
                        it in 1..31
                    }?.let {
                        view.mBinding?.dailyTag?.visibility = View.VISIBLE
                        val index = "%02d".format(Locale.US, it)
                        val resId = view.context.resources.getIdentifier("img_tag_daily_$index", "drawable", view.context.packageName)
                        view.mBinding?.dailyTag?.setImageResource(resId)
                        true
                    } ?: false
                } else {
                    false
                }
            } else {
                false
            }
            // Mystery wins over special: the rare tag is tried only when no daily or mystery tag
            // was placed, and both need zero progress on library_scr or mywork_scr.
            val hasBottomTag = if (!showDailyTag) {
                if (!progress && (view.pageSource == "library_scr" || view.pageSource == "mywork_scr")) {
                    if (entity.logic?.tag_list?.contains("mystery") == true) {
                        view.mBinding!!.endBottomTag.visibility = View.VISIBLE
                        view.mBinding!!.endBottomTag.setImageResource(image_mystery_tags[view.mViewSizeMode])
                        true
                    } else {
                        false
                    }
                } else {
                    false
                }
            } else {
                false
            }
            if (!hasBottomTag) {
                if (!progress && (view.pageSource == "library_scr" || view.pageSource == "mywork_scr")) {
                    if (entity.logic?.tag_list?.contains("special") == true) {
                        view.mBinding?.endBottomTag?.visibility = View.VISIBLE
                        view.mBinding?.endBottomTag?.setImageResource(image_rare_tags[view.mViewSizeMode])
                    }
                }
            }
            // Clearing the drawables of whichever tags ended up hidden leaves images only on
            // visible tags.
            if (view.mBinding?.dailyTag?.visibility == View.GONE) {
                view.mBinding?.dailyTag?.setImageDrawable(null)
            }
            if (view.mBinding?.endBottomTag?.visibility == View.GONE) {
                view.mBinding?.endBottomTag?.setImageDrawable(null)
            }
            // Because let is inline, these returns leave bind entirely, not just this block.
            view.mBinding?.image?.let {
                val currentRequestItem = view.item
                val currentEntity = currentRequestItem?.entity
                val resource = currentEntity?.resource
                val activity = view.context as? Activity
                if (activity != null && activity.isDestroyed) {
                    return
                }
                if (activity != null && activity.isFinishing) {
                    return
                }

                val showingLarge = currentEntity?.resource?.showingLargeMode ?: false
                val progress = resource?.progress ?: 0f

                val thumbUrl = resource?.getCurrentThumbnail()
                val traceId = currentEntity?.id!!
                // A START trace event keyed by the entity id is posted only while TraceSwitch is
                // enabled.
                if (TraceSwitch.enabled) {
                    TraceRegistry.getHandler().post(q_2(ActionType.START, traceId, 15, null))
                }
                // The size bucket depends on large mode, so the decoded size follows how the
                // entity is displayed.
                view.mThumbLoadSize = ImageSizing.ThumbnailUrls.getSizeBucket(view.context, showingLarge)
                // URLs starting with http in any case are cached on disk in full, other sources
                // skip the disk cache; the progress value is the cache signature, so a change from
                // 0.5 to 0.6 yields a new key and a fresh thumbnail instead of the stale one.
                val urlBuilder = ImageLoader.loadImage(view.context, thumbUrl)
                    .diskCacheStrategy(if (thumbUrl?.startsWith("http", true) == true) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE)
                    .signature(ObjectKey(progress))
                    .centerCrop()

                // Cross-fades over 700 ms at a square mThumbLoadSize size; ImageLoadListener
                // receives this view, loadCallback and the entity.
                urlBuilder.transition(
                    DrawableTransitionOptions.withCrossFade(700)
                ).override(view.mThumbLoadSize, view.mThumbLoadSize).listener(ImageLoadListener(view, loadCallback, currentEntity)).into(it)
            }
        } else {
            // A null entity clears the image, its pending load, all tags and the progress, so a
            // recycled view shows nothing stale.
            view.clearImage()
            view.mBinding?.startTopTag?.visibility = View.GONE
            view.mBinding?.dailyTag?.visibility = View.GONE
            view.mBinding?.tvProgress?.visibility = View.GONE
            view.mBinding?.endTopTag?.visibility = View.GONE
            view.mBinding?.endBottomTag?.visibility = View.GONE
        }
    }

    /**
     * Blanks the image first so it clears even when the activity is gone, then cancels any pending
     * Glide request for it; that cancel is skipped for a destroyed or finishing activity, as Glide
     * rejects requests tied to a destroyed one.
     */
    fun clearImage() {
        mBinding?.image?.setImageDrawable(null)
        mBinding?.image?.let {
            val activity = context as? Activity
            if (activity != null && activity.isDestroyed) {
                return
            }
            if (activity != null && activity.isFinishing) {
                return
            }
            if (context != null) {
                Glide.with(context).clear(it)
            }
        }
    }

    /**
     * Sets margins on the inner image rather than on this card, through setMarginsMasked.
     */
    fun setImageMargin(margin: Int) {
        mBinding?.image?.let { it.setMarginsMasked(margin, 15) }
    }

    fun setLoaded(b: Boolean) {

    }

}
