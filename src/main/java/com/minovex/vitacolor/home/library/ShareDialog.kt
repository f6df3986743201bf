package com.minovex.vitacolor.home.library

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.vitastudio.color.paint.free.coloring.number.R

/**
 * The library's "share" footer: opens the system share sheet with a line about the app and its
 * store page, for the user to send to friends.
 */
class ShareDialog {

    fun show(activity: FragmentActivity) {
        val text = activity.getString(R.string.app_name) +
                " https://play.google.com/store/apps/details?id=" + activity.packageName
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        // Without an app that takes text, startActivity throws; nothing is shared then.
        try {
            activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.paint_share)))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
