package listener

import android.graphics.drawable.Drawable
import androidx.room.q_2
import app.analytics.ActionType
import app.analytics.TraceRegistry
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.minovex.vitacolor.home.library.entity.ImgEntity
import com.minovex.vitacolor.home.library.item.PaintImageView
import com.moloco.sdk.internal.publisher.nativead.TraceSwitch

/**
 * Ends a picture thumbnail's load in a PaintImageView: closes the trace PaintImageView opened for the entity's id
 * (when tracing is on), tells the view, and hands [loadCallback] whether the thumbnail loaded. Glide still sets the
 * result on the view itself.
 */
class ImageLoadListener(
    private val view: PaintImageView,
    private val loadCallback: ((Boolean) -> Unit)?,
    private val entity: ImgEntity?
) : RequestListener<Drawable> {

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        finish(false)
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        finish(true)
        return false
    }

    private fun finish(loaded: Boolean) {
        val traceId = entity?.id
        if (TraceSwitch.enabled && traceId != null) {
            TraceRegistry.getHandler().post(q_2(if (loaded) ActionType.SUCCESS else ActionType.FAIL, traceId, 15, null))
        }
        view.setLoaded(loaded)
        loadCallback?.invoke(loaded)
    }
}
