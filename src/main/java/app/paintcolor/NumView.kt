/*
 * Draws each unfilled region's number centered on the region, mapping the region center through
 * the current view matrix. setViewSize works out each label's text and textMaxSize, its size at
 * maximum zoom, on a background dispatcher. It then runs updateTextSizes and invalidates.
 * updateTextSizes scales textMaxSize to the current zoom and sets drawNum. onTransformChanged
 * repeats that and updateLimits on scale changes, so drawContent only reads the txt, txtSize and
 * drawNum those steps leave on each region.
 */
package app.paintcolor

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.text.TextPaint
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.minovex.paintcolor.config.PaintMode
import com.minovex.paintcolor.entity.ColorData
import com.minovex.paintcolor.entity.RegionInfo
import com.minovex.paintcolor.entity.ViewTag
import debug.DebugConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max

class NumView(
    context: Context,
    width: Float,
    height: Float,
) : BasePaintView(context, width, height, ViewTag.NUM) {

    val mTextPaint by lazy {
        TextPaint().apply {
            textAlign = Paint.Align.CENTER
            isAntiAlias = true
            color = Color.BLACK
        }
    }

    val mDebugTextPaint by lazy {
        TextPaint().apply {
            textAlign = Paint.Align.LEFT
            isAntiAlias = true
            textSize = 12 * mDensity
            color = Color.BLACK
        }
    }

    /**
     * Label size at maximum zoom: 33 or 22 density units times PaintCanvasLayout.maxScale, e.g.
     * density 2 and maxScale 4 on a small screen gives 22*2*4 = 176px.
     */
    val mMaxTextSize by lazy {
        (if (context.resources.configuration.screenLayout.and(Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            33 * mDensity
        } else {
            22 * mDensity
        }) * PaintCanvasLayout.maxScale
    }

    /**
     * On large screens setViewSize lets a label be 15% wider than the region's diameter.
     */
    val mCenterScale by lazy {
        if (context.resources.configuration.screenLayout.and(Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            1.15f
        } else {
            1f
        }
    }

    /**
     * Below this size updateTextSizes hides a label unless zoom is within 95% of maxScale.
     */
    val mLimitTextSize by lazy {
        (if (context.resources.configuration.screenLayout.and(Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            15 * mDensity
        } else {
            10 * mDensity
        })
    }

    /**
     * Minimum label sizes for regions whose c.s is under 0.8 and under 1.
     */
    val mMinTextSizeForSmallest0 by lazy {
        6 * mDensity
    }

    val mMinTextSizeForSmallest1 by lazy {
        9 * mDensity
    }

    private val mTestPaint by lazy {
        Paint().apply {
            color = 0xFF888888.toInt()
        }
    }

    /**
     * Zero means not yet computed; ensureMaxScale fills it from mDefaultScale.
     */
    var maxScale = 0f
    /**
     * Minimum label size for regions whose c.s is at least 1.
     */
    var minMaxScaleTextSize = 12 * mDensity

    /**
     * Screen bounds past which a label is culled; updateLimits extends them beyond the view by
     * half a scaled label.
     */
    var horizontalLimit = this.width.toFloat()
    var verticalLimit = this.height.toFloat()

    /**
     * Reused for every region so mapPoints allocates nothing per frame.
     */
    val tempDstXY = FloatArray(2)
    override fun drawContent(canvas: Canvas, matrix: Matrix, data: ColorData?) {
        ensureMaxScale()
        // A limit under width means updateLimits has not run since the view got its size.
        if (horizontalLimit < width) {
            updateLimits()
        }
        data?.notFilledRegions?.forEach { region ->
            if (region.filling != true && region.drawNum) {
                // 区域中心映射到屏幕坐标
                tempDstXY[0] = region.c!!.x
                tempDstXY[1] = region.c!!.y
                // Maps the center from content to screen coordinates in place.
                mMatrix?.mapPoints(tempDstXY)
                // 超出可见范围的数字不绘制
                if (tempDstXY[0] < -region.txtSize) {
                    return@forEach
                } else if (tempDstXY[0] > horizontalLimit) {
                    return@forEach
                }

                if (tempDstXY[1] < -region.txtSize) {
                    return@forEach
                } else if (tempDstXY[1] > verticalLimit) {
                    return@forEach
                }

                // Debug square of half-side c.s times current scale around the center.
                if (mUiConfig.enabled) {
                    val numSize = region.c!!.s * mCurrentScale
                    mTestPaint.color = 0xFF888888.toInt()
                    canvas.drawRect(
                        (tempDstXY[0] - numSize),
                        (tempDstXY[1] - numSize),
                        (tempDstXY[0] + numSize),
                        (tempDstXY[1] + numSize),
                        mTestPaint
                    )
                }
                mTextPaint.textSize = region.txtSize

                val fontMetrics: Paint.FontMetrics = mTextPaint.fontMetrics
                // Ascent is negative, so this centers the glyphs on the point, e.g. ascent -40 and
                // descent 10 move the baseline down 15px.
                val baseline =
                    -(fontMetrics.descent + fontMetrics.ascent) / 2
                region.txt?.let { canvas.drawText(it, tempDstXY[0], tempDstXY[1] + baseline, mTextPaint) }

            }
        }

        // Debug line shows paint mode, density, view size, sWidth x sHeight and zoom relative to
        // default.
        if (DebugConfig.showDebugInfo) {
            canvas.drawText(buildString {
                append(
                    when (data?.paintMode) {
                        PaintMode.VECTOR -> "VECTOR"
                        PaintMode.SVG -> "SVG"
                        else -> "PDF"
                    }
                )
                append('|')
                append(mDensity)
                append('|')
                append(width)
                append('x')
                append(height)
                append('|')
                append(sWidth)
                append('x')
                append(sHeight)
                append('|')
                append(mCurrentScale / mDefaultScale)
            }, 36f, mUiConfig.contentWidth + 30f, mDebugTextPaint)

        }

    }

    override fun setViewSize(widthM: Int, heightM: Int) {
        super.setViewSize(widthM, heightM)
        (context as? LifecycleOwner)?.apply {
            // Heavy measuring runs off the main thread; updateTextSizes and invalidate run back in
            // the lifecycle scope after withContext returns.
            lifecycleScope.launch {
                withContext(Dispatchers.Default) {
                    ensureMaxScale()
                    // Measured with a copy, as drawContent sets mTextPaint's size on the UI thread.
                    val textPaint = TextPaint(mTextPaint)
                    // Iterates a separate list holding the same regions, so changes to the
                    // original list do not affect the loop.
                    val needDrawnRegionInfos = arrayListOf<RegionInfo>()
                    mColorData?.notFilledRegions?.let {
                        needDrawnRegionInfos.addAll(it)
                    }
                    // numScale below 1 is raised to 1, so it can only widen labels.
                    var numScale = mColorData?.numScale ?: 1f
                    if (numScale < 1f) {
                        numScale = 1f
                    }
                    needDrawnRegionInfos.apply {
                        for (i in 0 until size) {
                            val item = get(i)
                            if (item.c == null) {
                                continue
                            }
                            // Region diameter at max zoom; minSize is the pixel width a label may
                            // take.
                            val numSize = (item.c!!.s * 2) * maxScale
                            val minSize = (mCenterScale * numSize * numScale).toInt()
                            // Labels are one-based.
                            item.txt = (item.n + 1).toString()
                            textPaint.textSize = mMaxTextSize
                            val textHeight = (-textPaint.ascent()) + textPaint.descent()
                            var textWidth = textPaint.measureText(item.txt)
                            item.initTextBoundsFactor(textPaint, textHeight)

                            // Uses the larger of width and height, so the label fits a square box.
                            if (textHeight >= textWidth) {
                                textWidth = textHeight
                            }

                            /**
                             * 求解数字最大size
                             */
                            if (textWidth > minSize) {
                                // Shrinks proportionally, e.g. max size 176, textWidth 200 and
                                // minSize 100 give 88.
                                item.textMaxSize = mMaxTextSize * minSize / textWidth
                            } else {
                                item.textMaxSize = mMaxTextSize
                            }
                        }

                    }
                }
                updateTextSizes()
                invalidate()
            }
        }
    }

    override fun onTransformChanged(type: String) {
        // Other transform types leave sizes and limits as they are.
        when (type) {
            "scale_type", "translate_and_scale" -> {
                updateTextSizes()
                updateLimits()
            }

            else -> {}
        }
    }

    fun updateTextSizes() {
        ensureMaxScale()
        mColorData?.notFilledRegions?.forEach { region ->
            if (region.filling == true) {
                return@forEach
            }
            if (region.c == null) {
                return@forEach
            } else if (region.textMaxSize <= 0) {
                return@forEach
            }
            // Linear in zoom: equal to textMaxSize at maxScale, half of it at half that zoom.
            region.txtSize = region.textMaxSize * mCurrentScale / maxScale
            // 未放大到接近最大缩放且字号过小时隐藏数字
            if (mCurrentScale < maxScale * 0.95 && region.txtSize < mLimitTextSize) {
                region.drawNum = false
                return@forEach
            }
            // Floors applied after the hide check, so only shown labels are enlarged to them.
            val minSize =
                if ((region.c!!.s) < 0.8f) mMinTextSizeForSmallest0 else if (region.c!!.s < 1f) mMinTextSizeForSmallest1 else minMaxScaleTextSize
            region.txtSize = max(minSize, region.txtSize)

            // The factor from initTextBoundsFactor applies only when c.s is strictly between 1 and
            // 6.
            if (region.c!!.s < 6 && region.c!!.s > 1f && region.factor > 1f) {
                region.txtSize *= region.factor
            }

            region.drawNum = true
        }
    }

    /**
     * Deferred because mDefaultScale may not be set when the view is built.
     */
    fun ensureMaxScale() {
        if (maxScale == 0f) {
            maxScale = mDefaultScale * PaintCanvasLayout.maxScale
        }
    }

    fun updateLimits(){
        // Half the max label size scaled to current zoom, e.g. 176/2 at half of maxScale adds 44px
        // to each limit.
        val s = mMaxTextSize / 2
        val textSize = mCurrentScale * s / maxScale
        horizontalLimit = width + textSize
        verticalLimit = height + textSize
    }
}
