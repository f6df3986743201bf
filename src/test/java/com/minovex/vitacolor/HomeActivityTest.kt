package com.minovex.vitacolor

import android.content.Intent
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

@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    private var controller: ActivityController<HomeActivity>? = null

    private fun startHome(): HomeActivity {
        controller = start.startHome()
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
        val activity = startHome()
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
            ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS)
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

        // a second press after the two seconds only shows the hint again
        activity.lastBackPressTime -= 2500
        activity.onBackPressed()
        ShadowLooper.idleMainLooper()
        assertNull(started.nextStartedActivity)

        activity.onBackPressed()
        ShadowLooper.idleMainLooper()
        val home = started.nextStartedActivity
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME))
    }
}
