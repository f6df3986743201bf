package app.feedback

import androidx.lifecycle.Observer

/** Picks [target] out of [ImgEventBus.observers], for its removal. */
class ObserverRemoval(private val target: Observer<ImgEventMessage>) : (Observer<ImgEventMessage>) -> Boolean {
    override fun invoke(observer: Observer<ImgEventMessage>): Boolean = observer == target
}
