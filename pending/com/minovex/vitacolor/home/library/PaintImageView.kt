package com.minovex.vitacolor.home.library

import adapter.ImgItem
import adapter.PaintLoadListener
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.view.isGone
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.signature.ObjectKey
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.databinding.LayoutImgPaintViewBinding
import com.vitastudio.color.paint.free.coloring.number.R
import screen.ScreenSizeCache
import ui.ViewStyler
import util.ThumbSizeCalculator
import widget.BaseImageView
import java.util.Locale

open class PaintImageView(context: Context, attribute: AttributeSet?): BaseImageView(context, attribute) {
    
    var mBinding: LayoutImgPaintViewBinding? = null

    private var imgItem: ImgItem? = null
    var mThumbLoadSize = 0
    private var viewSizeMode = 0

    // Screen width class in dp, cached once: 0 up to 480, 1 up to 840, 2 above
    private val screenType: Int
        get() {
            // -1 marks the cached class as not yet computed. It is measured once from the real
            // display size, including system bars, then reused by every instance.
            if (ScreenSizeCache.mode == -1) {
                val temp = ColorApp.getAppContext()
                val dm = DisplayMetrics()
                val windowManager = temp.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                windowManager.defaultDisplay.getRealMetrics(dm)
                // Width in dp is pixels over density, e.g. 1080 px at density 3.0 gives 360 dp,
                // which is class 0.
                val width = (dm.widthPixels / dm.density).toInt()
                ScreenSizeCache.mode = when {
                    width <= 480 -> 0
                    width <= 840 -> 1
                    else -> 2
                }
            }
            return ScreenSizeCache.mode
        }

    init {
        mBinding = LayoutImgPaintViewBinding.inflate(LayoutInflater.from(getContext()), this)
    }

    /**
     * Clears the shown drawable and cancels any pending Glide load for it.
     */
    fun clearImage() {
        (mBinding?.image)?.apply {
            setImageDrawable(null)
            val context = this@PaintImageView.context
            if (context is Activity) {
                // Returns from clearImage after the drawable is already cleared, skipping only the
                // Glide clear.
                if (context.isDestroyed || context.isFinishing) {
                    return
                }
            }
            if (context != null) {
                Glide.with(context).clear(this)
            }
        }
    }

    fun setLoaded(
        value: Boolean,
    ) {
    }

    fun setImageMargin(value: Int) {
        mBinding?.image?.let { ViewStyler.setMargin(it, value, 15) }
    }

    fun bind(imgDetail: ImgItem?, loadListener: ((Boolean) -> Unit)?) {
        this.imgItem = imgDetail

        val libraryItem = imgDetail?.data
        val isPlus = libraryItem?.resource?.isPlus == true
        val sc = screenType
        // Plus items use one size class larger than the screen class, capped at 2: screen 0 maps
        // to 1, and screens 1 and 2 map to 2. The value indexes the three-entry icon lists, so it
        // must stay within 0..2.
        val newScreenMode = if (!isPlus) {
            when (sc) {
                1 -> 1
                2 -> 2
                else -> 0
            }
        } else if (sc == 1 || sc == 2) 2 else 1
        // Tag sizes are reapplied only when the mode changes. The field starts at 0, so a first
        // bind that computes 0 keeps the layout's own sizes.
        if (viewSizeMode != newScreenMode) {
            viewSizeMode = newScreenMode
            if (pageSource == "mywork_scr") {
                mBinding?.tvProgress?.apply {
                    val tagWidth = when (viewSizeMode) {
                        1 -> TagDimens.mediumTagWidth
                        2 -> TagDimens.bigTagWidth
                        else -> TagDimens.smallTagWidth
                    }

                    val tagHeight = when (viewSizeMode) {
                        1 -> TagDimens.mediumTagHeight
                        2 -> TagDimens.bigTagHeight
                        else -> TagDimens.smallTagHeight
                    }

                    val tagPadding = when (viewSizeMode) {
                        1 -> TagDimens.mediumTagPadding
                        2 -> TagDimens.bigTagPadding
                        else -> TagDimens.smallTagPadding
                    }

                    val tagTextSize = when (viewSizeMode) {
                        1 -> TagDimens.mediumTagTextSize
                        2 -> TagDimens.bigTagTextSize
                        else -> TagDimens.smallTagTextSize
                    }

                    ViewStyler.setSize(this, tagWidth, tagHeight)
                    ViewStyler.setPadding(this, tagPadding, 9, false)
                    // TagDimens values are applied as raw pixels.
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, tagTextSize.toFloat())
                }
            }
        }

        if (libraryItem != null) {
            val contentInfo = libraryItem.resource
            // A null resource counts as neither complete nor in progress. Progress of 1 or more
            // means complete.
            val complete = contentInfo != null && contentInfo.progress >= 1f
            val haveProgress = contentInfo != null && contentInfo.progress > 0f

            // start top tag: new
            var showedStartTopTag = false
            // The "new" tag appears only on the library screen and never on completed items.
            if (!complete && pageSource == "library_scr") {
                if (libraryItem.logic?.tag_list?.contains("is_new") == true) {
                    mBinding?.startTopTag?.apply {
                        visibility = View.VISIBLE
                        setImageResource(newTagIcons[viewSizeMode])
                    }
                    showedStartTopTag = true
                }
            }

            // The tag is hidden and its drawable dropped so a view bound again does not keep the
            // previous item's tag.
            if (!showedStartTopTag) {
                mBinding?.startTopTag?.apply {
                    visibility = View.GONE
                    setImageDrawable(null)
                }
            }

            // end top tag: complete, progress
            if (complete) {
                // On the mywork screen, the end top tag is shown without an image.
                if (pageSource != "mywork_scr") {
                    mBinding!!.endTopTag.apply {
                        visibility = View.VISIBLE
                        setImageResource(finishTagIcons[viewSizeMode])
                    }
                } else {
                    mBinding?.endTopTag?.apply {
                        visibility = View.VISIBLE
                        setImageDrawable(null)
                    }
                }
                mBinding?.tvProgress?.visibility = View.GONE
            } else {
                mBinding?.endTopTag?.visibility = View.GONE

                if (haveProgress && pageSource == "mywork_scr") {
                    mBinding?.tvProgress?.apply {
                        visibility = View.VISIBLE
                        setBackgroundResource(progressTagIcons[viewSizeMode])
                        text = contentInfo?.percent
                    }
                } else {
                    mBinding?.tvProgress?.visibility = View.GONE
                }
            }

            // end bottom tag: daily, mystery, special
            var showed = false

            // Both bottom tags are hidden first. The priority is then daily, then mystery, then
            // special, with at most one shown.
            mBinding?.dailyTag?.visibility = View.GONE
            mBinding?.endBottomTag?.visibility = View.GONE

            if (pageSource == "daily_scr") {
                val day = contentInfo?.day?.toInt()
                // Keeps the day within the range of the img_tag_daily_01..31 names. getIdentifier
                // returns 0 when no such drawable exists.
                if (day != null && day in 1..31) {
                    val resId = context.resources.getIdentifier(
                        "img_tag_daily_${String.format(Locale.US, "%02d", day)}",
                        "drawable",
                        context.packageName,
                    )
                    mBinding?.dailyTag?.visibility = View.VISIBLE
                    mBinding?.dailyTag?.setImageResource(resId)
                    showed = true
                }
            }

            if (!showed) {
                // Mystery and special tags appear only on items without progress, on the library
                // or mywork screens.
                if (!haveProgress && (pageSource == "library_scr" || pageSource == "mywork_scr")) {
                    if (libraryItem.logic?.tag_list?.contains("mystery") == true) {
                        mBinding!!.endBottomTag.apply {
                            visibility = View.VISIBLE
                            setImageResource(mysteryTagIcons[viewSizeMode])
                        }
                        showed = true
                    }
                }
            }

            if (!showed && !haveProgress && (pageSource == "library_scr" || pageSource == "mywork_scr")) {
                if (libraryItem.logic?.tag_list?.contains("special") == true) {
                    mBinding?.endBottomTag?.apply {
                        visibility = View.VISIBLE
                        setImageResource(rareTagIcons[viewSizeMode])
                    }
                }
            }


            // Drawables are dropped from hidden tags so they are not retained.
            if (mBinding?.dailyTag?.isGone == true) {
                mBinding?.dailyTag?.setImageDrawable(null)
            }

            if (mBinding?.endBottomTag?.isGone == true) {
                mBinding?.endBottomTag?.setImageDrawable(null)
            }

            if (mBinding != null) {
                val libraryItem = imgItem?.data
                val contentInfo = libraryItem?.resource
                (mBinding?.image)?.apply {
                    val context = this@PaintImageView.context
                    // Glide rejects loads for a destroyed Activity. Because apply is inline, this
                    // return leaves the whole bind method.
                    if (context is Activity) {
                        if (context.isDestroyed || context.isFinishing) {
                            return
                        }
                    }

                    val isPlus = libraryItem?.resource?.isPlus == true
                    val imgThumb = contentInfo?.progress ?: 0f

                    // Plus items load plusImg instead of img.
                    val imgUrlOrPath = if (contentInfo != null) {
                        if (contentInfo.isPlus) {
                            contentInfo.plusImg
                        } else {
                            contentInfo.img
                        }
                    } else {
                        null
                    }

                    val thumbLoadSize = ThumbSizeCalculator.calculate(context, isPlus)

                    // The stored size matches the override size passed to the load below.
                    this@PaintImageView.mThumbLoadSize = thumbLoadSize

                    var imageModel: Any = imgUrlOrPath ?: ""
                    // Only http paths get a GlideUrl with headers. Everything else is loaded as
                    // the plain string.
                    if (imgUrlOrPath != null && imgUrlOrPath.startsWith("http", ignoreCase = false)) {
                        val headersBuilder = LazyHeaders.Builder()
                        headersBuilder.a()
                        imageModel = GlideUrl(imgUrlOrPath, headersBuilder.build())
                    }

                    Glide.with(context).load(imageModel)
                        .format(DecodeFormat.PREFER_RGB_565)
                        .diskCacheStrategy(
                            if ((imgUrlOrPath ?: "").startsWith(
                                    "http",
                                    ignoreCase = true
                                )
                            ) DiskCacheStrategy.ALL else DiskCacheStrategy.NONE
                        )
                        .signature(ObjectKey(imgThumb)).f().transition(
                            DrawableTransitionOptions().crossFade(700)
                        ).format(DecodeFormat.PREFER_RGB_565)
                        .override(thumbLoadSize, thumbLoadSize)
                        .G(PaintLoadListener(this@PaintImageView, loadListener))
                        .into(this)
                }
            }
        } else {
            // With no data, the image and both end tags are cleared.
            mBinding?.image?.setImageDrawable(null)

            mBinding?.endTopTag?.visibility = View.GONE
            mBinding?.endBottomTag?.visibility = View.GONE
        }
    }

    private var pageSource = ""

    fun setPageSource(pageSource: String) {
        this.pageSource = pageSource
    }

    companion object {
        /**
         * Each icon list is ordered small, medium, big, matching viewSizeMode 0, 1, 2.
         */
        private val newTagIcons = arrayListOf(
            R.drawable.image_new_tag_s,
            R.drawable.image_new_tag_m,
            R.drawable.image_new_tag_b
        )

        private val finishTagIcons = arrayListOf(
            R.drawable.image_finish_tag_s,
            R.drawable.image_finish_tag_m,
            R.drawable.image_finish_tag_b
        )

        private val progressTagIcons = arrayListOf(
            R.drawable.image_progress_tag_s,
            R.drawable.image_progress_tag_m,
            R.drawable.image_progress_tag_b
        )

        private val rareTagIcons = arrayListOf(
            R.drawable.image_rare_tag_s,
            R.drawable.image_rare_tag_m,
            R.drawable.image_rare_tag_b
        )

        private val mysteryTagIcons = arrayListOf(
            R.drawable.image_mystery_tag_s,
            R.drawable.image_mystery_tag_m,
            R.drawable.image_mystery_tag_b
        )
    }
}
