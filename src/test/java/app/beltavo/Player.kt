package app.beltavo

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.util2.StorageUtils
import com.minovex.paintcolor.entity.ViewTag
import com.minovex.vitacolor.HomeActivity
import com.minovex.vitacolor.databinding.FragmentColorBinding
import com.minovex.vitacolor.home.library.LibraryRecyclerView
import com.minovex.vitacolor.home.library.item.LibraryPaintItem
import com.vitastudio.color.paint.free.coloring.number.R
import data.json.AppComponents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import recycler.LibraryAdapter
import standin.StandInServer
import java.io.Closeable
import java.util.concurrent.TimeUnit

/**
 * The program as a user drives it: the manifest's launcher with the servers' stand-in, a picture
 * tapped in the Library list, its colours and regions tapped on the colouring screen. It starts
 * from a fresh install's pictures (no progress saved, no picture downloaded: the app's state
 * lives for the whole run) and closes what it opened.
 */
class Player : Closeable {
    val server: StandInServer = StandInServer.startFor("vitacolor.server")
    val controller: ActivityController<HomeActivity>
    val activity: HomeActivity get() = controller.get()

    init {
        runBlocking(Dispatchers.IO) { AppComponents.lazyComponents.database().clearAllTables() }
        // The storage folder is looked up once a process; each test's app has folders of its own.
        StorageUtils.cachedBaseDir = null
        StorageUtils.getStorageDir("VitaColor", false).deleteRecursively()
        controller = start.startHome()
    }

    /** Runs the main looper's clock for [ms], letting background work go on. */
    fun idle(ms: Long) = waitUntil(ms) { false }

    /** Runs the main looper until [done] or [ms] have passed; tells whether [done] came. */
    fun waitUntil(ms: Long = 30_000, done: () -> Boolean): Boolean {
        val until = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < until) {
            if (done()) return true
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
        return done()
    }

    val coloring: ColoringFragment?
        get() = activity.supportFragmentManager.fragments.filterIsInstance<ColoringFragment>().firstOrNull()

    /** Taps the picture in the Library's list. */
    fun tapInLibrary(id: String) {
        val grid = activity.findViewById<LibraryRecyclerView>(R.id.paint_rv)!!
        val items = { (grid.adapter as LibraryAdapter<*>?)?.listData.orEmpty() }
        check(waitUntil { items().any { it is LibraryPaintItem && it.request.entity.id == id } }) { "$id not listed" }
        val position = items().indexOfFirst { it is LibraryPaintItem && it.request.entity.id == id }
        grid.scrollToPosition(position)
        waitUntil { grid.findViewHolderForAdapterPosition(position) != null }
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** Taps the picture in the Library and waits until the colouring screen shows it. */
    fun open(id: String): ColoringFragment {
        tapInLibrary(id)
        check(waitUntil { closeAd(); coloring?.revealed == true && coloring?.drawBinding?.paintView?.colorData != null }) { "$id not opened" }
        idle(1000)
        return coloring!!
    }

    /** Taps the colour at [index] in the colour panel. */
    fun selectColour(index: Int) {
        coloring!!.drawBinding!!.colorSelectionView.getChildAt(index).performClick()
        idle(500)
    }

    /** Taps the picture's point ([x], [y]) in picture pixels, where the paint view shows it, then idles [ms]. */
    fun tapPicture(x: Float, y: Float, ms: Long = 1500) {
        val view = coloring!!.drawBinding!!.paintView
        val point = floatArrayOf(x, y)
        view.getChildByTag(ViewTag.EDIT)!!.mMatrix.mapPoints(point)
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, point[0], point[1], 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, point[0], point[1], 0))
        idle(ms)
    }

    /** The picture's pixel ([x], [y]) as the screen shows it. */
    fun screenPixel(x: Float, y: Float): Int {
        val view = coloring!!.drawBinding!!.paintView
        val point = floatArrayOf(x, y)
        view.getChildByTag(ViewTag.EDIT)!!.mMatrix.mapPoints(point)
        val shot = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(shot))
        return shot.getPixel(point[0].toInt(), point[1].toInt())
    }

    /** Leaves the colouring screen by its back button. */
    fun leaveColouring() {
        (coloring!!.binding as FragmentColorBinding).btnExit.performClick()
        check(waitUntil { closeAd(); coloring == null }) { "still colouring" }
    }

    /** A full-screen ad the ad network's stand-in shows (its "Ad" text), or null. */
    fun fullscreenAd(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && adText(it.window?.decorView) != null }

    /** Closes a full-screen ad by its Close button, as a user does; tells whether one was showing. */
    fun closeAd(): Boolean {
        val ad = fullscreenAd() ?: return false
        val row = adText(ad.window?.decorView)!!.parent as ViewGroup
        (0 until row.childCount).map { row.getChildAt(it) }.first { it is Button }.performClick()
        return true
    }

    private fun adText(view: View?): TextView? = when {
        view is TextView && view.text.toString() == "Ad" -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { adText(view.getChildAt(it)) }
        else -> null
    }

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && adText(it.window?.decorView) == null }

    fun click(root: View, id: Int) {
        root.findViewById<View>(id)!!.performClick()
    }

    override fun close() {
        controller.pause().stop().destroy()
        server.stop()
    }
}
