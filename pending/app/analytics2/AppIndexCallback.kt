/*
 * Logs a fixed message under the app-events logging category when a Graph request completes,
 * ignoring the response it receives.
 */
package app.analytics2

import com.facebook.GraphRequest
import com.facebook.internal.Logger
import sdk.BonusPicHandler
import sdk.MediaCache

class AppIndexCallback : GraphRequest.Callback {
    override fun onCompleted(response: BonusPicHandler) {
        Logger.log(
            MediaCache.APP_EVENTS,
            EvtaRexViewModel.getTag(),
            "App index sent to FB!"
        )
    }
}
