/*
 * Builds a settings row from XML attributes: a title, an optional description, a left icon, a
 * right image, a right arrow and an on/off switch. Each end widget that is shown is passed to
 * setConstraintTarget, so the title ends before it. The widgets are handled in the order switch,
 * right image, arrow, so when several are shown the last one wins. The switch state lives in
 * switchBtn's enabled property. setChecked shows that state at once or with 400 ms fades and
 * slides, and setSwitchClick links a click to flipping it.
 */
package com.minovex.vitacolor.common.widgt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.consumeTouches
import app.base.createStandardInterpolator
import com.minovex.vitacolor.databinding.ItemSettingViewBinding
import com.vitastudio.color.paint.free.coloring.number.R

class ItemSettingView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    var binding: ItemSettingViewBinding? = null

    init {
        binding = ItemSettingViewBinding.inflate(LayoutInflater.from(context), this, true)

        val ta = context.obtainStyledAttributes(attrs, R.styleable.ItemSettingView)
        try {
            val title = ta.getString(5)
            binding?.name?.text = title
            // When the attribute is absent the switch is GONE, so it takes no room in the row.
            val showSwitch = ta.getBoolean(4, false)
            binding?.switchBtn?.visibility = if (showSwitch) View.VISIBLE else View.GONE
            if (showSwitch) {
                binding?.switchBtn?.apply {
                    setConstraintTarget(id)
                }
            }
            // Resource id 0 is never a real resource, so NO_VALUE marks an unset attribute and the
            // layout's own image stays.
            val iconId = ta.getResourceId(1, NO_VALUE)
            if (iconId != NO_VALUE) {
                binding?.image?.setImageResource(iconId)
            }

            val ivRightImgId = ta.getResourceId(3, NO_VALUE)
            if (NO_VALUE != ivRightImgId) {
                binding?.ivRightImg?.visibility = View.VISIBLE
                binding?.ivRightImg?.setImageResource(ivRightImgId)
                binding?.ivRightImg?.apply {
                    setConstraintTarget(id)
                }
            }

            val showRightArrow = ta.getBoolean(2, false)
            if (showRightArrow) {
                consumeTouches()

                binding?.ivRightArrow?.visibility = View.VISIBLE
                binding?.ivRightArrow?.apply {
                    setConstraintTarget(id)
                }
            }
            val desc = ta.getString(0)
            // Without a description attribute the desc view keeps the visibility set in its
            // layout; only a present value makes it VISIBLE.
            if (desc != null) {
                binding?.desc?.text = desc
                binding?.desc?.visibility = View.VISIBLE
            }
        } catch (e: Exception) {
            // The failure is logged and swallowed, so the row keeps whatever was applied before
            // the failing attribute.
            e.printStackTrace()
        } finally {
            ta.recycle()
        }
    }


    /**
     * 设置开关的状态
     */
    fun setChecked(checked: Boolean, animator: Boolean) {
        // Returns early when the state already matches, so repeated calls neither restart
        // animations nor change visibility.
        binding?.switchBtn?.apply {
            if (enabled == checked) {
                return@apply
            }
            enabled = checked
            this.binding.apply {
                if (!animator) {
                    if (checked) {
                        switchOnBg.visibility = VISIBLE
                        switchOnCircle.visibility = VISIBLE
                    } else {
                        switchOnBg.visibility = GONE
                        switchOnCircle.visibility = GONE
                    }
                } else {
                    // 动画
                    switchOnBg.animate().cancel()
                    // Cancelling first stops a half-run toggle from fighting the new one, and the
                    // start values set below then snap each part to its starting point.
                    switchOffCircle.animate().cancel()
                    switchOnCircle.animate().cancel()

                    // Turning on slides the on-circle from -offset to 0 and the off-circle from 0
                    // to +offset; turning off reverses both and fades the on-background from 1 to
                    // 0.
                    val offset = resources.getDimension(R.dimen.s32)
                    if (checked) {
                        switchOnBg.alpha = 0f
                        switchOnBg.visibility = VISIBLE
                        switchOnBg.animate()
                            .alpha(1f).setDuration(400L)
                            .setInterpolator(createStandardInterpolator())
                            .start()

                        switchOffCircle.translationX = 0f
                        switchOffCircle.translationX = 0f
                        switchOnCircle.alpha = 0f
                        switchOnCircle.translationX = -offset
                        switchOnCircle.visibility = VISIBLE
                        switchOnCircle.animate().alpha(1f)
                            .translationX(0f)
                            .setDuration(400L)
                            .setInterpolator(createStandardInterpolator())
                            .start()
                        switchOffCircle.animate().translationX(offset)
                            .setDuration(400L)
                            .setInterpolator(createStandardInterpolator())
                            .start()

                    } else {
                        // The background stays VISIBLE at alpha 0 after the fade-out rather than
                        // becoming GONE.
                        switchOnBg.alpha = 1f
                        switchOnBg.visibility = VISIBLE
                        switchOnBg.animate().alpha(0f)
                            .setInterpolator(createStandardInterpolator())
                            .setDuration(400L).start()

                        switchOffCircle.translationX = offset
                        switchOnCircle.alpha = 1f
                        switchOnCircle.translationX = 0f
                        switchOnCircle.visibility = VISIBLE
                        switchOnCircle.animate().alpha(0f)
                            .translationX(-offset)
                            .setDuration(400L)
                            .setInterpolator(createStandardInterpolator())
                            .start()
                        switchOffCircle.animate().translationX(0f)
                            .setDuration(400L)
                            .setInterpolator(createStandardInterpolator())
                            .start()
                    }
                }
            }
        }


    }

    /**
     * Requires name's layoutParams to be ConstraintLayout params; the later of several calls
     * overwrites the earlier one.
     */
    fun setConstraintTarget(id: Int) {
        (binding?.name?.layoutParams as ConstraintLayout.LayoutParams).endToStart = id
    }

    /**
     * Null or empty text hides the description, unlike the XML path, which leaves it untouched.
     */
    fun setDesc(pdfText: String?) {
        if (pdfText.isNullOrEmpty()) {
            binding?.desc?.visibility = View.GONE
        } else {
            binding?.desc?.text = pdfText
            binding?.desc?.visibility = View.VISIBLE
        }
    }


    /**
     * Only the switch button gets the listener, not the whole row.
     */
    fun setSwitchClick(runnable: Runnable) {
        binding?.switchBtn?.setOnClickListener {
            runnable.run()
        }
    }

    /** On a click the switch flips (animated) and [onChanged] gets its new state. */
    fun setSwitchClick(onChanged: (Boolean) -> Unit) {
        // isChecked is read after setChecked, so onChanged gets the new value; for example, off
        // becomes setChecked(true, true) and then onChanged(true).
        setSwitchClick(Runnable {
            setChecked(!isChecked(), true)
            onChanged(isChecked())
        })
    }

    fun setRightIcon(toInt: Int) {
        binding?.ivRightImg?.setImageResource(toInt)
    }

    fun setTitle(title: String?) {
        binding?.name?.text = title
    }

    fun isChecked(): Boolean {
        // Reports false when the binding is absent.
        return binding?.switchBtn?.enabled ?: false
    }

    companion object {
        const val NO_VALUE = 0
    }
}
