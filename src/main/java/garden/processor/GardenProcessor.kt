package garden.processor

import androidx.room.Room
import app.base.Prefs
import app.util2.JsonUtils
import com.google.gson.reflect.TypeToken
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.base.util.MemoryUtil
import com.minovex.vitacolor.garden.db.GardenDatabase
import com.minovex.vitacolor.garden.entity.BackBtnAreaWebEntity
import com.minovex.vitacolor.garden.entity.FlowersLevelWebEntity
import com.minovex.vitacolor.garden.entity.FlowersLocalEntity
import com.minovex.vitacolor.garden.entity.FlowersWebEntity
import com.minovex.vitacolor.garden.entity.GardenConfigEntity
import com.minovex.vitacolor.garden.entity.GardenLocalEntity
import com.minovex.vitacolor.garden.entity.GardenWebEntity
import com.minovex.vitacolor.garden.entity.MiscLocalEntity
import com.minovex.vitacolor.garden.entity.MiscWebEntity
import com.minovex.vitacolor.garden.entity.SafeAreaWebEntity
import com.minovex.vitacolor.garden.entity.WaterBallLocalEntity
import com.minovex.vitacolor.garden.entity.WaterWebEntity
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import library.DimenCache

/**
 * The garden's state and what the page's calls do to it (GardenJsBridge -> FlowerEventDispatcher, whose listener
 * this is): the kettle's water and the vita (Prefs "garden_local"), the flowers' levels ("garden_flowers"), the
 * entry count and shown guides ("garden_misc"), and the water balls (GardenDatabase's water_ball_list), with the
 * garden's config from the asset garden/config.json. The calls arrive on the main thread; the work runs one call after
 * another on the garden's task thread (TaskRegistry), where SceneStateLoader also reads the state for the page.
 */
object GardenProcessor : ProcessorCallback {
    const val DAILY_WATER_BALL = "daily_water"

    private val config: GardenConfigEntity by lazy {
        ColorApp.application.assets.open("garden/config.json").bufferedReader().use {
            JsonUtils.gson.value.fromJson(it, GardenConfigEntity::class.java)
        }
    }

    val database: GardenDatabase by lazy {
        Room.databaseBuilder(ColorApp.application, GardenDatabase::class.java, "garden.db").build()
    }

    /** Runs [action] on the garden's task thread; a failure is printed, not thrown. */
    @OptIn(DelicateCoroutinesApi::class)
    private fun launch(action: () -> Unit) {
        GlobalScope.launch(TaskRegistry.dispatcher) { runCatching(action).onFailure { it.printStackTrace() } }
    }

    /** The scene has started: one more entry, the flowers' first entry time, and the daily water ball given once. */
    override fun onReset() = launch {
        val misc = misc()
        misc.enterGardenCount++
        Prefs.putString("garden_misc", JsonUtils.gson.value.toJson(misc))
        val now = System.currentTimeMillis()
        saveFlowers(flowers().onEach { if (it.firstEnterGardenTime == 0L) it.firstEnterGardenTime = now })
        val balls = database.waterBallDao()
        if (balls.findById(DAILY_WATER_BALL) == null) {
            balls.save(WaterBallLocalEntity(DAILY_WATER_BALL, WaterBallLocalEntity.STATUS_UN_CLAIM,
                WaterBallLocalEntity.TYPE_ONCE_DAY, config.waterData.dailyWater))
        }
    }

    /**
     * consumeWater: the kettle pours one portion on the flower, which turns to vita at the config's rate; enough water
     * raises the flower a level. Nothing happens when the kettle holds less than a portion or the flower is at its
     * top level.
     */
    override fun onStart(flowerId: String) = launch {
        val water = config.waterData
        val local = local()
        val flowers = flowers()
        val flower = flowers.firstOrNull { it.id == flowerId } ?: return@launch
        val levels = config.flowersMapData[flowerId]?.flowersLevelMapData ?: return@launch
        val level = levels[flower.currentLevel] ?: return@launch
        if (local.kettleCurrentWater < water.kettleConsumeWater || !levels.containsKey(flower.currentLevel + 1)) {
            return@launch
        }
        local.kettleCurrentWater -= water.kettleConsumeWater
        if (water.waterToVita > 0) local.currentVita += water.kettleConsumeWater / water.waterToVita
        flower.currentWater += water.kettleConsumeWater
        flower.wateringTime = System.currentTimeMillis()
        if (flower.currentWater >= level.realFullyWater) {
            flower.currentWater -= level.realFullyWater
            flower.currentLevel++
        }
        saveLocal(local)
        saveFlowers(flowers)
    }

    /** claimWater: a ball that can be claimed (the daily one again on a new day) fills the kettle with its water. */
    override fun onWarning(waterBallId: String) = launch {
        database.waterBallDao().findById(waterBallId)?.let { claim(listOf(it)) }
    }

    /** claimAllWater: every ball that can be claimed. */
    override fun onStop() = launch {
        claim(database.waterBallDao().all)
    }

    /** markGuide: the guide is recorded as shown. */
    override fun onError(guide: String) = launch {
        val misc = misc()
        misc.guideData = misc.guideData + (guide to MiscLocalEntity.STATUS_SHOWN)
        Prefs.putString("garden_misc", JsonUtils.gson.value.toJson(misc))
    }

    private fun claim(balls: List<WaterBallLocalEntity>) {
        val local = local()
        for (ball in balls) {
            if (!ball.canClaim()) continue
            ball.status = WaterBallLocalEntity.STATUS_CLAIM
            ball.claimTime = System.currentTimeMillis()
            database.waterBallDao().save(ball)
            local.kettleCurrentWater += ball.water
        }
        saveLocal(local)
    }

    /** What the page is given to draw the garden (window.learningsh5.init), read on the garden's task thread. */
    fun webEntity(): GardenWebEntity {
        val texts = LinkedHashMap<String, String>()
        val flowers = flowers().associateBy { it.id }
        val flowersData = config.flowersData.map { flower ->
            val local = flowers[flower.id] ?: FlowersLocalEntity(flower.id, firstLevel(flower.id))
            FlowersWebEntity(
                local.currentLevel, local.currentWater,
                flower.flowersLevelData.map { FlowersLevelWebEntity(text(it.descKey, texts), it.realFullyWater, it.level) },
                flower.id, text(flower.nameKey, texts), local.wateringTime, local.firstEnterGardenTime
            )
        }
        val misc = misc()
        val back = DimenCache.sizes.buttonSize()
        val miscData = MiscWebEntity(
            if (MemoryUtil.isLowMemoryDevice()) 1 else 2, misc.enterGardenCount, misc.guideData,
            System.currentTimeMillis(), SafeAreaWebEntity(ColorApp.statusHeight),
            BackBtnAreaWebEntity(back, back, DimenCache.sizes.horizontalMargin(), ColorApp.statusHeight + DimenCache.topMargin)
        )
        val local = local()
        // canClaim gives the daily ball back on a new day, so the page sees it claimable.
        val balls = database.waterBallDao().all.onEach { it.canClaim() }
        val waterData = WaterWebEntity(
            local.currentVita, config.waterData.kettleConsumeWater, local.kettleCurrentWater, balls,
            config.waterData.waterToVita
        )
        return GardenWebEntity(flowersData, miscData, texts, waterData)
    }

    /** The text of a config key: the app's string of that name, else the key itself. */
    private fun text(key: String, texts: MutableMap<String, String>): String {
        val app = ColorApp.application
        val id = app.resources.getIdentifier(key, "string", app.packageName)
        val text = if (id != 0) app.getString(id) else key
        texts[key] = text
        return text
    }

    private fun firstLevel(flowerId: String): Int =
        config.flowersMapData[flowerId]?.flowersLevelData?.minOfOrNull { it.level } ?: 0

    private fun local(): GardenLocalEntity = Prefs.getString("garden_local")
        ?.let { JsonUtils.gson.value.fromJson(it, GardenLocalEntity::class.java) }
        ?: GardenLocalEntity(config.waterData.kettleInitialWater, config.waterData.gardenInitialVita)

    private fun saveLocal(local: GardenLocalEntity) = Prefs.putString("garden_local", JsonUtils.gson.value.toJson(local))

    private fun misc(): MiscLocalEntity = Prefs.getString("garden_misc")
        ?.let { JsonUtils.gson.value.fromJson(it, MiscLocalEntity::class.java) } ?: MiscLocalEntity()

    /** Every configured flower's state; one not seen before starts at its first level. */
    private fun flowers(): List<FlowersLocalEntity> {
        val stored: List<FlowersLocalEntity> = Prefs.getString("garden_flowers")?.let {
            JsonUtils.gson.value.fromJson(it, object : TypeToken<List<FlowersLocalEntity>>() {}.type)
        } ?: emptyList()
        return config.flowersData.map { flower ->
            stored.firstOrNull { it.id == flower.id } ?: FlowersLocalEntity(flower.id, firstLevel(flower.id))
        }
    }

    private fun saveFlowers(flowers: List<FlowersLocalEntity>) =
        Prefs.putString("garden_flowers", JsonUtils.gson.value.toJson(flowers))
}
