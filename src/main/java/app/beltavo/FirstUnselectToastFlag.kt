/*
 * Reads the "first_unselect_toast" preference, which is false when it has never been set.
 */
package app.beltavo

import app.base.Prefs

internal object FirstUnselectToastFlag : () -> Boolean{
    override fun invoke(): Boolean {
            return Prefs.getBoolean("first_unselect_toast", false)
        }
}
