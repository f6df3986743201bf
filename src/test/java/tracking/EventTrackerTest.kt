package tracking

import analytics.event2.AnalyticsEvent
import analytics2.AnalyticsConfig
import android.os.Bundle
import android.util.Base64
import app.properties.IdGenerator
import app.net.BaseUrls
import com.drarania.learningsanalyze.repository.database.Database
import dispatch.Dispatcher
import entity.Event
import okio.ByteString.Companion.encodeUtf8
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import java.util.Random
import java.util.UUID
import java.util.zip.GZIPInputStream
import java.time.Duration
import org.robolectric.shadows.ShadowSystemClock

@RunWith(RobolectricTestRunner::class)
class EventTrackerTest {
    private lateinit var server: StandInServer

    @Before
    fun startServer() {
        server = StandInServer.startFor(BaseUrls.PROPERTY)
    }

    @After
    fun stopServer() {
        server.stop()
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!check()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
            // Delayed posts run on Robolectric's clock, which moves only when told.
            ShadowSystemClock.advanceBy(Duration.ofMillis(20))
        }
    }

    private fun storedEvents(): Int {
        val dao = Database.getInstance().eventDao()
        val commitId = dao.minEventCommitId
        return if (commitId <= 0) 0 else dao.countEventsByCommitId(commitId)
    }

    @Test
    fun trackedEventIsStoredThenUploadedSignedWithCommonPropertiesAndKeptWhileUploadFails() {
        val config = AnalyticsConfig.InstanceHolder.instance
        waitFor("analytics init") { config.initialized }
        // The store outlives one test in this process; start from an empty one.
        Database.getInstance().clearAllTables()
        val dispatcher = Dispatcher.DispatcherHolder.INSTANCE
        dispatcher.uploadInterval = 50L
        server.failWith("/v1/", 500)

        EventTracker.track(AnalyticsEvent("pic_click", Bundle().apply { putString("pic_id", "p1") }))

        waitFor("failed upload") { server.requests("/v1/event").isNotEmpty() }
        Thread.sleep(200)
        assertEquals(1, storedEvents())

        server.failWith("/v1/", 0)
        dispatcher.scheduleUpload(0L, false)
        waitFor("uploaded events deleted") { storedEvents() == 0 }

        val upload = server.requests("/v1/event").last()
        val md5 = (upload.body + config.secret).encodeUtf8().md5().hex()
        assertEquals(md5, upload.param("signature"))
        assertEquals(config.keyId, upload.param("key_id"))
        assertEquals(config.productionId, upload.headers["production-id"])
        val json = JSONObject(GZIPInputStream(Base64.decode(upload.body, Base64.NO_WRAP).inputStream()).reader().readText())
        val event = json.getJSONArray("events").getJSONObject(0)
        assertEquals("pic_click", event.getString("event_name"))
        assertEquals("p1", event.getJSONObject("param").getString("pic_id"))
        assertEquals("Android", json.getJSONObject("property").getString("os_name"))
        assertEquals("com.vitastudio.color.paint.free.coloring.number", json.getJSONObject("property").getString("package_name"))
    }

    @Test
    fun aCommitThatCanNeverBeSentIsDroppedSoLaterUploadsGoOn() {
        waitFor("analytics init") { AnalyticsConfig.InstanceHolder.instance.initialized }
        Database.getInstance().clearAllTables()
        // Random bytes don't compress, so this event's upload body is past the 1024000-byte limit.
        val blob = java.util.Base64.getEncoder().encodeToString(ByteArray(900_000).also { Random(1).nextBytes(it) })
        for (data in listOf("not json", JSONObject().put("event_name", "big").put("blob", blob).toString())) {
            synchronized(IdGenerator.LOCK) {
                Database.getInstance().eventDao().insertEvent(Event().apply {
                    eventId = UUID.randomUUID().toString()
                    this.data = data
                    timestamp = System.currentTimeMillis()
                    commitId = IdGenerator.Holder.instance.currentCommitId()
                })
            }
            Dispatcher.DispatcherHolder.INSTANCE.scheduleUpload(0L, false)
            waitFor("commit dropped") { storedEvents() == 0 }
        }
    }
}
