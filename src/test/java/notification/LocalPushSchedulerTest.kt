package notification

import alarm.AlarmManagerHelper
import android.app.Activity
import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import app.base.Prefs
import com.google.common.collect.t_2
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.HomeActivity
import com.vitastudio.color.paint.free.coloring.number.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Calendar
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class LocalPushSchedulerTest {

    // Local pushes are stored, set and shown on the push SDK's one worker thread.
    private fun pushThreadDone() {
        val done = CountDownLatch(1)
        t_2.postToPushThread { done.countDown() }
        assertTrue(done.await(10, TimeUnit.SECONDS))
    }

    @Test
    fun dailyPushIsSetAtItsTimeAndShownOnlyOnADayTheHomeScreenWasNotEntered() {
        Prefs.putString("push_time", "a")
        Prefs.putLong("enterHomeTime", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(1))

        // The app comes to the front.
        val front = Robolectric.buildActivity(Activity::class.java).setup()
        try {
            dailyPushSetAndShown()
        } finally {
            front.pause().stop().destroy()
            ShadowLooper.idleMainLooper()
        }
    }

    private fun dailyPushSetAndShown() {
        val app = RuntimeEnvironment.getApplication()
        pushThreadDone()
        // The push SDK holds the application context it was first given.
        val alarmManager = AlarmManagerHelper.instance.context.getSystemService(AlarmManager::class.java)
        val alarm = shadowOf(alarmManager).scheduledAlarms.single {
            shadowOf(it.operation).savedIntent.action == "com.minovex.push.action.LOCAL_PUSH"
        }
        val at = Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
        assertEquals(19, at[Calendar.HOUR_OF_DAY])
        assertTrue(at[Calendar.MINUTE] <= 1)
        assertTrue(alarm.triggerAtTime - System.currentTimeMillis() in 1..TimeUnit.DAYS.toMillis(1))
        val pushId = shadowOf(alarm.operation).savedIntent.getIntExtra("push_id", 0)

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        fun fire() {
            alarm.operation!!.send()
            ShadowLooper.idleMainLooper()
            pushThreadDone()
        }

        fire()
        val shown = notifications.getNotification(pushId)
        assertEquals(app.getString(R.string.app_name), shown.extras.getString("android.title"))
        val texts = listOf(R.string.noti_dailypush_1, R.string.noti_dailypush_2, R.string.noti_dailypush_3,
            R.string.noti_dailypush_4, R.string.noti_dailypush_5, R.string.noti_dailypush_6, R.string.noti_dailypush_7).map { app.getString(it) }
        assertTrue(shown.extras.getCharSequence("android.text").toString() in texts)
        val open = shadowOf(shown.contentIntent).savedIntent
        assertEquals("vc.action.fcm.notification.local.daily",
            open.getBundleExtra("local_push_extension_key")!!.getString("action"))

        // The home screen is entered: its notification goes, and the push does not show again today.
        val home = Robolectric.buildActivity(HomeActivity::class.java,
            Intent(app.packageManager.getLaunchIntentForPackage(app.packageName))).setup()
        try {
            val deadline = System.currentTimeMillis() + 30_000
            // past the splash, on the looper's clock
            while (!ColorApp.initialized && System.currentTimeMillis() < deadline) {
                Thread.sleep(20)
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            }
            assertNull(notifications.getNotification(pushId))
            fire()
            assertNull(notifications.getNotification(pushId))
        } finally {
            home.pause().stop().destroy()
            ShadowLooper.idleMainLooper()
        }
    }
}
