/*
 * Builds a title bar from an inflated layout that holds a back button and a title, set up from the
 * Nav_Title XML attributes at construction. The back button's start margin depends on the screen
 * size class. A tap calls mBack, which is read at click time, so it can be assigned after
 * construction. setNavBack and setTitle change the icon and text afterwards.
 */
package com.minovex.vitacolor.common.widgt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.minovex.vitacolor.databinding.ViewTitleBarBinding
import com.vitastudio.color.paint.free.coloring.number.R

import app.base.consumeTouches
import app.base.setMarginStart2
import app.util2.ScreenSize

import library.DimenCache

class TitleBarLayout(ctx: Context, attrs: AttributeSet?) : FrameLayout(ctx, attrs) {
  private var binding: ViewTitleBarBinding? = ViewTitleBarBinding.inflate(LayoutInflater.from(ctx), this, true)
  var mBack: (() -> Unit)? = null

  init {
    // Screen size classes 1 and 2 get their own back icon offset.
    when (ScreenSize.getSizeClass()) {
      1 -> {
        binding?.navBack?.let { it.setMarginStart2(DimenCache.sizeClass1Margin()) }
      }

      2 -> {
        binding?.navBack?.let { it.setMarginStart2(DimenCache.sizeClass2Margin()) }
      }
    }
    // Attribute indexes: 0 is the back icon, 1 the title text, 2 the title colour (white if
    // unset); any exception is printed, and the typed array is still recycled in finally.
    ctx.obtainStyledAttributes(attrs, R.styleable.Nav_Title).apply {
      try {
        val string = getString(1)
        binding?.navTitle?.text = string
        val resolveColor = getColor(2,
                                        ContextCompat.getColor(ctx, android.R.color.white))
        binding?.navTitle?.setTextColor(resolveColor)
        val icon = getResourceId(0, R.drawable.vector_ic_back)
        // The icon is replaced only when the attribute names a drawable other than the default, so
        // an absent attribute leaves the inflated icon.
        if (icon != R.drawable.vector_ic_back)
          binding?.navBack?.setImageResource(icon)
        binding?.navBack?.consumeTouches()
        binding?.navBack?.setOnClickListener { mBack?.invoke() }
      } catch (e: Exception) {
        e.printStackTrace()
      } finally {
        recycle()
      }
    }
  }

  fun setNavBack(icon: Int) {
    binding?.navBack?.setImageResource(icon)
  }

  fun setTitle(title: String?) {
    binding?.navTitle?.text = title
  }

}
