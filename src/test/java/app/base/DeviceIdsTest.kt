package app.base

import android.util.Base64
import app.net.BaseUrls
import app.properties.PropertiesManager
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class DeviceIdsTest {
    companion object {
        private lateinit var server: StandInServer

        // Started before the app, whose start asks for the LUID.
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.startFor(BaseUrls.PROPERTY)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    @Test
    fun luidAskedAtStartIsStoredAndBecomesACommonProperty() {
        val deadline = System.currentTimeMillis() + 30_000
        // DeviceIds lives as long as the process, so wait for this start's answer.
        while ((server.requests("/luid").isEmpty() || DeviceIds.luid != DeviceIds.luidGenerator.cachedLuid
                    || PropertiesManager.InstanceHolder.INSTANCE.publicProperty.luid != DeviceIds.luid)
            && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        // A start still in flight from an earlier test may ask too; every request is checked.
        val requests = server.requests("/luid")
        assertTrue(requests.isNotEmpty())
        // The body is RSA-encrypted blocks, Base64, comma-separated: no plain ids are sent.
        for (request in requests) {
            assertTrue(request.body.split(",").all { Base64.decode(it, Base64.DEFAULT).size == 256 })
        }
        assertEquals(DeviceIds.luid, DeviceIds.luidGenerator.cachedLuid)
        assertEquals(DeviceIds.luid, PropertiesManager.InstanceHolder.INSTANCE.publicProperty.luid)
    }
}
