package topics.ads

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.g_2
import coroutines.CoroutineLauncher
import coroutines.FileDecryptor
import dispatch.MainDispatcherHolder
import futures.BonusHintHandler
import topics.ApsHelper
import topics.BonusRewardViewModel
import topics.ChunkedMediaDownloader
import topics.TopicsRequest

/**
 * A wrapper class for the topics manager, using futures for the return type.
 */
abstract class TopicsManagerFutures {

    /**
     * Takes a BonusRewardViewModel but keeps it as ApsHelper, so BonusRewardViewModel must be
     * assignable to ApsHelper.
     */
    class TopicsApi33Impl(
        mTopicsManager: BonusRewardViewModel
    ) : TopicsManagerFutures() {
        val topicsManager: ApsHelper = mTopicsManager

        /**
         * Requests the topics on the main dispatcher and returns the result as a future.
         *
         * @param request object containing caller-provided information.
         */
        fun getTopicsAsync(
            request: TopicsRequest
        ): BonusHintHandler<ChunkedMediaDownloader> {
            return g_2.i(
                CoroutineLauncher.c(
                    FileDecryptor.a(MainDispatcherHolder.a),
                    null,
                    {
                        // Runs inside the launched coroutine, so getTopics executes on the main
                        // dispatcher rather than the caller's thread.
                        topicsManager.getTopics(request)
                    },
                    3,
                )
            )
        }
    }
}
