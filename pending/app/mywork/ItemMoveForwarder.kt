/*
 * Passes two ints, prefixed by the message type, to the observer's callback when it is set.
 */
package app.mywork

import app.feedback.ImgEventMessage

class ItemMoveForwarder(val owner: MyWorkViewModel.WorkEventObserver, val msg: ImgEventMessage) :
    (Int, Int) -> Unit {

    override fun invoke(p1: Int, p2: Int) {
        owner.callback?.invoke(msg.type, p1, p2)
    }
}
