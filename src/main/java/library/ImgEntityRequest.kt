/*
 * A LiveRequest that wraps an ImgEntity, keyed by the entity's id and carrying an active flag.
 */
package library

import com.minovex.vitacolor.home.library.entity.ImgEntity

class ImgEntityRequest(val entity: ImgEntity, val active: Boolean) : LiveRequest<ImgEntity>(entity) {
  override fun getKey(): String {
    return value!!.id
  }
}
