/*
 * Builds and shows a dialog that saves or shares an image entity's picture or video, with mode 1
 * meaning save and any other value meaning share. showDialog must run first because it inflates
 * the binding that every other method uses. saveVideo reuses an existing video file or starts a
 * VideoExport on a background coroutine. It drives the progress view from the export's callbacks
 * and passes the file, or null on failure, to the caller's callback. The idle flag is false while
 * an export runs, and deleteTempVideo deletes the video file only in that state.
 */
package app.sharing

import com.minovex.vitacolor.common.widgt.ProgressAndTickView.Companion.animateComplete
import android.os.Build
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import analytics.event2.AnalyticsEvent
import analytics.event2.PictureActionEvent
import app.base.animateAlpha
import app.base.createStandardInterpolator
import app.base.setDebouncedClickListener
import app.base.setPaddingHorizontal
import app.util2.ScreenSize
import app.util2.StorageUtils
import callbacks.InvokeCallback
import commonui.dialog.CommonTextImageDialog
import com.karumi.dexter.Dexter
import com.minovex.vitacolor.color.entity.ImgDetailEntity
import com.minovex.vitacolor.databinding.ViewDownlaodAndShareBinding
import com.vitastudio.color.paint.free.coloring.number.R
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import dialog.DialogConfig
import java.io.File
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import permission.PermissionSnackbarCallback
import permission.PermissionSnackbarListener
import permission.SettingsClickListener
import tracking.EventTracker

class DownloadShareDialog(
    val activity: FragmentActivity,
    val pageSource: String,
    val imageEntity: ImgDetailEntity
) {

    /**
     * Sent as dlg_name in the analytics event; showDialog sets it from the mode before logging.
     */
    var dlgName = "share_dlg"
    lateinit var binding: ViewDownlaodAndShareBinding
    var dialog: CommonTextImageDialog? = null
    /**
     * Created by saveVideo on first use and reused afterwards; the dialog's lambda and
     * deleteTempVideo cancel its inner exporter.
     */
    var exporter: VideoExport? = null
    var idle = true // false while a started video export has not finished

    fun showDialog(mode: Int) {
        binding = ViewDownlaodAndShareBinding.inflate(LayoutInflater.from(activity))

        // Mode 1 selects the save texts and download_dlg; every other mode selects the share texts
        // and share_dlg.
        if (mode == 1) {
            dlgName = "download_dlg"
            binding.pic.setTex(R.string.paint_save_pic)
            binding.video.setTex(R.string.paint_save_video)

        } else {
            dlgName = "share_dlg"
            binding.pic.setTex(R.string.paint_share_pic)
            binding.video.setTex(R.string.paint_share_video)
        }
        // Size classes other than 1 and 2 leave the root's padding unchanged.
        when (ScreenSize.getSizeClass()) {
            1 -> {
                binding.root.setPaddingHorizontal(activity.resources.getDimensionPixelOffset(R.dimen.s44))
            }
            2 -> {
                binding.root.setPaddingHorizontal(activity.resources.getDimensionPixelOffset(R.dimen.s68))
            }
        }

        val analyticsEvent: AnalyticsEvent = PictureActionEvent(2)
        analyticsEvent.params.putString("dlg_name", dlgName)
        analyticsEvent.params.putString("id", imageEntity.id)
        // Only two sources are logged: finish_scr passes through, and any other pageSource is
        // logged as preview_scr.
        analyticsEvent.params.putString("source", if ("finish_scr" == pageSource) "finish_scr" else "preview_scr")
        analyticsEvent.params.putString("timing", "click")
        EventTracker.logEvent(analyticsEvent)

        binding.pic.setDebouncedClickListener(PicButtonClick(mode, this))
        binding.video.setDebouncedClickListener(VideoButtonClick(mode, this))

        // The lambda given to DialogConfig deletes the video file only if an export is running,
        // because deleteTempVideo checks idle. It then cancels the exporter in either case.
        dialog = DialogConfig(
            activity, null, false, null, null, null, null, null, null, true, true, null, false, null, null,
            {
                deleteTempVideo()
                exporter?.exporter?.cancel()
            },
            null, null, binding.root, true, true, 17, null, null, "", "", "", "", null
        ).show()

    }

    /**
     * On Android 10 and later grantedTask runs at once. On older versions it runs only through the
     * Dexter listener's callback, which wraps grantedTask.
     */
    fun runWithStoragePermission(grantedTask: () -> Unit) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            grantedTask.invoke()
        } else {
            // Below Android 10 saving needs the storage write permission
            val pic = binding.pic
            val grantedCallback = { grantedTask.invoke() }
            val message = pic.context.getString(R.string.alert_storage_required_download)
            val builder = PermissionSnackbarListener.Builder(pic, message)
            builder.buttonText = pic.context.getString(R.string.common_btn_settings)
            builder.onButtonClickListener = SettingsClickListener(builder)
            builder.callback = InvokeCallback(grantedCallback, 5)
            val listener = PermissionSnackbarListener(
                pic,
                message,
                builder.buttonText,
                builder.onButtonClickListener,
                PermissionSnackbarCallback(),
                builder.callback
            )
            Dexter.withContext(activity)
                .withPermission("android.permission.WRITE_EXTERNAL_STORAGE")
                .withListener(listener)
                .check()
        }
    }

    fun saveVideo(mode: Int, porgressDone: (File?) -> Unit) {
        val picId = imageEntity.id
        // deleteTempVideo builds this same VitaColor/<id> path and file name to find the file, so
        // the two must stay in step.
        val parentPath = StorageUtils.getStorageDir("VitaColor${File.separator}${picId}", false)

        val videoFile = File(parentPath, "${picId}_video.mp4")

        binding.state.text = activity.resources.getString(R.string.paint_saving)
        showProgressState()
        // An existing file counts as already exported: progress completes at once, no export
        // starts and idle is left unchanged.
        if (videoFile.exists()) {
            finishProgress(mode, videoFile, porgressDone)
            return
        }

        // The exporter is kept across calls, but its listener is replaced each time so that the
        // callbacks use this call's mode, file and porgressDone.
        exporter = exporter ?: VideoExport(imageEntity.id)
        exporter?.listener = object : VideoExport.VideoExportListener {
            override fun onStart() {

            }

            override fun onProgress(nowProgress: Int, totalCount: Int) {
                binding.progressView.apply {
                    // Fraction done; for example, 30 of 120 steps gives 0.25.
                    progress = nowProgress * 1.0f / totalCount
                    invalidate()
                }

            }

            override fun onFinish(isSuccess: Boolean) {
                // On failure idle stays false, so a later cancel still deletes the file; onFailure
                // below behaves the same way.
                if (!isSuccess) {
                    porgressDone.invoke(null)
                    return
                }
                idle = true
                finishProgress(mode, videoFile, porgressDone)
            }

            override fun onFailure() {
                porgressDone.invoke(null)
            }
        }

        // Marked busy before the launch so that a cancel during the export deletes the file.
        idle = false

        // The coloured numbers are copied into a new list. If coloredNumbers is not an ArrayList,
        // the export gets an empty list.
        val listColored: List<Int> = (imageEntity.coloredNumbers as? ArrayList<Int>) ?: arrayListOf()
        val nums = ArrayList<Int>().apply { addAll(listColored) }

        val videoExporter = exporter
        if (videoExporter != null) {
            val absolutePath = videoFile.absolutePath
            val currentTimeMillis = System.currentTimeMillis()
            // GlobalScope ties the export to no activity lifecycle; it runs on the IO dispatcher
            // with the start time and target path.
            GlobalScope.launch(
                Dispatchers.IO,
                CoroutineStart.DEFAULT,
                VideoExportTask(videoExporter, nums, currentTimeMillis, absolutePath)
            )
        }

    }

    fun finishProgress(mode: Int, videoFile: File?, porgressDone: (File?) -> Unit) {
        // Only save mode shows the saved-in-album text; share mode clears the label.
        if (mode == 1) {
            binding.state.text = activity.resources.getString(R.string.paint_video_save_in_album)
        } else {
            binding.state.text = ""
        }

        binding.progressView.apply { setImageBitmap(null) }
        binding.progressView.apply {
            progress = 1f
            invalidate()
        }
        // porgressDone is passed to animateComplete's callback rather than called directly, so the
        // caller receives the file from there.
        binding.progressView.animateComplete {
            porgressDone.invoke(videoFile)
        }
    }


    fun showProgressState() {
        binding.state.animateAlpha(0f, 1f, 200L, interpolator = createStandardInterpolator())
        binding.progressView.animateAlpha(0f, 1f, 200L, interpolator = createStandardInterpolator())

        // The buttons are disabled as well as faded so that they cannot be tapped again while
        // progress is showing.
        binding.pic.isEnabled = false
        binding.video.isEnabled = false

        binding.pic.animateAlpha(1f, 0f, 200L, interpolator = createStandardInterpolator())
        binding.video.animateAlpha(1f, 0f, 200L, interpolator = createStandardInterpolator())
    }

    fun deleteTempVideo() {
        // Does nothing while idle, so a video kept from an earlier finished export is not deleted.
        if (idle) return
        exporter?.exporter?.cancel()

        val picId = imageEntity.id
        val parentPath = StorageUtils.getStorageDir("VitaColor${File.separator}${picId}", false)
        val videoFile = File(parentPath, "${picId}_video.mp4")

        if (videoFile.exists()) videoFile.delete()
    }

    companion object {

        /**
         * Cancels and clears the dialog reference first, then deletes the video file if an export
         * is still running.
         */
        fun cancelDownload(dlg: DownloadShareDialog){
            dlg.dialog?.cancel()
            dlg.dialog = null
            dlg.deleteTempVideo()
        }

    }
}
