/*
 * Creates a BaseInputConnection on the owner's view, with full editor mode turned off.
 */
package app.ui3

import android.view.inputmethod.BaseInputConnection

class InputConnectionFactory(val owner: EvtaRexViewModel) : Function0<Any> {
    override fun invoke(): Any {
        return BaseInputConnection(owner.view, false)
    }
}
