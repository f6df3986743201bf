/*
 * A pill-shaped button built from two stacked image layers and a label. The top layer shows the
 * normal gradient and the bottom layer the pressed gradient. On touch down the top layer fades out
 * and the label slides down by offset; on release both return. style picks which gradient pair
 * both layers use. setEnabled swaps in a separate disabled look and restores the style's pair
 * afterwards.
 */
package com.minovex.vitacolor.common.widgt

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.minovex.vitacolor.databinding.MergeCommonButtonBinding
import com.vitastudio.color.paint.free.coloring.number.R
import app.base.createStandardInterpolator
import app.base.setMarginBottom
import app.base.setMarginTop
import app.cache.ButtonColorSupplier
import app.cache.DimensionSupplier
import app.cache.GradientBackgroundSupplier
import app.cache.PathMeasureSupplier
import app.cache.ScaledValueSupplier

class CommonButton(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    lateinit var binding: MergeCommonButtonBinding
    /**
     * offset is the gap in px between the layers and the distance the press travels. It stays -1
     * without attributes, and setEnabled falls back to the s4 dimension while it is negative.
     */
    private var offset: Int = -1
    /**
     * Each drawable is built once on first access and then reused, so changing style or enabled
     * state swaps between cached drawables.
     */
    private val gradientSecondary03: Lazy<GradientDrawable> = lazy(PathMeasureSupplier(this, 0)) as Lazy<GradientDrawable>
    private val gradientSecondary02: Lazy<GradientDrawable> = lazy(DimensionSupplier(this, 0)) as Lazy<GradientDrawable>
    private val gradientPrimary02: Lazy<GradientDrawable> = lazy(ButtonColorSupplier(this, 0)) as Lazy<GradientDrawable>
    private val gradientPrimary01: Lazy<GradientDrawable> = lazy(ScaledValueSupplier(this, 1)) as Lazy<GradientDrawable>
    private val disableBg: Lazy<GradientDrawable> = lazy(GradientBackgroundSupplier(this)) as Lazy<GradientDrawable>
    /**
     * fixedHeight is the exact height the button measures to, read from attribute index 0; it
     * stays -1 when there are no attributes.
     */
    var fixedHeight = -1

    /**
     * STYLE_1 uses the primary pair for normalBg and pressedBg; STYLE_DEFAULT and any other value
     * use the secondary pair.
     */
    private val normalBg: GradientDrawable
        get() {
            return if (style == STYLE_1) {
                gradientPrimary02.value
            } else {
                gradientSecondary03.value
            }
        }

    private val pressedBg: GradientDrawable
        get() {
            return if (style == STYLE_1) {
                gradientPrimary01.value
            } else {
                gradientSecondary02.value
            }
        }

    private val disable: GradientDrawable
        get() {
            return disableBg.value
        }

    private var style: Int = STYLE_DEFAULT

    init {
        binding = MergeCommonButtonBinding.inflate(LayoutInflater.from(context), this)

        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommonButton)
            try {
                typedArray.run {
                    // Attribute indices: 0 height (default s68), 1 offset (default s4), 2 text, 3
                    // text size in px (default s36), 4 style (default 0).
                    val textSize: Int =
                        getDimensionPixelSize(3, context.resources.getDimensionPixelSize(R.dimen.s36))
                    val str = getString(2)

                    style = getInt(4, 0)
                    binding.btnText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                    fixedHeight = getDimensionPixelSize(0, context.resources.getDimensionPixelSize(R.dimen.s68))
                    offset = getDimensionPixelSize(1, context.resources.getDimensionPixelSize(R.dimen.s4))
                    // Both layers are fixedHeight minus offset tall, with margins of offset on
                    // opposite sides. With a height of 68 and an offset of 4, each layer is 64 px;
                    // the top layer gets a 4 px bottom margin and the bottom layer a 4 px top
                    // margin.
                    binding.btnTopBg.layoutParams.height = (fixedHeight - offset)
                    binding.btnBgBottom.layoutParams.height = (fixedHeight - offset)
                    binding.btnTopBg.setMarginBottom(offset)
                    binding.btnBgBottom.setMarginTop(offset)
                    binding.btnText.setMarginBottom(offset)
                    binding.btnText.text = str
                    // The bottom layer holds the pressed look and shows through once the top layer
                    // fades out.
                    binding.btnTopBg.setImageDrawable(normalBg)
                    binding.btnBgBottom.setImageDrawable(pressedBg)
                }
            } catch (e: Exception) {
            } finally {
                // Recycled in finally, so the TypedArray is released even when reading an
                // attribute throws.
                typedArray.recycle()
            }
        }
    }

    /**
     * Pressing fades the top layer to 0 and moves it and the text down by offset over 100 ms,
     * uncovering the bottom layer; releasing reverses both.
     */
    fun animatePress(isPres: Boolean) {
        // Cancelling first stops a half-finished animation, so the new one starts from the layer's
        // current state.
        binding.btnTopBg.animate().cancel()
        binding.btnTopBg.animate()
            .alpha(if (isPres) 0f else 1f)
            .translationY(if (isPres) offset.toFloat() else 0f)
            .setInterpolator(createStandardInterpolator())
            .setDuration(100)
            .start()
        binding.btnText.animate().cancel()
        binding.btnText.animate()
            .translationY(if (isPres) offset.toFloat() else 0f)
            .setInterpolator(createStandardInterpolator())
            .setDuration(100)
            .start()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Height is always fixedHeight, whatever the parent offers; a button built without
        // attributes has none (-1) and measures as the parent offers.
        super.onMeasure(widthMeasureSpec, if (fixedHeight < 0) heightMeasureSpec else MeasureSpec.makeMeasureSpec(fixedHeight, MeasureSpec.EXACTLY))
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // A disabled button gets no press animation but still gets the default touch handling.
        if (!isEnabled) {
            return super.onTouchEvent(event)
        }
        // Feedback runs only while the view's own alpha is exactly 1 or 0, so a button caught
        // mid-fade does not animate.
        if (alpha == 1f || alpha == 0f) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                animatePress(true)
            } else if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                animatePress(false)
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * Both setText overloads do nothing if called before the binding is inflated.
     */
    fun setText(resId: Int) {
        if (this::binding.isInitialized) {
            binding.btnText.setText(resId)
        }
    }

    fun setText(str: String?) {
        if (this::binding.isInitialized) {
            binding.btnText.text = str
        }
    }

    override fun setEnabled(enabled: Boolean) {
        if (this::binding.isInitialized) {
            // The disabled look drops the top layer and the text's bottom margin. Re-enabling
            // restores the margin from the offset attribute.
            if (!enabled) {
                // While disabled, the bottom layer shows only the disable drawable and the text
                // uses the white_0_6 color.
                binding.btnBgBottom.setImageDrawable(disable)
                binding.btnTopBg.setImageDrawable(null)
                binding.btnText.setMarginBottom(0)
                binding.btnText.setTextColor(ContextCompat.getColor(context, R.color.white_0_6))
            } else {
                // Re-enabling restores white text and the current style's normal and pressed
                // drawables.
                binding.btnText.setTextColor(ContextCompat.getColor(context, R.color.white))
                binding.btnTopBg.setImageDrawable(normalBg)
                binding.btnBgBottom.setImageDrawable(pressedBg)
                binding.btnText.setMarginBottom(if (offset >= 0) offset else context.resources.getDimensionPixelOffset(R.dimen.s4))
            }
        }
        // super.setEnabled runs on every call, even before the binding exists, so isEnabled always
        // matches the argument.
        super.setEnabled(enabled)
    }

    /**
     * Re-applies both layer drawables for the new style; the text is left unchanged.
     */
    fun setStyle(style: Int) {
        this.style = style
        binding.btnTopBg.setImageDrawable(normalBg)
        binding.btnBgBottom.setImageDrawable(pressedBg)
    }

    fun getDisableBg(): Drawable = disable

    companion object {
        const val STYLE_DEFAULT = 0
        const val STYLE_1 = 1

        /**
         * Builds a top-to-bottom linear gradient between two color resources, resolved against the
         * button's context.
         */
        @JvmStatic
        fun createGradient(button: CommonButton, startColor: Int, endColor: Int): GradientDrawable {
            return GradientDrawable().also {
                it.colors = intArrayOf(
                    ContextCompat.getColor(button.context, startColor),
                    ContextCompat.getColor(button.context, endColor)
                )
                it.orientation = GradientDrawable.Orientation.TOP_BOTTOM
                it.gradientType = GradientDrawable.LINEAR_GRADIENT
                // The radius is half of fixedHeight as read at call time, which gives semicircular
                // ends; a 68 px button gets a 34 px radius.
                it.cornerRadius = button.fixedHeight * .5f
            }
        }
    }
}
