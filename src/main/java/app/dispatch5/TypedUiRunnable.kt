/*
 * Runs one action picked by kind against target, which each branch casts to its own type, so a
 * target of the wrong type throws ClassCastException from run(). Kind 8 wraps the Task's loader
 * and an InitRequestListener in a b_2 task and hands it to that loader's executor rather than
 * running it inline.
 */
package app.dispatch5

import app.base.Prefs
import app.beltavo.BeltaVoController
import app.events.EventSender
import app.init2.Task
import app.init2.InitRequestListener
import com.drarania.purchase.event.b_2
import com.minovex.vitacolor.databinding.DialogSettingDebugBinding
import preview.PreviewController
import preview.ReplayDelayAction

/**
 * Kind numbers here are separate from TypedTaskRunnable's: the same number runs a different
 * action. Any kind without its own branch does nothing.
 */
class TypedUiRunnable(_target: Any?, _kind: Int) : Runnable {
    @JvmField
    val target: Any?
    @JvmField
    val kind: Int

    override fun run() {
        when (kind) {
            7 -> (target as EventSender).uploadNewestEvents()
            8 -> {
                val holder = target as Task
                val loader = holder.loader
                val listener = InitRequestListener(holder)
                val task = b_2(1, loader, listener)
                loader.executor.execute(task)
            }
            11 -> {
                val beltaVoController = target as BeltaVoController
                // The !! throws NullPointerException when the controller's binding is null.
                beltaVoController.binding!!.colorSelectionView.setEnableTouch(true)
            }
            12 -> {
                val previewController = target as PreviewController
                previewController.replayHelper.startPlay(ReplayDelayAction(previewController))
            }
            13 -> {
                val settingDebugBinding = target as DialogSettingDebugBinding
                settingDebugBinding.onlineServer.setChecked(!settingDebugBinding.onlineServer.isChecked(), true)
                // This stores the inverse of the toggled state: a checked switch becomes
                // unchecked, so "debug_online" is saved as true.
                Prefs.putBoolean("debug_online", !settingDebugBinding.onlineServer.isChecked())
            }
        }
    }

    init {
        target = _target
        kind = _kind
    }
}
