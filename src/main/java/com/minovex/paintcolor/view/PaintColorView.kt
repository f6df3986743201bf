/*
 * Routes the canvas layout's gesture and layout callbacks to the current PaintOperator held in
 * paintState. Each override either notifies the operator's listener or launches a coroutine in the
 * operator's lifecycleOwner scope. The click, long-press and fill-all work runs in
 * ClickAreaCoroutine, LongPressCoroutine and FillAllRegionsJob. The read-only properties expose
 * the operator's ColorData figures, with fallbacks when no operator is set. paintState must be
 * assigned before these callbacks have any effect; while it is null, most of them do nothing.
 */
package com.minovex.paintcolor.view

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.lifecycleScope
import callback.TriConsumer
import app.paintcolor.PaintCanvasLayout
import com.minovex.paintcolor.config.TransformAction
import com.minovex.paintcolor.entity.ColorData
import com.minovex.paintcolor.entity.RegionInfo
import kotlinx.coroutines.launch
import logging.LogUtils
import app.paint.ClickAreaCoroutine
import app.paint.FillAllRegionsJob
import app.paint.LongPressCoroutine
import app.paint.PaintOperator

class PaintColorView(context: Context, attrs: AttributeSet?) : PaintCanvasLayout(context, attrs) {

    var paintState: PaintOperator? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    val colorData: ColorData?
        get() = paintState?.colorData

    val coloredRegions: ArrayList<Int>?
        get() = paintState?.colorData?.coloredRegions

    /**
     * Falls back to 0f when there is no operator or no color data, so a missing state reads as no
     * progress.
     */
    val progress: Float
        get() = paintState?.colorData?.getFillProgress() ?: 0f

    /**
     * -1 stands for "no selection" both when there is no operator and when mSelectedNum is null.
     */
    val selectHintNum: Int
        get() = paintState?.colorData?.mSelectedNum ?: -1

    val selectMaxNotFillBlock: RegionInfo?
        get() = paintState?.colorData?.getSelectMaxNotFillBlock()

    /**
     * mAnimating is cleared even when paintState is null. When doSelect is true, the last tip
     * region is reset after the listener is told about the transform.
     */
    override fun applyTransform(action: TransformAction, doSelect: Boolean) {
        mAnimating = false
        paintState?.listener?.let {
            // The canvas info getter is still evaluated before notifying the listener
            canvasInfo
            it.onTransform(action)
        }

        if (doSelect) {
            paintState?.colorData?.resetLastTipRegion()
        }
    }

    /**
     * Returns false after notifying the listener. It returns null when there is no operator or no
     * listener, leaving the result undecided.
     */
    override fun checkTouchHit(x: Float, y: Float): Boolean? {
        paintState?.listener?.let {
            it.onTouchHit()
            return false
        }
        return null
    }

    override fun onViewSizeChanged(width: Int, height: Int) {
        paintState?.let {
            LogUtils.logDebugFormatted("paint_operator", "click area x $width y $height")
            // A click only runs hit handling when a number is selected; otherwise it is reported
            // as a plain canvas click.
            if (it.colorData?.mSelectedNum != null) {
                it.hintPending = true
                // hintPending is set before the launch. If ClickAreaCoroutine throws, finishHint
                // runs before the error is rethrown, so the pending hint is closed on failure too.
                it.lifecycleOwner.lifecycleScope.launch { try { ClickAreaCoroutine(it, width, height).run() } catch (e: Throwable) { it.finishHint(); throw e } }
            } else {
                LogUtils.logDebugFormatted("paint_operator", "click area not select num")
                it.listener?.onCanvasClick()
            }
        }
    }

    override fun onContentLayout(width: Int, height: Int) {
        paintState?.listener?.onContentLayout()
    }

    override fun onRegionLayout(width: Int, height: Int) {
        paintState?.let {
            LogUtils.logDebugFormatted("paint_operator", "long press x $width y $height")
            // width and height are passed on as the press coordinates; the coroutine is tied to
            // the operator's lifecycle scope and is cancelled with it.
            it.lifecycleOwner.lifecycleScope.launch { LongPressCoroutine(it, width, height).run() }
        }
    }

    override fun translateBy(dx: Float, dy: Float) {
        paintState?.listener?.onTranslate()
    }

    fun fillNotFilledRegions(speed: Int, callback: (() -> Unit)?) {
        paintState?.let {
            it.colorData?.notFilledRegions?.let { notFilledRegions ->
                val regionList = ArrayList<RegionInfo>().apply {
                    addAll(notFilledRegions)
                }
                it.lifecycleOwner.lifecycleScope.launch { FillAllRegionsJob(regionList, it, callback, speed).fillAll() }
            }
        }
    }

    fun showNextTip(
        tipsCallback: TriConsumer<in Boolean?, in Int?, in Int?, Unit>?
    ): Boolean {
        // region is null when every region is filled or there is no color data; with no paintState
        // at all, the method falls through and returns true without doing anything.
        val region = paintState?.colorData?.getNextNotFillRegion()
        // Tips are disabled when there is no color data or it refuses the region; without a paint state they are not
        val disable = paintState?.let { it.colorData?.checkTipEnable(region) != true } ?: false
        if (disable) {
            return false
        }
        if (region != null) {
            paintState?.colorData?.tipsRegion(region)
            val center = region.c
            // The camera only animates to regions that have a center; the callback reports the
            // animation result along with the region's n and b values.
            if (center != null) {
                mAnimating = false
                animateChildren(
                    center.x,
                    center.y,
                    PaintCanvasLayout.TIP_SCALE,
                    mAnimationParamsB,
                    region,
                    { success: Boolean -> tipsCallback?.invoke(success, region.n, region.b) },
                    false
                )
            }
        }
        // Returns true whenever tips are not disabled, even if the region was null or no animation
        // started.
        return true
    }

}
