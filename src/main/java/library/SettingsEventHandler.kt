/*
 * Reacts to hide-colored events, but only while finished pictures are hidden. A "setting" event
 * reloads the stored flag and clears the cache. "delete", "restart" and "setting" rebuild the
 * selected category from index 0. Any other event removes one item by id.
 */
package library

import app.base.Prefs
import app.hidecolor.HideColorManager
import app.hidecolor.HideColoredEvent

class SettingsEventHandler(private val presenter: LibraryPresenter) : (HideColoredEvent) -> Unit {
    override fun invoke(event: HideColoredEvent) {
        if (!HideColorManager.isFinishedPicHidden()) return
        if (event.type == "setting") {
            // The flag is reloaded before showItems runs, so the rebuild uses the new setting.
            HideColorManager.settingsHidden = Prefs.getBoolean("settings_hidden", false)
            HideColorManager.clearCache()
        }
        val selected = presenter.selectedState ?: return
        when (event.type) {
            "delete", "restart", "setting" -> presenter.showItems(selected.category, 0)
            else -> {
                // Any other event removes the single picture it refers to.
                val id = event.id ?: return
                if (HideColorManager.isFinishedPicHidden() && HideColorManager.settingsHidden) {
                    presenter.recyclerView.removeItemById(id)
                    presenter.refreshStatus()
                }
            }
        }
    }
}
