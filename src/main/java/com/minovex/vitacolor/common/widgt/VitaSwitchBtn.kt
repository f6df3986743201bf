/*
 * Holds the inflated switch layout as a public binding, plus an enabled flag exposed as a plain
 * Java field.
 */
package com.minovex.vitacolor.common.widgt

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import com.minovex.vitacolor.databinding.ViewVitaSwitchBinding

class VitaSwitchBtn(ctx: Context, attrs: AttributeSet?) : FrameLayout(ctx, attrs){

  @JvmField
  var enabled = true

  val binding = ViewVitaSwitchBinding.inflate(LayoutInflater.from(ctx), this)
}
