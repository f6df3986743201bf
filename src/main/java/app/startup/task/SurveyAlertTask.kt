/*
 * Builds and shows the survey dialog when attached to an activity, logs an auto-timed impression,
 * and stores a per-survey shown flag. The confirm and close slots get OpenSurveyLinkAction and
 * CloseSurveyAction, which call back into trackButtonClick, so tracked clicks carry the same
 * source and dialog name as the impression. The cancel slot gets EmptyAction. The task reports
 * completion through invokeCallback right after the dialog is shown, without waiting for it to
 * close.
 */
package app.startup.task

import analytics.event2.AnalyticsEvent
import analytics.event2.ColoringActionEvent
import analytics.event2.ScreenEvent
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import app.base.Prefs
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.survey.SurveyEntity
import com.vitastudio.color.paint.free.coloring.number.R
import dialog.DialogConfig
import tracking.EventTracker

/**
 * 展示调查问卷弹窗，并记录该问卷已展示
 */
class SurveyAlertTask(val mSurveyEntity: SurveyEntity) : PrivacyBaseTask() {
    override fun isInterruptible() = true
    override fun isDismissible() = true

    override fun onFragmentAttached(activity: FragmentActivity) {
        // SurveyRequestTask builds this task only after it has rejected a null or empty url; an
        // entity with a null url would throw here.
        val url = mSurveyEntity.url!!

        val builder = DialogConfig.DialogConfigBuilder()
        builder.setTitle(activity.resources.getString(R.string.survey_alert_title))
        builder.setImageContent(R.drawable.img_dialog_survey)
        builder.setSureButton(
            activity.resources.getString(R.string.survey_alert_start),
            action = OpenSurveyLinkAction(activity, this, url)
        )
        builder.setCloseCallback(CloseSurveyAction(this))
        builder.setCancelButton(activity.getString(R.string.alert_cancel), EmptyAction)
        builder.content = activity.resources.getString(R.string.survey_alert_desc)
        builder.checked = true
        builder.backgroundColor = ContextCompat.getColor(ColorApp.application, R.color.white)
        builder.build(activity).show()
        val showEvent: AnalyticsEvent = ScreenEvent(3)
        showEvent.params.putString("id", "void")
        showEvent.params.putString("source", "library_scr")
        showEvent.params.putString("dlg_name", "questionnaire_dlg")
        showEvent.params.putString("timing", "auto")
        EventTracker.send(showEvent)
        // SurveyRequestTask reads this same key and stops when it is true, so a survey id marked
        // here is not shown by that task again.
        Prefs.putBoolean("key_user_survey_has_show_${mSurveyEntity.survey_id}", true)
        invokeCallback()
    }

    /**
     * 点击按钮打点
     */
    fun trackButtonClick(btnName: String) {
        val clickEvent: AnalyticsEvent = ColoringActionEvent(3)
        clickEvent.params.putString("source", "library_scr")
        clickEvent.params.putString("dlg_name", "questionnaire_dlg")
        clickEvent.params.putString("btn_name", btnName)
        clickEvent.params.putString("id", "void")
        EventTracker.send(clickEvent)
    }
}
