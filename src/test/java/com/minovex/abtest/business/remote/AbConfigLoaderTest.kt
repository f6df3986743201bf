package com.minovex.abtest.business.remote

import app.net.BaseUrls
import com.drarania.abcenter.bridge.AbUserTagData
import com.drarania.abcenter.model.AbFullConfig
import com.minovex.abtest.model.AbInitParams
import com.drarania.abcenter.AbCenterHelper
import com.drarania.abcenter.util.AbCenterUtil
import com.minovex.abtest.business.result.processor.LocalResultProcessor
import com.minovex.abtest.business.result.processor.RemoteConfigMergeProcessor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class AbConfigLoaderTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.startFor(BaseUrls.PROPERTY)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    @Test
    fun fetchedAbConfigIsParsedAndMergedIntoTheUsersValues() {
        val params = AbInitParams().apply {
            context = RuntimeEnvironment.getApplication()
            productionId = "vitacolor"
            defaultConfigFileName = "config/abtest_config.json"
        }
        AbCenterUtil.setCountry(params.context, "US")
        AbCenterUtil.setGroupId(params.context, "10")
        val tags = AbUserTagData().apply { firstAppVersion = "1.8.13" }
        val helper = AbCenterHelper(params.context, AbCenterHelper.From.ABTEST_SDK)
        // First start: the values of the config shipped in the assets.
        assertEquals("10", LocalResultProcessor(params, helper).calculateAbResult(tags).data["Hint2time"])
        var parsed: AbFullConfig? = null
        var json: String? = null
        AbConfigLoader(params).request(274L, tags, object : AbConfigLoader.AbConfigListener {
            override fun onResult(abJson: String?, abFullConfig: AbFullConfig?) {
                json = abJson
                parsed = abFullConfig
            }
        })
        val deadline = System.currentTimeMillis() + 30_000
        while (parsed == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }

        assertNotNull(parsed)
        assertEquals(3L, parsed!!.versionCode)
        assertEquals(listOf("Hint2time", "interInterval_LT"), parsed!!.experimentList.map { it.key })
        assertEquals("60", parsed!!.experimentList[1].params["interInterval_LT"])
        assertEquals(listOf("US", "CA"), parsed!!.experimentList[1].boundary.countries)
        assertEquals("hint", parsed!!.layers[0].layerId)
        // The newer fetched config replaces them, here for a user in the US.
        val merged = RemoteConfigMergeProcessor(params, helper).calculateAbResult(json, parsed, tags)
        assertEquals(mapOf("Hint2time" to "30", "interInterval_LT" to "60"), merged.data)
        assertEquals(3L, RemoteConfigMergeProcessor(params, helper).localAbResult.versionCode)
        val request = server.requests("/pm/abtest/v5/production/vitacolor/params").single()
        assertEquals("274", request.param("versionCode"))
        assertEquals("1.8.13", request.param("firstAppVersion"))
    }

    @Test
    fun configWithAKeylessExperimentIsRejectedAndTheStoredValuesStay() {
        val params = AbInitParams().apply {
            context = RuntimeEnvironment.getApplication()
            defaultConfigFileName = "config/abtest_config.json"
        }
        val helper = AbCenterHelper(params.context, AbCenterHelper.From.ABTEST_SDK)
        LocalResultProcessor(params, helper).calculateAbResult(AbUserTagData())
        val broken = """{"version_code": 9, "params": [{"key": "", "params": {"Hint2time": "99"}}]}"""

        val merged = RemoteConfigMergeProcessor(params, helper).calculateAbResult(broken, AbFullConfig.getFromJson(broken), AbUserTagData())

        assertEquals(null, merged)
        assertEquals("10", RemoteConfigMergeProcessor(params, helper).localAbResult.data["Hint2time"])
    }
}
