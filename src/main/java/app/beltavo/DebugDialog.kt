/*
 * Shows a debug panel that rewrites stored values as the user types. A day count moves the stored
 * first-create timestamp, a group id goes to the push-config holder, and a number becomes the free
 * tip count. The optional fill buttons and a successful tip save notify the listener with codes 1,
 * 2 and 3. onCreate builds the layout and wires the watchers, and each show() sizes the window to
 * full width and hides the system bars.
 */
package app.beltavo

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import app.abtest.HintConfig.PushConfigHolder
import app.base.DateUtils
import app.base.Prefs
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.databinding.DialogDebugBinding
import com.vitastudio.color.paint.free.coloring.number.R
import java.util.Calendar

/**
 * Only an explicit true for showFillAll reveals the fill buttons; false or null hides both.
 */
class DebugDialog(mContext: FragmentActivity, val showFillAll: Boolean?) : Dialog(mContext) {

    lateinit var binding: DialogDebugBinding

    companion object {
        var debugEnabled = false
    }

    interface DebugCallback {
        fun onChange(change: Int)
    }

    /**
     * Receives 1 or 2 from the fill buttons and 3 after a tip count is saved; while it is null,
     * these events go nowhere.
     */
    var listener: DebugCallback? = null

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent window background means only the inflated layout is drawn, not the default
        // dialog panel.
        window?.setBackgroundDrawableResource(R.color.transparent)
        // Inflated with ColorApp.instance's context instead of the activity passed in, and with no
        // parent view.
        binding = DialogDebugBinding.inflate(
            LayoutInflater.from(
                ColorApp.instance
            ), null, false
        )
        setContentView(binding.root)
        // The field is filled before the day watcher is attached below, so this first text does
        // not rewrite the stored timestamp.
        binding.etDay.setText("" + DateUtils.daysSinceFirstLaunch())
        if (showFillAll == true) {
            binding.fillAll.visibility = View.VISIBLE
            binding.fillAll1.visibility = View.VISIBLE
        } else {
            binding.fillAll.visibility = View.GONE
            binding.fillAll1.visibility = View.GONE
        }
        binding.fillAll.setOnClickListener {
            listener?.onChange(1)
        }
        binding.fillAll1.setOnClickListener {
            listener?.onChange(2)
        }
        binding.etDay.addTextChangedListener(DayTextWatcher())
        binding.etGroupId.addTextChangedListener(GroupIdTextWatcher())
        binding.etHint.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                try {
                    // Empty or non-numeric text throws NumberFormatException, which is caught, so
                    // nothing is saved and the listener is not told.
                    Prefs.putInt("free_tip_count", Integer.parseInt(editable.toString()))
                    listener?.onChange(3)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    override fun show() {
        // The window stays non-focusable while it is shown and while the system-UI flags are set,
        // and the flag is cleared at the end, so the bars are hidden before the dialog takes
        // focus.
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        )
        super.show()
        // Without a window, the dialog is still shown but keeps its default size and system bars.
        val window = window ?: return
        val attributes = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = attributes
        setCanceledOnTouchOutside(true)
        window.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
    }

    /**
     * Turns a day count into a timestamp: local midnight today plus two hours, minus that many
     * whole days.
     */
    class DayTextWatcher : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable) {
            try {
                // Empty text is skipped; non-numeric or overflowing text throws and is caught
                // below, leaving the stored value unchanged.
                if (!TextUtils.isEmpty(editable.toString())) {
                    val days = java.lang.Long.parseLong(editable.toString())
                    val calendar = Calendar.getInstance()
                    calendar[Calendar.HOUR_OF_DAY] =
                        0
                    calendar[Calendar.SECOND] = 0
                    calendar[Calendar.MINUTE] = 0
                    calendar[Calendar.MILLISECOND] = 0
                    // For 3 days: midnight today + 7,200,000 ms − 3 × 86,400,000 ms, which is
                    // 02:00 three days ago when no daylight-saving change falls in between.
                    val valueDate =
                        calendar.time.time + 2 * 60 * 60 * 1000 - days * 1000 * 60 * 60 * 24
                    // The write holds the DateUtils monitor, so it cannot interleave with other
                    // code that synchronizes on DateUtils.
                    synchronized(DateUtils) {
                        Prefs.putLong(
                            "pbn_first_create",
                            valueDate
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Every edit is passed on as the group id, including partial text and an empty string.
     */
    class GroupIdTextWatcher : TextWatcher {

        override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(editable: Editable) {
            try {
                PushConfigHolder.instance.setGroupId(editable.toString())
            } catch (e: Exception) {
                e.toString()
            }
        }
    }
}
