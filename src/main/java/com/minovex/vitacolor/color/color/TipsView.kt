/*
 * A ConstraintLayout that inflates its own binding in init and shows a tip-count badge over an
 * icon. refresh reads "free_tip_count" from Prefs and shows that count, or "AD" when it is zero or
 * less. It also picks one of two lazily built GradientDrawables as the badge background: the
 * normal one whenever an ad is ready or free tips remain, and the disabled one only when neither
 * holds. iconLoc gives the icon's drawn position so other views can align with it.
 */
package com.minovex.vitacolor.color.color

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.beltavo.TipsGradientBackground
import app.beltavo.TipsSolidBackground
import app.base.Prefs
import com.minovex.vitacolor.databinding.ViewTipsViewBinding

class TipsView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val normalDrawable = lazy(TipsGradientBackground(this))
    private val disabledDrawable = lazy(TipsSolidBackground(this))
    private var binding: ViewTipsViewBinding? = null

    private val normalShape: GradientDrawable
        get() {
            return normalDrawable.value as GradientDrawable
        }

    private val disabledShape: GradientDrawable
        get() {
            return disabledDrawable.value as GradientDrawable
        }

    init {
        binding = ViewTipsViewBinding.inflate(LayoutInflater.from(context), this)
        binding?.count?.background = normalShape
    }


    fun refresh(adReady: Boolean) {
        val freeTipCount = Prefs.getInt("free_tip_count", 0)
        // With a count of 150 the badge reads "99+", and with 0 it reads "AD".
        if (freeTipCount > 0) {
            setHintCount(freeTipCount)
        } else {
            binding?.count?.text = "AD"
        }
        if (adReady || freeTipCount > 0) {
            binding?.count?.background = normalShape
        } else {
            binding?.count?.background = disabledShape
        }
    }

    /**
     * The x and y of the drawable's top-left corner in this layout, assuming it is centred inside
     * the icon view, plus the drawable's height. For example, an icon 100 wide with bounds 60 wide
     * gives offX 20 by integer division. Returns (0, 0, 0) when there is no binding.
     */
    val iconLoc: Triple<Float, Float, Int>
        get() = binding?.let {
            val icon = binding!!.icon
            val drawable = binding!!.icon.drawable
            val offX = (icon.width - drawable.bounds.width()) / 2
            val offY = (icon.height - drawable.bounds.height()) / 2
            Triple(
                icon.x + offX,
                icon.y + offY,
                drawable.bounds.height()
            )
        } ?: Triple(0f, 0f, 0)

    fun setHintCount(c: Int) {
        // Counts of 100 or more are capped as "99+". Zero and negative values are shown as they
        // are.
        if (c > 99) {
            binding?.count?.text = "99+"
            return
        }
        binding?.count?.text = "$c"
    }


}
