/*
 * Base for keyed requests that carry a value, a completion callback and a lazily built observer.
 */
package library

abstract class LiveRequest<T>(open val value: T?) {

  val observer: ImgEntityObserver by lazy {
    ImgEntityObserver(
      this
    )
  }
  abstract fun getKey() : String
  var onComplete: (() -> Unit)? = null
  var inProgress: Boolean = false

}
