/*
 * Click listener that logs a share click with a fixed source and the given tag, then opens a fixed
 * events page through an ACTION_VIEW intent.
 */
package app.cache

import android.content.Intent
import android.net.Uri
import android.view.View
import app.community.CommunityAnalytics
import com.minovex.vitacolor.common.widgt.LoadStatusView

class FacebookEventClickListener(val view: LoadStatusView, val sourceTag: String) : View.OnClickListener {
    val source = "library_scr"
    override fun onClick(v: View?) {
        CommunityAnalytics.logShareClick(source, sourceTag)
        val ctx = view.context
        // Failures starting the activity, such as no app able to open the link, are only printed,
        // so the click does not crash.
        try {
            val intent = Intent()
            intent.data = Uri.parse("https://community.example/events/event-page/?active_tab=discussion")
            intent.action = Intent.ACTION_VIEW
            ctx.startActivity(intent)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
