/*
 * A singleton that shows a star-rating dialog. Each child of the custom view acts as a star, and
 * the confirm button stays disabled until at least one star is lit. Confirm opens the store
 * listing when every star is selected; otherwise it opens an email intent, and in both cases it
 * logs the star count. Showing the dialog also writes prefs and logs a screen event.
 */
package common.score

import analytics.event2.AnalyticsEvent
import analytics.event2.ColoringActionEvent
import analytics.event2.ScreenEvent
import tracking.EventTracker
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.FragmentActivity
import app.base.Prefs
import app.base.setDebouncedClickListenerWithDelay
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.databinding.DialogCustomScoreBinding
import com.vitastudio.color.paint.free.coloring.number.R
import dialog.DialogConfig

/**
 * description ：评分弹窗管理
 */
class DialogScoreManager private constructor() {

	/**
	 * Created lazily on the main looper and used by checkShow to post the dialog.
	 */
	val mainHandler = lazy { Handler(Looper.getMainLooper()) }

	// 评分弹窗弹出
	fun showRateDialog(activity: FragmentActivity, source: String?) {
		// Copies app_real_use_day, which defaults to 1, into pre_last_show_launch_day each time
		// the dialog is shown.
		Prefs.putInt("pre_last_show_launch_day", Prefs.getInt("app_real_use_day", 1))
		// Filled in by onButtonConfigured; while it is null, star taps cannot change the button's
		// enabled state.
		var button: View? = null
		var selectCount = 0
		val dialogView = DialogCustomScoreBinding.inflate(LayoutInflater.from(activity)).also {
			val childCount = it.root.childCount
			for (i in 0 until childCount) {
				val kid: View = it.root.getChildAt(i)
				// The tag holds the child's index, and the click handler reads it back as the
				// tapped star.
				kid.tag = i
				// Stars below the tapped index are selected, stars above it are cleared, and the
				// tapped star toggles. With 5 stars, tapping index 2 lights 0 to 2 and sets
				// selectCount to 3. Tapping index 2 again leaves 0 and 1, so selectCount is 2.
				// Tapping index 0 while it is the only lit star clears everything and disables the
				// button.
				kid.setDebouncedClickListenerWithDelay(300) { imgView ->
					var flag = false
					selectCount = 0
					val lightThroughCount = imgView.tag as Int
					for (childIndex in 0 until childCount) {
						when {
							childIndex < lightThroughCount -> {
								selectCount++
								it.root.getChildAt(childIndex).isSelected = true
								flag = true
							}
							childIndex > lightThroughCount -> it.root.getChildAt(childIndex).isSelected = false
							childIndex == lightThroughCount -> {
								if (imgView.isSelected) {
									imgView.isSelected = false
								} else {
									selectCount++
									flag = true
									imgView.isSelected = true
								}
							}
						}
					}
					button?.isEnabled = flag
				}
			}
		}

		DialogConfig.DialogConfigBuilder().let { builder ->
			with(builder) {
				title = activity.getString(R.string.rate_alert_title)
				content = activity.getString(R.string.rate_alert_desc)
				backgroundColor = ContextCompat.getColor(ColorApp.application, R.color.white)
				titleIcon = R.drawable.img_dialog_rate
				ratio = "360:180"
				customView = dialogView.root

				onButtonConfigured = { btn ->
					btn.isEnabled = false
					button = btn
				}
				setSureButton(activity.getString(R.string.rate_ratenow), 0) {
					// A high score means every child is selected, for example 5 of 5.
					var isHighScore = selectCount == dialogView.root.childCount
					if (isHighScore) {
						Prefs.putInt("dialog_score_show_count", 1)
						openStore(ColorApp.application)
					} else {
						// If no app can handle the email intent, the exception is printed and the
						// event is still logged.
						try {
							activity.startActivity(
								Intent(
									Intent.ACTION_SENDTO,
									Uri.parse(
										"mailto:support@app.example?subject="
											+ activity.getString(R.string.rate_alert_title)
											+ "&body= Vita Color".replace("\n", "</br>")
									)
								)
							)
						} catch (e: Exception) {
							e.printStackTrace()
						}
					}
					val clickEvent: AnalyticsEvent = ColoringActionEvent(3)
					clickEvent.params.putString("dlg_name", "rate_us_dlg")
					// The id parameter carries the number of selected stars.
					clickEvent.params.putString("id", selectCount.toString())
					clickEvent.params.putString("source", source)
					clickEvent.params.putString("btn_name", "confirm_btn")
					EventTracker.track(clickEvent)
				}
			}
			builder.build(activity).show()
		}

		val showEvent: AnalyticsEvent = ScreenEvent(3)
		showEvent.params.putString("id", "void")
		showEvent.params.putString("source", source)
		showEvent.params.putString("dlg_name", "rate_us_dlg")
		showEvent.params.putString("timing", "auto")
		EventTracker.track(showEvent)
		// The show count is set to 1 on every show, not incremented.
		Prefs.putInt("dialog_score_show_count", 1)
	}

	companion object {
		/**
		 * The constructor is private, so this lazily created instance is the only one.
		 */
		val instance by lazy {
			DialogScoreManager()
		}

		/**
		 * Starts the store's market URI from the Application context, which needs
		 * FLAG_ACTIVITY_NEW_TASK. If no activity handles that URI, it falls back to the web store
		 * page for a fixed package id. Any error from the fallback is printed.
		 */
		fun openStore(application: Application) {
			val uri = "market://details?id=${application.packageName}".toUri()
			val intent = Intent(Intent.ACTION_VIEW, uri).apply {
				addFlags(
					Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or
						Intent.FLAG_ACTIVITY_MULTIPLE_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
				)
			}

			try {
				application.startActivity(intent)
			} catch (e: ActivityNotFoundException) {
				try {
					val browserIntent = Intent(
						Intent.ACTION_VIEW,
						"https://play.google.com/store/apps/details?id=com.vitastudio.color.paint.free.coloring.number".toUri()
					)
					browserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
					application.startActivity(browserIntent)
				} catch (e: Exception) {
					e.printStackTrace()
				}
			}
		}
	}
}
