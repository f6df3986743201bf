/*
 * Rewarded placement "reward01". It remembers whether a reward was earned during a show, reports
 * that on rejectInterstitial, then clears the flag for the next show. rejectReward calls the
 * optional cancel callback. The two track methods log show and click events tagged with the
 * current showId.
 */
package app.adplacement

import analytics.event2.PictureActionEvent
import analytics.event2.ScreenEvent
import tracking.EventTracker

/**
 * 展示位  Video 类
 */
class RewardedPlacement(
    adFrom: String,
    val onRewardCallback: ((Boolean) -> Unit),
    val onCancelCallback: (() -> Unit)?,
) : AdPlacementBase(placementId = "reward01", adFrom = adFrom) {

    var rewardEarned = false

    override fun rejectAd(platform: String) {
        // Set only here; read and reset in rejectInterstitial.
        rewardEarned = true

    }

    fun trackRewardShow() {
        val event = PictureActionEvent(0)
        event.params.putString("ad_show_id", showId)
        event.params.putString("placement", placementId)
        event.params.putString(
            "placement_type",
            "reward"
        )
        event.params.putString(
            "position",
            adFrom
        )

        EventTracker.logEvent(event)
    }

    fun trackRewardClick() {
        val event = ScreenEvent(0)
        event.params.putString("ad_show_id", showId)
        event.params.putString("placement", placementId)
        event.params.putString(
            "placement_type",
            "reward"
        )
        event.params.putString(
            "position",
            adFrom
        )
        event.params.putString(
            "act_name",
            "user_click_play"
        )
        EventTracker.logEvent(event)
    }

    override fun rejectInterstitial(platform: String) {
        onRewardCallback.invoke(rewardEarned)
        // Also stamps the shared interstitial timer, so InterstitialPlacement waits its full
        // interval after this callback.
        InterstitialPlacement.lastShownTime = System.currentTimeMillis()
        rewardEarned = false
    }

    override fun rejectReward(platform: String) {
        onCancelCallback?.invoke()
    }

}
