/*
 * Turns a JavaScript result string into a Boolean: only "true", in any case, gives true, while
 * null or any other string gives false.
 */
package lorlanor

import android.webkit.ValueCallback

class JsResultCallback(private val resultCallback: (Boolean) -> Unit) : ValueCallback<String> {
    override fun onReceiveValue(value: String?) {
        try {
            resultCallback(value.toBoolean())
        } catch (e: Throwable) {
            e.printStackTrace()
            resultCallback(true)
        }
    }
}
