package cache

import app.feedback.ImageFiles
import com.minovex.vitacolor.ColorApp
import com.minovex.vitacolor.home.library.entity.ImgEntitySource
import library.ImageSizing
import java.util.concurrent.ConcurrentHashMap

/**
 * The latest resource (files, progress, colour type) known for each picture id, kept while the app runs. Each
 * resource put here gets the URLs its thumbnail shows from: the user's own thumbnail (`VitaColor/<id>/<id>thumb`)
 * once colouring has begun, else the server's thumbnail at the sizes a list item loads.
 */
object ImageResourceCache {
    private val sources = ConcurrentHashMap<String, ImgEntitySource>()

    fun put(id: String, source: ImgEntitySource) {
        sources[id] = source
        val local = ImageFiles.getFile(id, id + "thumb")
        val thumbnail = source.thumbnail
        if (source.progress > 0f && local.exists()) {
            source.setThumbnailUrls(local.absolutePath, local.absolutePath)
        } else if (!thumbnail.isNullOrEmpty()) {
            val (normal, large) = ImageSizing.ThumbnailUrls.buildThumbnailUrls(ColorApp.application, thumbnail)
            source.setThumbnailUrls(normal, large)
        }
    }

    fun get(id: String): ImgEntitySource? = sources[id]
}
