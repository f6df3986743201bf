/*
 * Stores a loaded image detail entity on the controller and copies its progress into the
 * controller's own field.
 */
package app.beltavo

import com.minovex.vitacolor.color.entity.ImgDetailEntity

class ImgDetailBinder(private val mediator: BeltaVoController) : Function1<ImgDetailEntity, Unit> {
    override fun invoke(entity: ImgDetailEntity) {
        mediator.imageEntity = entity
        mediator.progress = entity.progress
    }
}
