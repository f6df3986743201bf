package com.minovex.vitacolor

import analytics.event2.AnalyticsEvent
import android.app.Activity
import app.analytics.ActionType
import app.analytics.TraceRegistry
import com.vitastudio.color.paint.free.coloring.number.R
import org.json.JSONArray
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import tracking.EventTracker
import java.util.concurrent.CopyOnWriteArrayList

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

    @Test
    fun leavingForTheBackgroundPostsTheTimedActionsAndComingBackRestartsTheirClocks() {
        val posted = CopyOnWriteArrayList<AnalyticsEvent>()
        val handler = object : EventTracker.Handler {
            override fun channel() = "learnings"
            override fun execute(event: AnalyticsEvent) {
                if (event.name == "perf_monitor_container") posted.add(event)
            }
        }
        EventTracker.handlers.add(0, handler)
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        try {
            // The colouring screen times its opening as the screens post it; the clock started 6 s ago.
            TraceRegistry.getHandler().post(androidx.room.q_2(ActionType.START, "core", 15, "core"))
            ShadowLooper.idleMainLooper()
            val action = TraceRegistry.mLogActionMap["core"]!!
            action.startTime -= 6000
            controller.pause().stop()
            ShadowLooper.idleMainLooper()
            // The tracker sends on its own thread.
            for (i in 0 until 1500) if (posted.isEmpty()) Thread.sleep(20)
            val trace = JSONArray(posted.last().params.getString("traces")).getJSONObject(0)
            assertEquals("core", trace.getString("scene"))
            assertTrue(trace.getLong("duration") >= 6000)

            val back = System.currentTimeMillis()
            controller.start().resume()
            assertTrue(action.startTime >= back)
        } finally {
            EventTracker.handlers.remove(handler)
            TraceRegistry.mLogActionMap.remove("core")
        }
    }
}
