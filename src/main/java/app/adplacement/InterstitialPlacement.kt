/*
 * Decides when interstitial placement "inter01" may show. It needs enough completed pictures and a
 * day-dependent interval since lastShownTime. The interval rules and lastShownTime live in the
 * companion, so every instance shares them, and RewardedPlacement also stamps lastShownTime.
 */
package app.adplacement

import adconfig.AdConfig2
import app.abtest.HintConfig
import app.base.DateUtils
import app.base.Prefs

/**
 * 展示位  Interstitial 类
 */
class InterstitialPlacement(adFrom: String, val onClosed: (() -> Unit)?) :
    AdPlacementBase(placementId = "inter01", adFrom = adFrom) {
    companion object{
        @JvmField
        var  lastShownTime: Long = 0

        /**
         * Parsed once from "interInterval_LT" as day:seconds pairs sorted by day, highest first.
         * It stays null while that setting is empty, so parsing is retried on each call.
         */
        @JvmField
        var intervalRules: List<Pair<Int, Int>>? = null
    }

    override fun rejectEvent(platform: String, ) {
    }

    override fun rejectInterstitial(platform: String) {
        lastShownTime = System.currentTimeMillis()
        onClosed?.invoke()
    }

    override fun isBlocked(): Boolean {
        return AdConfig2.isAdFree()
    }

    fun canShowInterstitial(isHiddenHasDefaultHint: Boolean): Boolean {
        if (!isBlocked()) {
            val compCount = Prefs.getInt("complete_pic_count", 0)
            // Needs at least 5 completed pictures when isHiddenHasDefaultHint is true, otherwise
            // 4.
            if (compCount >= (if (isHiddenHasDefaultHint) 5 else 4)) {
                if (intervalRules == null) {

                    val firstHighInterval = HintConfig.PushConfigHolder.instance.getString("interInterval_LT","").trim()
                    if (firstHighInterval.isNotEmpty()) {
                        var list = mutableListOf<Pair<Int, Int>>()
                        firstHighInterval.split(",").forEach { sTime ->
                            try {
                                // Entries without a colon are skipped, and non-numeric ones are
                                // logged and skipped.
                                val kv = sTime.trim().split(":")
                                if (kv.size > 1) {
                                    val day = kv[0].trim().toInt()
                                    val interval = kv[1].trim().toInt()
                                    list.add(Pair(day, interval))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        // 降序
                        list = list.sortedByDescending { it.first }.toMutableList()
                        intervalRules = list
                    }
                }

                val days = DateUtils.daysSinceFirstLaunch()
                // With "0:60,7:30", the sorted rules are (7,30),(0,60): day 10 gives 30 s and day
                // 3 gives 60 s. If no rule matches, the interval falls back to 30 s.
                val interval = intervalRules?.firstOrNull { days >= it.first }?.second ?: 30
                // 插屏显示： 给设置间隔
                if (System.currentTimeMillis() - lastShownTime
                    > interval * 1000
                ) {
                    // The show event is logged whenever the interval has passed, even if no ad is
                    // ready.
                    reportShow("interstitial")
                    if (isReady()) {
                        return true
                    }
                }
            }
        }
        return false
    }

}
