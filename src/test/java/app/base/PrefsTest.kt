package app.base

import org.robolectric.RuntimeEnvironment

import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrefsTest {

    @Test
    fun valuePutThroughPrefsIsReadBackAfterTheStoreIsOpenedAgain() {
        Prefs.putString("settings_theme", "dark")
        Prefs.putInt("settings_level", 7)

        MMKV.initialize(RuntimeEnvironment.getApplication())
        val reopened = MMKV.defaultMMKV()
        assertEquals("dark", reopened.getString("settings_theme", null))
        assertEquals(7, reopened.getInt("settings_level", 0))
    }

    @Test
    fun launchOnALaterDayCountsAnotherDayOfUse() {
        DateUtils.recordLaunch()
        assertTrue(Prefs.getLong("pbn_first_create", 0) > 0)
        assertEquals(0, Prefs.getInt("app_real_use_day", 0))

        Prefs.putLong("app_cur_lunchtime", System.currentTimeMillis() - 3 * 86_400_000L)
        DateUtils.recordLaunch()
        assertEquals(2, Prefs.getInt("app_real_use_day", 1))

        DateUtils.recordLaunch()
        assertEquals(2, Prefs.getInt("app_real_use_day", 1))
    }
}
