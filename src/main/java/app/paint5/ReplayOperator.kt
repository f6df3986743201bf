/*
 * Drives replay of region fills. fillRegionById looks up a region and either fills it at once or
 * posts a RegionFillTask to the main thread, returning the animation length. Loading and rendering
 * calls are delegated to loader and replayPainter. The flags filling, stopped and destroyed are
 * shared with RegionFillTask, whose end handler clears filling and may call releaseResources to
 * free colorData. resetState and destroy cancel the tracked animators, and destroy also cancels
 * job and any queued handler messages.
 */
package app.paint5

import android.animation.ValueAnimator
import android.os.Handler
import android.os.Looper
import android.util.ArrayMap
import androidx.lifecycle.LifecycleOwner
import com.minovex.paintcolor.config.BlockFillAnimationStyle
import com.minovex.paintcolor.config.PaintMode
import com.minovex.paintcolor.entity.ColorData
import com.minovex.paintcolor.entity.RegionInfo
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import app.paint.PaintOperator
import app.paint4.RegionFiller
import paint.loader.ColorLoader

class ReplayOperator(
    lifecycleOwner: LifecycleOwner,
    val paintMode: PaintMode,
    val config: GarraRex,
    val loader: ColorLoader,
    val replayPainter: ColorRenderer,
    val blockAnimation: RegionFiller,
) : ColorLoader by loader, ColorRenderer by replayPainter {

    val lifecycleOwner: LifecycleOwner = lifecycleOwner

    var colorData: ColorData? = null
    val blockFillHelper by lazy(BlockFillHelperFactory)

    @Volatile
    var destroyed = false

    @Volatile
    var resetting = false

    var job: Job? = null
    /**
     * resetState resets colorData's replay fill only when this is above zero, and then sets it
     * back to zero.
     */
    var pendingFills = 0

    @Volatile
    var stopped = false
    var released = false

    @Volatile
    var filling = false
    var resetCallback: (() -> Unit)? = null
    val animators = ArrayList<ValueAnimator?>() // Track active animations

    // 按 regionId 索引的色块
    val regionsById = ArrayMap<Int, RegionInfo>()

    val mainHandler = Handler(Looper.getMainLooper())

    // 返回填充动画时长（毫秒），无动画时返回 0
    suspend fun fillRegionById(id: Int, callback: () -> Unit): Long {
        // Set before the lookup so releaseResources does nothing until this fill finishes; every
        // early return clears it before calling releaseResources.
        filling = true
        val region = regionsById[id]
        if (region == null) {
            filling = false
            callback()
            releaseResources()
            return 0
        }

        val handler = mainHandler

        if (config.blockFillStyle == BlockFillAnimationStyle.NONE) {
            colorData?.fillRegion(region, false)
            filling = false
            resetCallback?.invoke()
            callback()
            releaseResources()
            return 0
        } else {
            val data = colorData ?: run {
                filling = false
                callback()
                releaseResources()
                return 0
            }
            RegionFiller.fillRegionBitmap(region, data)

            // 动画时长随色块半径变化，限制在 0.25～1 倍的 4000 毫秒之间
            val startRadius =
                region.calculateRadius(region.c?.x ?: 0f, region.c?.y ?: 0f)
            // Example: a radius of half of sampleCountA gives 0.5, or 2000 ms. A tenth is clamped
            // up to 0.25, giving 1000 ms. Anything above sampleCountA is capped at 4000 ms.
            val ratio = startRadius * 1f / PaintOperator.sampleCountA
            val diff = min(max(ratio, 0.25f), 1f)
            val duration = (diff * 4000).toLong()

            handler.post(
                RegionFillTask(
                    replayOperator = this,
                    startRadius = startRadius,
                    duration = duration,
                    region = region,
                    onComplete = callback
                )
            )
            // Returned as soon as the task is posted; the fill itself is committed later, when the
            // animation ends.
            return duration
        }
    }

    // 已停止且没有进行中的填充时释放数据，只执行一次
    fun releaseResources() {
        if (!stopped || filling || released) return
        released = true
        colorData?.release()
        colorData = null
        // Animators are cleared without being cancelled, and runCatching discards any exception
        // thrown by clear.
        runCatching {
            animators.clear()
        }
    }

    // 在主线程取消所有动画后重置回放填充
    suspend fun resetState() {
        if (resetting) {
            return
        }
        // Iterates over a copy, because cancel triggers onAnimationEnd, whose handler removes the
        // animator from animators during the loop.
        withContext(Dispatchers.Main) {
            val copy = ArrayList<ValueAnimator?>()
            copy.addAll(animators)
            for (anim in copy) {
                anim?.cancel()
            }
        }
        resetting = true
        // Clearing destroyed lets the end handlers of later animations fill their regions again
        // instead of only dropping them.
        destroyed = false
        if (pendingFills <= 0) {
            resetting = false
            return
        }
        pendingFills = 0
        colorData?.resetReplayFill()
        resetCallback?.invoke()

        resetting = false
    }

    // 标记为已销毁，取消任务、动画和待执行的回调
    fun destroy() {
        destroyed = true
        if (job != null && job?.isActive == true) {
            job?.cancel()
        }
        // Uses the same copy-before-cancel as resetState, for the same reason.
        val copy = ArrayList<ValueAnimator?>()
        copy.addAll(animators)
        for (anim in copy) {
            anim?.cancel()
        }
        // Drops RegionFillTasks still queued on the main looper, together with any other pending
        // messages.
        mainHandler.removeCallbacksAndMessages(null)
    }
}
