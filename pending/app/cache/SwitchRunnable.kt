package app.cache

import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.media.AudioTrack
import android.net.Uri
import android.util.Pair
import androidx.appcompat.widget.AppCompatImageView
import app.base.EventLogger
import app.debug.SettingFragment
import com.minovex.vitacolor.databinding.FragmentSettingBinding
import io.bidmachine.rendering.ad.view.AdView
import java.io.IOException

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
                // The checked state is toggled, and whatever toggleSetting returns is logged as
                // the event value.
                EventLogger.log(
                    "settings_hidden",
                    fragment.toggleSetting(
                        binding.llHiddenColored,
                        !binding.llHiddenColored.isChecked(),
                        "hidden_completed_sw"
                    )
                )
            }







            17 -> jp.b_2.b(first as jp.b_2, second as String)







            // The else branch handles every other opcode, including negative or out-of-range
            // values, as an AdView call.
        }
    }
}
