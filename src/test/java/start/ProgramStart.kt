package start

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.minovex.vitacolor.ColorApp
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.util.concurrent.TimeUnit
import standin.StandInServer

/**
 * Starts the program as a phone would: the manifest's application, then its launcher activity. Prints what the
 * first screen shows and saves a screenshot as target/start-screen.png. The servers' stand-in runs on this machine.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class ProgramStart {
    companion object {
        lateinit var server: StandInServer

        @JvmStatic
        @BeforeClass
        fun startServers() {
            server = StandInServer.startFor("vitacolor.server")
            println("servers' stand-in: ${server.baseUrl()}")
        }
    }

    @Test
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        println("application: ${app.javaClass.name} (ColorApp.instance set: ${ColorApp.instance === app})")
        ShadowLooper.idleMainLooper()
        Thread.sleep(1500)
        server.requests("").forEach { println("  the start asked the servers: ${it.method} ${it.path}") }
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val name = launch.component!!.className
        val activityClass = try {
            Class.forName(name).asSubclass(Activity::class.java)
        } catch (e: ClassNotFoundException) {
            println("launcher activity $name is not in the build yet; the application started alone")
            return
        }
        val asked = server.requests("").size
        val controller = Robolectric.buildActivity(activityClass, Intent(launch)).setup()
        // The screen's loads (the stand-in's lists, the thumbnails) end on other threads and post back: run the main
        // looper, its clock going on, for a while so they show and their fade-ins end.
        val until = System.currentTimeMillis() + 4000
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
        }
        val root = controller.get().window.decorView
        println("launcher activity: $name")
        server.requests("").drop(asked).forEach { println("  the first screen asked the servers: ${it.method} ${it.path}") }
        printTexts(root, "  ")
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        // A thumbnail fades in from its first draw: draw once, let the fade's time pass, then draw the screenshot.
        root.draw(Canvas(bitmap))
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        root.draw(Canvas(bitmap))
        val file = File("target/start-screen.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${file.absolutePath}")
    }

    private fun printTexts(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("$indent${view.javaClass.simpleName}: ${view.text}")
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), indent)
    }
}
