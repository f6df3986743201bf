/*
 * Builds Glide requests from a string: strings starting with "http" (so "https" too) are wrapped
 * in a GlideUrl with an empty header set, and other strings go to Glide unchanged. One method
 * returns a Drawable request, the other a low-priority request for the downloaded File.
 */
package app.image

import android.app.Application
import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import java.io.File

object ImageLoader {
    fun loadImage(context: Context, url: String?): RequestBuilder<Drawable> {
        var model: Any? = url
        if (url != null && url.startsWith("http")) {
            val headers = LazyHeaders.Builder().build()
            model = GlideUrl(url, headers)
        } else if (url == null) {
            // A null URL becomes an empty-string model here, while loadImageAsFile passes null on
            // as it is.
            model = ""
        }
        return Glide.with(context).load(model)
    }

    fun loadImageAsFile(context: Application, url: String?): RequestBuilder<File> {
        var model: Any? = url
        if (url != null && url.startsWith("http")) {
            val headers = LazyHeaders.Builder().build()
            model = GlideUrl(url, headers)
        }
        return Glide.with(context).asFile().priority(Priority.LOW).load(model)
    }
}
