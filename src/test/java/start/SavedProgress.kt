package start

import app.feedback.ImageFiles
import app.net.ApiClient
import com.minovex.vitacolor.color.entity.ImgDetailEntity
import com.minovex.vitacolor.home.library.entity.ImgEntity
import data.json.AppComponents
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import java.io.File
import java.net.URL
import java.util.zip.ZipInputStream

/**
 * Leaves a picture as colouring it does: its detail from the content API (the stand-in must run), its files unpacked
 * from its zip into `VitaColor/<id>/` with its thumbnail `<id>thumb`, and its row in the app database with the
 * progress and the numbers coloured so far. Returns the picture's detail.
 */
fun saveProgress(id: String, progress: Float): ImgEntity = runBlocking(Dispatchers.IO) {
    val entity = ApiClient.getApiService().fetchPaintDetail(id)!!.data!!
    val dir = ImageFiles.shareDir(id)
    ZipInputStream(URL(entity.resource!!.zip).openStream()).use { zip ->
        generateSequence { zip.nextEntry }.forEach { e -> File(dir, e.name).outputStream().use { zip.copyTo(it) } }
    }
    File(dir, id + "thumb").writeBytes(URL(entity.resource!!.thumbnail).readBytes())
    val now = System.currentTimeMillis()
    AppComponents.lazyComponents.database().imgDetailDao()
        .insertDetail(ImgDetailEntity(id, now, now, mutableListOf(1), progress, mutableListOf(), entity))
    entity
}

/** Takes a picture's saved progress away again (the database is the process's, shared by the tests of a run). */
fun clearProgress(id: String) = runBlocking(Dispatchers.IO) {
    AppComponents.lazyComponents.database().imgDetailDao().deleteById(id)
    ImageFiles.getDir(id).deleteRecursively()
}
