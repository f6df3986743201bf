package colorselection

import androidx.recyclerview.widget.DefaultItemAnimator

/**
 * The colour panel's item animations: a finished colour fades out and the others slide over to close the gap,
 * without the cross-fade on a changed item, so its progress ring redraws in place.
 */
class PanelItemAnimator : DefaultItemAnimator() {
    init {
        supportsChangeAnimations = false
    }
}
