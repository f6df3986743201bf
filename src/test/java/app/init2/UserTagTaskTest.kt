package app.init2

import analytics2.AnalyticsConfig
import app.net.BaseUrls
import app.properties.PropertiesManager
import app.store.UserIdStore
import appcore.UserTagStore
import com.drarania.learningsanalyze.repository.database.Database
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class UserTagTaskTest {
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
            ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun fetchedUserTagsAreStoredCachedAndSetAsEventProperty() {
        val app = RuntimeEnvironment.getApplication()
        waitFor("analytics init") { AnalyticsConfig.InstanceHolder.instance.initialized }
        val task = Task(InitConfig(InitConfig.Builder(app).apply { appId = "vitacolor"; apiKey = "lid-1" }))

        task.start()

        waitFor("tags applied") { task.cache.remote.values().isNotEmpty() }
        assertEquals("high", task.cache.remote.values()["payer"])
        assertEquals(listOf("animal", "flower"), task.cache.remote.lists()["genres"])
        // A new user: the server gives an id, which the app keeps.
        assertTrue(UserIdStore.getUserId(app).isNotEmpty())
        val stored = UserTagStore.InstanceHolder.INSTANCE.getStore(app, "user_tag_sdk_remote_sp_file").getString("payer", "")
        assertEquals("high", JSONObject(stored).getString("tag_value"))
        val request = server.requests("/usertag/v1/production/vitacolor").last()
        assertEquals("lid-1", request.param("learnings_id"))

        val properties = PropertiesManager.InstanceHolder.INSTANCE.eventProperties
        val tags = JSONObject(JSONObject(properties.last().key).getString("learnings_user_tags"))
        assertEquals("animal,flower", tags.getString("genres"))
        val dao = Database.getInstance().eventDao()
        waitFor("tag change event stored") {
            dao.getEventsByCommitId(dao.maxEventCommitId).any { JSONObject(it.data).getString("event_name") == "learnings_user_tag_change" }
        }
    }
}
