package app.adplacement

import adconfig.AdConfig2
import adsdk.adapter.AdapterRepository
import adsdk.data.DataRepository
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.ads.AdEvents
import app.base.Prefs
import app.base.getTopFragment
import app.beltavo.ColoringFragment
import app.feedback.ImagePreviewLauncher
import app.util2.StorageUtils
import com.applovin.mediation.StandInAd
import com.google.gson.Gson
import com.minovex.adsdk.common.Adapter
import com.minovex.adsdk.core.config.model.NetworkConfig
import com.minovex.vitacolor.HomeActivity
import com.minovex.vitacolor.databinding.FragmentColorBinding
import com.minovex.vitacolor.home.library.entity.ImgEntity
import engine.Pictures
import events.AdImpression
import library.LibraryFragment
import model.AdNetwork
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import pi.InitCallback
import java.io.File
import java.time.Duration

/**
 * The ads of the colouring screen, opened from the library as a tap opens a picture: the banner, the interstitials on
 * entering and leaving, the rewarded hint. The ad stack starts with the app (asset ad config, MAX stand-in filling
 * each load after a short while).
 */
@RunWith(RobolectricTestRunner::class)
// The painting engine's native library loads once per process, so every test that paints runs in this one sandbox.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AdPlacementsTest {
    private var controller: ActivityController<HomeActivity>? = null
    private val impressions = ArrayList<AdImpression>()
    private val impressionListener = AdEvents.ImpressionListener { impressions.add(it) }

    @Before
    fun reset() {
        // Process-wide state other tests of this process may have left.
        StandInAd.noFill = false
        AdConfig2.Holder.INSTANCE.globalRemoveADObserver.value = false
        InterstitialPlacement.lastShownTime = 0
        AdEvents.InstanceHolder.INSTANCE.listeners.add(impressionListener)
    }

    @After
    fun close() {
        AdEvents.InstanceHolder.INSTANCE.listeners.remove(impressionListener)
        StandInAd.noFill = false
        AdConfig2.Holder.INSTANCE.globalRemoveADObserver.value = false
        controller?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Runs the app (its clock moving by [step]) until [done], for at most 20 s of wall time. */
    private fun waitFor(what: String, step: Duration = Duration.ofMillis(20), done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idleFor(step)
            Thread.sleep(5)
        }
    }

    private fun runFor(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    private fun startHome(): HomeActivity {
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        controller = Robolectric.buildActivity(HomeActivity::class.java, Intent(launch)).setup()
        return controller!!.get()
    }

    /** A showing full-screen stand-in ad, or null. */
    private fun fullscreenAd(): Dialog? = ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findAdText() != null }

    private fun Dialog.findAdText(): TextView? = window?.decorView?.let { find(it) }

    private fun find(view: View): TextView? = when {
        view is TextView && view.text.toString() == "Ad" -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
        else -> null
    }

    /** The stand-in ad's own Close button. */
    private fun closeAd(dialog: Dialog) {
        val root = dialog.findAdText()!!.parent as ViewGroup
        (0 until root.childCount).map { root.getChildAt(it) }.first { it is android.widget.Button }.performClick()
        runFor(Duration.ofMillis(100))
    }

    /**
     * Opens the test picture from the library page as a tap does; its files are already on disk (the stand-in has no
     * picture data), the way the open path takes a cached picture. Waits for the enter interstitial, when one shows.
     */
    private fun openPicture(activity: HomeActivity, expectEnterAd: Boolean): ColoringFragment {
        val id = "ad_test_pic"
        val dir = StorageUtils.getStorageDir("VitaColor" + File.separator + id, true)
        val source = Pictures.dir("vector")
        File(source, "v").copyTo(File(dir, "v"), true)
        File(source, "v").copyTo(File(dir, "origin"), true)
        File(source, "ri").copyTo(File(dir, "region"), true)
        File(source, "de").copyTo(File(dir, "detail.json"), true)
        val entity = Gson().fromJson("""{"id":"$id","resource":{"zip":"$id.zip","color_type":"NORMAL"}}""", ImgEntity::class.java)
        waitFor("library page") { activity.supportFragmentManager.findFragmentByTag("f0") is LibraryFragment }
        ImagePreviewLauncher.openImageWithDefaults(activity.supportFragmentManager.findFragmentByTag("f0") as LibraryFragment, entity)
        waitFor("colouring screen") { (activity.getTopFragment() as? ColoringFragment)?.hintController != null }
        val fragment = activity.getTopFragment() as ColoringFragment
        if (expectEnterAd) {
            waitFor("enter interstitial") { fullscreenAd() != null }
            closeAd(fullscreenAd()!!)
        }
        waitFor("painting shown") { fragment.revealed }
        return fragment
    }

    private fun waitForAdsLoaded() = waitFor("ads loaded") {
        listOf("banner01", "inter01", "reward01").all { admanager.AdManager.AdManagerHolder.INSTANCE.loaders[it]?.isValid() != null }
    }

    /**
     * Lets the interstitial interval (30 s by default) pass since the last interstitial, and the placements' 1 s
     * show throttle: both go by the wall clock, which the test cannot run ahead.
     */
    private fun pastInterstitialInterval() {
        InterstitialPlacement.lastShownTime -= 31_000
        Thread.sleep(1_100)
    }

    private fun exit(fragment: ColoringFragment) {
        (fragment.binding as FragmentColorBinding).btnExit.performClick()
        runFor(Duration.ofMillis(400))
    }

    @Test
    fun bannerShowsInItsContainerAndReportsItsImpressionAndRevenue() {
        val activity = startHome()
        waitForAdsLoaded()
        val fragment = openPicture(activity, expectEnterAd = true)
        val container = fragment.drawBinding!!.bannerContainer
        waitFor("banner") { container.childCount > 0 }

        assertNotNull(find(container))
        // The impression clears the placeholder the banner area shows meanwhile.
        assertNull((fragment.drawBinding!!.adPlaceholder.drawable as BitmapDrawable).bitmap)
        val banner = impressions.single { it.adUnitName == "max_banner_unit" }
        assertEquals("banner", banner.adFormat)
        assertEquals("max", banner.adPlatform)
    }

    @Test
    fun exitInterstitialIsRefusedBeforeTheCompletedPictureCountAndShownAfterIt() {
        val activity = startHome()
        waitForAdsLoaded()
        Prefs.putInt("complete_pic_count", 3)
        var fragment = openPicture(activity, expectEnterAd = true)
        pastInterstitialInterval()
        exit(fragment)
        assertNull(fullscreenAd())
        assertFalse(activity.getTopFragment() is ColoringFragment)

        Prefs.putInt("complete_pic_count", 4)
        fragment = openPicture(activity, expectEnterAd = true)
        pastInterstitialInterval()
        exit(fragment)
        val ad = fullscreenAd()
        assertNotNull(ad)
        // The page waits for the ad to close.
        assertTrue(activity.getTopFragment() is ColoringFragment)
        closeAd(ad!!)
        waitFor("page left after the ad") { activity.getTopFragment() !is ColoringFragment }
    }

    @Test
    fun rewardedAdFromTheHintButtonAddsItsHint() {
        val activity = startHome()
        waitForAdsLoaded()
        Prefs.putInt("free_tip_count", 0)
        val fragment = openPicture(activity, expectEnterAd = true)
        waitFor("rewarded ad reloaded") { admanager.AdManager.AdManagerHolder.INSTANCE.loaders["reward01"]?.isValid() != null }

        fragment.drawBinding!!.tips.performClick()
        val ad = fullscreenAd()
        assertNotNull(ad)
        closeAd(ad!!)
        runFor(Duration.ofSeconds(3))
        assertEquals(1, Prefs.getInt("free_tip_count", 0))
    }

    @Test
    fun noFillMakesTheStrategyRetryUntilTheAdFills() {
        StandInAd.noFill = true
        val activity = startHome()
        val inter = { admanager.AdManager.AdManagerHolder.INSTANCE.loaders["inter01"] }
        waitFor("ad stack started") { inter() != null }
        runFor(Duration.ofSeconds(1))
        // No ad is there to show on entering.
        val fragment = openPicture(activity, expectEnterAd = false)
        assertNull(inter()!!.isValid())

        // The network fills again; the strategy's own retry (backing off from 2 s) loads the ad, unasked.
        StandInAd.noFill = false
        waitFor("retried fill", step = Duration.ofSeconds(1)) { inter()!!.isValid() != null }
        Prefs.putInt("complete_pic_count", 4)
        pastInterstitialInterval()
        exit(fragment)
        assertNotNull(fullscreenAd())
    }

    @Test
    fun withTheRemoveAdsPurchaseOwnedNeitherBannerNorInterstitialIsShown() {
        val activity = startHome()
        waitForAdsLoaded()
        Prefs.putBoolean("key_in_app_remove_ad", true)
        AdConfig2.Holder.INSTANCE.globalRemoveADObserver.value = true
        Prefs.putInt("complete_pic_count", 10)
        val fragment = openPicture(activity, expectEnterAd = false)
        assertNull(fullscreenAd())
        runFor(Duration.ofSeconds(1))
        assertEquals(0, fragment.drawBinding!!.bannerContainer.childCount)

        pastInterstitialInterval()
        exit(fragment)
        assertNull(fullscreenAd())
        assertFalse(activity.getTopFragment() is ColoringFragment)
        assertTrue(impressions.isEmpty())
    }

    @Test
    fun anAdapterOtherThanMaxStartsWithItsOwnNetworksAppId() {
        val appIds = ArrayList<String>()
        val pangle = object : Adapter() {
            override fun setup() {}
            override fun isAdUnitReady(adUnitId: String) = false
            override fun getAdNetwork() = AdNetwork.PANGLE
            override fun initialize(application: Application, pid: String, adShowParams: Map<*, *>, loadParams: InitCallback) {
                appIds.add(pid)
            }
        }
        val configs = DataRepository.InstanceHolder.INSTANCE.networkConfigs
        configs["pangle"] = NetworkConfig.getFromJson(JSONObject("""{"requestNetwork":"pangle","appId":"pangle-app"}"""))
        try {
            AdapterRepository.InstanceHolder.INSTANCE.initAdapter(pangle)
        } finally {
            configs.remove("pangle")
        }
        assertEquals(listOf("pangle-app"), appIds)
    }
}
