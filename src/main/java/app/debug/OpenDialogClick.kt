/*
 * Opens the debug menu dialog from a settings item click, using the fragment's activity, and does
 * nothing when the fragment has no activity.
 */
package app.debug

import com.minovex.vitacolor.common.widgt.ItemSettingView

class OpenDialogClick(private val fragment: SettingFragment) : (ItemSettingView) -> Unit {
    override operator fun invoke(it: ItemSettingView) {
        fragment.activity?.let { activity ->
            DebugMenuDialog().showDebugDialog(activity)
        }
    }
}
