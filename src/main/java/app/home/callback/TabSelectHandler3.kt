/*
 * Selects tab 3 on the activity when invoked, ignoring which tab view was passed in.
 */
package app.home.callback

import com.minovex.vitacolor.HomeActivity
import com.minovex.vitacolor.common.widgt.HomeTabView

internal class TabSelectHandler3(private val activity: HomeActivity) : Function1<HomeTabView, Unit> {
    override  operator fun invoke(tabView: HomeTabView) {
        activity.selectTab(3)
    }
}
