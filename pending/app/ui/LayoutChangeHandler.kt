/*
 * Reacts to a view's layout changes, with kind picking among three handlers. Kind 0 measures a
 * BonusPicHandler's views against its container's inner size and switches minimalMode when they
 * stop fitting. Kind 1 cancels any previous job and launches a new one with the new bounds. Any
 * other kind hands all the coordinates to PlayerControlView.b.
 */
package app.ui

import android.view.View
import android.view.ViewGroup
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.x_2
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.y_2
import io.bidmachine.media3.ui.PlayerControlView
import jobs.CoroutineLauncher
import kotlin.math.max

class LayoutChangeHandler(
    val owner: Any,
    val kind: Int,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int,
    ) {
        when (kind) {
            0 -> {
                val content = owner as BonusPicHandler
                val inset = content.container
                // The inner size excludes padding, so a container 400 wide with 20 padding per
                // side leaves 360.
                val availableWidth = inset.width - inset.paddingLeft - inset.paddingRight
                val availableHeight = inset.height - inset.paddingBottom - inset.paddingTop

                val resultContainer = content.centerView
                // The center view's width includes margins but excludes its own padding, so 200
                // with 10 padding per side gives 180.
                val resultWidth = BonusPicHandler.widthWithMargins(resultContainer) - if (resultContainer != null) {
                    resultContainer.paddingLeft + resultContainer.paddingRight
                } else 0

                val resultHeight = (if (resultContainer == null) {
                    0
                } else {
                    val lp = resultContainer.layoutParams
                    if (lp is ViewGroup.MarginLayoutParams) {
                        resultContainer.height + lp.topMargin + lp.bottomMargin
                    } else {
                        resultContainer.height
                    }
                }) - (if (resultContainer != null) {
                    resultContainer.paddingTop + resultContainer.paddingBottom
                } else 0)

                val actionsWidth =
                    BonusPicHandler.widthWithMargins(content.startView) + BonusPicHandler.widthWithMargins(content.endView)

                // The options row needs the wider of the center view and the start and end views
                // together, for example max(180, 220) = 220.
                val optionsWidth = max(resultWidth, actionsWidth)

                val optionsHeight = content.bottomView?.let { buttonsView ->
                    val lp = buttonsView.layoutParams
                    if (lp is ViewGroup.MarginLayoutParams) {
                        buttonsView.height + lp.topMargin + lp.bottomMargin
                    } else {
                        buttonsView.height
                    }
                } ?: 0

                // Set when the views no longer fit into the available space
                val isVertical = !(availableWidth > optionsWidth &&
                        availableHeight > optionsHeight * 2 + resultHeight)

                // A runnable is posted only when the mode flips, not on every layout pass.
                if (content.minimalMode != isVertical) {
                    content.minimalMode = isVertical
                    v.post(BonusPicRunnable(content, 2))
                }

                val widthChanged = (right - left) != (oldRight - oldLeft)

                // This check reads the minimalMode just updated above, and only a change in width
                // triggers it.
                if (!content.minimalMode && widthChanged) {
                    v.post(BonusHintHandler(content, 1))
                }
            }

            1 -> run {
                val deviceInfo = owner as x_2

                // Cancelling first leaves only the job for the latest bounds running.
                deviceInfo.d?.cancel(null)

                deviceInfo.d = CoroutineLauncher.launch(
                    deviceInfo.c,
                    null,
                    0,
                    y_2(deviceInfo, left, top, right, bottom, null),
                    3
                )
            }

            else -> run {
               // Forwards all eight coordinates unchanged.
               PlayerControlView.b(owner as PlayerControlView, v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
            }
        }
    }
}
