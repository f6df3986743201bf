/*
 * Dismiss action of the hide dialog: when not hidden and the stored flag is still false, it sets
 * the flag and posts one FROM_SETTING event, so repeats do nothing.
 */
package app.hidecolor

import app.base.Prefs

class SettingsHideCallback(private val hidden: Boolean) : () -> Unit {
    override fun invoke() {
        if (!hidden) {
            if (!Prefs.getBoolean(HideColorManager.PREF_KEY_SETTINGS_HIDDEN, false)) {
                Prefs.putBoolean(HideColorManager.PREF_KEY_SETTINGS_HIDDEN, true)
                HideColorManager.postHideEvent(HideColorManager.FROM_SETTING, null)
            }
        }
    }
}
