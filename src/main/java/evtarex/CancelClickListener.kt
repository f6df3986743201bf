/*
 * Cancels the controller's dialog on a click and drops its reference.
 */
package evtarex

import com.minovex.vitacolor.common.widgt.CommonButton

class CancelClickListener(private val controller: EvtaRexController) : (CommonButton) -> Unit {
    override fun invoke(button: CommonButton) {
        controller.dialog?.cancel()
        controller.dialog = null
    }
}
