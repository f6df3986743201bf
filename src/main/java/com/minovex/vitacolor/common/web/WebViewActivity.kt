/*
 * Hosts a single WebViewFragment in an edge-to-edge window and passes the launching intent's
 * extras to the fragment as its arguments. Launcher.start is the entry point: it copies the given
 * bundle into an explicit intent for this activity. onCreate then hands those extras on unchanged.
 */
package com.minovex.vitacolor.common.web

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.vitastudio.color.paint.free.coloring.number.R
import app.base.BaseActivity
import app.base2.WebViewFragment

class WebViewActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These flags let content draw behind the status and navigation bars, and sticky immersive
        // mode keeps the navigation bar hidden until the user swipes it back.
        window?.decorView?.also {
            it.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window?.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window?.statusBarColor = Color.TRANSPARENT
        window?.navigationBarColor = Color.TRANSPARENT
        setContentView(R.layout.activity_webview)

        // replace removes whatever the container already holds. So even when the activity is
        // re-created, the container ends with one fragment built from the current intent's extras.
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val webViewFragment = WebViewFragment()
        webViewFragment.arguments = intent.extras
        fragmentTransaction.replace(R.id.container, webViewFragment)
        fragmentTransaction.commit()

    }

    class Launcher {
        companion object {
            fun start(context: FragmentActivity, bundle: Bundle) {
                val intent = Intent(context, WebViewActivity::class.java).also {
                    it.putExtras(bundle)
                }
                context.startActivity(intent)
            }
        }
    }
}
