package app.hint

import android.app.Activity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.vitastudio.color.paint.free.coloring.number.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HintLauncherTest {

    /** Runs [block] with a frame shown in a started activity, as the colouring screen's root is. */
    private fun onScreen(block: (FrameLayout) -> Unit) {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val root = FrameLayout(controller.get())
        controller.get().setContentView(root)
        try {
            block(root)
        } finally {
            controller.pause().stop().destroy()
        }
    }

    @Test
    fun gainedHintsShowTheirCountThenLeaveAndCallBack() = onScreen { root ->
        var calledBack = 0
        HintLauncher.lazyLauncher.value.show(root, 0, 10f, 10f, hintCount = 3, mode = 1) { calledBack++ }
        val count = root.getChildAt(0).findViewById<AppCompatTextView>(R.id.tv_red_point)!!

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals("+3", count.text.toString())
        assertEquals(0, root.childCount)
        assertEquals(1, calledBack)
    }

    @Test
    fun bonusHintFadesInThenFliesAwayAndCallsBack() = onScreen { root ->
        var calledBack = false
        HintLauncher.lazyLauncher.value.show(root, 0, 10f, 10f, mode = 2) { calledBack = true }
        assertEquals(1, root.childCount)
        assertFalse(calledBack)

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals(0, root.childCount)
        assertTrue(calledBack)
    }
}
