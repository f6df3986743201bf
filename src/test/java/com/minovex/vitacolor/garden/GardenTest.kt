package com.minovex.vitacolor.garden

import android.net.Uri
import android.os.Bundle
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.base.replaceWithAnimation
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.minovex.vitacolor.HomeActivity
import garden.processor.GardenProcessor
import garden.processor.TaskRegistry
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.apache.commons.text.StringEscapeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The garden screen opened over the home screen. Robolectric's WebView runs no script: the page's calls are made on
 * the bridge the screen gave its WebView (`learnings`), as the page's buttons make them, and what the app hands the
 * page (`window.learningsh5.init(...)`) is read from the WebView's last evaluated script.
 */
@RunWith(RobolectricTestRunner::class)
class GardenTest {
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** The page asks for the scene (onSceneInitFinish, as it does on load) and gets the garden's data back. */
    private fun sceneData(web: WebView, bridge: GardenJsBridge): JsonObject {
        val before = shadowOf(web).lastEvaluatedJavascript
        bridge.onSceneInitFinish()
        idleUntil { shadowOf(web).lastEvaluatedJavascript != before }
        val call = shadowOf(web).lastEvaluatedJavascript
        assertTrue(call, call.startsWith("javascript:window.learningsh5.init('"))
        val literal = call.substringAfter("init('").substringBeforeLast("')")
        val json = StringEscapeUtils.unescapeJson(literal.replace("\\'", "'").replace("\\\\", "\\"))
        return JsonParser.parseString(json).asJsonObject
    }

    private fun kettle(data: JsonObject) = data.getAsJsonObject("waterData")["kettleCurrentWater"].asInt

    private fun dailyBall(data: JsonObject) = data.getAsJsonObject("waterData").getAsJsonArray("waterBallData")
        .map { it.asJsonObject }.single { it["id"].asString == GardenProcessor.DAILY_WATER_BALL }

    @Test
    fun claimingWaterThroughTheBridgeChangesTheStoredCountAndANewDayGivesTheBallBack() {
        var controller: ActivityController<HomeActivity>? = null
        try {
            controller = start.startHome()
            val activity = controller.get()
            val library = activity.supportFragmentManager.findFragmentByTag("f0")!!
            library.replaceWithAnimation("garden", Bundle(), GardenFragment())
            ShadowLooper.idleMainLooper()
            val garden = activity.supportFragmentManager.fragments.filterIsInstance<GardenFragment>().single()
            val web = garden.binding!!.gardenWeb.webView!!

            // The page is the app's asset, answered through WebViewAssetLoader.
            val page = shadowOf(web).lastLoadedUrl
            assertEquals("https://appassets.androidplatform.net/assets/garden/web/index.html", page)
            val answer = shadowOf(web).webViewClient.shouldInterceptRequest(web, object : WebResourceRequest {
                override fun getUrl() = Uri.parse(page)
                override fun isForMainFrame() = true
                override fun isRedirect() = false
                override fun hasGesture() = false
                override fun getMethod() = "GET"
                override fun getRequestHeaders() = emptyMap<String, String>()
            })!!
            assertEquals("text/html", answer.mimeType)
            assertTrue(answer.data.reader().readText().contains("learnings.onSceneInitFinish()"))

            val bridge = shadowOf(web).getJavascriptInterface("learnings") as GardenJsBridge
            val start = sceneData(web, bridge)
            bridge.onDataInit(true)
            val ball = dailyBall(start)
            assertEquals(0, ball["status"].asInt)

            // Claimed: the ball's water goes to the kettle, once a day.
            bridge.claimWater(GardenProcessor.DAILY_WATER_BALL)
            bridge.claimWater(GardenProcessor.DAILY_WATER_BALL)
            val claimed = sceneData(web, bridge)
            assertEquals(kettle(start) + ball["water"].asInt, kettle(claimed))
            assertEquals(1, dailyBall(claimed)["status"].asInt)

            // A day later (the claim is moved back a day) the ball is there to claim again.
            runBlocking {
                withContext(TaskRegistry.dispatcher) {
                    val balls = GardenProcessor.database.waterBallDao()
                    val stored = balls.findById(GardenProcessor.DAILY_WATER_BALL)!!
                    balls.save(stored.copy(claimTime = stored.claimTime - TimeUnit.DAYS.toMillis(1)))
                }
            }
            assertEquals(0, dailyBall(sceneData(web, bridge))["status"].asInt)
            bridge.claimAllWater()
            val nextDay = sceneData(web, bridge)
            assertEquals(kettle(claimed) + ball["water"].asInt, kettle(nextDay))
            assertEquals(1, dailyBall(nextDay)["status"].asInt)

            // Watering pours a kettle's portion on the flower; a guide once dismissed stays shown.
            bridge.consumeWater("flower_1")
            bridge.markGuide("water")
            val watered = sceneData(web, bridge)
            val portion = watered.getAsJsonObject("waterData")["kettleConsumeWater"].asInt
            assertEquals(kettle(nextDay) - portion, kettle(watered))
            assertEquals(portion, watered.getAsJsonArray("flowersData")[0].asJsonObject["currentWater"].asInt)
            assertEquals(1, watered.getAsJsonObject("miscData").getAsJsonObject("guideData")["water"].asInt)

            // The page's exit closes the garden screen.
            bridge.exit()
            ShadowLooper.idleMainLooper()
            assertTrue(activity.supportFragmentManager.fragments.none { it is GardenFragment })
        } finally {
            controller?.pause()?.stop()?.destroy()
        }
    }
}
