package app.feedback

import android.os.Looper
import androidx.lifecycle.Observer

/** Tells the lists that show pictures (library, daily, my works) when one changes; used on the main thread only. */
object ImgEventBus {
    val observers = ArrayList<Observer<ImgEventMessage>>()

    fun assertMainThread(method: String) {
        check(Looper.myLooper() == Looper.getMainLooper()) { "Cannot invoke $method on a background thread" }
    }

    fun post(message: ImgEventMessage) {
        assertMainThread("post")
        ArrayList(observers).forEach { it.onChanged(message) }
    }
}
