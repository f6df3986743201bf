/*
 * Selects tab 0 on the activity when invoked, ignoring which tab view was passed in.
 */
package app.home.callback

import com.minovex.vitacolor.HomeActivity
import com.minovex.vitacolor.common.widgt.HomeTabView

internal class TabSelectHandler0(private val activity: HomeActivity) : Function1<HomeTabView, Unit> {
    override  operator fun invoke(tabView: HomeTabView) {
        activity.selectTab(0)
    }
}
