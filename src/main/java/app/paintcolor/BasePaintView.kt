/*
 * An abstract image view that fits a source of size sWidth by sHeight into an inset area of the
 * view, then pans and zooms it through one shared Matrix, mMatrix. setViewSize builds the fitted
 * matrix and the default scale. scaleToPoint and translateBy post changes onto mMatrix, and
 * animateTo drives them from a ValueAnimator whose run always ends in finishAnimation. onDraw
 * clips to the visible rect and passes mMatrix and mColorData to the subclass's drawContent.
 * setViewSize must run first, because onDraw draws nothing while the stored size is zero.
 */
package app.paintcolor

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import androidx.appcompat.widget.AppCompatImageView
import app.model.AnimationParams
import app.model.ZoomState
import logging.LogUtils
import com.minovex.paintcolor.entity.ColorData
import com.minovex.paintcolor.entity.RegionInfo
import com.minovex.paintcolor.entity.ViewTag
import kotlin.jvm.internal.Ref
import kotlin.math.abs

abstract class BasePaintView(
    context: Context, var sWidth: Float,
    var sHeight: Float, val viewTag: ViewTag,
) : AppCompatImageView(context) {


    /**
     * Set only by setViewSize; while it or viewHeight is zero, onDraw skips drawContent.
     */
    private var viewWidth: Int = 0

    private var viewHeight: Int = 0

    var mColorData: ColorData? = null

    var mUiConfig: ZoomState = ZoomState()


    val mDensity: Float by lazy {
        resources.displayMetrics.density
    }

    /** View的一些参数 */
    var mDefaultScale = 1f
    /**
     * Follows the uniform scale of mMatrix: scaleToPoint multiplies it by the same ratio it posts,
     * and finishAnimation forces it to the target.
     */
    var mCurrentScale = 1f

    var mAnimatorSet: AnimatorSet? = null

    /**
     * 源图适配到内容区域后的 matrix
     */
    var savedMatrix: Matrix? = null

    open var mAnimating = false

    /**
     * Lazy, so it holds whatever size exists at first access; setViewSize resets it after storing
     * the new size.
     */
    val mVisibleRectF by lazy {
        RectF(0F, 0F, viewWidth.toFloat(), viewHeight.toFloat())
    }

    open val mMatrix = Matrix()


    open fun setViewSize(width: Int, height: Int) {
        viewWidth = width
        viewHeight = height
        val config = mUiConfig
        // Insets from the view edges. Left is positionX + targetX, top is contentWidth + minX,
        // right is viewWidth minus positionY and targetY, and bottom is viewHeight minus
        // contentHeight and minY.
        val rectDst = RectF(
            0F + config.positionX + config.targetX,
            config.contentWidth + config.minX,
            viewWidth - config.positionY - config.targetY,
            viewHeight - config.contentHeight - config.minY
        )
        // CENTER keeps the aspect ratio and centres the source. For example, a 2048 by 2048 source
        // in a 1080 by 1500 rect scales by 1080/2048, about 0.527, and is shifted down to sit in
        // the middle vertically.
        val matrix = Matrix().apply {
            setRectToRect(
                RectF(
                    0F, 0F,
                    sWidth,
                    sHeight
                ), rectDst,
                Matrix.ScaleToFit.CENTER
            )
        }

        val values = FloatArray(9)
        matrix.getValues(values)
        // With CENTER fitting, the x and y scales are equal, so MSCALE_X alone gives the scale.
        mCurrentScale = values[Matrix.MSCALE_X]

        mDefaultScale = mCurrentScale

        savedMatrix = matrix

        mVisibleRectF.set(0f, 0f, viewWidth.toFloat(), viewHeight.toFloat())

        // Replaces any earlier pan or zoom with the freshly fitted matrix.
        mMatrix.set(savedMatrix)
        onTransformChanged("translate_and_scale")

        invalidate()

    }

    /**
     * Final, so subclasses draw only through drawContent, inside the clip.
     */
    final override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (viewWidth > 0 && viewHeight > 0) {
            canvas.clipRect(mVisibleRectF)
            drawContent(canvas, mMatrix, mColorData)
        }
    }

    abstract fun drawContent(canvas: Canvas, transformMatrix: Matrix, colorData: ColorData?)

    /**
     * Scratch arrays reused by translateBy for the mapped corners (0,0) and (sWidth,sHeight);
     * translateBy refills them before each use.
     */
    @JvmField
    protected val sourcePoints = floatArrayOf(0F, 0F)

    @JvmField
    protected val targetPoints = floatArrayOf(sWidth, sHeight)

    @JvmField
    protected val translation = PointF()

    private val tempMatrix = Matrix()

    /**
     * Zooms so that the source point targetCenter stays fixed on screen. The point is mapped
     * through mMatrix to view coordinates and used as the pivot. For example, from scale 0.5 to 2
     * the ratio is 4, so postScale(4, 4) about that point.
     */
    fun scaleToPoint(toScale: Float, targetCenter: TargetCenter) {
        val ratio = toScale.div(mCurrentScale)

        tempMatrix.reset()
        tempMatrix.set(mMatrix)

        val points = floatArrayOf(targetCenter.centerX, targetCenter.centerY)
        tempMatrix.mapPoints(points)
        val x = points[0]
        val y = points[1]

        mCurrentScale *= ratio

        mMatrix.postScale(ratio, ratio, x, y)
        onTransformChanged("scale_type")
        invalidate()
    }

    /**
     * Calls the callback with false and does nothing when the scale already matches and both
     * distances are under 0.01. Otherwise it animates either a 0 to 1 fraction (scale unchanged)
     * or the scale value itself.
     */
    fun animateTo(
        targetCenter: TargetCenter, animationParams: AnimationParams,
        callback: (Boolean) -> Unit
    ) {
        val targetScale = targetCenter.scale
        if (mCurrentScale == targetScale && abs(targetCenter.distanceX) < 0.01F
            && abs(targetCenter.distanceY) < 0.01F
        ) {
            callback.invoke(false)
            return
        }
        // Shared with the update listener; finishAnimation reads its element as the progress
        // reached.
        val fraction = Ref.FloatRef()

        mAnimating = true

        val valueAnimator = if (mCurrentScale == targetScale) {
            ValueAnimator.ofFloat(0F, 1F).apply {
                addUpdateListener(
                    FractionAnimatorListener(targetCenter, this@BasePaintView, fraction)
                )
            }
        } else {
            ValueAnimator.ofFloat(
                mCurrentScale, targetScale
            ).apply {

                addUpdateListener(
                    ScaleAnimatorListener(
                        targetCenter = targetCenter,
                        view = this@BasePaintView, animatedFraction = fraction
                    )
                )

            }
        }
        valueAnimator.interpolator = animationParams.interpolator
        valueAnimator.duration = animationParams.time
        // End and cancel both route to finishAnimation, so the view reaches the target state
        // either way.
        valueAnimator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
                finishAnimation(
                    this@BasePaintView, fraction.element,
                    targetScale, targetCenter, callback,
                )
            }

            override fun onAnimationCancel(animation: Animator) {
                finishAnimation(
                    this@BasePaintView, fraction.element,
                    targetScale, targetCenter, callback,
                )
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        valueAnimator.start()
        invalidate()
    }


    /**
     * With boundsCheck, the move is clamped so the mapped source edges stay on their side of the
     * content centre. For example, with width 1000 and the left edge mapped to 450, a rightward
     * move of 100 is cut to 500 - 450 = 50.
     */
    fun translateBy(distanceX: Float, distanceY: Float, boundsCheck: Boolean) {

        if (boundsCheck) {
            translation.set(0F, 0F)
            sourcePoints[0] = 0F
            sourcePoints[1] = 0F
            targetPoints[0] = sWidth
            targetPoints[1] = sHeight

            mMatrix.mapPoints(sourcePoints)
            mMatrix.mapPoints(targetPoints)

            // Keep the mapped content edges from crossing the center of the content area
            if (distanceX > 0) {
                // width is the View's own width, divided as an Int.
                translation.x =
                    distanceX.coerceAtMost(width.div(2) - sourcePoints[0])
            }
            if (distanceX < 0) {
                translation.x =
                    distanceX.coerceAtLeast(width.div(2) - targetPoints[0])
            }
            if (distanceY > 0) {
                // The vertical centre is taken inside the height that remains after contentHeight.
                translation.y = distanceY.coerceAtMost(
                    (height - mUiConfig.contentHeight).div(2) - sourcePoints[1]
                )
            }
            if (distanceY < 0) {
                translation.y = distanceY.coerceAtLeast(
                    (height - mUiConfig.contentHeight).div(2) - targetPoints[1]
                )
            }
            // When both moves clamp to zero, it returns without notifying or redrawing.
            if (translation.x == 0F && translation.y == 0F) {
                return
            }
            mMatrix.postTranslate(translation.x, translation.y)
        } else {
            // Unclamped path, used by finishAnimation to apply the remaining pan.
            mMatrix.postTranslate(distanceX, distanceY)
        }


        onTransformChanged("translate_type")
        invalidate()
    }


    open fun onRegionSelected(regionInfo: RegionInfo, targetCenter: TargetCenter) {
    }

    /**
     * Hook that receives a mode string: translate_and_scale, scale_type or translate_type.
     */
    open fun onTransformChanged(mode: String) {
    }

    /**
     * centerX and centerY are source coordinates, since scaleToPoint maps them through mMatrix.
     * scale is the zoom target and distanceX/distanceY the pan to apply.
     */
    class TargetCenter(
        val centerX: Float = 0F, val centerY: Float = 0F,
        val baseWidth: Int = 2048,
        val baseHeight: Int = 2048, val scale: Float = 1F,
        val distanceX: Float = 0F, val distanceY: Float = 0F
    ) {

        override fun toString() =
            "TargetCenter(x=$centerX, y=$centerY, baseWidth=$baseWidth," +
                    " baseHeight=$baseHeight, scale=$scale, distanceX=$distanceX, distanceY=$distanceY)"

        /**
         * Combines the same seven fields that equals compares, using multiplier 31.
         */
        override fun hashCode(): Int {
            var result = centerX.hashCode()
            result = result * 31 + centerY.hashCode()
            result = result * 31 + baseWidth
            result = result * 31 + baseHeight
            result = result * 31 + scale.hashCode()
            result = result * 31 + distanceX.hashCode()
            result = result * 31 + distanceY.hashCode()
            return result
        }

        /**
         * Floats are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0. This
         * matches Float.hashCode.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) {
                return true
            }
            return when (o) {

                is TargetCenter -> {
                    when {
                        this.centerX.compareTo(o.centerX) != 0 -> false
                        this.centerY.compareTo(o.centerY) != 0 -> false
                        this.baseWidth != o.baseWidth -> false
                        this.baseHeight != o.baseHeight -> false
                        this.scale.compareTo(o.scale) != 0 -> false
                        this.distanceX.compareTo(o.distanceX) != 0 -> false
                        this.distanceY.compareTo(o.distanceY) != 0 -> false
                        else -> true
                    }
                }

                else -> false
            }
        }
    }


    companion object {

        /**
         * When the animation stopped early, it snaps the scale and applies the unrun share of the
         * pan. For example, with fraction 0.6 and distanceX 200 it translates 0.4 × 200 = 80
         * without clamping.
         */
        @JvmStatic
        fun finishAnimation(
            view: BasePaintView,
            fraction: Float,
            targetScale: Float,
            targetCenter: BasePaintView.TargetCenter,
            callback: ((Boolean) -> Unit)?
        ) {
            if (fraction < 1F) {
                if (view.mCurrentScale != targetScale) {
                    view.scaleToPoint(targetScale, targetCenter)
                }
                val disFrac = (1F - fraction)
                view.translateBy(
                    targetCenter.distanceX * disFrac,
                    disFrac * targetCenter.distanceY, false
                )
            }

            LogUtils.logErrorFormatted(
                "ValueAnimator_${view.viewTag.name}", "animationEnd"
            )
            // Overwrites whatever scale the listeners left, then clears mAnimating, notifies, and
            // reports true even after a cancel.
            view.mCurrentScale = targetScale
            view.mAnimating = false
            view.onTransformChanged("translate_and_scale")
            callback?.invoke(true)
            view.invalidate()
        }
    }
}
