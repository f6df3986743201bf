/*
 * Plays back a saved coloring on a ReplayView while fading a thumbnail out. startReplay picks a
 * loader and renderer for the detected paint mode, starts loading in the fragment's lifecycle
 * scope, and watches the fragment's view lifecycle. Loading and playing are linked by flags:
 * calling startPlay before loading finishes only sets playPending, and the load-success callback
 * then starts the play. ON_STOP stops a running replay and sets resumePending so that ON_RESUME
 * starts it again. release cancels loading, tears down the replay operator once and removes the
 * lifecycle observer.
 */
package com.minovex.vitacolor.color.finish

import android.animation.Animator
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.paint.PaintModeDetector
import app.paint.ResultCallback
import com.minovex.paintcolor.config.BlockFillAnimationStyle
import com.minovex.paintcolor.config.PaintMode
import com.minovex.paintcolor.entity.ColorData
import com.minovex.paintcolor.error.ColorInitError
import com.minovex.paintcolor.replay.ReplayView
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.color.entity.ImgDetailEntity
import com.minovex.vitacolor.common.widgt.SquareImageView
import app.base.BaseFragment
import app.base.animateAlpha
import app.base.createStandardInterpolator
import app.util2.StorageUtils
import paint.loader.ColorLoader
import anim.state.ParamsData
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.paint4.RegionFiller
import app.paint5.ColorRenderer
import app.paint5.GarraRex
import app.paint5.PostRunnable
import app.paint5.ReplayOperator
import app.paint5.ReplayStartCoroutine
import app.paint5.ReplayViewInitCoroutine
import pdf.PdfColorRenderer
import pdf.PdfOriginLoader
import app.galnevel.SvgRenderer
import app.galnevel.GalneVelLoader
import app.vector.VectorColorRenderer
import app.model.ColorSize

class ReplayHelper(
    private val id: String,
    private val fragment: BaseFragment<*, *>,
    private val replayView: ReplayView,
    private val thumbView: SquareImageView,
    private val onFinished: (() -> Unit)?
) : LifecycleEventObserver {

    /**
     * Set only by the load-success callback, and startPlay does nothing but set playPending until
     * it is true.
     */
    private var isLoaded = false
    /**
     * Read by the load-success callback to start a play that was asked for before loading ended.
     */
    private var playPending = false
    /**
     * Set on ON_STOP when a replay was running, and cleared on ON_RESUME when that replay is
     * restarted.
     */
    private var resumePending = false

    /**
     * Volatile because it is written in coroutine blocks and in the play-end runnable, and read by
     * the lifecycle handlers.
     */
    @Volatile
    var isPlaying: Boolean = false
        private set

    private var thumbAnimator: Animator? = null

    fun startReplay(entity: ImgDetailEntity?, data: ColorData?) {
        val garraRex: GarraRex
        garraRex = GarraRex(PaintMode.AUTO).apply {
            blockFillStyle = BlockFillAnimationStyle.NONE
            animDuration = 20L
            // Chooses 512x512 in low-memory state and 1024x1024 otherwise.
            pendingAnimation = if (ColorApp.AppState.isLowMemory) {
                ColorSize(512, 512)
            } else {
                ColorSize(1024, 1024)
            }

        }

        // A null or non-ArrayList coloredNumbers gives an empty list.
        var coloredBlockIds = entity?.coloredNumbers as? ArrayList<Int> ?: arrayListOf()
        // Gives ParamsData its own copy of the colored block ids.
        val paintedBlockIds = ArrayList<Int>().apply {
            addAll(coloredBlockIds)
        }

        val storageDir = StorageUtils.getStorageDir("VitaColor${File.separator}$id", false)
        val paramsData = ParamsData(id, storageDir, paintedBlockIds, data)
        val resultCallback = object : ResultCallback {
            override fun onError(exception: Exception?) {
            }

            // Enables the thumbnail, then starts a pending play unless the fragment is gone.
            override fun onSuccess() {
                isLoaded = true
                thumbView.isEnabled = true
                if (playPending) {
                    if (fragment.isGone) {
                        return
                    }
                    startPlay(null)
                }
            }

        }
        replayView.apply {
            var paintMode = garraRex.paintMode

            // AUTO is resolved from the files in the storage directory before a loader is chosen.
            if (paintMode == PaintMode.AUTO) {
                paintMode = PaintModeDetector.detectPaintMode(paramsData.directory)
            }
            val colorLoader: ColorLoader
            // Any mode other than SVG, PDF or VECTOR throws here, before the load job starts and
            // before the observer is added.
            colorLoader = when (paintMode) {
                PaintMode.SVG -> GalneVelLoader()
                PaintMode.PDF -> PdfOriginLoader()
                PaintMode.VECTOR -> VectorColorRenderer()
                else -> throw RuntimeException(ColorInitError.UNKNOWN_PAINTER.MSG)
            }
            val colorRenderer: ColorRenderer
            colorRenderer = when (paintMode) {
                PaintMode.SVG -> SvgRenderer()
                PaintMode.PDF -> PdfColorRenderer()
                PaintMode.VECTOR -> PdfColorRenderer()
                else -> throw kotlin.RuntimeException(ColorInitError.UNKNOWN_PAINTER.MSG)
            }
            val blockFillHelper = RegionFiller()

            val replayOperator = ReplayOperator(
                fragment,
                paintMode,
                garraRex,
                colorLoader,
                colorRenderer,
                blockFillHelper
            )
            // Kept on the view so that release can cancel loading that is still running.
            colorTask = fragment.lifecycleScope.launch {
                ReplayViewInitCoroutine(paramsData, resultCallback, replayOperator, this@apply, garraRex)()
            }

            replay = replayOperator
        }


        // The observer is not added when the fragment is already gone.
        if (!fragment.isGone) {
            fragment.viewLifecycleOwner.lifecycle.addObserver(this)
        }
    }

    /**
     * Safe to call more than once, because the stopped flag stops destroy and releaseResources
     * from running twice on the same operator.
     */
    fun release() {
        replayView.apply {
            if (colorTask?.isActive == true) {
                colorTask?.cancel()
            }
            replay?.run {
                if (!stopped) {
                    destroy()
                    stopped = true // 防止重复释放
                    releaseResources()
                }
            }
            replay = null
        }
        // The removal is skipped once the fragment is destroyed, and the ON_DESTROY branch removes
        // the observer on its own.
        if (fragment.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
        }
    }

    fun startPlay(block: (() -> Unit)?) {
        if (isLoaded) {
            isPlaying = true
            // 涂色开始前先在后台线程重置回放状态
            fragment.lifecycleScope.launch {

                // Runs resetState on the IO dispatcher before any view changes.
                withContext(Dispatchers.IO) {
                    replayView.replay?.resetState()
                }

                // Checks again because stopPlaying may have cleared the flag while the reset ran.
                if (isPlaying) {
                    // replay view alpha:0 --> 1
                    replayView.alpha = 1f

                    // thumbnail alpha:1 --> 0
                    thumbAnimator?.cancel()
                    // Fades the thumbnail out over 400 ms, cancelling any earlier fade so two
                    // animators do not compete.
                    thumbAnimator = thumbView.animateAlpha(1f, 0f, duration = 400, interpolator = createStandardInterpolator()) { }

                    // Clears isPlaying first, then calls onFinished and then the caller's block.
                    val onPlayEnd = {
                        isPlaying = false
                        onFinished?.invoke()
                        block?.invoke()
                    }
                    val replay = replayView.replay
                    if (replay != null) {
                        val postRunnable = PostRunnable(replayView) { onPlayEnd() }
                        // The replay coroutine is only launched when color data is present.
                        if (replay.colorData != null) {
                            replay.job = replay.lifecycleOwner.lifecycleScope.launch {
                                ReplayStartCoroutine(replay, postRunnable)()
                            }
                        }
                    }
                }
            }
        } else {
            playPending = true
        }
    }

    /**
     * Does nothing unless a replay is running. It destroys the replay, shows the thumbnail again
     * at full alpha and hides the replay view.
     */
    fun stopPlaying() {
        if (isPlaying) {
            replayView.replay?.destroy()
            thumbAnimator?.cancel()
            thumbView.alpha = 1f
            replayView.alpha = 0f
            isPlaying = false
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_STOP -> {
                // Checks isPlaying before stopPlaying clears it, so the stopped replay is
                // remembered for ON_RESUME.
                if (isPlaying) {
                    resumePending = true
                }
                stopPlaying()
            }

            Lifecycle.Event.ON_RESUME -> {
                if(resumePending){
                    resumePending = false
                    startPlay(null)
                }
            }

            Lifecycle.Event.ON_DESTROY->{
                fragment.viewLifecycleOwner.lifecycle.removeObserver(this)
            }

            else -> {}
        }
    }
}
