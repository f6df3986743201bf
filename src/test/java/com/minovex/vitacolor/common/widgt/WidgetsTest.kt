package com.minovex.vitacolor.common.widgt

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.Prefs
import com.minovex.vitacolor.color.color.TipsView
import com.minovex.vitacolor.common.widgt.ProgressAndTickView.Companion.animateComplete
import com.vitastudio.color.paint.free.coloring.number.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class WidgetsTest {

    private val context: Context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private fun attrs(vararg pairs: Pair<Int, String>) =
        Robolectric.buildAttributeSet().apply { pairs.forEach { addAttribute(it.first, it.second) } }.build()

    @Test
    fun commonButtonShowsItsTextAndTurnsGreyWhenDisabled() {
        val button = CommonButton(context, attrs(R.attr.buttonText to "Retry", R.attr.button_style to "1"))
        assertEquals("Retry", button.binding.btnText.text.toString())
        assertNotNull(button.binding.btnTopBg.drawable)

        button.isEnabled = false
        assertNull(button.binding.btnTopBg.drawable)
        assertEquals(ContextCompat.getColor(context, R.color.white_0_6), button.binding.btnText.currentTextColor)
        button.isEnabled = true
        assertNotNull(button.binding.btnTopBg.drawable)
        assertEquals(ContextCompat.getColor(context, R.color.white), button.binding.btnText.currentTextColor)

        // One built in code, without attributes, takes the height its parent offers.
        val plain = CommonButton(context, null)
        plain.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.AT_MOST))
        assertTrue(plain.measuredHeight <= 120)
    }

    @Test
    fun itemSettingViewShowsItsTitleAndSwitchState() {
        val item = ItemSettingView(
            context,
            attrs(R.attr.setting_view_title to "Sound effects", R.attr.setting_view_switch to "true", R.attr.setting_view_desc to "On tap")
        )
        val name = item.requireViewById<TextView>(R.id.name)
        val switch = item.requireViewById<VitaSwitchBtn>(R.id.switch_btn)
        assertEquals("Sound effects", name.text.toString())
        assertEquals("On tap", item.requireViewById<TextView>(R.id.desc).text.toString())
        assertEquals(View.VISIBLE, switch.visibility)
        assertTrue(item.isChecked())

        item.setChecked(false, false)
        assertFalse(item.isChecked())
        assertEquals(View.GONE, switch.binding.switchOnBg.visibility)
        assertEquals(View.GONE, switch.binding.switchOnCircle.visibility)
        item.setChecked(true, false)
        assertTrue(item.isChecked())
        assertEquals(View.VISIBLE, switch.binding.switchOnBg.visibility)
        assertEquals(View.VISIBLE, switch.binding.switchOnCircle.visibility)
    }

    @Test
    fun itemSettingViewWithoutSwitchHidesIt() {
        val item = ItemSettingView(context, attrs(R.attr.setting_view_title to "Rate us"))
        assertEquals(View.GONE, item.requireViewById<View>(R.id.switch_btn).visibility)
    }

    @Test
    fun iconButtonsShowTheirTextAndColour() {
        val bottom = IconBottomTxtBtn(context, attrs(R.attr.text to "Share", R.attr.txt_color to "#FF112233"))
        val bottomText = bottom.requireViewById<TextView>(R.id.text)
        assertEquals("Share", bottomText.text.toString())
        assertEquals(0xFF112233.toInt(), bottomText.currentTextColor)

        val end = IconEndTxtBtn(context, attrs(R.attr.text to "Video"))
        assertEquals("Video", end.mBinding!!.text.text.toString())
        end.setTex(R.string.app_name)
        assertEquals("Vita Color", end.mBinding!!.text.text.toString())
    }

    @Test
    fun titleBarShowsItsTitleAndItsBackIconRunsTheBackAction() {
        val bar = TitleBarLayout(context, attrs(R.attr.title to "Settings", R.attr.title_color to "#FF000000"))
        val title = bar.requireViewById<TextView>(R.id.nav_title)
        assertEquals("Settings", title.text.toString())
        assertEquals(0xFF000000.toInt(), title.currentTextColor)
        var backs = 0
        bar.mBack = { backs++ }
        bar.requireViewById<View>(R.id.nav_back).performClick()
        assertEquals(1, backs)
    }

    @Test
    fun tipsViewShowsTheFreeHintCountOrAdAndGreysOutWithNeither() {
        val tips = TipsView(context, null)
        val count = tips.requireViewById<TextView>(R.id.count)
        val normal = count.background

        Prefs.putInt("free_tip_count", 120)
        tips.refresh(false)
        assertEquals("99+", count.text.toString())
        assertSame(normal, count.background)

        Prefs.putInt("free_tip_count", 0)
        tips.refresh(false)
        assertEquals("AD", count.text.toString())
        assertEquals(ContextCompat.getColor(context, R.color.text_05), (count.background as GradientDrawable).color!!.defaultColor)
        tips.refresh(true)
        assertSame(normal, count.background)
    }

    private fun exactly(px: Int) = View.MeasureSpec.makeMeasureSpec(px, View.MeasureSpec.EXACTLY)

    @Test
    fun autoScaleTextViewReturnsWhenItsPaddingLeavesNoRoomForTheText() {
        val text = AutoScaleTextView(context, null)
        text.setPadding(20, 0, 20, 0)
        text.text = "Hello"
        // Robolectric runs a test on its own main thread and does not end it on @Test(timeout), so the measuring
        // runs on a thread of its own that the test waits for a bounded time: a hang fails this case, not the run.
        val measuring = thread(isDaemon = true) {
            text.measure(exactly(30), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        }
        measuring.join(10_000)
        assertFalse(measuring.isAlive)
        assertEquals(30, text.measuredWidth)
        assertTrue(text.textSize > 0)
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun progressAndTickViewDrawsTheOpenTickWhenItsCompletionAnimationEnds() {
        val view = ProgressAndTickView(context, null)
        view.tickColor = Color.RED
        val side = (48 * context.resources.displayMetrics.density).toInt()
        view.measure(exactly(side), exactly(side))
        view.layout(0, 0, side, side)
        var done = false
        view.animateComplete { done = true }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
        assertTrue(done)

        val drawn = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(drawn))
        // The tick path (in a 24 dp box centred in the view) runs from (27.96, 8.633) down to
        // (13.685, 22.908) and on to (4.039, 16.09); the line that would close it passes (16, 12.36).
        val off = (side - 24 * context.resources.displayMetrics.density) / 2f
        fun inked(x: Float, y: Float) = (-1..1).any { dx -> (-1..1).any { dy ->
            Color.alpha(drawn.getPixel((x + off).toInt() + dx, (y + off).toInt() + dy)) > 0 } }
        assertTrue(inked(20.82f, 15.77f))
        assertTrue(inked(7.45f, 19.5f))
        assertFalse(inked(16f, 12.36f))
    }

    @Test
    fun loadStatusViewShowsItsSpinnerInACentred96dpBox() {
        val status = LoadStatusView(context, null)
        status.showLoading()
        val loading = status.loadingView!!
        val size = context.resources.getDimensionPixelSize(R.dimen.s96)
        val lp = loading.layoutParams as FrameLayout.LayoutParams
        assertEquals(size, lp.width)
        assertEquals(size, lp.height)
        assertEquals(Gravity.CENTER, lp.gravity)

        status.measure(exactly(4 * size), exactly(6 * size))
        status.layout(0, 0, 4 * size, 6 * size)
        assertEquals((4 * size - size) / 2, loading.left)
        assertEquals((6 * size - size) / 2, loading.top)
        val spinner = loading.requireViewById<View>(R.id.load_progress)
        assertTrue(spinner.width > 0 && spinner.height > 0)
        assertTrue(spinner.left >= 0 && spinner.top >= 0 && spinner.right <= size && spinner.bottom <= size)
    }
}
