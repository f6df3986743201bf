/*
 * Opens the image preview from the given fragment for the entity captured at construction,
 * ignoring the entity passed to invoke, and does nothing when the fragment or that entity is null.
 */
package com.minovex.vitacolor.home.library.item

import app.base.BaseFragment
import com.minovex.vitacolor.home.library.entity.ImgEntity
import app.feedback.ImagePreviewLauncher

class ItemLoadCallback(private val target: BaseFragment<*, *>?, private val entity: ImgEntity?, private val source: String) : (ImgEntity) -> Unit {
    override fun invoke(it: ImgEntity) {
        if (target != null && entity != null) {
            ImagePreviewLauncher.openImageWithDefaults(target, entity, source, preparedExtra = entity.resource?.getCurrentThumbnail())
        }
    }
}
