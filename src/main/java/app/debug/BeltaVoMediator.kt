package app.debug

import android.view.View
import androidx.fragment.app.Fragment
import app.base.Prefs
import com.minovex.vitacolor.databinding.DialogShaderSettingBinding
import commonui.dialog.CommonTextImageDialog

/**
 * The settings' hint-colour dialog: four styles (1 to 4, as "k_s_shader_style" stores them), the tapped one shown
 * selected, and the choice stored only when the dialog is confirmed.
 */
class BeltaVoMediator(val fragment: Fragment) {
    lateinit var binding: DialogShaderSettingBinding
    var selectedHint = Prefs.getInt("k_s_shader_style", 1)
    var dialog: CommonTextImageDialog? = null

    /** Marks the style of [view] (null: the current one) as selected and returns it. */
    fun selectHint(view: View?): Int {
        val styles = listOf(binding.ivHint1, binding.ivHint2, binding.ivHint3, binding.ivHint4)
        val style = if (view == null) selectedHint else styles.indexOf(view) + 1
        styles.forEachIndexed { index, it -> it.isSelected = index + 1 == style }
        return style
    }

    fun confirmSelection() {
        Prefs.putInt("k_s_shader_style", selectedHint)
    }
}
