package com.minovex.vitacolor

import android.app.Activity
import com.vitastudio.color.paint.free.coloring.number.R
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ColorAppTest {

    @Test
    fun applicationFromTheManifestSetsTheStateItsCallersRead() {
        val app = RuntimeEnvironment.getApplication()
        assertSame(app, ColorApp.instance)
        assertSame(app, ColorApp.AppState.getApplication())
        assertSame(app, ColorApp.getAppContext())
        assertEquals("Vita Color", ColorApp.instance.getString(R.string.app_name))
    }

    @Test
    fun lifecycleObserverIsRegisteredAndReportsForegroundAndBackground() {
        val seen = mutableListOf<app.lifecycle2.AppState>()
        val listener = app.lifecycle2.StateListener { seen.add(it) }
        app.lifecycle2.AppLifecycleObserver.appStateSubscribers.add(listener)
        try {
            val controller = Robolectric.buildActivity(Activity::class.java).setup()
            controller.pause().stop()
            assertTrue(seen.contains(app.lifecycle2.AppState.FOREGROUND))
            assertEquals(app.lifecycle2.AppState.BACKGROUND, seen.last())
        } finally {
            app.lifecycle2.AppLifecycleObserver.appStateSubscribers.remove(listener)
        }
    }

    @Test
    fun startRegistersTheAppObserverThatKeepsTheActivityStack() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        assertSame(controller.get(), ColorApp.topActivity)
        controller.pause().stop().destroy()
        assertFalse(ColorApp.activityStack.contains(controller.get()))
    }
}
