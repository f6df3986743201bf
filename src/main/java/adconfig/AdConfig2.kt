package adconfig

import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.base.Prefs

/**
 * Whether the remove-ads purchase is owned, as the purchase flow stores it under `key_in_app_remove_ad`; until then
 * (and by default) ads show.
 */
class AdConfig2 private constructor() {
    /** True once ads are removed; the settings screen shows the purchase row from it. */
    val globalRemoveADObserver = MutableLiveData(Prefs.getBoolean(KEY_REMOVE_AD, false))

    object Holder {
        @JvmField
        val INSTANCE = AdConfig2()
    }

    companion object {
        private const val KEY_REMOVE_AD = "key_in_app_remove_ad"

        @JvmStatic
        fun isAdFree(): Boolean = Holder.INSTANCE.globalRemoveADObserver.value == true

        /** Logs a step of the remove-ads purchase ("start", ...). */
        @JvmStatic
        fun logPurchaseStep(step: String) {
            Log.i("purchase", "remove ads: $step")
        }
    }
}
