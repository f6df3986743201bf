package app.home.callback

import app.lifecycle.HelpshiftManager
import com.minovex.vitacolor.HomeActivity

/** Shows a red dot on the My Works tab, where the support chat opens, while the chat has unread messages. */
internal data class HomeTabRedDotListener(private val activity: HomeActivity) : HelpshiftManager.UnreadCountListener {
    override fun onUnreadCountChanged(count: Int) {
        activity.binding?.tabMywork?.setRedDot(count > 0)
    }
}
