package cache

import com.minovex.vitacolor.home.library.entity.ImgEntitySource
import java.util.concurrent.ConcurrentHashMap

/** The latest resource (files, progress, colour type) known for each picture id, kept while the app runs. */
object ImageResourceCache {
    private val sources = ConcurrentHashMap<String, ImgEntitySource>()

    fun put(id: String, source: ImgEntitySource) {
        sources[id] = source
    }

    fun get(id: String): ImgEntitySource? = sources[id]
}
