/*
 * Zero-argument callback that runs the wrapped permission task's invokeCallback.
 */
package app.startup.task

class RunTaskAction(private val task: PermissionTask) : Function0<Unit> {
    override fun invoke() {
        task.invokeCallback()
    }
}
