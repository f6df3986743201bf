/*
 * Wraps one ad placement. Each instance registers itself with AdRegistry under its placement id
 * and looks up that placement's config in DataRepository. It then asks AdManager for the ad of the
 * config's type to check, show or destroy it. Calls stop early when isBlocked is true, which
 * subclasses override. Of the reject* callbacks inherited from PushHelper, only rejectNative does
 * anything here. showId links the analytics event from reportShow to the show records written by
 * isReady and display.
 */
package app.adplacement

import adsdk.core.AdDisplayHelper
import admanager.AdManager
import adsdk.core.AdRegistry
import adsdk.data.AdSessionState
import adsdk.data.AdView2
import adsdk.data.DataRepository
import model.AdType
import analytics.event2.ColoringActionEvent
import tracking.EventTracker
import android.text.TextUtils
import android.util.Log
import android.widget.FrameLayout
import app.paint.PushHelper
import logging.LogUtils
import java.util.UUID

/**
 * 广告展示位基类
 */
open class AdPlacementBase(
    val placementId: String,
    val adFrom: String
) : PushHelper() {
    /**
     * Receives the platform string passed to rejectNative; while it is null the call is ignored.
     */
    var platformCallback: ((String) -> Unit)? = null
    /**
     * 一次展示行为的唯一标识
     * 根据展示位不同，可能是激励、也可能是插页
     */
    var showId: String = UUID.randomUUID().toString()
    /**
     * Set by the first reportShow; from then on, each reportShow draws a new showId.
     */
    var showStarted = false

    init {
        // Registers at construction. show and display register again, so a listener cleared by
        // destroyPlacement is restored on the next show.
        AdRegistry.setListener(placementId, this)
    }

    /**
     * 判断广告是否可用
     *
     * @return Boolean 可用时返回true，否则false
     */
    fun isReady(): Boolean {
        if (isBlocked()) return false
        val reportShowId = showId
        val adManager = AdManager.AdManagerHolder.INSTANCE
        val config = DataRepository.InstanceHolder.INSTANCE.getPlacement(placementId)
        if (config == null) {
            Log.e("ADSDK.Mixer", "isReady error not find config for placementId  : $placementId")
            return false
        }
        // Side effect: the current showId and adFrom are recorded as a show even when no ad turns
        // out to be ready.
        AdSessionState.Holder.INSTANCE.recordShow(placementId, adFrom, reportShowId)
        val adWrapper = adManager.getAd(config.adType, placementId)
        val adView = adWrapper?.isReady()
        return adView != null
    }

    fun isValid(): Boolean {
        if (isBlocked()) return false
        val adManager = AdManager.AdManagerHolder.INSTANCE
        val config = DataRepository.InstanceHolder.INSTANCE.getPlacement(placementId)
        if (config == null) {
            Log.e("ADSDK.Mixer", "isValid error not find config for placementId  : $placementId")
            return false
        }
        // Only the position is recorded here; unlike isReady, no show id is written.
        AdSessionState.Holder.INSTANCE.positions[placementId] = adFrom
        val adWrapper = adManager.getAd(config.adType, placementId)
        val adView = adWrapper?.isValid()
        return adView != null
    }

    /**
     * show
     * 直接展示
     *
     */
    fun show() {
        if (isBlocked()) return
        AdRegistry.setListener(placementId, this)
        display(null)
    }

    /**
     * show
     * 展示
     *
     * @param layoutAD AdContainer layoutAD 承载广告的容器，仅banner需要
     */
    fun display(layoutAD: FrameLayout?) {
        if (isBlocked()) return
        AdRegistry.setListener(placementId, this)
        val adFromNow = adFrom
        var adView2: AdView2? = null
        // With a container, only BANNER configs build a view in it. Any other ad type returns
        // without showing anything and without reaching the throttle below.
        if (layoutAD != null) {
            val adManager = AdManager.AdManagerHolder.INSTANCE
            val config = DataRepository.InstanceHolder.INSTANCE.getPlacement(placementId)
            if (config == null) {
                Log.e("ADSDK.Mixer", "show error not find config for placementId  : $placementId")
                return
            }
            if (config.adType == AdType.BANNER) {
                AdSessionState.Holder.INSTANCE.positions[placementId] = adFromNow
                val adWrapper = adManager.getAd(config.adType, placementId)
                adView2 = adWrapper?.createView(layoutAD)
                AdDisplayHelper.handleResult(adView2)
            }
            return
        }
        val reportShowId = showId
        val adManager = AdManager.AdManagerHolder.INSTANCE
        val config = DataRepository.InstanceHolder.INSTANCE.getPlacement(placementId)
        if (config == null) {
            Log.e("ADSDK.Mixer", "show error not find config for placementId  : $placementId")
            return
        }
        // Per-placement throttle: if the last show was at t=5000 ms, a call at 5800 gives an
        // interval of 800 ≤ 1000 and is dropped, while one at 6001 goes on.
        if (adManager.lastShowTimes.containsKey(placementId)) {
            val currentInterval = System.currentTimeMillis()
            val lastRecord = adManager.lastShowTimes[placementId]!!
            val interval = currentInterval - lastRecord
            val minInterval = 1000
            if (interval <= minInterval) {
                LogUtils.logInfoIfEnabled(
                    "ADSDK.Mixer",
                    "placementId : $placementId show interval setting is  $minInterval ms, and now interval :$interval"
                )
                return
            }
        }
        // Stamped before the ad is fetched, so an attempt that finds no ad still restarts the 1000
        // ms window.
        adManager.lastShowTimes[placementId] = System.currentTimeMillis()
        AdSessionState.Holder.INSTANCE.recordShow(placementId, adFromNow, reportShowId)
        val adWrapper = adManager.getAd(config.adType, placementId)
        adView2 = adWrapper?.show()
        AdDisplayHelper.handleResult(adView2)

    }

    /**
     * 广告是否被禁用
     */
    open fun isBlocked(): Boolean {
        return false
    }

    /**
     * destroy
     * 销毁广告，为了释放资源
     *
     */

    fun destroyPlacement() {
        AdRegistry.setListener(placementId, null)
        // The listener is cleared for every placement, but only "banner01" has its ad wrapper
        // destroyed.
        if (!TextUtils.equals("banner01",placementId)){
            return
        }
        val adManager = AdManager.AdManagerHolder.INSTANCE
        val config = DataRepository.InstanceHolder.INSTANCE.getPlacement(placementId)
        if (config == null) {
            Log.e("ADSDK.Mixer", "destroy error not find config for placementId  : $placementId")
            return
        }
        val adWrapper = adManager.getAd(config.adType, placementId)
        adWrapper?.destroy()
    }

    fun reportShow(placementType: String) {
        // The first call reuses the id made at construction, which isReady may already have
        // recorded; later calls start a new id.
        if (showStarted) {
            showId = UUID.randomUUID().toString()
        }
        val event = ColoringActionEvent(0)
        event.params.putString("position", adFrom)
        event.params.putString("placement", placementId)
        event.params.putString("placement_type", placementType)
        event.params.putString("ad_show_id", showId)
        EventTracker.logEvent(event)
        showStarted = true
    }

    final override fun rejectNative(platform: String) {
        // Forwarded only to platformCallback; the other callbacks are empty here, and some are
        // overridden by subclasses.
        platformCallback?.invoke(platform)
    }

    override fun rejectEvent(platform: String) {
    }

    override fun rejectAd(platform: String) {
    }

    final override fun rejectClick(platform: String) {
    }

    override fun rejectInterstitial(platform: String) {
    }

    override fun rejectReward(platform: String) {
    }

}
