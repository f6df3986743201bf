package com.minovex.abtest.business.remote

import app.net.BaseUrls
import com.drarania.abcenter.bridge.AbUserTagData
import com.drarania.abcenter.model.AbFullConfig
import com.minovex.abtest.model.AbInitParams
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
        server = StandInServer.start()
        System.setProperty(BaseUrls.PROPERTY, server.baseUrl())
    }

    @After
    fun stopServer() {
        System.clearProperty(BaseUrls.PROPERTY)
        server.stop()
    }

    @Test
    fun fetchedAbConfigIsParsedIntoExperimentsAndLayers() {
        val params = AbInitParams().apply {
            context = RuntimeEnvironment.getApplication()
            productionId = "vitacolor"
        }
        val tags = AbUserTagData().apply { firstAppVersion = "1.8.13" }
        var parsed: AbFullConfig? = null
        AbConfigLoader(params).request(274L, tags, object : AbConfigLoader.AbConfigListener {
            override fun onResult(abJson: String?, abFullConfig: AbFullConfig?) {
                parsed = abFullConfig
            }
        })
        val deadline = System.currentTimeMillis() + 10_000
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
        val request = server.requests("/pm/abtest/v5/production/vitacolor/params").single()
        assertEquals("274", request.param("versionCode"))
        assertEquals("1.8.13", request.param("firstAppVersion"))
    }
}
