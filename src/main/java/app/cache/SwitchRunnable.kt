package app.cache

import androidx.appcompat.widget.AppCompatImageView
import app.base.Prefs
import app.debug.SettingFragment
import com.minovex.vitacolor.databinding.FragmentSettingBinding

/**
 * Runs one of several actions chosen by opcode. first and second are cast to whatever types that
 * branch expects, so a mismatched pair throws ClassCastException only when the runnable runs, not
 * when it is built.
 */
class SwitchRunnable(val opcode: Int, val first: Any?, val second: Any?) :
    Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (opcode) {
            0 -> {
                // This branch reads only second, so first may be anything, including null.
                val icon = second as AppCompatImageView
                // Scale around the bottom centre once the icon has been laid out
                if (icon.width != 0) {
                    icon.pivotX = icon.width / 2.0f
                    icon.pivotY = icon.height.toFloat()
                }
            }

            1 -> {
                val fragment = first as SettingFragment
                val binding = second as FragmentSettingBinding
                // The checked state is toggled, and whatever bindSwitch returns is logged as
                // the stored value.
                Prefs.putBoolean(
                    "settings_hidden",
                    fragment.run { binding.llHiddenColored.bindSwitch(
                        !binding.llHiddenColored.isChecked(),
                        "hidden_completed_sw"
                    ) }
                )
            }














            // Any other opcode does nothing.
        }
    }
}
