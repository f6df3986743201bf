/*
 * Starts a circular reveal animation for a tapped region and returns how long it lasts in
 * milliseconds. A linear animator grows the radius from 1 to the region's radius around the click
 * point, and the listener posts each larger circle to the target view.
 */
package paint.loader

import android.animation.ValueAnimator
import android.graphics.Path
import android.view.animation.LinearInterpolator
import app.paint.PaintOperator
import app.paintcolor.BasePaintView
import com.minovex.paintcolor.entity.RegionInfo
import com.minovex.paintcolor.entity.ViewTag
import com.minovex.paintcolor.pdf.entity.PdfRegionInfo
import paint.mode.ViewTagProvider
import ui.animation.RegionRippleAnimTask

class RevealRegionAnimator : ViewTagProvider {

	override fun fillRegion(
		target: BasePaintView?,
		clickX: Int,
		clickY: Int,
		durationScale: Float,
		regionInfo: RegionInfo,
		onStart: (() -> Unit)?,
		onFill: (() -> Unit)?,
		onEnd: (() -> Unit)?
	): Long {
		// A PDF region with no bitmap has nothing to reveal: onEnd runs right away and 0 is
		// returned.
		if (regionInfo is PdfRegionInfo && regionInfo.bitmap == null) {
			onEnd?.invoke()
			return 0
		}
		//ripple Effect
		val blockAnim = RegionRippleAnimTask(clickX.toFloat(), clickY.toFloat())

		regionInfo.regionAnimTask = blockAnim
		val radius = regionInfo.calculateRadius(blockAnim.clickX, blockAnim.clickY)

		val valueAnimator = ValueAnimator.ofFloat(1.0f, radius)

		blockAnim.animator = valueAnimator

		val mask = Path()
		val maskFinal = Path()
		valueAnimator.addUpdateListener(RevealAnimatorListener(valueAnimator, blockAnim, mask, maskFinal, target, onFill, 0))
		// The duration is radius times durationScale over sampleCountA, kept between 0.25 and 1,
		// in seconds: half of sampleCountA gives 500 ms, and anything at or below a quarter gives
		// 250.
		val duration = (Math.min(Math.max(1.0f * radius * durationScale / PaintOperator.sampleCountA, 0.25f), 1.0f) * 1000).toLong()
		valueAnimator.duration = duration
		valueAnimator.interpolator = LinearInterpolator()
		// onEnd is passed for both end and cancel, so it runs whichever way the animation stops.
		valueAnimator.addListener(AnimatorCallbacks(onEnd, onEnd))
		onStart?.invoke()
		valueAnimator.start()
		// The duration is returned so the caller can time its own steps to the animation.
		return duration
	}

	override fun getViewTag() = ViewTag.EDIT
}
