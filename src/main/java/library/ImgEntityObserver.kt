/*
 * Applies image event messages only to the request whose key matches the message id. It copies
 * progress into the request's resource, caches that resource and then calls onComplete.
 */
package library

import androidx.lifecycle.Observer
import cache.ImageResourceCache
import app.feedback.ImgEventMessage

class ImgEntityObserver(private val target: LiveRequest<*>) : Observer<ImgEventMessage> {
  override fun onChanged(t: ImgEventMessage) {
    if (t.id != target.getKey()) {
      return
    }
    val request = target as ImgEntityRequest
    var flag = true
    // delete and restart events only update active requests
    if (t.type == "delete" || t.type == "restart") {
      flag = request.active
    }
    if (flag) {
      val resource = request.value!!.resource
      resource?.apply {
        progress = t.progress
      }
      // For delete and restart events, thumbnail URLs are also cleared before the resource is
      // cached.
      if (t.type == "delete" || t.type == "restart") {
        resource?.setThumbnailUrls("", "")
      }
      if (resource != null) {
        ImageResourceCache.put(t.id, resource)
      }
      request.onComplete?.invoke()
    }
  }
}
