/*
 * Hands two ints, tagged with the message type, to the observer's callback; nothing happens while
 * it is null.
 */
package app.mywork

import app.feedback.ImgEventMessage

class ItemChangeForwarder(val owner: MyWorkViewModel.WorkEventObserver, val msg: ImgEventMessage) :
    (Int, Int) -> Unit {

    override fun invoke(p1: Int, p2: Int) {
        owner.callback?.invoke(msg.type, p1, p2)
    }
}
