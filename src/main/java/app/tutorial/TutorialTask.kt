/*
 * Runs one of four deferred actions, picked by kind, on an object passed in as payload, with an
 * int argument. Kind 1 plays a sound, kind 2 adds the tap-number tutorial hint over the paint
 * view, kind 3 reports zip download progress, and kind 4 calls a library tab callback. The meaning
 * of arg depends on kind: a sound id, a region id, a total byte count or a tab value. An unknown
 * kind does nothing.
 */
package app.tutorial

import android.media.SoundPool
import android.os.Build
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OneShotPreDrawListener
import app.beltavo.BeltaVoController
import app.beltavo.ShowViewRunnable
import app.download.DownloadNotifier
import app.download.ZipDownloadTask
import app.feedback.SoundManager
import callback.TriConsumer
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable
import com.minovex.vitacolor.base.util.MemoryUtil
import com.vitastudio.color.paint.free.coloring.number.R
import config.DeviceConfig
import library.LibraryFragment

class TutorialTask(private val payload: Any, private val arg: Int, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val thiz = payload as SoundPool
                val manager: SoundManager by SoundManager.instance
                // arg is the sound id. Both volumes are full, priority is 1, loop 0 plays once,
                // and the rate is normal.
                thiz.play(arg, 1f, 1f, 1, 0, 1f)
            }

            2 -> {
                val thiz = payload as BeltaVoController
                // Without a hint state, no hint view is added.
                val hintState = thiz.getHintState() ?: return
                val binding = thiz.binding
                // Integer center of the paint view, e.g. a width of 1080 gives 540.
                var paintViewX = (binding.paintView.width) / 2
                var paintViewY = (binding.paintView.height) / 2
                val container = binding.root as ViewGroup

                hintState.targetRegionId = arg // 指引对应的areaid
                val outlineView = AppCompatImageView(container.context)
                val imageSize = container.context.resources.getDimensionPixelOffset(R.dimen.s160)
                val outlineParam = ConstraintLayout.LayoutParams(imageSize, imageSize)
                val offset = container.context.resources.getDimensionPixelOffset(R.dimen.s79)
                outlineParam.apply {
                    // The margins set the image's top-left corner at the paint view center minus
                    // offset on each axis.
                    setMarginStart(paintViewX - offset)
                    topMargin = paintViewY - offset
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    // The hint starts invisible and is added to the container before it is shown.
                    outlineView.alpha = 0f
                    container.addView(outlineView, this)
                }

                // Lottie is skipped on API 24, 25 and 27, on low memory and on weak devices
                val sdkInt = Build.VERSION.SDK_INT
                val useLottie = sdkInt != 27 && sdkInt != 25 && sdkInt != 24 &&
                    !MemoryUtil.isLowMemoryDevice() && !DeviceConfig.lowPerformance
                if (!useLottie) {
                    outlineView.setImageResource(R.drawable.lottie_guideline_tap_number)
                } else {
                    val lottieName = "lottie/lottie_guideline_tap_number/lottie_guideline_tap_number.json"
                    // The animation loads synchronously. If the composition is null, the drawable
                    // is still started, just without one.
                    val composition = LottieCompositionFactory.fromAssetSync(outlineView.context, lottieName).value
                    val drawable = LottieDrawable()
                    drawable.setImagesAssetsFolder("lottie/lottie_guideline_tap_number/images")
                    if (composition != null) {
                        drawable.setComposition(composition)
                    }
                    drawable.start()
                    // The animation loops until the view is removed.
                    drawable.repeatCount = LottieDrawable.INFINITE
                    outlineView.setImageDrawable(drawable)
                }
                hintState.zoomImageView = outlineView
                // ShowViewRunnable runs once, just before the outline view's next draw, when its
                // size is known.
                OneShotPreDrawListener.add(outlineView, ShowViewRunnable(outlineView, hintState))
            }

            3 -> {
                val thiz = payload as ZipDownloadTask
                val currentBytes = thiz.writtenBytes
                // Progress is reported only when writtenBytes changed since the last run, and the
                // start time is reset on each change.
                if (thiz.progressCounter != currentBytes) {
                    thiz.progressCounter = currentBytes
                    thiz.startTime = System.currentTimeMillis()
                    // arg is the total size, e.g. 512 written of 2048 gives 25 percent through
                    // integer division.
                    val progress = currentBytes * 100 / arg
                    if (DownloadNotifier.getListeners().isNotEmpty()) {
                        for (listener in DownloadNotifier.getListeners()) {
                            listener.onProgressChanged(progress)
                        }
                    }
                }
            }

            4 -> {
                val thiz = payload as LibraryFragment
                // A detached fragment gets no callback. Otherwise the tab callback gets arg with
                // false and true.
                if (!thiz.isDetached) {
                    thiz.tabClickCallback.value.invoke(arg, false, true)
                }
            }

        }
    }
}
