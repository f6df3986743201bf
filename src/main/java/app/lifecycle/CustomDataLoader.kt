package app.lifecycle

import tracking.EventTracker
import analytics3.StepAnalytics
import app.abtest.HintConfig
import adconfig.AdConfig2
import app.base.DateUtils
import app.base.DeviceIds
import app.base.Prefs
import app.util2.JsonUtils
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.minovex.abtest.AbTestManager
import data.json.AppComponents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class CustomDataLoader(
    private val callback: (Map<String, Any>) -> Unit,
    private val data: MutableMap<String, Any> = mutableMapOf(), // 可选: 异步数据容器
) {
    suspend fun load() {
        try {
            // 1. 在后台执行耗时任务
            withContext(Dispatchers.IO) {
                CustomDataCollector(data).collect()
            }

            // 2. 回到调用方的协程上下文触发回调
            callback(data)
        } catch (e: Exception) {
            e.printStackTrace()
            // 出错时仍以已收集的数据回调
            callback(data)
        }
    }

    class CustomDataCollector(
        private val data: MutableMap<String, Any>
    ) {
        fun collect() {
            var luid = DeviceIds.luid.orEmpty()
            var fixDate = DateUtils.formatTimestamp(Prefs.getLong("pbn_first_create", 0L))
            data.put("install_time",fixDate)
            data.put("luid",luid)
            var trackingId = EventTracker.trackingId()
            data.put("learningsId",trackingId)
            var listformdb = Prefs.getInt("app_real_use_day",1)
            data.put("activeDay",listformdb)
            var fuseDay = DateUtils.daysSinceFirstLaunch()
            data.put("livingDay",fuseDay)
            val region = Locale.getDefault().isO3Country
            data.put("region",region)
            val version = "1.8.13(274)"
            data.put("version",version)
            val inprogressCount = AppComponents.lazyComponents.database().imgDetailDao().getFinishedCount()
            data.put("inprogressCount",inprogressCount)
            val finishedCount = AppComponents.lazyComponents.database().imgDetailDao().getDetailCount()
            data.put("finishedCount",finishedCount)
            val userRights = JsonArray()
            if (AdConfig2.isAdFree()) {
                userRights.add("removead")
            }
            data.put("userRights",userRights.toString())

            // 确保 AB 测试组件已初始化
            HintConfig.getInstance()
            val abTest = AbTestManager.getInstance().allExperiments
            data.put("abtest", JsonUtils.gson.value.toJson(abTest))
            val settings = JsonObject()
            settings.addProperty("shadow", StepAnalytics.shaderStyle)
            settings.addProperty("autoSwitch", Prefs.getBoolean("settings_auto_switch_color", false))
            settings.addProperty("vibration", Prefs.getBoolean("settings_vibrate", true))
            settings.addProperty("soundEffect", Prefs.getBoolean("settings_sounds", true))
            settings.addProperty("hideFinished", Prefs.getBoolean("settings_hidden", false))
            data.put("settings",settings.toString())
        }
    }
}
