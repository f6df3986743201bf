package com.minovex.push.service

import android.Manifest
import android.app.NotificationManager
import android.content.pm.PackageManager
import android.content.Intent
import app.net.BaseUrls
import com.google.gson.Gson
import app.base.getTopFragment
import app.beltavo.ColoringFragment
import com.minovex.push.permission.PushPermissionActivity
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.HomeActivity
import com.minovex.vitacolor.color.entity.ImgDetailEntity
import com.minovex.vitacolor.home.library.entity.ImgEntity
import data.json.AppComponents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okio.ByteString.Companion.encodeUtf8
import org.json.JSONObject
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import push2.PushPrefs
import standin.StandInServer
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MinovexPushServiceTest {
    companion object {
        private lateinit var server: StandInServer

        // Started before the app, whose start asks for the LUID that the token is registered with.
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

    private fun waitFor(what: String, check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!check()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < deadline)
            Thread.sleep(20)
            // The splash holds the launch for two seconds of the looper's clock.
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
        }
    }

    // Handed to the service as FCM hands it a message or a new token.
    private fun deliver(intent: Intent) {
        Robolectric.buildService(MinovexPushService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun remoteMessagePostsANotificationThatOpensThePicture() {
        val app = RuntimeEnvironment.getApplication()
        val picture = Gson().fromJson("""{"id":"push-pic","resource":{"zip":"push-pic.zip","color_type":"normal"}}""", ImgEntity::class.java)
        runBlocking(Dispatchers.IO) {
            AppComponents.lazyComponents.database().imgDetailDao()
                .insertDetail(ImgDetailEntity("push-pic", 1L, 2L, mutableListOf(), 0f, mutableListOf(), picture))
        }
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(app.packageManager.getLaunchIntentForPackage(app.packageName))).setup()
        try {
            waitFor("the home screen") { home.get().binding != null && ColorApp.initialized }
            deliver(Intent("com.google.android.c2dm.intent.RECEIVE")
                .putExtra("from", "sender-1")
                .putExtra("push_id", "remote-1")
                .putExtra("title", "A new picture")
                .putExtra("content", "Come and colour it")
                .putExtra("deeplink", "vitacolor://paint?id=push-pic"))

            val notification = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification("remote-1".hashCode())
            assertEquals("A new picture", notification.extras.getString("android.title"))
            assertEquals("Come and colour it", notification.extras.getCharSequence("android.text").toString())

            // A tap starts the notification's intent on top of the app's task, which hands it to the home screen.
            val tapped = Robolectric.buildActivity(HomeActivity::class.java, shadowOf(notification.contentIntent).savedIntent)
            shadowOf(tapped.get()).setIsTaskRoot(false)
            tapped.setup()
            waitFor("the picture's colouring page") {
                val page = home.get().getTopFragment()
                page is ColoringFragment && page.arguments?.getString("color_id") == "push-pic"
            }
            tapped.pause().stop().destroy()
        } finally {
            home.pause().stop().destroy()
            ShadowLooper.idleMainLooper()
            runBlocking(Dispatchers.IO) { AppComponents.lazyComponents.database().imgDetailDao().deleteById("push-pic") }
        }
    }

    @Test
    fun newTokenIsRegisteredWithThePushServer() {
        val data = PushPrefs.instance.requestData
        waitFor("the LUID") { !data.luid.isNullOrEmpty() }
        val token = "token-" + System.nanoTime()

        deliver(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", token))

        waitFor("the registration") {
            server.requests("/hermes/v1/token_register").any { JSONObject(it.body).getString("token") == token }
        }
        val request = server.requests("/hermes/v1/token_register").last { JSONObject(it.body).getString("token") == token }
        assertEquals("POST", request.method)
        assertEquals(data.luid, JSONObject(request.body).getString("luid"))
        assertEquals(data.productionId, request.headers["production-id"])
        val sign = (request.body + data.secret + request.headers["hermes-req-ts"]).encodeUtf8().md5().hex()
        assertEquals(sign, request.headers["hermes-sign"])
    }

    @Test
    fun permissionPageAsksForTheNotificationPermissionAndClosesOnTheAnswer() {
        val activity = Robolectric.buildActivity(PushPermissionActivity::class.java).setup().get()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        assertFalse(activity.isFinishing)

        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertTrue(activity.isFinishing)
    }
}
