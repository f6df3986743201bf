package com.minovex.vitacolor.common.widgt

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.base.Prefs
import com.minovex.vitacolor.color.color.TipsView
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
}
