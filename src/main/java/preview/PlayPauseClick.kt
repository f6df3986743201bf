/*
 * Toggles replay: while playing it drops every pending handler callback and stops playback,
 * otherwise it starts playback with a null argument.
 */
package preview

import com.minovex.vitacolor.common.widgt.SquareImageView

internal class PlayPauseClick(private val dialog: PreviewController) : (SquareImageView) -> Unit {
    override fun invoke(view: SquareImageView) {
        if (dialog.replayHelper.isPlaying) {
            dialog.handler.removeCallbacksAndMessages(null)
            dialog.replayHelper.stopPlaying()
        } else {
            dialog.replayHelper.startPlay(null)
        }
    }
}
