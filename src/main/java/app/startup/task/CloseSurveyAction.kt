/*
 * Dialog close callback that logs a "close_btn" click through the survey alert task.
 */
package app.startup.task

class CloseSurveyAction(private val task: SurveyAlertTask) : Function0<Unit> {
    override fun invoke() {
        task.trackButtonClick("close_btn")
    }
}
