/*
 * Prepares a coloring session in a set order. First, on the IO dispatcher, it builds a
 * `ColorConfig` from device traits and stored preferences, and loads or creates the image's detail
 * record. Back on the caller's context, it reports that detail, then resolves the paint mode from
 * the image's storage folder and picks a loader, effect factory, animator and thumbnail renderer
 * for that mode. These are wrapped in a `PaintOperator`, which is set as the view's `paintState`
 * before `PaintColorInitJob` is launched in the fragment's lifecycle scope. A mode other than PDF,
 * VECTOR or SVG throws a `RuntimeException` out of the suspend call before any job starts.
 */
package app.beltavo

import app.util2.ScreenSize
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.view.animation.PathInterpolatorCompat
import androidx.lifecycle.lifecycleScope
import app.base.Prefs
import paint.loader.ViewFadeHelper
import logging.LogUtils
import app.model.AnimationParams
import app.model.ColorConfig
import app.model.ColorSize
import app.model.ZoomState
import app.paint.PaintModeDetector
import app.paint.PaintOperator
import app.vector.VectorColorRenderer
import app.paintcolor.PaintColorInitJob
import paint.loader.ColorLoader
import paint.mode.ViewTagProvider
import paint.effect.EffectFactory
import app.paint4.BitmapRenderer
import app.paint4.VectorColorLoader
import app.paint4.VectorThumbDrawer
import anim.state.ParamsData
import app.svg.loader.SvgDataLoader
import app.svg.loader.SvgPaintDrawer
import app.svg.loader.SvgRippleAnimator
import app.svg.loader.SvgThumbUpdater
import app.util2.ScreenUtils
import app.util2.StorageUtils
import com.minovex.paintcolor.config.BlockFillAnimationStyle
import com.minovex.paintcolor.config.ColorMode
import com.minovex.paintcolor.config.HintAnimationStyle
import com.minovex.paintcolor.config.PaintMode
import com.minovex.paintcolor.error.ColorInitError
import com.minovex.paintcolor.view.PaintColorView
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.color.entity.ImgDetailEntity
import com.vitastudio.color.paint.free.coloring.number.R
import data.json.AppComponents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import paint.loader.PdfOriginLoader
import paint.loader.RevealRegionAnimator
import paint.loader.PdfEffectFactory
import paint.loader.PdfBitmapRenderer
import java.io.File

class BeltaVoSourceHelper(
    private val onImageLoaded: (ImgDetailEntity) -> Unit,
    private val initListener: BeltaVoInitListener,
    private val paintView: PaintColorView
) {
    /**
     * Must be called from a coroutine. Only the block inside `withContext` runs on the IO
     * dispatcher; everything after it, including the view assignments, resumes on the caller's
     * dispatcher.
     */
    suspend fun initBeltaVoSource() {
        val (config, detail) = withContext(Dispatchers.IO) {
            val config = ColorConfig(PaintMode.AUTO).apply {
                // Auto-fill is switched off for every source.
                this.autoFill = false
                // Low-memory devices limit the source size unless the image is already colored
                if (ColorApp.isLowMemory()) {
                    val resource = initListener.imgEntity.resource
                    // The 1024×1024 cap applies when the resource is null or its `colorType` is
                    // not "COLORED". An already colored image keeps its default size even on a
                    // low-memory device.
                    if (!(resource != null && resource.colorType == "COLORED")) {
                        this.inAnimation = ColorSize(1024, 1024)
                    }
                }

                this.hintAnimation = HintAnimationStyle.NONE
                // Ripple filling needs all four conditions: API 28 or higher, not a large screen,
                // not low memory, and `k_s_ripple` enabled (default true). If any one fails, the
                // style becomes `NONE`.
                this.blockFillStyle = if (Build.VERSION.SDK_INT < 28 || ScreenSize.isLargeScreen() || ColorApp.isLowMemory() || !Prefs.getBoolean(
                        "k_s_ripple",
                        true
                    )
                ) BlockFillAnimationStyle.NONE else BlockFillAnimationStyle.ANIMATION_RIPPLE

                // `k_s_shader_style` defaults to 1. Values 2 and 3 decode their own drawables, and
                // 4 creates a blank 64×64 ARGB_8888 bitmap. Any other value, including 1 or an
                // unexpected number, uses `img_setting_hintcolor_1`.
                this.previewBitmap =
                    when (Prefs.getInt("k_s_shader_style", 1)) {
                        2 -> BitmapFactory.decodeResource(
                            initListener.fragment.resources,
                            R.drawable.img_setting_hintcolor_2
                        )
                        3 -> BitmapFactory.decodeResource(
                            initListener.fragment.resources,
                            R.drawable.img_setting_hintcolor_3
                        )
                        4 -> Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888)
                        else -> BitmapFactory.decodeResource(
                            initListener.fragment.resources,
                            R.drawable.img_setting_hintcolor_1
                        )
                    }

                this.colorMode = ColorMode.NORMAL

                // The output size is fixed at 1024×1024 whatever the device or the input cap.
                val outputSize = intArrayOf(1024, 1024)
                this.outAnimation = ColorSize(outputSize[0], outputSize[1])

                // Zoom is clamped between 0.8x and 20x. `enabled` follows the `k_num_rect`
                // preference, default false.
                this.history = ZoomState().apply {
                    this.locked = true
                    this.enabled = Prefs.getBoolean("k_num_rect", false)
                    this.maxScale = 20.0f
                    this.minScale = 0.8f
                    this.durationMs = 500L
                    // A 600 ms transition using a cubic Bézier curve with control points (0.7, 0)
                    // and (0.8, 0.2).
                    this.centerPanel =
                        AnimationParams(
                            600L,
                            PathInterpolatorCompat.create(0.7F, 0.0F, 0.8F, 0.2F)
                        )

                    // Layout insets are only set while the fragment is still attached
                    initListener.fragment.context?.takeIf { !initListener.fragment.isGone }?.let { ctx ->

                        contentWidth =
                            ctx.resources.getDimensionPixelOffset(R.dimen.s72) +
                                    BeltaVoInitListener.LayoutMetrics.getModeMargin(ctx).toFloat()
                        // Width is the `R.dimen.s72` offset plus the mode margin. For example, 144
                        // + 48 gives 192. Height reuses the full top offset from `LayoutMetrics`.
                        contentHeight =
                            BeltaVoInitListener.LayoutMetrics.getTotalTopOffset(ctx).toFloat()

                        // The same mode margin is used as both the X and Y position.
                        val margin =
                            BeltaVoInitListener.LayoutMetrics.getModeMargin(ctx)
                        positionX = margin.toFloat()
                        positionY = margin.toFloat()

                        // A single `R.dimen.s1` pixel value fills `minX`, `targetX`, `targetY` and
                        // `minY`. It is read through the fragment's resources rather than `ctx`.
                        val minSize =
                            initListener.fragment.resources.getDimensionPixelOffset(R.dimen.s1)
                                .toFloat()
                        minX = minSize
                        targetX = minSize
                        targetY = minSize
                        this.minY = minSize
                    }
                }
            }

            // If no stored row exists for this id, a fresh entity is built with zero longs, an
            // empty float of 0 and two empty lists.
            val detail =
                AppComponents.lazyComponents.database().imgDetailDao()
                    .getDetailById(initListener.imgEntity.id) ?: ImgDetailEntity(
                    initListener.imgEntity.id,
                    0L,
                    0L,
                    ArrayList(),
                    0f,
                    ArrayList(),
                    initListener.imgEntity
                )

            // The entity is overwritten even on a stored row, so the detail always points at the
            // caller's current `ImgEntity`.
            detail.imgEntity = initListener.imgEntity
            Pair(config, detail)
        }

        // Runs before the paint components are built, so the callback sees the detail before any
        // painting starts.
        onImageLoaded(detail)

        val coloredNumbers = detail.coloredNumbers
        // A safe cast: if `coloredNumbers` is not an `ArrayList`, `colored` becomes null instead
        // of throwing.
        val colored = coloredNumbers as? ArrayList<Int>
        // The working directory is "VitaColor" plus the image id, joined with the platform
        // separator.
        val extra = ParamsData(
            initListener.imgEntity.id,
            StorageUtils.getStorageDir(
                "VitaColor" + File.separator + initListener.imgEntity.id,
                false
            ),
            colored,
            null
        )
        val beltaVoDelegate = RegionFinder()
        val paintDelegate = ViewFadeHelper()
        val fragment = initListener.fragment
        val mediator = initListener.beltaVoMediator

        val context = paintView.context
        // For AUTO, the mode is detected from the files in the image's storage directory; any
        // other configured mode is used as is.
        val mode = if (config.mode == PaintMode.AUTO) PaintModeDetector.detectPaintMode(extra.directory) else config.mode
        // These are shared static fields, so every operator sees the latest display height and
        // width.
        PaintOperator.sampleCountA = context.resources.displayMetrics.heightPixels
        PaintOperator.sampleCountB = context.resources.displayMetrics.widthPixels
        LogUtils.log("paint_operator", "mode $mode")

        // Pick the paint components for the resolved source format
        val loader: ColorLoader = when (mode) {
            PaintMode.PDF -> PdfOriginLoader()
            PaintMode.VECTOR -> VectorColorLoader()
            PaintMode.SVG -> SvgDataLoader()
            else -> throw RuntimeException(ColorInitError.UNKNOWN_PAINTER.MSG)
        }
        val drawer: EffectFactory = when (mode) {
            PaintMode.PDF -> PdfEffectFactory()
            PaintMode.VECTOR -> PdfEffectFactory()
            PaintMode.SVG -> SvgPaintDrawer()
            else -> throw RuntimeException(ColorInitError.UNKNOWN_PAINTER.MSG)
        }
        val animator: ViewTagProvider = when (mode) {
            PaintMode.PDF -> RevealRegionAnimator()
            PaintMode.VECTOR -> RevealRegionAnimator()
            PaintMode.SVG -> SvgRippleAnimator()
            else -> throw RuntimeException(ColorInitError.UNKNOWN_PAINTER.MSG)
        }
        val thumbDrawer: BitmapRenderer = when (mode) {
            PaintMode.PDF -> PdfBitmapRenderer()
            PaintMode.VECTOR -> VectorThumbDrawer()
            PaintMode.SVG -> SvgThumbUpdater()
            else -> throw RuntimeException(ColorInitError.UNKNOWN_PAINTER.MSG)
        }

        val operator = PaintOperator(
            fragment,
            mode,
            config,
            loader,
            hintChangeAnimation = paintDelegate,
            regionCalculator = beltaVoDelegate,
            viewsCreator = drawer,
            regionAnimation = animator,
            thumbUpdater = thumbDrawer
        )

        // Set before the job starts: a load that is already done lets the job run to its end,
        // selecting the first colour through paintState, before launch returns.
        paintView.paintState = operator
        // The job is bound to the fragment's lifecycle scope, so it is cancelled when that
        // lifecycle is destroyed. This method returns without waiting for it.
        fragment.lifecycleScope.launch(
            block = { PaintColorInitJob(
                paintView,
                config,
                operator,
                initListener,
                mediator,
                extra
            ).run() }
        )
    }
}
