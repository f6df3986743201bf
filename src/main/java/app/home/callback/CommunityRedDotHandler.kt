/*
 * When told to show the dot, marks the community tab unless the event state equals 2; false
 * changes nothing.
 */
package app.home.callback

import com.minovex.vitacolor.HomeActivity

internal class CommunityRedDotHandler(private val activity: HomeActivity) : Function1<Boolean, Unit> {
    override  operator fun invoke(showRedDot: Boolean) {
        if (showRedDot) {
            activity.binding?.tabCommunity?.setRedDot(activity.viewModel.eventState.value != 2)
        }
    }
}
