/*
 * Runs the home screen splash. It records the launch, shows a quote that advances once per day,
 * and starts a delayed animator whose update and end listeners receive this controller. It also
 * launches the splash content coroutine on the activity's lifecycle scope. The caller assigns the
 * view references, and loadBackground later releases the splash background image from Glide.
 */
package com.minovex.vitacolor

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.base.DateUtils
import app.base.Prefs
import app.base.createStandardInterpolator
import app.home.callback.AnimatorUpdateHandler
import app.home.callback.SplashContentCoroutine
import app.home.callback.WindowBackgroundClearListener
import com.bumptech.glide.Glide
import com.minovex.vitacolor.databinding.ViewSplashBinding
import kotlinx.coroutines.launch

internal class SplashController(
    val activity: HomeActivity,
    val complete: () -> Unit,
    val dismiss: () -> Unit
) {
    @SuppressLint("StaticFieldLeak")
    var container: ViewGroup? = null
    var binding: ViewSplashBinding? = null

    fun startSplashAnimation() {
        DateUtils.recordLaunch()

        var quoteIndex = Prefs.getInt("splash_quote_index", 1) //[1, 47]
        val savedDay = Prefs.getInt("splash_quote_index_day", 0)
        val today = DateUtils.daysSinceFirstLaunch()
        val shouldRotate = today != savedDay || Prefs.getBoolean("debug_splash_quote", false)
        // The index advances when the stored day differs from today, or on every launch when the
        // debug flag is set. Both prefs are saved together, so later launches on the same day show
        // the same quote.
        if (shouldRotate) {
            quoteIndex++
            if (quoteIndex != 47) quoteIndex %= 47
            Prefs.putInt("splash_quote_index", quoteIndex)
            Prefs.putInt("splash_quote_index_day", today)
        }
        val stringName = "everyday_quote_$quoteIndex"
        // The quote is looked up by resource name. A 0 id means no such string exists, and the
        // quote text is then left unchanged, as it also is when binding is null.
        val resId = activity.resources.getIdentifier(stringName, "string", activity.packageName)
        if (resId != 0) {
            val quote = activity.resources.getString(resId)
            binding?.splashQuote?.text = quote
        }

        val animator = ValueAnimator.ofFloat(0f, 1f)
        animator.duration = 800L
        animator.interpolator = createStandardInterpolator()
        // The animator runs from 0 to 1 over 800 ms after an 800 ms delay, so it ends about 1.6 s
        // after start.
        animator.startDelay = 800L
        animator.addUpdateListener(AnimatorUpdateHandler(this, 0))
        animator.addListener(WindowBackgroundClearListener(this))
        animator.start()

        activity.lifecycleScope.launch(block = SplashContentCoroutine(this))
    }

    fun loadBackground() {
        // Stops once the activity is finishing or destroyed, because Glide.with rejects a
        // destroyed activity.
        if (activity.isFinishing || activity.isDestroyed) return
        val bg = binding?.splashBg ?: return
        val requestManager = Glide.with(activity)
        // Cancels the splash image's request first, then drops Glide's whole memory cache.
        requestManager.clear(bg)
        Glide.get(activity).clearMemory()
    }

    companion object {
        /**
         * Volatile, so a write made on one thread is visible to reads on other threads.
         */
        @Volatile
        var splashShown = false
    }
}
