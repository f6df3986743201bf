/*
 * Builds and shows a debug settings dialog. Its fields are filled from Prefs, the AB test group
 * id, the install-day counter and the uuid. Switches write their Prefs key on every toggle.
 * Buttons record a test exception, open the mediation debugger, crash the app, start another
 * activity or reset the remove-ad flag. Edited text is written back only in the OK handler, which
 * reads the fields through the binding property that showDebugDialog sets.
 */
package app.debug

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.applovin.sdk.AppLovinSdk
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.minovex.abtest.AbTestManager
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.databinding.DialogSettingDebugBinding
import app.base.DateUtils
import app.base.Prefs
import app.base.setDebouncedClickListener
import app.util2.ScreenSize
import app.abtest.HintConfig
import app.uuid.UuidManager
import dialog.DialogConfig
import com.vitastudio.color.paint.free.coloring.number.R
import java.util.Calendar

class DebugMenuDialog {
    /**
     * Replaced on each showDebugDialog call, and the OK handler reads its fields through this
     * property, so a second open changes which views an earlier dialog's handler reads.
     */
    var binding: DialogSettingDebugBinding? = null

    fun showDebugDialog(activity: FragmentActivity) {
        val debugBinding = DialogSettingDebugBinding.inflate(activity.layoutInflater)
        this.binding = debugBinding

        HintConfig.get()
        debugBinding.GroupId.setText(AbTestManager.getInstance().getGroupId(ColorApp.application))
        // Shown as days since first launch, and the OK handler turns an edited value back into a
        // first-launch timestamp.
        debugBinding.installDay.setText(DateUtils.daysSinceFirstLaunch().toString())
        debugBinding.realDay.setText(Prefs.getInt("app_real_use_day", 1).toString())
        debugBinding.completeCount.setText(Prefs.getInt("complete_pic_count", 0).toString())
        debugBinding.uuid.setText(UuidManager.Holder.INSTANCE.getUuid(activity))

        // the switch starts with the stored value
        debugBinding.onlineServer.setChecked(Prefs.getBoolean("debug_online", true), true)
        debugBinding.splashQuoteDebug.setChecked(Prefs.getBoolean("debug_splash_quote", false), true)
        debugBinding.gardenDebug.setChecked(Prefs.getBoolean("debug_garden", false), true)
        debugBinding.numDebug.setChecked(Prefs.getBoolean("k_num_rect", false), true)

        debugBinding.maxDebug.setDebouncedClickListener {
            // Records a non-fatal exception to Crashlytics first, then opens AppLovin's mediation
            // debugger.
            FirebaseCrashlytics.getInstance().recordException(RuntimeException("test error report"))
            AppLovinSdk.getInstance(activity).showMediationDebugger()
        }

        debugBinding.crashBtn.setDebouncedClickListener {
            // Throws from the click handler, so the app crashes on purpose.
            throw RuntimeException("test crash")
        }

        debugBinding.onlineServer.setSwitchClick {
            Prefs.putBoolean("debug_online", it)
        }

        debugBinding.numDebug.setSwitchClick {
            Prefs.putBoolean("k_num_rect", it)
        }

        debugBinding.grtDebug.setDebouncedClickListener {
            // The target is named by a string, so there is no compile-time reference to that
            // activity class.
            activity.startActivity(Intent().setClassName(activity, "com.drarania.grt.debug.GrtDebugActivity"))
        }

        debugBinding.splashQuoteDebug.setSwitchClick {
            Prefs.putBoolean("debug_splash_quote", it)
        }

        debugBinding.consumePurchaseTv.setDebouncedClickListener {
            // Only the remove-ad flag is set to false here, and no other purchase state is
            // touched.
            Prefs.putBoolean("key_in_app_remove_ad", false)
        }


        debugBinding.gardenDebug.setSwitchClick {
            Prefs.putBoolean("debug_garden", it)
        }

        // Size class 1 and 2 get pad labels, and any other value is labelled as a phone.
        debugBinding.size.setTitle("size: ${when(ScreenSize.getSizeClass()) {
            1 -> "LEVEL_PAD_SMALL"
            2 -> "LEVEL_PAD_BIG"
            else -> "LEVEL_PHONE"
        }}")

        // Edited text fields are saved only when OK is pressed; switches save on
        // every toggle.
        DialogConfig.DialogConfigBuilder(
            onSure = {
                binding?.apply {
                    // Saved on OK with whatever the field holds, empty text included.
                    HintConfig.get().setDebugGroupId(GroupId.text.toString())
                    DateUtils.apply {
                        // Empty or non-numeric counts are not saved; the install-day field
                        // is checked for empty.
                        realDay.text.toString().toIntOrNull()?.let { Prefs.putInt("app_real_use_day", it) }
                        completeCount.text.toString().toIntOrNull()?.let { Prefs.putInt("complete_pic_count", it) }

                        val dayStr = installDay.text.toString()
                        if (!TextUtils.isEmpty(dayStr)) {
                            // first launch time = today's start + 2 hours - the entered number of days
                            val day = dayStr.toLong()
                            val calendar = Calendar.getInstance();
                            calendar.set(Calendar.HOUR_OF_DAY, 0)
                            calendar.set(Calendar.MINUTE, 0)
                            calendar.set(Calendar.SECOND, 0)
                            calendar.set(Calendar.MILLISECOND, 0)

                            val beginToday = calendar.time.time + 7200000
                            // day is a Long, so the product is computed left to right in Long
                            // arithmetic and large day counts don't wrap as Int would.
                            val firstCreateDay = beginToday - day * 1000 * 60 * 60 * 24
                            // Holding the DateUtils monitor only excludes other code that
                            // synchronizes on that same object.
                            synchronized(DateUtils) {
                                Prefs.putLong("pbn_first_create", firstCreateDay)
                            }
                        }
                    }
                }
            },
            sureText = activity.getString(R.string.universal_ok),
            autoDismiss = false,
            customView = debugBinding.root,
        ).build(activity).show()
    }

}
