/*
 * Receives PixelCopy's completion result and forwards it, with both stored objects, to sa_2.a.
 */
package app.dispatch5

import android.view.PixelCopy
import com.inmobi.media.sa_2
import kotlin.jvm.internal.f0_2

class PixelCopyListener(
    val callback: f0_2,
    val frameSink: sa_2
) : PixelCopy.OnPixelCopyFinishedListener {

    override fun onPixelCopyFinished(result: Int) {
        sa_2.a(callback, frameSink, result)
    }
}
