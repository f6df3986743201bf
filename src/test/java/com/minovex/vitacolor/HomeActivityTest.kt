package com.minovex.vitacolor

import android.content.Intent
import android.view.View
import android.view.WindowManagerGlobal
import android.widget.TextView
import app.cache.ToastManager
import app.community.CommunityFragment
import app.mywork.MyWorkFragment
import com.vitastudio.color.paint.free.coloring.number.R
import daily.DailyFragment
import library.LibraryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    private var controller: ActivityController<HomeActivity>? = null

    private fun startHome(onSplash: (HomeActivity) -> Unit = {}): HomeActivity {
        controller = start.startHome(onSplash)
        return controller!!.get()
    }

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper()
    }

    private fun shownPage(activity: HomeActivity): Any? {
        val position = activity.binding!!.viewPager.currentItem
        return activity.supportFragmentManager.findFragmentByTag("f$position")
    }

    @Test
    fun eachTabButtonShowsItsPage() {
        var quote: CharSequence? = null
        val activity = startHome { quote = it.findViewById<TextView>(R.id.splash_quote)!!.text }
        // the splash shows the day's quote in place of the layout's own line
        assertTrue(quote!!.isNotEmpty() && quote != activity.getString(R.string.splash_quote))
        val binding = activity.binding!!
        assertTrue(shownPage(activity) is LibraryFragment)
        val tabs = listOf(
            binding.tabDaily to DailyFragment::class.java,
            binding.tabCommunity to CommunityFragment::class.java,
            binding.tabMywork to MyWorkFragment::class.java,
            binding.tabLibrary to LibraryFragment::class.java
        )
        for ((tab, page) in tabs) {
            // past the tab buttons' 300 ms debounce
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS)
            tab.performClick()
            ShadowLooper.idleMainLooper()
            assertTrue("$page shown", page.isInstance(shownPage(activity)))
            assertTrue(tab.isSelected)
        }
    }

    @Test
    fun backLeavesOnlyOnASecondPressWithinTwoSeconds() {
        val activity = startHome()
        val hint = activity.getString(R.string.press_again_exit)
        val started = shadowOf(activity)

        activity.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertEquals(hint, ToastManager.instance.currentMessage)
        assertNull(started.nextStartedActivity)
        assertHintShown(hint)
        // the hint goes after its two seconds
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)

        // a second press after the two seconds only shows the hint again, as visible as the first
        activity.lastBackPressTime -= 2500
        activity.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertNull(started.nextStartedActivity)
        assertHintShown(hint)

        activity.onBackPressed()
        ShadowLooper.idleMainLooper()
        val home = started.nextStartedActivity
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
    }

    private fun assertHintShown(hint: String) {
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
        val frame = WindowManagerGlobal.getInstance().windowViews.single { it.findViewById<TextView>(R.id.content)?.text == hint }
        assertEquals(View.VISIBLE, frame.visibility)
        assertEquals(1f, frame.alpha)
    }
}
