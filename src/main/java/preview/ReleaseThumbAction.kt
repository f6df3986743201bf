/*
 * Tears down the preview: it clears pending handler work, releases the replay helper, then frees
 * the thumbnail if the binding still exists.
 */
package preview

import android.graphics.drawable.BitmapDrawable
import com.bumptech.glide.Glide

internal class ReleaseThumbAction(
    private val dialog: PreviewController
) : () -> Unit {
    override fun invoke() {
        dialog.handler.removeCallbacksAndMessages(null)
        dialog.replayHelper.release()
        handleReleaseThumb(dialog)
    }

    private fun handleReleaseThumb(dialog: PreviewController) {
        if (dialog._binding != null) {
            // The drawable is captured before the view is cleared, so its bitmap is recycled only
            // once nothing displays it.
            val recycle = dialog.binding.ivThumb.drawable

            Glide.with(dialog.binding.ivThumb)
                .clear(dialog.binding.ivThumb)
            dialog.binding.ivThumb
                .setImageBitmap(null)
            if (recycle is BitmapDrawable) {
                recycle.bitmap.recycle()
            }
        }
    }
}
