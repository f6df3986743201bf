/*
 * Base state for one paintable region: label text and sizing, source and view rectangles,
 * animation handle and fill flags. Subclasses supply n, b and c, and may extend recycleAnima.
 */
package com.minovex.paintcolor.entity

import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint

import anim.state.AnimationState

import com.minovex.paintcolor.svg.entity.Center

import kotlin.math.pow

abstract class RegionInfo() {

    var txt: String? = null
    abstract var n: Int
    abstract var b: Int
    abstract var c: Center?
    var textMaxSize = 0f

    var txtSize = 0f
    var drawNum = false

    var sRectF = RectF()
    var vRectF = RectF()
    var regionAnimTask: AnimationState? = null
    var blockAnimating: Boolean? = null

    private var rcBounds: Rect? = null
    var factor: Float = 1f
    var selected: Boolean? = null
    var filling: Boolean? = null
    var filled: Boolean? = null
    var x = 0f
    var y = 0f

    /**
     * Returns the distance from (x, y) to the farthest corner of sRectF, so a circle of that
     * radius around the point covers the whole rectangle; e.g. the top-left corner of a 3 by 4
     * rect gives 5.
     */
    fun calculateRadius(x: Float, y: Float): Float {
        val radius1 = distance((x - sRectF.left).toDouble(), (y - sRectF.top).toDouble())
        val radius2 = distance((x - sRectF.right).toDouble(), (y - sRectF.top).toDouble())
        val radius3 = distance((x - sRectF.left).toDouble(), (y - sRectF.bottom).toDouble())
        val radius4 = distance((x - sRectF.right).toDouble(), (y - sRectF.bottom).toDouble())
        var radiusMax = if (radius1 < radius2) radius2 else radius1
        radiusMax = if (radiusMax < radius3) radius3 else radiusMax
        radiusMax = if (radiusMax < radius4) radius4 else radiusMax
        return radiusMax.toFloat()
    }

    fun getRectArray(): IntArray {
        return intArrayOf(
            sRectF.left.toInt(), sRectF.top.toInt(),
            sRectF.right.toInt(), sRectF.bottom.toInt()
        )
    }

    /**
     * Requires txt to be non-null. Measures it into a reused Rect, and only when the text is
     * taller than wide sets factor to maxTxtSize over that height; otherwise factor keeps its
     * previous value.
     */
    fun initTextBoundsFactor(textPaint: TextPaint, maxTxtSize: Float) {

        if(rcBounds == null) rcBounds = Rect()
        textPaint.getTextBounds(txt!!, 0, txt!!.length, rcBounds!!)
        if(rcBounds!!.width() < rcBounds!!.height()){
            factor = maxTxtSize / rcBounds!!.height()
        }
    }

    private fun distance(m: Double, n: Double): Double {
        return Math.sqrt(m.pow(2.0) + n.pow(2.0))
    }

    open fun recycleAnima(){
        filling = false
    }
}
