package evtarex

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.base.Prefs
import com.minovex.vitacolor.HomeActivity
import com.minovex.vitacolor.databinding.DialogCommonTextImageBinding
import com.minovex.vitacolor.databinding.ViewEvtaRexStateBinding
import com.minovex.vitacolor.home.library.LibraryRecyclerView
import com.minovex.vitacolor.home.library.item.LibraryPaintItem
import com.vitastudio.color.paint.free.coloring.number.R
import commonui.dialog.CommonTextImageDialog
import data.json.AppComponents
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import recycler.LibraryAdapter
import standin.StandInServer
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/** A bonus link (`vitacolor://bonuspic?linkid=...`) opened on the home screen, with the servers' stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class BonusClaimTest {
    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    /** The link arrives as a phone delivers it to the running home screen: paused, the new intent, resumed. */
    private fun open(controller: ActivityController<HomeActivity>, linkId: String, kind: String = "bonuspic"):
            DialogCommonTextImageBinding {
        val before = bonusDialogs().size
        controller.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("vitacolor://$kind?linkid=$linkId"))).resume()
        idleUntil { bonusDialogs().size > before && stateOf(bonusDialogs().last()) != 0 }
        return bonusDialogs().last().mBinding as DialogCommonTextImageBinding
    }

    private fun bonusDialogs() = ShadowDialog.getShownDialogs().filterIsInstance<CommonTextImageDialog>()
        .filter { (it.dialogUtils.customView as? View)?.findViewById<View>(R.id.state_view) != null }

    /** What the dialog shows once loaded: 1 the picture to claim, else the state text's id. */
    private fun stateOf(dialog: CommonTextImageDialog): Int {
        val state = ViewEvtaRexStateBinding.bind((dialog.dialogUtils.customView as View).findViewById<View>(R.id.state_view)!!)
        return when {
            state.progressView.visibility == View.VISIBLE -> 0
            state.stateTxt.visibility == View.VISIBLE -> 2
            else -> 1
        }
    }

    private fun stateText(binding: DialogCommonTextImageBinding): CharSequence =
        ViewEvtaRexStateBinding.bind(binding.clCustom.findViewById<View>(R.id.state_view)!!).stateTxt.text

    private fun bonusRows(id: String): Int = Executors.newSingleThreadExecutor().submit<Int> {
        AppComponents.lazyComponents.database().bonusDao().countBonus(id, "bonuspic").toInt()
    }.get()

    @Test
    fun claimingABonusSavesThePictureToTheBonusTabOrAddsTheHintsAndAgainShowsItClaimed() {
        val server = StandInServer.startFor("vitacolor.server")
        var controller: ActivityController<HomeActivity>? = null
        try {
            controller = start.startHome()
            val activity = controller.get()

            val dialog = open(controller, "bonus-1")
            // The sheet lies whole on the screen, through any later layout pass too (on a phone its content and insets
            // lay it out again): the Claim button is inside the screen.
            dialog.root.requestLayout()
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            val claimTop = IntArray(2).also { dialog.tvSure.getLocationOnScreen(it) }[1]
            assertTrue("$claimTop", claimTop >= 0 && claimTop + dialog.tvSure.height <= activity.resources.displayMetrics.heightPixels)
            assertEquals(1, server.requests("/vitacolor/v1/operation/bonus/paint").count { it.param("bonus_id") == "bonus-1" })
            assertEquals(activity.getString(R.string.bonus_alert_claim), dialog.tvSure.binding.btnText.text)
            dialog.tvSure.performClick()
            val grid = activity.findViewById<LibraryRecyclerView>(R.id.paint_rv)!!
            val shown = { (grid.adapter as LibraryAdapter<*>?)?.listData.orEmpty().filterIsInstance<LibraryPaintItem>() }
            idleUntil { shown().map { it.request.entity.id } == listOf("svg-bonus") }
            // Claimed: the picture is kept as a bonus row and the library shows its bonus tab, which lists it.
            assertEquals(1, bonusRows("bonus-1"))
            assertEquals(listOf("svg-bonus"), shown().map { it.request.entity.id })
            assertFalse(bonusDialogs()[0].isShowing)

            // The same link again: the kept row answers, without asking the server, and the dialog says claimed.
            val again = open(controller, "bonus-1")
            assertEquals(activity.getString(R.string.bonus_alert_hasclaimed), stateText(again))
            assertEquals(activity.getString(R.string.universal_ok), again.tvSure.binding.btnText.text)
            assertEquals(1, server.requests("/vitacolor/v1/operation/bonus/paint").count { it.param("bonus_id") == "bonus-1" })

            // A bonus the server reports ended (status 5002) shows as out of date, and nothing is kept.
            val ended = open(controller, "bonus-0")
            assertEquals(activity.getString(R.string.bonus_alert_outofdate), stateText(ended))
            assertEquals(0, bonusRows("bonus-0"))

            // A bonus-hint link: claiming adds its hints to the free ones and shows them flying to the counter.
            val hints = Prefs.getInt("free_tip_count", 0)
            open(controller, "hint-1", "bonushint").tvSure.performClick()
            idleUntil { ShadowDialog.getLatestDialog() is ClaimHintDialog }
            val counter = ShadowDialog.getLatestDialog() as ClaimHintDialog
            idleUntil { !counter.isShowing }
            assertEquals("${hints + 3}", counter.mBinding.tipsView.findViewById<TextView>(R.id.count)!!.text)
            assertEquals(hints + 3, Prefs.getInt("free_tip_count", 0))
        } finally {
            // The app's lifecycle observer counts started activities for the whole run: close the screen.
            controller?.pause()?.stop()?.destroy()
            server.stop()
        }
    }
}
