/*
 * Reads the stored auto-switch-color setting, returning false when it was never saved.
 */
package app.beltavo

import app.base.Prefs

internal object AutoSwitchSupplier : () -> Boolean {
    override fun invoke(): Boolean {
        return Prefs.getBoolean("settings_auto_switch_color", false)
    }
}
