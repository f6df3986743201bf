/*
 * Holds shared state for the hide-colored feature and drives its follow-up dialog. The confirm,
 * deny and dismiss callbacks call showHideDialog. That method logs which button was used, then
 * shows a dialog whose OK and dismiss actions may store the settings flag and post a
 * HideColoredEvent through hiddenEvents.
 */
package app.hidecolor

import analytics.event2.ColoringActionEvent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.abtest.HintConfig
import app.base.Prefs
import com.vitastudio.color.paint.free.coloring.number.R
import dialog.DialogConfig.DialogConfigBuilder
import library.LargeModeState
import tracking.EventTracker
import androidx.collection.ArrayMap

object HideColorManager {

    private const val PREF_KEY_HIDE_GUID = "hide_colored_guid"
    const val PREF_KEY_SETTINGS_HIDDEN = "settings_hidden"
    private const val PUSH_CONFIG_HIDE_FINISH_PIC = "hide_finished_pic"

    const val FROM_SETTING = "setting"

    /**
     * postValue lets the callbacks publish from any thread. Observers receive only the latest
     * value if several posts arrive before delivery.
     */
    val hiddenEvents = MutableLiveData<HideColoredEvent>()

    /**
     * Set to true by the confirm and deny callbacks, so that the dismiss callback does not open a
     * second dialog.
     */
    var userDecided = false

    /**
     * Both flags are read from Prefs once, when the object is first used. Later Prefs writes by
     * the settings callbacks do not update these fields.
     */
    var settingsHidden = Prefs.getBoolean(PREF_KEY_SETTINGS_HIDDEN, false)
    var hideColoredGuid = Prefs.getBoolean(PREF_KEY_HIDE_GUID, false)

    val cache: Lazy<ArrayMap<Any, Any>> = lazy(CacheFactory())

    fun isHideEnabled(): Boolean {
        // True if any one condition holds. For example, with mode 3 and both flags false, it is
        // true only when the config flag is false.
        return hideColoredGuid || LargeModeState.mode != 3 || !isFinishedPicHidden() || settingsHidden
    }

    fun postHideEvent(type: String, result: String?) {
        hiddenEvents.postValue(HideColoredEvent(type, result))
    }

    fun clearCache() {
        // Clears only when the config flag is on and settingsHidden is off. The lazy cache is
        // created on first access.
        if (isFinishedPicHidden() && !settingsHidden) {
            cache.value.clear()
        }
    }

    fun isFinishedPicHidden(): Boolean = HintConfig.instance.getBoolean(PUSH_CONFIG_HIDE_FINISH_PIC)

    /**
     * The event is tracked before the dialog is built. Both the OK action and the dismiss action
     * receive isDeny, so only the confirm form can store the settings flag.
     */
    fun showHideDialog(activity: FragmentActivity, isDeny: Boolean) {
        val event = ColoringActionEvent(3)
        event.params.putString("dlg_name", "hidden_completed_dlg")
        event.params.putString("source", "library_scr")
        event.params.putString("btn_name", if (isDeny) "deny_btn" else "confirm_btn")
        event.params.putString("id", "void")
        EventTracker.track(event)
        DialogConfigBuilder().apply {
            this.content = activity.getString(if (isDeny) R.string.dialog_hidecolor_message_2 else R.string.dialog_hidecolor_message_1)
            this.checked = true
            setSureButton(activity.getString(R.string.universal_ok), action = SettingsHideOnceCallback(isDeny))
            onDismiss = SettingsHideCallback(isDeny)
        }.build(activity).show()
    }

    class CacheFactory : () -> ArrayMap<Any, Any> {
        override fun invoke(): ArrayMap<Any, Any> = ArrayMap()
    }
}
