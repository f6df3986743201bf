/*
 * Callback run when a category's data loads. It shows the items when the category is still the
 * selected one and the result is not busy. It also posts one success trace per presenter for the
 * first page of a non-forced load with a positive total.
 */
package library

import app.analytics.ActionType
import app.analytics.TraceRegistry
import app.library.DataResult
import com.minovex.vitacolor.home.library.entity.Category

class CategoryLoadHandler(private val presenter: LibraryPresenter) : (Category, DataResult?, Int?) -> Unit {
    override fun invoke(category: Category, result: DataResult?, start: Int?) {
        // A null result counts as not busy, so the items are still shown.
        val hasRefresh = result?.isBusinessBusy ?: false
        if (!hasRefresh && category.id == presenter.selectedState?.category?.id) {
            presenter.showItems(category, start ?: 0)
        }
        if (result != null && !presenter.impressionSent && start == 0 && !result.forceRefresh && result.total > 0) {
            // Set before the trace switch is checked, so the trace is never attempted again even
            // when tracing is off.
            presenter.impressionSent = true
            val action = ActionType.SUCCESS
            if (com.moloco.sdk.internal.publisher.nativead.TraceSwitch.enabled) {
                TraceRegistry.getHandler().post(androidx.room.q_2(action, "main", 15, "main"))
            }
        }
    }
}
