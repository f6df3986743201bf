/*
 * OK action of the hide dialog. It applies the same rule: only the non-hidden case writes the
 * flag, and the stored-flag check keeps the event from being posted twice.
 */
package app.hidecolor

import app.base.Prefs

class SettingsHideOnceCallback(private val hidden: Boolean) : () -> Unit {
    override fun invoke() {
        if (!hidden) {
            if (!Prefs.getBoolean(HideColorManager.PREF_KEY_SETTINGS_HIDDEN, false)) {
                Prefs.putBoolean(HideColorManager.PREF_KEY_SETTINGS_HIDDEN, true)
                HideColorManager.postHideEvent(HideColorManager.FROM_SETTING, null)
            }
        }
    }
}
