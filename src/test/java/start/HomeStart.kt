package start

import android.content.Intent
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Starts the manifest's launcher activity as a phone does and lets the splash end (HomeActivity's launch action sets
 * ColorApp.initialized). The app's state is process-wide, so every test that opens the home screen lets its splash
 * end, or the next one in the run would wait on an A/B start that already happened. [onSplash] sees the activity
 * while its splash shows.
 */
fun startHome(onSplash: (HomeActivity) -> Unit = {}): ActivityController<HomeActivity> {
    val app = RuntimeEnvironment.getApplication()
    val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
    val controller = Robolectric.buildActivity(HomeActivity::class.java, Intent(launch)).setup()
    onSplash(controller.get())
    val until = System.currentTimeMillis() + 30_000
    while ((!ColorApp.initialized || controller.get().binding == null) && System.currentTimeMillis() < until) {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        Thread.sleep(10)
    }
    return controller
}
