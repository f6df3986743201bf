package com.drarania.purchase.event

import androidx.fragment.app.FragmentActivity
import app.base.Prefs
import evtarex.EvtaRexController
import androidx.lifecycle.Observer
import evtarex.BonusStateCallback
import com.minovex.vitacolor.databinding.FragmentSettingBinding
import app.debug.SettingFragment

/**
 * Runnable that performs one of several deferred tasks, selected by [opcode],
 * on the given [target] and [payload].
 */
class a_2(val opcode: Int, val target: Any?, val payload: Any?) :
    Runnable {
    /**
     * Each opcode expects its own target and payload types. A mismatched pair throws
     * ClassCastException, and any other opcode does nothing.
     */
    override fun run() {
        when (opcode) {
            4 -> {
                val controller = target as EvtaRexController
                val activity = payload as FragmentActivity
                val viewModel = controller.viewModel
                // The observer is attached only when both the view model and its result are
                // non-null. The loading state is shown in every case.
                if (null != viewModel) {
                    val adResp = viewModel.resultCode
                    if (null != adResp) {
                        adResp.observe(activity, Observer<Int?>(BonusStateCallback(controller)))
                    }
                }
                controller.showLoading()
            }
            5 -> {
                val settingFragment = target as SettingFragment
                val binding = payload as FragmentSettingBinding
                val colorView = binding.llSwitchColor
                // The switch is flipped from its current checked state, and the value stored is
                // whatever bindSwitch returns, not the negated flag itself.
                Prefs.putBoolean(
                    "settings_auto_switch_color",
                    settingFragment.run { colorView.bindSwitch(!binding.llSwitchColor.isChecked(), "auto_switch_color_sw") }
                )
            }
        }
    }
}
