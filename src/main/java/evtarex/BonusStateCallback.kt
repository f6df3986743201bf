/*
 * Reacts to a bonus page load state by updating the controller's state view, claim button and
 * reward handler, then logs a deep-link event. Code 1 shows the content and enables claiming, 5002
 * marks the bonus outdated, 4 shows a load error with a retry button, and 3 shows the claimed
 * view. Any other code, null included, only logs. A "bonus_page" request counter grows on
 * connected failures and is reset on success, and it decides when a feedback dialog appears.
 */
package evtarex

import android.content.Context
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.view.View
import app.base.setDebouncedClickListenerWithDelay
import app.base.setMarginTop
import app.throttle.RequestCounter
import com.minovex.vitacolor.ColorApp
import com.vitastudio.color.paint.free.coloring.number.R
import library.DimenCache

/**
 * Implementing (Int?) -> Unit lets an instance be passed wherever a nullable state listener is
 * expected.
 */
class BonusStateCallback(val fragment: EvtaRexController) : (Int?) -> Unit {

    override fun invoke(state: Int?) {
        when (state) {
            1 -> {
                fragment.stateView.apply {
                    with(binding) {
                        stateImg.visibility = View.GONE
                        stateTxt.visibility = View.GONE
                        progressView.visibility = View.GONE
                    }
                    // The state view records the current code alongside its visible content.
                    this.state = 1
                }

                fragment.rewardHandler?.showContent(fragment.binding.content)
                fragment.claimButton?.apply {
                    isEnabled = true
                    setText(R.string.bonus_alert_claim)
                    setDebouncedClickListenerWithDelay(300L, CancelClickListener(fragment))
                }

                // A successful load clears the failure count before the reward is prepared.
                RequestCounter.reset("bonus_page")
                fragment.rewardHandler?.preReward(fragment.getBonusId())
            }

            5002 -> {
                fragment.resetButton()

                fragment.binding.bonusTitle.visibility = View.GONE

                fragment.stateView.apply {
                    showState(R.drawable.img_dialog_outdated, R.string.bonus_alert_outofdate)
                    this.state = 5002
                }
            }

            4 -> {
                // Only failures that happen while connected count toward the limit, so offline
                // failures never trigger feedback.
                if (isNetworkConnected(ColorApp.appContext())) {
                    RequestCounter.increment("bonus_page")
                }
                val canShowShareDlg = RequestCounter.isLimitReached("bonus_page")
                // Once the limit is reached, feedback is shown on each later failure until state 1
                // resets the counter.
                if (canShowShareDlg) {
                    fragment.dialog?.apply {
                        showFeedback()
                    }
                }

                fragment.stateView.apply {
                    this.state = 4
                    // Connected failures show the resource error, and offline ones show the
                    // network prompt.
                    if (isNetworkConnected(ColorApp.appContext())) {
                        showState(R.drawable.img_dialog_anomaly, R.string.warn_network_res_err)
                    } else {
                        showState(
                            R.drawable.img_dialog_networks,
                            R.string.warn_network_loadbonus
                        )
                    }
                    // The title sits closer to the top (dimen6 rather than dimen56) whenever the
                    // feedback dialog was triggered.
                    if (canShowShareDlg) {
                        binding.tempTitle.setMarginTop(DimenCache.dimen6)
                    } else {
                        binding.tempTitle.setMarginTop(DimenCache.dimen56)
                    }
                }
                fragment.binding.bonusTitle.visibility = View.GONE

                // The button stays enabled but becomes a retry action.
                fragment.claimButton?.apply {
                    isEnabled = true
                    setText(R.string.warn_tap_refresh)
                    setDebouncedClickListenerWithDelay(300L, RetryClickListener(fragment))
                }
            }

            3 -> {
                fragment.resetButton()
                fragment.rewardHandler?.showClaimed(fragment.binding, fragment.stateView)
            }
        }
        // Every state except 4, null included, is logged as load_finish.
        if (state != 4) {
            fragment.deepLinkData.logDeepLinkEvent(fragment.getBonusId(), fragment.getStateName(), "load_finish")
        } else {
            fragment.deepLinkData.logDeepLinkEvent(fragment.getBonusId(), fragment.getStateName(), "load_error")
        }
    }
}

// 有网络状态权限且当前网络已连接时返回 true
private fun isNetworkConnected(context: Context): Boolean {
    // Any exception, such as a missing service or permission problem, is printed and the function
    // returns false.
    try {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val packageManager = context.packageManager
        // Without the permission, the function returns false and never queries the network info.
        if (packageManager.checkPermission(
                "android.permission.ACCESS_NETWORK_STATE",
                context.packageName
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val activeNetworkInfo = manager.activeNetworkInfo
            return activeNetworkInfo != null && activeNetworkInfo.isConnected
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
    return false
}
