/*
 * Binds one palette color row and animates its selection and completion. bindView sizes the views
 * from dimensions scaled by sizeRatio, picks black or white text from the color's brightness, and
 * sets the progress ring and panel from the data's progress and selected flag. Selection changes
 * go through setVisibilityWithScaling; if the row is not attached yet, it only stores the flag and
 * sets needSelectAnimation, and onAttached replays it. playCompleteAnimation marks the data
 * toRemove, animates the progress, then hides the number and posts a DispatchRunnable carrying the
 * callback.
 */
package app.colorselection

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.View
import androidx.core.content.ContextCompat
import app.adapter.AdapterItem
import app.base.createExitInterpolator
import app.base.createStandardInterpolator
import app.base.setSize
import app.beltavo.ItemSelectedHandler
import app.beltavo.PanelItemHandler
import app.dispatch5.DispatchRunnable
import com.minovex.vitacolor.databinding.ItemColorSelectionBinding
import com.vitastudio.color.paint.free.coloring.number.R

/**
 * Panel item showing one palette color with its number and fill progress.
 */
class ColorSelectionHolder(
    context: Context,
    data: ColorPanelData,
    val sizeRatio: Float,
    click: ItemSelectedHandler,
    completeAnim: PanelItemHandler,
) : AdapterItem<Any>(context, data) {

    /**
     * Set on every bindView call, even when the data is null, so later animations act on the last
     * bound view.
     */
    var binding: ItemColorSelectionBinding? = null
    // Set once the row is attached; until then a selection change is only stored.
    var attached = false

    override fun getLayoutId(): Int = R.layout.item_color_selection

    /**
     * About 1.154; a selected panel grows to this scale, and it also multiplies the background
     * corner radius.
     */
    @get:JvmName("scaleValue") private val scale by lazy { 3f / 2.6f }
    /**
     * Not multiplied by sizeRatio, unlike the other sizes below.
     */
    private val borderWidth by lazy { context.resources.getDimensionPixelSize(R.dimen.s4).toFloat() }
    private val strokeWidth by lazy { (context.resources.getDimensionPixelSize(R.dimen.s1) * sizeRatio).toInt() }
    private val cellSize by lazy { (context.resources.getDimensionPixelSize(R.dimen.s64) * sizeRatio).toInt() }
    private val cellMargin by lazy { (context.resources.getDimensionPixelSize(R.dimen.s72) * sizeRatio).toInt() }
    private val panelSize by lazy { (context.resources.getDimensionPixelSize(R.dimen.s52) * sizeRatio).toInt() }
    private val progressSize by lazy { (context.resources.getDimensionPixelSize(R.dimen.s58) * sizeRatio).toInt() }
    private val iconSize by lazy { (context.resources.getDimensionPixelSize(R.dimen.s60) * sizeRatio).toInt() }
    /**
     * Kept as a float because bindView applies it in pixel units.
     */
    private val textSize by lazy { context.resources.getDimensionPixelSize(R.dimen.s24) * sizeRatio }
    /**
     * Built once, on first use, from the data's color at that time, and reused afterwards.
     */
    private val backgroundDrawable by lazy {
        val bgColor =
            (this.data as ColorPanelData).color?.let {
                // Weighted brightness: pure white gives 255, above 160, so a lighter stroke color
                // is used; pure red gives 76.5, truncated to 76, so the darker one is used; a null
                // color falls back to black.
                val value = Color.red(it) * 0.3 + Color.green(it) * 0.6 + Color.blue(it) * 0.1
                if (value.toInt() > 160) {
                    ContextCompat.getColor(context, R.color.black_0_6)
                } else {
                    ContextCompat.getColor(context, R.color.black_0_8)
                }
            } ?: Color.BLACK
        return@lazy GradientDrawable().apply {
            // The radius is progressSize times about 1.154, and the bounds are a square of
            // iconSize.
            cornerRadius = progressSize.toFloat() * getScale()
            setStroke(strokeWidth, bgColor)
            setBounds(0, 0, iconSize, iconSize)
        }
    }
    fun getScale(): Float {
        return scale
    }

    /**
     * Uses the same brightness test as the background stroke, computed once from the constructor
     * data; stays false when the color is null.
     */
    private var lightColor = false

    init {
        data?.color?.let {
            val value = Color.red(it) * 0.3 + Color.green(it) * 0.6 + Color.blue(it) * 0.1
            lightColor = value.toInt() > 160
        }
    }

    override fun bindView(itemView: View, data: Any?, position: Int) {
        // The smart cast lets the parameter be read as ColorPanelData below; the completion check
        // further down reads this.data instead.
        data as ColorPanelData?
        val binding = ItemColorSelectionBinding.bind(itemView)
        this.binding = binding
        if (data == null) return

        binding.root.setOnClickListener(PanelItemClickListener(position, data, this))
        binding.root.setSize(cellSize, cellMargin)
        binding.panelBg.setSize(panelSize, panelSize)

        binding.progress.setSize(progressSize, progressSize)
        binding.num.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        binding.num.text = data.number.toString()
        // Always null, so the selection step below clears the panel image for an unselected row.
        val bgDrawable: Drawable? = null
        val color = data.color
        if (color != null) {
            binding.num.setTextColor(if (lightColor) Color.BLACK else Color.WHITE)
            binding.progress.run {
                val drawSize = panelSize
                val subColor = data.subColor
                // An existing sub drawable is only retinted; a new one is created once with square
                // bounds of panelSize. A null subColor removes it.
                if (subColor != null) {
                    val subDrawable = subDrawable
                    if (subDrawable != null) {
                        subDrawable.setTint(subColor)
                    } else {
                        this.subDrawable = ContextCompat.getDrawable(context, R.drawable.vector_path_color_round)?.apply {
                            setBounds(0, 0, drawSize, drawSize)
                            setTint(subColor)
                        }
                    }
                } else {
                    this.subDrawable = null
                }
            }
            // Background ring and foreground ring colors are chosen by the same lightColor flag as
            // the number text.
            binding.progress.setBgProgressColor(if (lightColor) 0x4D000000 else 0x66FFFFFF)
            binding.progress.run {
                setProgressColor(if (lightColor) Color.BLACK else Color.WHITE)
            }
            binding.panelBg.setBackgroundColor(color)
            this.binding?.panelBg?.run {
                setImageDrawable(backgroundDrawable)
            }
        }
        // Copies the text color, which is black or white when a color exists, otherwise whatever
        // color the view already had.
        binding.panelBg.mColor = binding.num.currentTextColor
        this.binding?.progress?.run {
            pos = position
        }
        val selected = data.selected
        binding.progress.setVisible(selected)
        this.binding?.progress?.run {
            setBorderWidth(this@ColorSelectionHolder.borderWidth)
        }
        // A progress of 1.0 or more counts as complete: the number is hidden and panelBg shows
        // full progress; otherwise the ring shows the partial value and panelBg is reset to 0.
        if ((this.data as ColorPanelData).progress >= 1.0) {
            this.binding?.num?.alpha = 0f
            this.binding?.panelBg?.run {
                showing = true
                setProgress(1f)
                invalidate()
            }
        } else {
            this.binding?.num?.alpha = 1f
            binding.progress.setProgress((this.data as ColorPanelData).progress)
            this.binding?.panelBg?.run {
                showing = false
                setProgress(0f)
                invalidate()
            }
        }
        // Runs after the earlier setImageDrawable, so the selection state decides the final panel
        // image and scale.
        binding.panelBg.run {
            setImageDrawable(if (selected) backgroundDrawable else bgDrawable)
            scaleX = if (selected) getScale() else 1f
            scaleY = if (selected) getScale() else 1f
        }
        this.binding?.progress?.run {
            // Scale factor 1 shows the progress ring fully; 0 collapses it.
            setScaleFactor(if (selected) 1f else 0f)
        }
        binding.panelBg.alpha = 1f
    }

    val onClick: (ColorSelectionHolder) -> Unit = click
    val onComplete: (ColorSelectionHolder) -> Unit = completeAnim
    /**
     * Replays a selection change stored while the row was detached.
     */
    override fun onAttached() {
        attached = true
        (data as ColorPanelData).run {
            if (needSelectAnimation) {
                setVisibilityWithScaling(selected)
            }
        }
    }

    fun playCompleteAnimation(duration: Long, completable: (() -> Unit)?) {
        (data ?: return) as ColorPanelData
        (data as ColorPanelData).run { toRemove = true }
        // The duration is clamped to at least 200 ms: 150 becomes 200, while 500 stays 500.
        binding?.progress?.animateProgress((data as ColorPanelData).progress, if (duration < 200) 200 else duration) {
            binding?.num?.alpha = 0f
            binding?.panelBg?.reset()
            // Posting runs the runnable after the current frame work on the view's thread, not
            // inside the animation callback.
            binding?.panelBg?.post(DispatchRunnable(29, this, completable))
        }
    }

    /**
     * The selected flag is stored first, so a later bindView shows the new state even when the
     * animation is deferred.
     */
    fun setVisibilityWithScaling(selected: Boolean) {
        (data as ColorPanelData).run {
            this.selected = selected
        }
        // Both a window attachment and the onAttached flag are required; otherwise the animation
        // is deferred.
        if (binding?.root?.isAttachedToWindow != true || !attached) {
            (data as ColorPanelData).needSelectAnimation = true
            return
        }
        this.binding?.run {
            panelBg.setImageDrawable((if (selected) backgroundDrawable else null))
            progress?.run {
                // Animates only when the ring's visibility differs from the requested state, so
                // repeated calls do not restart it.
                if (subIconVisible != selected) {
                    val animator = if (selected) {
                        ObjectAnimator.ofFloat(this, "scaleFactor", 0f, 1f)
                    } else {
                        ObjectAnimator.ofFloat(this, "scaleFactor", 1f, 0f)
                    }
                    animator.interpolator = createExitInterpolator()
                    animator.duration = 100L
                    animator.addListener(
                        ProgressAnimatorListener(
                            selected,
                            this,
                            selected
                        )
                    )
                    animator.start()
                }
            }
            (data as ColorPanelData).needSelectAnimation = false
            // The panel scale runs between 1 and about 1.154 over 100 ms, even when the ring
            // animation above was skipped.
            binding?.run {
                val animator = ValueAnimator.ofFloat(
                    if (selected) 1f else getScale(),
                    if (selected) getScale() else 1f
                )
                animator.interpolator = createStandardInterpolator()
                animator.duration = 100L
                animator.addUpdateListener { val scale = it.animatedValue as Float; panelBg.scaleX = scale; panelBg.scaleY = scale }
                animator.start()
            }
        }
    }
}
