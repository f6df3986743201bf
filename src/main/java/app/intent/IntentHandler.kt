package app.intent

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.fragment.DeepLinkHandler
import app.fragment.LocalPushHandler

/** Hands HomeActivity's launch and new intents to each handler: deep links, then local pushes. */
class IntentHandler {
    private val handlers = listOf(DeepLinkHandler(), LocalPushHandler())

    fun onNewIntent(activity: FragmentActivity, intent: Intent) {
        handlers.forEach { it.handleIntent(activity, intent) }
    }
}
