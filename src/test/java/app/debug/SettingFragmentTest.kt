package app.debug

import adconfig.AdConfig2
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import app.base.Prefs
import app.mywork.MyWorkFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.drarania.purchase.PendingPurchaseManager
import com.drarania.purchase.PurchaseDispatcher
import com.drarania.purchase.PurchaseError
import com.drarania.purchase.listener.PurchaseDetailsListener
import com.minovex.vitacolor.HomeActivity
import com.minovex.vitacolor.common.widgt.ItemSettingView
import com.minovex.vitacolor.databinding.FragmentMyworkBinding
import com.vitastudio.color.paint.free.coloring.number.R
import commonui.dialog.CommonTextImageDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {
    private var controller: ActivityController<HomeActivity>? = null

    @After
    fun close() {
        controller?.pause()?.stop()?.destroy()
        ShadowLooper.idleMainLooper()
        // The ad-free state is process-wide: leave it as a new install has it for the tests after this one.
        AdConfig2.Holder.INSTANCE.globalRemoveADObserver.value = false
    }

    /** Starts home (once), goes to the My Works tab and taps its settings icon, as a user opens the settings page. */
    private fun openSettings(): SettingFragment {
        val activity = controller?.get() ?: run {
            val app = RuntimeEnvironment.getApplication()
            controller = Robolectric.buildActivity(HomeActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup()
            ShadowLooper.idleMainLooper()
            controller!!.get()
        }
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS) // past the tab's 300 ms debounce
        activity.binding!!.tabMywork.performClick()
        ShadowLooper.idleMainLooper()
        val works = activity.supportFragmentManager.findFragmentByTag("f3") as MyWorkFragment
        Thread.sleep(350) // the icon takes one tap per 300 ms of the wall clock
        (works.binding as FragmentMyworkBinding).ivSettingBg.performClick()
        ShadowLooper.idleMainLooper()
        return activity.supportFragmentManager.fragments.filterIsInstance<SettingFragment>().single()
    }

    private fun idle() = ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

    private fun ownedPurchases(): List<Purchase> {
        val owned = mutableListOf<Purchase>()
        PurchaseDispatcher.get().queryPurchases(BillingClient.ProductType.INAPP, object : PurchaseDetailsListener {
            override fun onSuccess(purchaseList: List<Purchase>) { owned.addAll(purchaseList) }
            override fun onFail(purchaseError: PurchaseError) {}
        })
        idle()
        return owned
    }

    @Test
    fun aSwitchTappedOffIsStoredAndShownOffWhenThePageOpensAgain() {
        val settings = openSettings()
        val vibration = settings.binding!!.llVibration
        assertTrue(vibration.isChecked())
        vibration.binding!!.switchBtn.performClick()
        assertFalse(Prefs.getBoolean("settings_vibrate", true))

        settings.onBackPressed()
        ShadowLooper.idleMainLooper()
        val again = openSettings()
        assertNotSame(settings, again)
        assertFalse(again.binding!!.llVibration.isChecked())
    }

    @Test
    fun removeAdsEndsUnpaidOnTheStandInUntilATestPaysThenTheAcknowledgedPurchaseRemovesAdsAndStaysOwned() {
        val row = openSettings().binding!!.llRemoveAd
        assertEquals("$2.99", PurchaseDispatcher.get().getPriceByProductId("com.vitastudio.color.remove.ads"))

        row.performClick()
        idle()
        assertFalse(AdConfig2.isAdFree())
        assertTrue(ShadowDialog.getLatestDialog().isShowing) // "the purchase failed"
        ShadowDialog.getLatestDialog().dismiss()
        assertEquals("Remove ads", row.binding!!.name.text)

        BillingClient.payNextBillingFlowForTest()
        Thread.sleep(350) // the row takes one tap per 300 ms of the wall clock
        row.performClick()
        idle()
        assertTrue(AdConfig2.isAdFree())
        assertTrue(Prefs.getBoolean("key_in_app_remove_ad", false))
        assertEquals("Ads removed", row.binding!!.name.text)

        val owned = ownedPurchases().single()
        assertEquals(listOf("com.vitastudio.color.remove.ads"), owned.products)
        assertTrue(owned.isAcknowledged)
        assertTrue(AdConfig2.isAdFree())
    }

    @Test
    fun aPendingPurchaseRemovesNothingUntilTheConnectionFindsItPaid() {
        val row = openSettings().binding!!.llRemoveAd
        BillingClient.payNextBillingFlowLaterForTest()
        row.performClick()
        idle()
        assertFalse(AdConfig2.isAdFree())
        assertEquals("Remove ads", row.binding!!.name.text)

        BillingClient.completeLatePaymentsForTest()
        // What the billing connection's first success runs.
        PendingPurchaseManager.get().dealPendingPurchases()
        idle()
        assertTrue(AdConfig2.isAdFree())
        assertTrue(Prefs.getBoolean("key_in_app_remove_ad", false))
        assertTrue(ownedPurchases().single().isAcknowledged)
    }

    @Test
    fun aWrongPasswordLeavesTheMenuClosedAndTheRightOneOpensIt() {
        val version = openSettings().binding!!.tvVer
        version.performLongClick() // the first long press arms the password prompt
        for ((entry, opens) in listOf("guess" to false, " lxdebug2018 " to true)) {
            version.performLongClick()
            ShadowLooper.idleMainLooper()
            val prompt = ShadowDialog.getLatestDialog() as AlertDialog
            editText(prompt.window!!.decorView)!!.setText(entry)
            prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
            assertFalse(prompt.isShowing)
            val shown = ShadowDialog.getLatestDialog()
            assertEquals(opens, shown is CommonTextImageDialog && shown.isShowing && shown.findViewById<View>(R.id.grt_debug) != null)
            assertEquals(opens, Prefs.getBoolean("debug_mode", false))
        }
    }

    /** Long-presses the version again and enters the right password, as the menu opens after the first long press. */
    private fun openDebugMenu(version: View): CommonTextImageDialog {
        version.performLongClick()
        ShadowLooper.idleMainLooper()
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        editText(prompt.window!!.decorView)!!.setText("lxdebug2018")
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        return ShadowDialog.getLatestDialog() as CommonTextImageDialog
    }

    @Test
    fun theDebugMenuKeepsTheRealDayWhenItsFieldIsClearedAndReopensWithTheOnlineSwitchAsLeft() {
        Prefs.putInt("app_real_use_day", 7)
        val version = openSettings().binding!!.tvVer
        version.performLongClick() // arms the password prompt
        val menu = openDebugMenu(version)
        val online = menu.findViewById<ItemSettingView>(R.id.online_server)!!
        assertTrue(online.isChecked())
        online.binding!!.switchBtn.performClick()
        assertFalse(Prefs.getBoolean("debug_online", true))

        menu.findViewById<EditText>(R.id.real_day)!!.setText("")
        menu.findViewById<View>(R.id.tv_sure)!!.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(7, Prefs.getInt("app_real_use_day", 1))
        menu.dismiss()

        assertFalse(openDebugMenu(version).findViewById<ItemSettingView>(R.id.online_server)!!.isChecked())
    }

    private fun editText(view: View): EditText? =
        view as? EditText ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { editText(group.getChildAt(it)) } }
}
