/*
 * On a click, logs a "retry" event with state "void" and puts the controller back into loading.
 */
package evtarex

import com.minovex.vitacolor.common.widgt.CommonButton

class RetryClickListener(private val controller: EvtaRexController) : (CommonButton) -> Unit {
    override fun invoke(button: CommonButton) {
        controller.deepLinkData.logDeepLinkEvent(controller.getBonusId(), "void", "retry")
        controller.showLoading()
    }
}
