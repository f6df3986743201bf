package app.debug

import adconfig.AdConfig2
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.drarania.purchase.PurchaseDispatcher
import com.drarania.purchase.PurchaseError
import com.drarania.purchase.listener.PurchaseDetailsListener
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class RemoveAdsPurchaseTest {

    @Test
    fun removeAdsRowEndsUnpaidOnTheStandInUntilATestPaysThenTheAcknowledgedPurchaseRemovesAds() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        val activity = controller.get()
        val fragment = SettingFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        assertEquals("$2.99", PurchaseDispatcher.get().getPriceByProductId("com.vitastudio.color.remove.ads"))

        val row = fragment.binding!!.llRemoveAd
        row.performClick()
        looper.idleFor(Duration.ofSeconds(1))
        assertFalse(AdConfig2.isAdFree())
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        ShadowDialog.getLatestDialog().dismiss()

        BillingClient.payNextBillingFlowForTest()
        Thread.sleep(350) // the row takes one tap per 300 ms of the wall clock
        row.performClick()
        looper.idleFor(Duration.ofSeconds(1))
        assertTrue(AdConfig2.isAdFree())

        val owned = mutableListOf<Purchase>()
        PurchaseDispatcher.get().queryPurchases(BillingClient.ProductType.INAPP, object : PurchaseDetailsListener {
            override fun onSuccess(purchaseList: List<Purchase>) { owned.addAll(purchaseList) }
            override fun onFail(purchaseError: PurchaseError) {}
        })
        looper.idle()
        assertEquals(listOf("com.vitastudio.color.remove.ads"), owned.single().products)
        assertTrue(owned.single().isAcknowledged)
        controller.pause().stop().destroy()
    }
}
