/*
 * Opens a tapped library image through ImagePreviewLauncher from the loader's host fragment,
 * tagged "library_scr", with the resource's current thumbnail, which is null when the entity has
 * no resource.
 */
package app.library

import app.feedback.ImagePreviewLauncher
import com.minovex.vitacolor.home.library.entity.ImgEntity

internal class ImgEntityClickHandler(private val loader: CategoryLoader) : (ImgEntity) -> Unit {
    override fun invoke(data: ImgEntity) {
        val currentThumbnail = data.resource?.getCurrentThumbnail()

        ImagePreviewLauncher.openImageWithDefaults(
            loader.host,
            data,
            "library_scr",
            false,
            currentThumbnail
        )
    }
}
