package library

import androidx.lifecycle.Observer
import app.hidecolor.HideColoredEvent

/**
 * Applies a change of the "hide finished pictures" state to the library list: the hide setting was switched
 * ("setting") or a picture was finished ("complete"). The selected category's items are shown again through the
 * presenter, which filters finished pictures while hiding is on and updates the status view.
 */
class HideColoredObserver(private val presenter: LibraryPresenter) : Observer<HideColoredEvent?> {
    override fun onChanged(value: HideColoredEvent?) {
        value ?: return
        val category = presenter.selectedState?.category ?: return
        presenter.showItems(category, 0)
    }
}
