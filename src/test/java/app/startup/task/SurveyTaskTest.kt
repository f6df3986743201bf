package app.startup.task

import android.content.Intent
import app.base.DeviceIds
import com.minovex.vitacolor.HomeActivity
import com.minovex.vitacolor.databinding.DialogCommonTextImageBinding
import com.vitastudio.color.paint.free.coloring.number.R
import commonui.dialog.CommonTextImageDialog
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import standin.StandInServer
import java.util.concurrent.TimeUnit

/** The user survey, asked for by the home route's task each time the home screen shows. */
@RunWith(RobolectricTestRunner::class)
class SurveyTaskTest {
    companion object {
        private lateinit var server: StandInServer

        // Started before the app, whose start asks for the LUID the survey request sends.
        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = StandInServer.startFor("vitacolor.server")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server.stop()
        }
    }

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 30_000
        while (!done() && System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            Thread.sleep(20)
        }
    }

    @Test
    fun surveyDialogShowsOnceForItsIdAndOpensItsPageWithTheLuid() {
        // The stand-in hands out a new LUID on each request: wait for the one the app's start asked for.
        idleUntil { !DeviceIds.luid.isNullOrEmpty() }
        var controller: ActivityController<HomeActivity>? = null
        try {
            controller = start.startHome()
            val activity = controller.get()
            val title = activity.getString(R.string.survey_alert_title)
            val surveyDialogs = {
                ShadowDialog.getShownDialogs().filterIsInstance<CommonTextImageDialog>().filter { it.dialogUtils.title == title }
            }
            idleUntil { surveyDialogs().isNotEmpty() }
            val asked = server.requests("/vitacolor/v1/user/survey")
            assertEquals(1, surveyDialogs().size)
            assertEquals("PUT", asked[0].method)
            val luid = DeviceIds.luid!!
            assertEquals(luid, asked[0].param("luid"))
            assertTrue((surveyDialogs()[0].mBinding as DialogCommonTextImageBinding).ivContent.height > 0) // its picture shows

            // Its start button opens the survey's page with the LUID in place of {luid}.
            (surveyDialogs()[0].mBinding as DialogCommonTextImageBinding).tvSure.performClick()
            ShadowLooper.idleMainLooper()
            val opened = shadowOf(activity).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, opened.action)
            assertEquals(server.baseUrl() + "/survey/survey-1?luid=$luid", opened.dataString)

            // Back on the home screen the task asks again, but the survey it has shown is not shown again.
            controller.pause().resume()
            idleUntil { server.requests("/vitacolor/v1/user/survey").size > asked.size }
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS)
            assertTrue(server.requests("/vitacolor/v1/user/survey").size > asked.size)
            assertEquals(1, surveyDialogs().size)
        } finally {
            controller?.pause()?.stop()?.destroy()
        }
    }
}
