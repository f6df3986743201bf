/*
 * Holds the state that the preview actions and coroutines share, and they read and write its
 * fields directly. infoPanel and replayHelper are lazy and keep whatever they compute on first
 * access. So binding must be assigned before replayHelper is first read, and detail should be set
 * before infoPanel is read.
 */
package preview

import android.os.Handler
import android.os.Looper
import androidx.appcompat.widget.AppCompatImageView
import app.base.BaseFragment
import app.base.setSize
import app.feedback.ImagePreviewLauncher
import app.sharing.DownloadShareDialog
import com.minovex.vitacolor.color.entity.ImgDetailEntity
import com.minovex.vitacolor.color.finish.ReplayHelper
import com.minovex.vitacolor.databinding.DialogPreviewBinding
import com.minovex.vitacolor.home.library.entity.ImgEntity
import commonui.dialog.CommonTextImageDialog

class PreviewController(
    val fragment: BaseFragment<*, *>,
    val imgEntity: ImgEntity,
    val extra: String?,
    val source: String
) {

    lateinit var binding: DialogPreviewBinding

    /** The binding, or null while it is not yet assigned (for checks that must not throw). */
    val _binding: DialogPreviewBinding?
        get() = if (::binding.isInitialized) binding else null

    var loadTask: CommonTextImageDialog? = null

    var detail: ImgDetailEntity? = null
    /**
     * If first read while the activity or detail is null, this caches null permanently, even after
     * detail is loaded later.
     */
    val infoPanel: DownloadShareDialog? by lazy {
        if (fragment.activity == null || detail == null) {
            return@lazy null
        }
        val activity = fragment.requireActivity()
        return@lazy DownloadShareDialog(activity, source, detail!!)
    }
    val replayHelper: ReplayHelper by lazy {
        ReplayHelper(
            imgEntity.id,
            fragment,
            binding.replayView,
            binding.ivThumb,
            null
        )
    }

    /**
     * Posts through this handler run on the main thread.
     */
    val handler by lazy {
        Handler(Looper.getMainLooper())
    }

    companion object {
        /**
         * Opens the image with the detail's entity, which is null if no detail is loaded, and the
         * exit type. It then cancels and drops any loading dialog.
         */
        fun reportExit(dialog: PreviewController, exitType: String?) {
            ImagePreviewLauncher.openImageWithDefaults(dialog.fragment, dialog.detail?.imgEntity, dialog.source, true, exitType)
            dialog.loadTask?.cancel()
            dialog.loadTask = null
        }

        fun setSizeAndPadding(v: AppCompatImageView, size: Int, padding: Int) {
            v.setSize(size, size)
            v.setPadding(padding, padding, padding, padding)
        }
    }
}
